/*
 * Tests or filters an item against names, chosen by mode; casts throw when item does not fit the
 * mode.
 */
package collectionfilter

import android.view.View
import androidx.core.view.ViewCompat

class CollectionFilter(private val mode: Int, private val names: Collection<Any?>) : (Any?) -> Any? {
  override fun invoke(item: Any?): Any = when (mode) {
    0 -> names.contains(item)
    1 -> names.contains(item)
    // Keeps only elements found in names; returns whether the list changed.
    2 -> (item as MutableList<Any?>).retainAll(names)
    else -> {
      val entry = item as Map.Entry<*, *>
      val value = entry.value as View
      names.contains(ViewCompat.getTransitionName(value))
    }
  }
}
