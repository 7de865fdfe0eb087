package app.speedtest.ui

import android.app.Activity
import android.content.Context
import app.flow.AppPreferences
import cafe.adriel.voyager.navigator.Navigator
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import app.ads.AdsName

suspend fun SplashAdsInitializer(
    viewModel: AdsViewModel,
    activity: Activity,
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    navigator: Navigator,
    context: Context,

    ) {
    viewModel.observePreloadedAds(activity, lifecycleOwner)
    // Navigation to the permission screen happens only once the consent form is dismissed.
    viewModel.initConsent(activity, { }, { }, consentFormDismissedCallback = {
        navigator.push(Screen.PermissionScreen)
    })
    // When consent was shown before, the form is reset and requested again.
    if (viewModel.consentHelper?.isConsentShown == true) {
        viewModel.consentHelper?.apply {
            information.reset() // Ye form ko reset karega
            this.context.getSharedPreferences("ConsentPrefs", Context.MODE_PRIVATE)
            requestConsent() // Ab dobara consent dikhao
        }
    }

    // collect suspends until the flow completes, so the next line runs only after that.
    AppPreferences.firstLaunchFlow.collect { value -> viewModel.onFirstLaunch(context, value) }

    AdsName.currentScreen = "SplashScreen"
}
