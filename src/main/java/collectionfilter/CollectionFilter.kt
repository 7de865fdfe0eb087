package collectionfilter

import android.view.View
import androidx.core.view.ViewCompat

class CollectionFilter(private val mode: Int, private val arg: Collection<Any?>) : (Any?) -> Any? {
  /**
   * Modes 0 and 1 behave alike; every mode returns a Boolean.
   */
  override fun invoke(p1: Any?): Any = when (mode) {
    0 -> arg.contains(p1)
    1 -> arg.contains(p1)
    // Mutates the caller's list in place.
    2 -> (p1 as MutableList<Any?>).retainAll(arg)
    else -> {
      // Other modes need a Map.Entry holding a View.
      val entry = p1 as Map.Entry<*, *>
      val value = entry.value as View
      arg.contains(ViewCompat.getTransitionName(value))
    }
  }
}
