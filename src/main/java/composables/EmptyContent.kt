package composables

import androidx.compose.ui.layout.Placeable.PlacementScope

object EmptyContent : (PlacementScope) -> Unit {
  /**
   * The result is ignored; invoking this has no effect.
   */
  override fun invoke(result: PlacementScope) {
  }
}
