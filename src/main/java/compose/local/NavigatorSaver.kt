package compose.local

import androidx.compose.runtime.saveable.SaverScope
import cafe.adriel.voyager.navigator.Navigator

/**
 * The scope argument is unused; the saved value is the navigator's items.
 */
internal object NavigatorSaver : (SaverScope, Navigator) -> Any? {
  override fun invoke(scope: SaverScope, navigator: Navigator): Any? {
    return navigator.items
  }
}
