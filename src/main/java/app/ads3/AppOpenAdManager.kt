package app.ads3

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dalvetix.wifi.internet.speed.meter.BaseApp

/** Loads app open ads and keeps track of the loaded ad and its state. */
class AppOpenAdManager(val app: BaseApp) {
    var ad: AppOpenAd? = null
    var loading = false
    var showing = false

    init {
        // Loading starts as soon as the manager is built.
        loadAd()
    }

    fun loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (loading || ad != null) {
            return
        }
        // Set before the request so repeat calls are ignored until AppOpenLoadCallback clears it.
        loading = true
        AppOpenAd.load(
            app, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            AdRequest.Builder().build(), AppOpenLoadCallback(this)
        )
    }
}
