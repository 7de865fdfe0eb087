/*
 * View model that runs the app's ad flows: consent setup, a native ad shown in its own full-screen
 * activity, and interstitials loaded and shown at once or in two steps. loadAndShowFullScreen,
 * loadAndShowInterstitial and showInterstitialAd end by calling the caller's onAdDismiss, whether
 * the ad shows, fails or is skipped, so the screen can continue. It also turns the application's
 * adsReady LiveData into an incrementing StateFlow counter that screens collect. The companion
 * repeats several callbacks as static functions returning Unit as Any.
 */
package com.dalvetix.wifi.internet.speed.meter.admob_ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.datastore.preferences.core.edit
import app.flow.AppPreferences
import app.flow.SetFirstLaunch
import kotlinx.coroutines.launch
import app.ads.FullScreenAdLauncher
import app.ads.interstitial.InterstitialAdManager
import app.ads2.AdFailureListener
import app.ads2.AdsHolder
import app.ads3.ConsentManager
import app.holder.NativeAdHolder
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.admob_ads.backend.fullscreenad.FullScreenNativeAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Keep
class AdsViewModel : ViewModel() {
    /**
     * Replaced on each initConsent call by a new ConsentManager built from the activity and three
     * callbacks.
     */
    var consentHelper: ConsentManager? = null
    private var mainInterstitial: InterstitialAdManager? = null
    private var fullScreenNativeAdLoader: AdsHolder? = null
    /**
     * Counts ready signals instead of holding a flag, so each signal is a new value (0, then 1,
     * then 2) and StateFlow emits every one.
     */
    private val _isAdLoaded = MutableStateFlow(0)
    @get:JvmName("getIsAdLoaded")
    val isAdLoaded: StateFlow<Int> = _isAdLoaded

    /** The load counter, in the function form the screens call. */
    fun isAdLoaded(): StateFlow<Int> = _isAdLoaded



    fun initConsent(
        activity: Activity,
        consentFormShownCallback: () -> Unit,
        consentFormErrorCallback: (String) -> Unit,
        consentFormDismissedCallback: () -> Unit
    ) {
        consentHelper = ConsentManager(
            activity,
            consentFormShownCallback,
            consentFormErrorCallback,
            consentFormDismissedCallback
        )

    }


    fun loadAndShowFullScreen(
        context: Context,
        activity: Activity,
        adsUnitID: String,
        clickCounter: Int = 0,
        showNumber: Int = 3,
        showLoadingDialog: () -> Unit,
        onAdDismiss: () -> Unit,

        ) {
        // Loads only when the counter equals showNumber exactly. With the defaults 0 and 3 it
        // skips and calls onAdDismiss at once, while 3 and 3 shows the loading dialog and starts
        // the load.
        if (clickCounter == showNumber) {
            showLoadingDialog()
            fullScreenNativeAdLoader = AdsHolder.instance.create()
            // A loaded ad goes to showFullScreenOnLoad; a failed load calls onAdDismiss, so the
            // flow continues without an ad.
            val adLoader = AdLoader.Builder(context, adsUnitID)
                .forNativeAd { ad: NativeAd ->
                    showFullScreenOnLoad(
                        activity = activity,
                        onAdDismiss = onAdDismiss,
                        ad = ad
                    )
                }
                .withAdListener(AdFailureListener { _ ->
                    onAdDismiss()
                })
                .build()

            adLoader.loadAd(AdRequest.Builder()
                .build())
        } else {
            onAdDismiss()
        }
    }

