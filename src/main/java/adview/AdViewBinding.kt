package adview

import android.view.LayoutInflater
import com.dalvetix.wifi.internet.speed.meter.R
import com.google.android.gms.ads.nativead.NativeAdView

/** View binding of layout ad_view: its root is the NativeAdView the full-screen ad is bound into. */
class AdViewBinding private constructor(val root: NativeAdView) {
    companion object {
        fun inflate(inflater: LayoutInflater): AdViewBinding =
            AdViewBinding(inflater.inflate(R.layout.ad_view, null, false) as NativeAdView)
    }
}
