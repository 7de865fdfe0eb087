package app.speedtest.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.window.Dialog
import analytics.EventLogger
import app.netstats.SpeedTestModel
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click actions of the result screen (SpeedResultContent); mode picks which one runs and what the
 * four captured values are:
 * - 1 share: (scope, graphicsLayer, screen, context) launches ShareBitmapAction in scope.
 * - 2 test again from a saved result: (isConnected, okDialogVisible, context, navigator). Offline it
 *   opens the OK dialog; online it closes it and replaces this screen with the speed-test screen.
 * - 3 delete confirmed: (pendingDelete, scope, model, navigator) closes the confirmation and launches
 *   deleteResultAndPop, which removes the history row and then pops.
 */
class ResultAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val mode: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            1 -> (first as CoroutineScope).launch(
                block = ShareBitmapAction(second as GraphicsLayer, third as SpeedTestResultScreen, fourth as Context)
            )

            2 -> {
                val okDialog = second as MutableState<Boolean>
                if (!(first as MutableState<Boolean>).value) {
                    okDialog.value = true
                } else {
                    okDialog.value = false
                    EventLogger.logEvent(EventLogger.getInstance(third as Context), "Speed_Test_Retry_Clicked")
                    (fourth as Navigator).replace(SpeedTestRunScreen)
                }
            }

            else -> {
                (first as MutableState<Boolean>).value = false
                (second as CoroutineScope).launch { deleteResultAndPop(third as SpeedTestModel?, fourth as Navigator) }
            }
        }
    }
}

/** The OK dialog of the result screen's retry while offline: "Test failed to complete…", Ok. */
@Composable
fun SpeedTestRunScreen.showOkDialog(onOk: () -> Unit) {
    Dialog(onDismissRequest = onOk) {
        errorDialogContent(onOk)()
    }
}
