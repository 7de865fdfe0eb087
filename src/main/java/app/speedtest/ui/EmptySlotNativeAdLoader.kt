/*
 * Fills an empty native ad slot. After logging the current state, it takes an ad from the shared
 * loader only when neither an ad nor a view exists yet. It then builds a view for that ad,
 * publishes the view through the holder's container and marks the ad as shown.
 */
package app.speedtest.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads2.AdUiState
import app.ads2.AdsHolder
import app.ads3.NativeAdViewBuilder
import com.google.android.gms.ads.nativead.NativeAdView

class EmptySlotNativeAdLoader(
    private val adAvailable: MutableState<Boolean>,
    private val viewRef: State<NativeAdView?>,
    private val appContext: Context,
    private val adsHolder: AdsHolder,
    private val adModelState: MutableState<AdUiState?>
) {
    suspend fun load() {
        Log.e("jhjfhsdjfhs", "Content: isAdAvailable ${adAvailable.value}")
        Log.e("jhjfhsdjfhs", "Content: nativeAdModel ${adModelState.value}")
        Log.e("jhjfhsdjfhs", "Content: nativeAdModel native ad ${adModelState.value?.nativeAd}")
        Log.e("jhjfhsdjfhs", "Content: nativeAdModel native ad view  ${viewRef.value}")
        // An ad already in the model state means the slot is filled, so a repeated call leaves it
        // unchanged.
        if (adModelState.value?.nativeAd != null)
            return

        if (viewRef.value == null) {
            // Get an ad model.
            adModelState.value = AdsHolder.instance.loader().nextUnshownAd()

            // Bind the ad to a view.
            if (adModelState.value?.nativeAd != null) {
                val adViewBuilder = NativeAdViewBuilder(appContext)
                adViewBuilder.nativeAd = adModelState.value?.nativeAd!!
                val adView = adViewBuilder.build()
                adsHolder.container.value = adView
                // Marking happens only after the view is published, and the callback passed is
                // empty, so nothing waits on its result.
                AdsHolder.instance.loader().markAdShown(adModelState.value?.nativeAd) {}
            }
        }
    }
}
