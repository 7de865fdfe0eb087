package app.speedtest.ui

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cafe.adriel.voyager.navigator.Navigator
import analytics.EventLogger
import app.netstats.SpeedTestModel
import app.speedtest.DataMonitoringViewModel
import app.speedtest.ServerViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Opens the selected result once; further taps are ignored for 750 ms. */
class HistoryItemClickHandler(
    private val clickGuard: MutableState<Boolean>,
    private val serverViewModel: ServerViewModel,
    private val navigator: Navigator,
    private val scope: CoroutineScope
) : (SpeedTestModel) -> Unit {
    /**
     * clickGuard is set before any work, so a second tap within 750 ms returns at the
     * first check.
     */
    override fun invoke(testItem: SpeedTestModel) {
        if (clickGuard.value) return
        clickGuard.value = true
        // The result is forwarded only while statusFlow holds a server. The tap guard stays armed
        // either way.
        if (serverViewModel.statusFlow.value != null) {
            val resultJson = Gson().toJson(testItem)
            navigator.push(SpeedTestResultScreen(true, resultJson))
        }
        // The guard is released after 750 ms whether or not the result was forwarded.
        scope.launch {
            delay(750)
            clickGuard.value = false
        }
    }
}

/** Handles the notification permission result. */
class NotificationPermissionResultHandler(
    private val permissionGranted: MutableState<Boolean>,
    private val context: Context,
    private val permissionDenied: MutableState<Boolean>,
    private val showSettingsPrompt: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            permissionGranted.value = true
        } else {
            // The rationale check runs only from API 33, where POST_NOTIFICATIONS is a runtime
            // permission. Below that it counts as no rationale. The context must be a
            // ComponentActivity for the cast.
            val shouldShowRationale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    context as ComponentActivity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                false
            }
            if (shouldShowRationale) {
                permissionDenied.value = true
            } else {
                // The system will not ask again, so the settings prompt is shown as well.
                permissionDenied.value = true
                showSettingsPrompt.value = true
            }
        }
    }
}

/** Starts or stops the data monitoring service; ignored while a toggle is in progress. */
class DataMonitorToggleHandler(
    private val toggleInProgress: MutableState<Boolean>,
    private val context: Context,
    private val dataMonitor: DataMonitoringViewModel,
    private val scope: CoroutineScope
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (toggleInProgress.value) return
        // The flag is passed to finishDataMonitorToggle, which is launched after the start or stop
        // call.
        toggleInProgress.value = true
        if (enabled) {
            EventLogger.getInstance(context).logEvent("Data_Monitor_Start")
            val serviceIntent = dataMonitor.serviceIntent
            // API 30 and above start the service as a foreground service, and lower levels use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContextCompat.startForegroundService(context, serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
            context.bindService(serviceIntent, dataMonitor.serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            EventLogger.getInstance(context).logEvent("Data_Monitor_Stop")
            // Unbind only while bound, because unbindService throws for a connection that
            // is not bound. Clearing isBound makes a repeated unbind do nothing.
            context.stopService(dataMonitor.serviceIntent)
            if (dataMonitor.isBound) {
                context.unbindService(dataMonitor.serviceConnection)
                dataMonitor.isBound = false
            }
        }
        scope.launch {
            finishDataMonitorToggle(enabled, toggleInProgress)
        }
    }
}
