/*
 * Fills a native ad slot on each call. When adState holds no ad, it takes the next unshown ad from
 * the shared loader, builds its view, publishes that view to the holder's container, marks the ad
 * shown and sets loadedState. As a suspend function of CoroutineScope, it can be passed where a
 * coroutine block is expected.
 */
package app.speedtest.ui

import app.ads2.AdUiState
import app.ads2.AdsHolder
import app.ads3.NativeAdViewBuilder
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

class NativeAdSlotLoader(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val adsHolder: AdsHolder,
    private val adState: MutableState<AdUiState?>,
    private val loadedState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing to do while an ad is already shown
        if (adState.value?.ad != null) return
        // If no ad comes back, the slot stays empty and loadedState keeps its value.
        adState.value = AdsHolder.instance.loader().nextUnshownAd()
        if (adState.value?.ad != null) {
            val view = NativeAdViewBuilder(
                context
                ,
                lifecycleOwner
                ,
                adState.value!!.adUnitId
            )
                .also { builder -> builder.nativeAd = adState.value?.ad!! }
                .build()

            adsHolder.container.value = view

            AdsHolder.instance.loader().markAdShown(adState.value?.ad) { }
            loadedState.value = true
        }
    }
}
