/*
 * The kind selects one of two roles. Kind 0 waits for the full-screen ad activity to be destroyed,
 * then runs the launcher's action and unregisters itself. Any other kind hands every resumed
 * activity to the app's launcher check. The owner is cast according to kind, so it must be a
 * FullScreenAdLauncher for kind 0 and a BaseApp otherwise, or a ClassCastException follows.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.FullScreenAdLauncher
import app.speedtest.ui.DelegatingAction
import com.dalvetix.wifi.internet.speed.meter.BaseApp

class ActivityLifecycleListener(@JvmField val owner: Any, @JvmField val kind: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
            0 -> {
                // Once the full-screen ad activity is gone, notify the launcher and stop listening.
                if (activity.javaClass.simpleName == "FullScreenNativeAd") {
                    val launcher = owner as FullScreenAdLauncher
                    launcher.onFullScreenDismissed()
                    // After the first match the callback is removed, so the action runs at most
                    // once per registration.
                    launcher.activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }
            else -> {}
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> {}
            else -> {
                val baseApp = owner as BaseApp
                baseApp.checkLauncherActivity(activity)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
