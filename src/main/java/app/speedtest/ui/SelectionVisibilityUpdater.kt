package app.speedtest.ui

import androidx.compose.runtime.MutableState
import app.ads2.AdUiState

/**
 * Sets [visibleFlag] when the selection is active or a current item is present.
 */
internal class SelectionVisibilityUpdater(
    private val selectionActive: MutableState<Boolean>,
    private val currentItem: MutableState<AdUiState?>,
    private val visibleFlag: MutableState<Boolean>
) {
    fun update() {
        // Becomes false only when the selection is inactive and no item is present.
        visibleFlag.value = selectionActive.value || currentItem.value != null
    }
}
