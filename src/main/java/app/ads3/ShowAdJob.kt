/*
 * Shows the loaded app open ad, or, if there is none or one is already showing, waits a second,
 * asks for a new load and completes at once.
 */
package app.ads3

import android.app.Activity
import app.listener.CompletionListener
import kotlinx.coroutines.delay

class ShowAdJob(
    val manager: AppOpenAdManager,
    val listener: CompletionListener,
    val activity: Activity
) {
    suspend fun run() {
        if (manager.ad == null || manager.showing) {
            delay(timeMillis = 1000L)
            manager.loadAd()
            listener.onComplete()
        } else {
            // Attached before show, so a dismissal or failure clears the ad and completes the
            // listener.
            manager.ad?.fullScreenContentCallback = AppOpenShowCallback(manager, listener)
            manager.ad?.show(activity)
        }
    }
}
