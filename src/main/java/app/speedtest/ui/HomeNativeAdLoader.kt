/*
 * Takes the current native ad from AdsHolder when none is held yet, builds a view for it, puts
 * that view in the shared AdsHolder, and then reports the ad as shown.
 */
package app.speedtest.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.ads2.AdUiState
import app.ads2.AdsHolder
import app.ads3.NativeAdViewBuilder

class HomeNativeAdLoader(
    private val appContext: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val adsHolder: AdsHolder,
    private val adState: MutableState<AdUiState?>,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        // Returns early while an ad is already held, so repeated calls neither replace nor
        // re-report it.
        if (adState.value != null && adState.value?.nativeAd != null) return
        adState.value = AdsHolder.instance.loader().nextUnshownAd()

        if (adState.value != null && adState.value?.nativeAd != null) {
            val adView = NativeAdViewBuilder(appContext, lifecycleOwner, adState.value!!.adUnitId).apply { nativeAd = adState.value?.nativeAd!! }.build()
            adsHolder.container.value = adView
            // The ad is reported as shown only after its view has been placed in the holder.
            AdsHolder.instance.loader().markAdShown(adState.value?.nativeAd, DispatchLambda(activity, 2)::invoke)
        }
    }
}
