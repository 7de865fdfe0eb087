/*
 * Wraps the view model's observePreloadedAds call, with its activity and lifecycle owner, as a
 * suspend function of CoroutineScope so it can run as a coroutine block.
 */
package app.speedtest.ui

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import kotlinx.coroutines.CoroutineScope

class PreloadedAdsObserverCoroutine(
    private val viewModel: AdsViewModel,
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.observePreloadedAds(activity, lifecycleOwner)
    }
}
