/*
 * Passes the activity and lifecycle owner to the ads view model so it can observe preloaded ads.
 */
package app.speedtest.ui

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel

class AdsObserver(
    private val adsModel: AdsViewModel,
    private val hostActivity: Activity,
    private val lifecycleOwner: LifecycleOwner
) {
    fun observe() {
        adsModel.observePreloadedAds(hostActivity, lifecycleOwner)
    }
}
