/*
 * A suspending wrapper that passes the activity and lifecycle owner to the view model's
 * preloaded-ad observation.
 */
package app.speedtest.ui

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel

suspend fun observePreloadedAdsCoroutine(
    adsViewModel: AdsViewModel,
    activity: Activity,
    lifecycleOwner: LifecycleOwner,
){
    adsViewModel.observePreloadedAds(activity, lifecycleOwner)
}
