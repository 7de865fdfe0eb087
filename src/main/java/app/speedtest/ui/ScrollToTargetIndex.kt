/*
 * Animates listState to the item index that targetIndex holds at call time and suspends until the
 * scroll finishes.
 */
package app.speedtest.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class ScrollToTargetIndex(
    private val listState: LazyListState,
    private val targetIndex: MutableIntState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(targetIndex.intValue)
    }
}
