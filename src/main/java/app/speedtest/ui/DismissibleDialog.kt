package app.speedtest.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.window.Dialog

/** The run screen's error dialog ("Error / Test failed to complete…", Ok runs onClose). */
object DismissibleDialog {
    val INSTANCE: DismissibleDialog get() = this

    /** Laid out in [composer], as the run screen's content passes it. */
    @Suppress("UNCHECKED_CAST")
    fun show(onClose: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Dialog(onDismissRequest = onClose) {
                errorDialogContent(onClose)()
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
