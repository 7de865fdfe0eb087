/*
 * Fills a pair of Compose states with a native ad and the view that shows it, unless the ad state
 * already holds an ad. It takes the next unshown ad from the shared loader, builds a NativeAdView
 * around it, stores that view, and then calls markAdShown on the loader with the same ad.
 */
package app.speedtest.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads2.AdUiState
import app.ads2.AdsHolder
import app.ads3.NativeAdViewBuilder

suspend fun loadAdsScreenNativeAd(
    isAdAvailable: Int,
    context: Context,
    nativeAdModel: MutableState<AdUiState?>,
    nativeAdView: MutableState<NativeAdView?>
)
{

    Log.e("jhjfhsdjfhs", "Content: isAdAvailable $isAdAvailable")

    Log.e("jhjfhsdjfhs", "Content: nativeAdModel ${nativeAdModel.value}")
    Log.e("jhjfhsdjfhs", "Content: nativeAdModel native ad ${nativeAdModel.value?.nativeAd}")

    // An already loaded ad is kept as it is
    if (nativeAdModel.value != null && nativeAdModel.value?.nativeAd != null) {
        return
    } else {
        // If the loader returns null, the ad state becomes null and the view state keeps its
        // previous value.
        nativeAdModel.value = AdsHolder.instance.loader().nextUnshownAd()
        if (nativeAdModel.value != null && nativeAdModel.value?.nativeAd != null) {
            val builder = NativeAdViewBuilder(context = context)
            builder.nativeAd = nativeAdModel.value?.nativeAd!!

            // The view is built and stored only when the fetched model has a non-null nativeAd,
            // and this happens before markAdShown is called.
            nativeAdView.value = builder.build()
            AdsHolder.instance.loader().markAdShown(nativeAdModel.value?.nativeAd) { }

            Log.e("jhjfhsdjfhs", "Content: nativeAdView ${nativeAdView.value}")

        }
    }


}
