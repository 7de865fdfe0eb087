/*
 * Forwards an activity and a lifecycle owner to AdsViewModel.observePreloadedAds and adds nothing
 * of its own.
 */
package app.speedtest.ui

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel

private suspend fun preloadAdsObserver(
    adsViewModel: AdsViewModel,
    activity: Activity,
    lifecycleOwner: LifecycleOwner,
) {
    adsViewModel.observePreloadedAds(
        activity,
        lifecycleOwner
    )
}
