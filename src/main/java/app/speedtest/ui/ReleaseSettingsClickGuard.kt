package app.speedtest.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

suspend fun releaseSettingsClickGuard(clickGuard: MutableState<Boolean>) {
    // The guard stays true for 750 ms; if cancelled during the delay, it is never released.
    delay(750)
    clickGuard.value = false
}

/** The launch block form of [releaseSettingsClickGuard] that the click handlers start. */
class ReleaseSettingsClickGuard(
    private val clickGuard: MutableState<Boolean>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = releaseSettingsClickGuard(clickGuard)
}
