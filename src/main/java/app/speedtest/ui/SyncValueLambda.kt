package app.speedtest.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Copies the current value of [source] into [target]. */
class SyncValueLambda(
    val source: MutableState<Boolean>,
    val target: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Copies once per call, so later changes to source are not followed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        target.value = source.value
    }
}
