package app.speedtest.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class ReleaseDataUsageClickGuard(
    private val clickGuard: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /** The form the click handlers build as a launch block. */
    constructor(clickGuard: MutableState<Boolean>, completion: Continuation<*>?) : this(clickGuard)

    override suspend fun invoke(scope: CoroutineScope) {
        // If cancelled during the 750 ms wait, the guard stays true.
        delay(750)
        clickGuard.value = false
    }
}
