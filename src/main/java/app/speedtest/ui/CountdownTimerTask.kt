package app.speedtest.ui

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Timer task that ticks every second, calling onTick when 2 or
 * fewer seconds remain and onFinished when the countdown expires.
 * The first time it reaches zero without a pending ad it restarts from 6.
 */
internal class CountdownTimerTask(
    private val onTick: () -> Unit,
    private val onFinished: () -> Unit,
    private val counter: MutableIntState,
    private val isActive: MutableState<Boolean>,
    private val warningShown: MutableState<Boolean>,
    private val finishedNotified: MutableState<Boolean>
) {
    /**
     * Each call does at most one step, so the caller has to keep calling it.
     */
    suspend fun run() {
        val remaining = counter.intValue
        // After a tick it returns at once; expiry is handled on a later call.
        if (remaining > 0 && isActive.value) {
            delay(1000L)
            Log.e("hskfsdklf", "CountdownTimer: fkjdsjfklsdjf ${counter.intValue}")
            counter.intValue = counter.intValue - 1
            // Fires on the ticks that reach 2, 1 and 0.
            if (counter.intValue <= 2) {
                onTick()
            }
            return
        }
        // An inactive timer with time left does nothing here.
        if (counter.intValue == 0) {
            // The restart to 6 happens once at most; warningShown blocks a second one.
            if (!AdsScreen.adShowPending && !warningShown.value) {
                warningShown.value = true
                counter.intValue = 5 + 1
                Log.e("hskfsdklf", "CountdownTimer: fkjdsjfklsdjf")
            } else if (!finishedNotified.value) {
                Log.e("hskfsdklf", "CountdownTimer: onFinished")
                finishedNotified.value = true
                onFinished()
            }
        }
    }
}
