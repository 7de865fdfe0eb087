package compose.local

import V.b_2

/**
 * The scope argument is unused; the saved value is whatever navigator.save() returns.
 */
internal object NavigatorSaver : (b_2, Navigator) -> Any? {
  override fun invoke(scope: b_2, navigator: Navigator): Any? {
    return navigator.save()
  }
}
