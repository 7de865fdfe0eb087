/*
 * Keeps at most one loaded interstitial and shows it. loadAd hands an InterstitialLoadCallback
 * that stores the ad on success. show attaches a FullScreenCallback that clears it once displayed.
 * A load must finish before show has any effect.
 */
package app.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdManager(
    private val context: Context,
    private val adUnitId: String,

    ) {

    var ad: InterstitialAd? = null

    fun loadAd(
        onLoaded: () -> Unit,
        onFailed: (String) -> Unit
    ) {
        val request = AdRequest.Builder().build()
        InterstitialAd.load(context, adUnitId, request, InterstitialLoadCallback(
            onLoaded = { onLoaded() },
            onFailed = { onFailed(it) },
            manager = this
        ))
    }

    fun show(
        activity: Activity,
        onShown: () -> Unit,
        onDismissed: () -> Unit
    ) {
        // When no ad is stored, both null-checked calls are skipped, so neither onShown nor
        // onDismissed ever runs.
        ad?.fullScreenContentCallback = FullScreenCallback(onDismissed, onShown, this)
        ad?.show(activity)
    }
}
