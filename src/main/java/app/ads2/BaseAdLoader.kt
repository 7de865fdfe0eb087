/*
 * Keeps a shared list of native ad entries and spreads a requested ad count across several ad unit
 * IDs. loadAds adds a LOADING entry per unit and starts its request. The success and failure
 * listeners then update that entry and count pendingLoads down. nextUnshownAd picks an entry to
 * display, and markAdShown moves it to SHOWN. Code here locks the list itself, because a
 * synchronizedList does not make iteration or find atomic.
 */
package app.ads2

import android.content.Context
import android.util.Log
import app.ads.interstitial.AdLoadState
import app.preload.AdPreloadListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseAdLoader {

    val ads: MutableList<AdUiState> = Collections.synchronizedList(mutableListOf())
    /**
     * Set to the full requested count at the start of loadAds, and counted down once per finished
     * request.
     */
    val pendingLoads = AtomicInteger(0)

    var completionListener: AdPreloadListener? = null

    val logTag = "BaseAdLoader"

    /**
     * Counts entries that are ready to display, meaning LOADED with a NativeAd attached, so SHOWN
     * entries are left out.
     */
    fun countLoaded(): Int {
        var count = 0
        synchronized(ads) {
            for (ad in ads) {
                if (ad.state == AdLoadState.LOADED && ad.nativeAd != null) {
                    count++
                }
            }
        }
        return count
    }

    fun countLoading(): Int {
        var count = 0
        synchronized(ads) {
            for (ad in ads) {
                if (ad.state == AdLoadState.LOADING) {

                    count++
                }
            }
        }
        return count
    }

    fun countShown(): Int {
        var count = 0
        synchronized(ads) {
            for (ad in ads) {
                if (ad.state == AdLoadState.SHOWN) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Rotation cursor into the filtered loaded list, read and written only while holding the ads
     * lock.
     */
    private var nextIndex = 0

    /**
     * Prefers a loaded ad that has not been shown. If there is none, it cycles through LOADED or
     * SHOWN entries, so with three of them successive calls return indexes 0, 1, 2, 0.
     */
    fun nextUnshownAd(): AdUiState? {
        synchronized(ads) {

            val unshownAds = ads.filter { it.state == AdLoadState.LOADED && it.nativeAd != null && it.state != AdLoadState.SHOWN }

            ads.forEach {
                Log.e("Admodels", "getUnShownAd: $it")
            }
            if (unshownAds.isNotEmpty()) {
                // Successful loads are appended to the end of the list, so last() is the most
                // recently loaded unshown ad.
                return unshownAds.last()
            }

            // Fallback: Return any loaded ad in circular order
            val loadedAds = ads.filter { (it.state == AdLoadState.LOADED || it.state == AdLoadState.SHOWN) && it.nativeAd != null }
            if (loadedAds.isNotEmpty()) {
                // Reset nextIndex if it exceeds the list size
                if (nextIndex >= loadedAds.size) {
                    nextIndex = 0
                }
                val currentIndex = nextIndex
                nextIndex++
                return loadedAds.getOrNull(currentIndex)
            }
            return null
        }
    }







    /**
     * An empty unit list or a non-positive count returns before pendingLoads is touched. A count
     * of 5 over 2 units gives baseCount 2 and remainder 1, so unit 0 requests 3 ads and unit 1
     * requests 2.
     */
    suspend fun loadAds(adUnits: Array<String>, totalCount: Int, context: Context) {

        if (adUnits.isEmpty() || totalCount <= 0) return

        val baseCount = totalCount / adUnits.size
        val remainder = totalCount % adUnits.size
        pendingLoads.set(totalCount)

        adUnits.forEachIndexed { index, adUnit ->

            Log.d(logTag, "loadAds: $adUnit")
            val adsToLoad = if (index < remainder) baseCount + 1 else baseCount
            if (adsToLoad > 0) {

                if (countLoaded() - countShown() < 1) {
                    if (countLoading() < 1) {

                    }
                }


                val entry = AdUiState(null, AdLoadState.LOADING, adUnit, null, null, null, false)
                synchronized(ads) {
                    ads.add(entry)
                }

                // The loader is built on IO and the request starts on Main. withContext waits for
                // the launched child, so each unit's request starts before the next unit is
                // handled.
                withContext(Dispatchers.IO) {
                    val adLoader = AdLoader.Builder(context, adUnit)
                        .forNativeAd(CallbackAdapter(entry, this@BaseAdLoader, adUnit))
                        .withAdListener(AdLoadListener(this@BaseAdLoader, entry))
                        .build()

                    launch(Dispatchers.Main) {
                        if (adsToLoad > 1) {
                            adLoader.loadAds(AdRequest.Builder().build(), adsToLoad)
                        } else {
                            adLoader.loadAd(AdRequest.Builder().build())
                        }
                    }
                }
            }
        }
    }


    /**
     * Only a matching LOADED entry becomes SHOWN, so repeated calls or unknown ads change nothing.
     * The callback always receives the current loaded count and runs while the lock is held.
     */
    fun markAdShown(ad: NativeAd?, callback: (Int) -> Unit) {
        synchronized(ads) {
            val entry = ads.find { it.nativeAd == ad }
            if (entry != null && entry.state == AdLoadState.LOADED) {
                entry.state = AdLoadState.SHOWN
            }
            callback(countLoaded())
        }
    }
}
