/*
 * Handles a resume event in one of two modes chosen by the constructor. In mode 0 it schedules
 * emoji font loading 500 ms later on the main looper and detaches from the lifecycle it was given.
 * In mode 1 it decides whether to show an app open ad dialog over the BaseApp's current activity.
 * That decision reads shared state in AdsName and BaseApp. When no dialog is built, it writes
 * AdsName.canShowAppOpenAd back to true, which the next resume reads.
 */
package app.ads

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.LinearLayout
import androidx.core.os.HandlerCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.R
import dialogs.AppOpenAdDialog
import listeners.AppOpenDismissListener

class AppOpenLifecycleObserver : DefaultLifecycleObserver {
    // 0: delayed emoji font load, otherwise: app open ad check for a BaseApp
    val mode: Int
    /**
     * Holds a BaseApp in mode 1 and a Lifecycle in mode 0, and onResume casts it by mode, so mode
     * and target must be set together as each constructor does.
     */
    val target: Any

    constructor(baseApp: BaseApp) : super() {
        mode = 1
        target = baseApp
    }

    /**
     * The initializer argument is not stored; only the lifecycle is kept so the observer can
     * remove itself.
     */
    constructor(initializer: EmojiCompatInitializer, lifecycle: Lifecycle) {
        mode = 0
        target = lifecycle
    }

    override fun onResume(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                // Start loading half a second later, then stop observing
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) HandlerCompat.createAsync(Looper.getMainLooper()) else Handler(Looper.getMainLooper())
                // On API 28 and above the handler is created async, so its posted messages are not
                // held behind synchronization barriers; removing the observer next makes this run
                // on the first resume only.
                handler.postDelayed(EmojiLoadRunnable(), 500L)
                (target as Lifecycle).removeObserver(this)
            }
            else -> {
                val baseApp = target as BaseApp
                Log.e("APPOPENNFDJKhsjkfs", "shouldShowWelcomeScreen: currentActivity ${baseApp.currentActivity}")
                Log.e("APPOPENNFDJKhsjkfs", "shouldShowWelcomeScreen: AdsName.canShowAppOpenAd ${AdsName.canShowAppOpenAd}")
                Log.e("APPOPENNFDJKhsjkfs", "shouldShowWelcomeScreen: AdsName.currentScreen ${AdsName.currentScreen}")
                Log.e("APPOPENNFDJKhsjkfs", "shouldShowWelcomeScreen: appOpenAdManager ${baseApp.adManager}")
                // An ad is considered only when an activity is on screen and its simple class name
                // is none of the three excluded names.
                if (baseApp.currentActivity != null && baseApp.currentActivity?.javaClass?.simpleName != "LauncherActivity" && baseApp.currentActivity?.javaClass?.simpleName != "AdActivity" && baseApp.currentActivity?.javaClass?.simpleName != "FullScreenNativeAd") {
                // Requires the flag, a screen other than the splash screen and an ad manager; the
                // !! uses below depend on these checks.
                if (AdsName.canShowAppOpenAd && AdsName.currentScreen != "SplashScreen" && baseApp.adManager != null) {
                    val rootView = baseApp.currentActivity!!.layoutInflater.inflate(
                        R.layout.dialog_app_open_ad_two,
                        null,
                        false
                    ) as LinearLayout
                    val appOpenDialog = AppOpenAdDialog(baseApp.currentActivity!!, rootView, baseApp.adManager!!)
                    appOpenDialog.setCancelable(true)
                    // Only the resume that finds isResumed false shows the dialog and flips it to
                    // true; later resumes still build a dialog but leave it unshown.
                    if (!baseApp.isResumed) {
                        baseApp.isResumed = true
                        if (!appOpenDialog.isShowing) appOpenDialog.show()
                    }
                    appOpenDialog.dialog?.setOnDismissListener(AppOpenDismissListener(baseApp))
                } else {
                    // Every path that builds no dialog sets AdsName.canShowAppOpenAd to true.
                    AdsName.canShowAppOpenAd = true
                }
                } else {
                    AdsName.canShowAppOpenAd = true
                }
            }
        }
    }

}
