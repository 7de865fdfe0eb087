package app.flow

import android.app.Activity
import E2.*
import android.util.Log
import com.dalvetix.wifi.internet.speed.meter.BaseApp

class ActivityNavigation(
    private val activity: Activity,
    private val serverViewModel: E2.c_2,
) : suspend (m5.D_2) -> Unit {

    /**
     * Runs again whenever the current screen, its effect key, changes, so each screen is logged.
     */
    override suspend fun invoke(scope: m5.D_2) {
        // Throws ClassCastException unless the application is a BaseApp.
        val application = activity.application as BaseApp


        application.checkLauncherActivity(activity)
        val currentScreen = serverViewModel.c()
        Log.d("VoyagerNav", "Navigated to: ${currentScreen.key}") // ✅ log current screen key
    }
}
