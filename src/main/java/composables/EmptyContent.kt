package composables

import v0.G_2

object EmptyContent : (G_2) -> Unit {
  /**
   * The result is ignored; invoking this has no effect.
   */
  override fun invoke(result: G_2) {
  }
}
