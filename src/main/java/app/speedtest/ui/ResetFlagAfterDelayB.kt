package app.speedtest.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class ResetFlagAfterDelayB(
    private val flag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /** The form the click handlers build as a launch block. */
    constructor(flag: MutableState<Boolean>, completion: Continuation<*>?) : this(flag)

    override suspend fun invoke(scope: CoroutineScope) {
        // If cancelled during the 750 ms wait, the flag stays true.
        delay(750)
        flag.value = false
    }
}
