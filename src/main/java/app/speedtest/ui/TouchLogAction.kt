/*
 * Builds a coroutine block that logs the touch state's current value; the star projection accepts
 * any MutableState.
 */
package app.speedtest.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

fun TouchLogAction(touchState: MutableState<*>): suspend CoroutineScope.() -> Unit = {
                Log.d("TAG", "HomeScreenContent: value of touch event is changed to ${touchState.value} ")
            }
