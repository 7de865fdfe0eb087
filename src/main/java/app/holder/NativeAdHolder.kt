package app.holder

import com.google.android.gms.ads.nativead.NativeAd

/** The native ad waiting to be shown full screen by FullScreenNativeAd. */
object NativeAdHolder {
    @Volatile
    var pendingNativeAd: NativeAd? = null
}