    /**
     * Stores the ad in NativeAdHolder.pendingNativeAd, watches for the ad activity to close, then
     * starts FullScreenNativeAd; the launcher's dismissal callback leads to onAdDismiss.
     */
    private fun showFullScreenOnLoad(activity: Activity, onAdDismiss: () -> Unit, ad: NativeAd,)
    {

        val localActivity=activity
        val launcher =FullScreenAdLauncher(
            activity = localActivity,
            pendingNativeAd = ad,
            onFullScreenDismissed = {
                onFullScreenDismissed(onAdDismiss)
            }
            )
        NativeAdHolder.pendingNativeAd = ad
        // Registered before startActivity so the destruction cannot be missed. It fires on the
        // first FullScreenNativeAd destroyed while finishing, then unregisters itself, so
        // onAdDismiss runs once per shown ad.
        localActivity.application?.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                override fun onActivityDestroyed(activity: Activity) {
                    // Closing the full-screen ad finishes the flow once; a rotation's recreation
                    // is not a close.
                    if (activity is FullScreenNativeAd && activity.isFinishing) {
                        launcher.onFullScreenDismissed()
                        activity.application.unregisterActivityLifecycleCallbacks(this)
                    }
                }
            }
        )

        // Extras give the title, body and button colours as ARGB ints and a timer of 5000.
        val intent = Intent(localActivity, FullScreenNativeAd::class.java).apply {
            putExtra("titleTextColor", Color.Black.toArgb())
            putExtra("bodyTextColor", Color.DarkGray.toArgb())
            putExtra("buttonBackgroundColor", Color.Blue.toArgb())
            putExtra("timer", 5000L )
        }
        localActivity.startActivity(intent)

    }
    private fun onFullScreenDismissed(
        onAdDismiss: () -> Unit,

        ) {

        onAdDismiss()
    }


    private fun onPreloadedAdsChanged(
        isPreloaded: Boolean
    ) {
        // A false value is ignored, so only readiness moves the counter.
        if (isPreloaded)

            notifyAdLoaded()
    }

    fun loadAndShowInterstitial(
        context: Context,
        activity: Activity,
        adsUnitID: String,
        showLoadingDialog: () -> Unit,
        onAdDismiss: () -> Unit
    ) {
        // Each call builds a new manager and replaces any earlier one; once loaded, the ad is
        // shown straight away, and both dismissal and failure clear the manager before onAdDismiss
        // runs.
        showLoadingDialog()
        mainInterstitial = InterstitialAdManager(context, adsUnitID)

        mainInterstitial?.loadAd(
            {
                mainInterstitial?.show(activity, {}, { onInterstitialDismissed(onAdDismiss) })
            },
            { msg -> onInterstitialFailed(onAdDismiss, msg) }
        )
    }

    private fun onInterstitialDismissed(onAdDismiss: () -> Unit) {
        mainInterstitial = null
        onAdDismiss()
    }

    private fun onInterstitialFailed(
        onAdDismiss: () -> Unit,
        msg: String
    ) {
        mainInterstitial = null

        onAdDismiss()
    }

    /**
     * First half of the two-step form: stores the manager for showIntAd or showInterstitialAd and
     * passes the load callbacks through unchanged.
     */
    fun loadInt(
        context: Context,
        adsUnitID: String,
        onAdLoaded: () -> Unit,
        onAdFailed: (msg: String) -> Unit
    ) {
        mainInterstitial = InterstitialAdManager(context, adsUnitID)

        mainInterstitial?.loadAd(
            onAdLoaded,
            onAdFailed
        )
    }

    fun showIntAd(
        activity: Activity,
        onShown: () -> Unit,
        onAdDismiss: () -> Unit
    ) {
        // With no manager, nothing is called, not even onAdDismiss; the manager is kept after
        // showing.
        mainInterstitial?.show(
            activity,
            onShown,
            onAdDismiss
        )
    }

    /**
     * Shows the loaded interstitial and runs onAdDismiss once it closes. Without a loaded
     * interstitial onAdDismiss runs at once, so the caller's flow always goes on.
     */
    fun showInterstitialAd(activity: Activity, onAdDismiss: () -> Unit) {
        if (mainInterstitial?.ad == null) {
            onAdDismiss()
            return
        }
        // Dismissal clears the manager, so until loadInt runs again, each later call runs
        // onAdDismiss at once.
        mainInterstitial?.show(activity, {}, { onInterstitialDismissed(onAdDismiss) })
    }

    /** Records the first launch as done: the first-launch flag is stored as false (SetFirstLaunch). */
    fun onFirstLaunch(context: Context, isFirstLaunch: Boolean) {
        if (!isFirstLaunch) return
        // Runs in viewModelScope, so the write is cancelled if the view model is cleared first.
        viewModelScope.launch {
            with(AppPreferences) { context.dataStore.edit(SetFirstLaunch()) }
        }
    }

    fun notifyAdLoaded() {
        // Increment the observable counter value
        _isAdLoaded.value = _isAdLoaded.value + 1
        Log.e("hfjghdfjkgdfjkghdfkj", "observePreloadedAds: counter value is "+ _isAdLoaded.value)
    }

    /**
     * Removing this owner's observers on adsReady first, including any added elsewhere, keeps
     * repeated calls from stacking observers. LiveData then delivers the current value, so an
     * adsReady that is already true increments the counter at once.
     */
    fun observePreloadedAds(activity: Activity,lifecycleOwner: LifecycleOwner){

        (activity.application as BaseApp).adsReady.removeObservers(lifecycleOwner)
        (activity.application as BaseApp).adsReady.observe(  lifecycleOwner, Observer { isReady ->
            onPreloadedAdsChanged(isReady)
        })
    }

    /** Home's name for observePreloadedAds. */
    fun observeAdsEvents(activity: Activity, lifecycleOwner: LifecycleOwner) =
        observePreloadedAds(activity, lifecycleOwner)

    /** The ad callbacks in the static form the app's merged lambda classes call them. */
    companion object {
        /** The adsReady observer: onPreloadedAdsChanged. */
        @JvmStatic
        fun applyLoadedState(viewModel: AdsViewModel, isPreloaded: Boolean): Any {
            viewModel.onPreloadedAdsChanged(isPreloaded)
            return Unit
        }

        /** The full-screen native ad's load-failure listener: the flow goes on. */
        @JvmStatic
        fun notifyWithMessage(onAdDismiss: () -> Unit, msg: String): Any {
            onAdDismiss()
            return Unit
        }

        /** The full-screen native ad's load listener; the member uses no view-model state. */
        @JvmStatic
        fun showFullScreenOnLoad(activity: Activity, onAdDismiss: () -> Unit, ad: NativeAd): Any {
            // The new instance serves only as a receiver; its fields stay unset.
            AdsViewModel().showFullScreenOnLoad(activity, onAdDismiss, ad)
            return Unit
        }

        /** The interstitial's load-failure listener. */
        @JvmStatic
        fun onInterstitialFailed(viewModel: AdsViewModel, onAdDismiss: () -> Unit, msg: String): Any {
            viewModel.onInterstitialFailed(onAdDismiss, msg)
            return Unit
        }

        /** What runs once the full-screen native ad is closed. */
        @JvmStatic
        fun onFullScreenDismissed(onAdDismiss: () -> Unit): Any {
            onAdDismiss()
            return Unit
        }
    }

}
