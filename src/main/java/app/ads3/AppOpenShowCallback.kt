package app.ads3

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.listener.CompletionListener

class AppOpenShowCallback(
    val manager: AppOpenAdManager,
    val listener: CompletionListener
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        manager.ad = null
        manager.showing = false
        manager.loadAd()
        // The listener completes on dismiss or failed show, never when the ad appears.
        listener.onComplete()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        manager.ad = null
        manager.showing = false
        listener.onComplete()
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        manager.showing = true
    }
}
