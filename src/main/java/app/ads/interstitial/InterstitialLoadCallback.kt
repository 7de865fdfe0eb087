/*
 * Passes load results on: a failure gives onFailed only the error message, and a success stores
 * the ad on the manager before calling onLoaded.
 */
package app.ads.interstitial

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    val manager: InterstitialAdManager,
    private val onLoaded: () -> Unit,
    private val onFailed: (String) -> Unit

) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        onFailed(loadAdError.message)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The ad is stored first, so an onLoaded that calls show right away finds it.
        manager.ad =  interstitialAd
        onLoaded()
    }
}
