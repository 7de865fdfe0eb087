package app.speedtest.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetFlagAfterDelayB(
    private val flag: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // If cancelled during the 750 ms wait, the flag stays true.
        delay(750)
        flag.value = false
    }
}
