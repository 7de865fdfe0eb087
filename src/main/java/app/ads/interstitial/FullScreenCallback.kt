/*
 * Forwards the Google Mobile Ads full-screen events to the caller's lambdas: a failed show is
 * logged and then reported as a dismissal, and a successful show clears the manager's stored ad.
 */
package app.ads.interstitial

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback(
    private val onDismissed: (() -> Unit),
    private val onShown: () -> Unit,
    val manager: InterstitialAdManager
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        onDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        Log.e("UnifiedInterstitialAd", "Ad failed to show: ${adError.message}")
        onDismissed()
    }

    override fun onAdShowedFullScreenContent() {
        onShown()
        // With the ad cleared, later show calls do nothing until loadAd stores a new one.
        manager.ad = null
    }

}
