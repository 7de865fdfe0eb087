package app.speedtest.ads

import android.content.Context
import app.ads2.AdsHolder
import app.ads3.NativeAdViewBuilder
import cafe.adriel.voyager.core.model.ScreenModel
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The history screen's banner slot: the native-ad view it shows, kept while the screen lives. */
class AdContainer : ScreenModel {
    private val _adViewHolder = MutableStateFlow<NativeAdView?>(null)
    val adViewHolder: StateFlow<NativeAdView?> = _adViewHolder

    /** Builds a view for the next preloaded ad once; without a ready ad the slot stays empty. */
    fun loadBanner(context: Context) {
        if (_adViewHolder.value != null) return
        val entry = AdsHolder.instance.loader().nextUnshownAd() ?: return
        val ad = entry.nativeAd ?: return
        _adViewHolder.value = NativeAdViewBuilder(context, null, entry.adUnitId).setNativeAd(ad).build()
        AdsHolder.instance.loader().markAdShown(ad) {}
    }
}
