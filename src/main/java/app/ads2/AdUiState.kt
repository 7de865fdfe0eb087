package app.ads2

import app.ads.interstitial.AdLoadState
import com.google.android.gms.ads.nativead.NativeAd

/** One preloaded native ad in BaseAdLoader's pool: its ad, its state and the unit it came from. */
data class AdUiState(
    var nativeAd: NativeAd?,
    var state: AdLoadState,
    val adUnitId: String,
    var errorMessage: String?,
    var loadedAt: Long?,
    var shownAt: Long?,
    var isShown: Boolean
) {
    /** The ad unit id, as the screens call it. */
    val key: String get() = adUnitId

    /** The native ad, as the screens call it. */
    val ad: NativeAd? get() = nativeAd
}
