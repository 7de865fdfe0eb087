package app.speedtest.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.netstats.SpeedTestModel
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import cafe.adriel.voyager.navigator.Navigator

/**
 * The step after a finished test: the loading overlay ([progressVisible]) shows for a moment, then the
 * interstitial when ads are ready, and after it (or at once) the result screen replaces the run
 * screen with the model as JSON.
 */
suspend fun ShowAdAfterDelay(
    progressVisible: MutableState<Boolean>,
    adsModel: AdsViewModel,
    context: Context,
    activity: Activity,
    adsReady: MutableState<Boolean>,
    model: SpeedTestModel,
    navigator: Navigator,
) {
    withContext(Dispatchers.Main) {
        progressVisible.value = true
        delay(1000)
        val openResult = {
            progressVisible.value = false
            navigator.replace(SpeedTestResultScreen(isPreview = false, resultJson = Gson().toJson(model)))
        }
        if (adsReady.value) {
            adsModel.showInterstitialAd(activity) { openResult() }
        } else {
            openResult()
        }
    }
}
