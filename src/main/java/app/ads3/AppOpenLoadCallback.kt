package app.ads3

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val manager: AppOpenAdManager

) :
    AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        // Called when an app open ad has loaded.
        manager.ad = ad
        // Both outcomes clear loading; otherwise loadAd would skip every later request.
        manager.loading = false
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Called when an app open ad has failed to load.
        Log.d("AppOpenAd", "Failed to load: ${loadAdError.message}")
        // Without this, one failed load would block all further loads.
        manager.loading = false
    }
}
