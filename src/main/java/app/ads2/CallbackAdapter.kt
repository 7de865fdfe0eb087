package app.ads2

import android.util.Log
import app.ads.interstitial.AdLoadState
import com.google.android.gms.ads.nativead.NativeAd
import com.dalvetix.wifi.internet.speed.meter.BaseApp


class CallbackAdapter(private val entry: AdUiState, private val loader: BaseAdLoader, adUnitId: String
) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Create new entry with updated state
        val loadedEntry = entry.copy(state = AdLoadState.LOADED)
        loadedEntry.nativeAd = nativeAd
        synchronized(loader.ads) {
            loader.ads.remove(entry) // Remove old entry
            loader.ads.add(loadedEntry)    // Add new entry
        }
        // Only trigger callback if all pending loads are complete
        val remainingLoads = loader.pendingLoads.decrementAndGet()
        if (remainingLoads == 0) {
            if (loader.pendingLoads.get() == 0) {
                val loadedCount = loader.countLoaded() // Final count
                // The owner must be a BaseApp or the cast throws.
                loader.completionListener?.let { (it.owner as BaseApp).adsReady.set(true) }
            }
        }
        Log.d(loader.logTag, "loadAds:  load successful")
    }
}
