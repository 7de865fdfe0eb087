/*
 * Starts a background ad load unless the shared loader is busy or already holds an ad. run takes
 * count unit ids by rotating app.activityCount through indexes 0 to 4. It then installs an
 * AdPreloadListener and launches loadAds on the Default dispatcher.
 */
package app.ads3

import android.util.Log
import app.ads2.AdsHolder
import app.preload.AdPreloadListener
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreloadAdsJob(
    val app: BaseApp,
    val count: Int
) {
    fun run() {
        val loader = AdsHolder.instance.loader()
        // A single load in progress does not block; two or more loads, or any loaded ad, do.
        if (loader.countLoading() > 1 || loader.countLoaded() >= 1) {
            Log.d(app.tag, "preloadAds: loading ads are ${loader.countLoading()}")
            Log.d(app.tag, "preloadAds: loaded ads are ${loader.countLoaded()}")
            return
        }
        val units = AdUnitIds.adUnitIds
        // units needs at least five entries, or this loop throws.
        for (i in 0 .. 4) {
            Log.e(app.tag, "preloadAds: native ads units are " + units[i])
        }
        if (count <= 0) return
        // For example, activityCount 3 and count 3 give indexes 4, 0 and 1, leaving activityCount
        // at 1 for the next run.
        val adUnits = (1..count).map {
            // Advance to the next of the five ad units, wrapping around
            app.activityCount = (app.activityCount + 1) % 5
            units[app.activityCount].toString()
        }.toTypedArray()
        val context = app.baseContext
        loader.completionListener = AdPreloadListener(app)
        val adsLoader = AdsHolder.instance.loader()
        // run returns before loading finishes.
        CoroutineScope(Dispatchers.Default).launch {
            adsLoader.loadAds(adUnits, count, context)
        }
    }
}
