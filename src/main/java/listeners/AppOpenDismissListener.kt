package listeners

import android.content.DialogInterface
import com.dalvetix.wifi.internet.speed.meter.BaseApp

/** Clears the app's isResumed guard once the welcome-back dialog closes, so a later return can show it again. */
class AppOpenDismissListener(private val baseApp: BaseApp) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        baseApp.isResumed = false
    }
}
