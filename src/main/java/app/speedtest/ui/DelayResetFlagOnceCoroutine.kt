package app.speedtest.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

suspend fun delayResetFlagOnceCoroutine(loadingState: MutableState<Boolean>) {
    // The flag stays true for 750 ms; if cancelled during the delay, it is never cleared.
    delay(750)
    loadingState.value = false
}

/** The launch block form of [delayResetFlagOnceCoroutine] that the click handlers start. */
class DelayResetFlagOnceCoroutine(
    private val loadingState: MutableState<Boolean>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delayResetFlagOnceCoroutine(loadingState)
}
