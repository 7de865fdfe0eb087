/*
 * Runs as a suspend effect: it passes the activity to the application's launcher-activity check,
 * then logs the key of the navigator's top screen.
 */
package app.flow

import android.app.Activity
import cafe.adriel.voyager.navigator.Navigator
import android.util.Log
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import kotlinx.coroutines.CoroutineScope

class ActivityNavigation(
    private val activity: Activity,
    private val navigator: Navigator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the application is not a BaseApp.
        val application = activity.application as BaseApp


        application.checkLauncherActivity(activity)
        val currentScreen = navigator.lastItem
        Log.d("VoyagerNav", "Navigated to: ${currentScreen.key}") // ✅ log current screen key
    }
}
