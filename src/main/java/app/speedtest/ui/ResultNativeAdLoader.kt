/*
 * Shows a native ad on the result screen at most once per model state. It pulls the next unshown
 * ad from the shared loader and wraps it in a built ad view. It then places that view in the
 * holder's container and marks the ad shown.
 */
package app.speedtest.ui

import android.content.Context
import android.view.View
import android.util.Log
import app.ads2.AdUiState
import app.ads2.AdsHolder
import app.ads3.NativeAdViewBuilder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref

suspend fun loadResultNativeAd(
    isAdAvailable: State<Int>,
    adViewRef: Ref.ObjectRef<State<View?>>,
    adsHolder: AdsHolder,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    nativeAdModel: MutableState<AdUiState?>,
    adLoaded: MutableState<Boolean>,
) {
    Log.e("fhjksdhfjksd", "Content: isAdAvailable "+isAdAvailable.value)
    Log.e("fhjksdhfjksd", "Content: nativeAdModel "+nativeAdModel.value)
    Log.e("fhjksdhfjksd", "Content: nativeAdModel native ad "+nativeAdModel.value?.nativeAd)
    Log.e("fhjksdhfjksd", "Content: nativeAdView "+adViewRef.element.value)
    // Load once
    if(nativeAdModel.value!=null&&nativeAdModel.value?.nativeAd!=null) return
        // The result may be null or have no ad, and the check below then leaves the container and
        // adLoaded untouched.
        nativeAdModel.value = AdsHolder.instance.loader().nextUnshownAd()

            if (nativeAdModel.value != null && nativeAdModel.value?.nativeAd != null) { // Then in load your native ad
                val nativeAdView = NativeAdViewBuilder(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    adKey = nativeAdModel.value!!.adUnitId
                ).setNativeAd(nativeAdModel.value?.nativeAd!!)
                    .build()
                adsHolder.container.value = nativeAdView
                AdsHolder.instance.loader().markAdShown(
                    nativeAdModel.value?.nativeAd,
                    callback = {})
                // adLoaded becomes true only on this path, so a failed fetch leaves it as it was.
                adLoaded.value=true
                Log.e("fhjksdhfjksd", "Content: nativeAdView "+adViewRef.element)
            }

}
