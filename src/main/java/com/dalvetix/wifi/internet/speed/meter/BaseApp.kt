/*
 * Application class that starts dependency injection, Firebase, app-open ads and ad preloading,
 * and tracks activity lifecycle for them. onCreate registers an inner callback object, which keeps
 * the foreground flag and runs the launcher check, and also registers the class itself, which
 * records the current activity, so each activity event reaches both. The launcher check starts the
 * native-ad load on the first creation of the launcher activity and an ad preload on any other
 * creation, each on its own IO coroutine. A remote-config fetch started in onCreate supplies the
 * ad id JSON that the native-ad load needs.
 */
package com.dalvetix.wifi.internet.speed.meter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AppOpenLifecycleObserver
import app.ads3.AppOpenAdManager
import app.ads3.PreloadAdsJob
import app.holder.NativeAdHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.startKoin

class BaseApp: Application(), Application.ActivityLifecycleCallbacks{
    val tag: String = "AdsApplicationClass"
    var adManager : AppOpenAdManager? = null
    var currentActivity: Activity? = null

    companion object {
        /**
         * Set in onCreate after Koin starts, so it is null until the application has been created.
         */
        var instance: BaseApp? = null
    }

    fun initLifecycle(){
        // Called only from onCreate, so this runs Application.onCreate of the superclass before
        // the inner callbacks are registered.
        super.onCreate()
        registerActivityLifecycleCallbacks(lifecycleCallbacks)

    }
    /**
     * True between an activity's resume and its pause; written on the main thread, where lifecycle
     * callbacks run.
     */
    val foregroundState = MutableLiveData(false)
    private val activityCountState = MutableLiveData(-1)
    var activityCount =-1
    var isResumed = false


    private val lifecycleCallbacks = object :Application.ActivityLifecycleCallbacks{
        override fun onActivityResumed(activity: Activity) {
            foregroundState.value = true

        }
        override fun onActivityPaused(activity: Activity) {
            isResumed = false
            foregroundState.value = false
        }
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            checkLauncherActivity(activity)

        }

        override fun onActivityStarted(activity: Activity) {}
    }

    private var isFirstLaunch = true
    val appVersion = MutableStateFlow(1)
    val appVersionKey = "app_version"
    // Raised where the app must send the user to its settings page; Home shows that dialog.
    val appState = MutableStateFlow(false)
    // Set once the preloaded native ads have all loaded or failed.
    val adsReady = AdsReadyState()
    private val appOpenObserver = AppOpenLifecycleObserver(this)

    /**
     * Compares the created activity's class name with the launcher activity resolved from the
     * package manager. Example: the launcher activity created for the first time sets
     * isFirstLaunch to false and loads the native ad; its later recreation, or any other activity,
     * triggers preloadAds instead.
     */
    fun checkLauncherActivity(activity: Activity){
       val currentActivity = activity.javaClass.name
        val designatedLauncherActivity = getDesignatedLauncherActivityName()
        if(currentActivity == designatedLauncherActivity &&isFirstLaunch ){
            isFirstLaunch = false

            CoroutineScope(Dispatchers.IO).launch {
                loadNativeAd()
            }

        }else{
            CoroutineScope(Dispatchers.IO).launch {
                preloadAds()
            }
        }
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Queries activities answering MAIN and LAUNCHER in this package and takes the first match;
     * with no match it returns the text "null", so the comparison fails and checkLauncherActivity
     * preloads.
     */
    private fun getDesignatedLauncherActivityName(): String {

        val packageManager = baseContext.packageManager
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(baseContext.packageName)
        val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
        return if (resolveInfoList.isNotEmpty()) {
            resolveInfoList[0].activityInfo.name
        } else "null"

    }

    override fun onCreate() {
        initLifecycle()

        startKoin {
            modules(listOf(
                appViewModel,
                repository,
                provideHttpClient(false)
            ))

        }
        instance = this

        FirebaseApp.initializeApp(this)
        registerActivityLifecycleCallbacks(this)
        adManager = AppOpenAdManager(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenObserver)

        val basicAdsInstance = FirebaseRemoteConfig.getInstance()
        // Runs only when the fetch task succeeds; the ad id JSON is replaced only when activation
        // reports true, while SpeedTestLambda is invoked with the result either way.
        basicAdsInstance.fetchAndActivate().addOnSuccessListener { isSuccess ->
            if (isSuccess) {
                adsIdsJason = basicAdsInstance.getString("new_ad_ids")
            }
            app.speedtest.ui.SpeedTestLambda(4, basicAdsInstance, this).invoke(isSuccess)
        }
    }

    fun preloadAds() {
        PreloadAdsJob(this, 2).run()
    }

    /**
     * Clears any pending native ad before the new load; while adsIdsJason is still null, nothing
     * is loaded.
     */
    private fun loadNativeAd() {
        NativeAdHolder.pendingNativeAd = null

        adsIdsJason?.let { loadNativeAdsAdMob(this, it) }


    }

}

/** Observable ready flag with the set() its writers call. */
class AdsReadyState : MutableLiveData<Boolean>(false) {
    /**
     * postValue lets writers call this from any thread; observers get the value later on the main
     * thread, and rapid calls may merge into the last value.
     */
    fun set(ready: Boolean) = postValue(ready)
}
