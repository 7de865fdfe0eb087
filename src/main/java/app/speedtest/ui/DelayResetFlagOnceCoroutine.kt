package app.speedtest.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayResetFlagOnceCoroutine(loadingState: MutableState<Boolean>) {
    // The flag stays true for 750 ms; if cancelled during the delay, it is never cleared.
    delay(750)
    loadingState.value = false
}
