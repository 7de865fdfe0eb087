package dialogs

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import app.ads3.AppOpenAdManager
import app.ads3.ShowAdJob
import app.listener.CompletionListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The welcome-back dialog shown on return to the app: it shows root, then runs ShowAdJob, and
 * closes once the app-open ad is done (or none could be shown).
 */
class AppOpenAdDialog(
    private val activity: Activity,
    root: LinearLayout,
    private val manager: AppOpenAdManager
) {
    val dialog: Dialog? = Dialog(activity).apply { setContentView(root) }

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun setCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
    }

    fun show() {
        dialog?.show()
        val listener = CompletionListener {
            if (isShowing && !activity.isFinishing) dialog?.dismiss()
        }
        MainScope().launch { ShowAdJob(manager, listener, activity).run() }
    }
}
