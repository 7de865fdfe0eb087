/*
 * Builds a coroutine block that sets resultState true only when the server count exceeds 8.
 */
package app.speedtest.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

fun ServerCountCheck(
    resultState: MutableState<Boolean>,
    serverCountState: MutableState<Int>
): suspend CoroutineScope.() -> Unit = {
           resultState.value = serverCountState.value > 8
        }
