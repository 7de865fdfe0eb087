/*
 * Handles a failed native ad load by marking its entry FAILED under the lock on the loader's list,
 * then counting down the loader's pending loads and setting the app's adsReady flag once none
 * remain.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads.interstitial.AdLoadState
import com.dalvetix.wifi.internet.speed.meter.BaseApp

class AdLoadListener(private val loader: BaseAdLoader, private val entry: AdUiState) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        synchronized(loader.ads) {
            entry.errorMessage = error.message
            entry.state = AdLoadState.FAILED
        }
        Log.d(loader.logTag, "loadAds: failed to load ")
        // Failures count toward completion just as successes do, so adsReady becomes true even
        // when every request in the round fails.
        val remainingLoads = loader.pendingLoads.decrementAndGet()
        if (remainingLoads == 0) {
            if (loader.pendingLoads.get() == 0) {
                val loadedCount = loader.countLoaded()
                loader.completionListener?.let { (it.owner as BaseApp).adsReady.set(true) }
            }
        }

        loader.completionListener?.let { listener ->
            error.message
        }
    }
}
