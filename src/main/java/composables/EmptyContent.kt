package composables

import androidx.compose.ui.layout.Placeable.PlacementScope

object EmptyContent : (PlacementScope) -> Unit {
  /**
   * The scope is ignored; invoking this has no effect.
   */
  override fun invoke(scope: PlacementScope) {
  }
}
