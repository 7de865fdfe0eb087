package app.speedtest

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.Process
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.AppPreferences
import app.netstats.DataUsage
import app.netstats.DataUsageSummary
import app.ping.UsageDatabaseProvider
import app.speedtest.ui.DataMonitorToggleHandler
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.domain.NetworkSpeedService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import monitor.SpeedBinder

/**
 * Starts, binds and stops the data-usage monitoring service for the Home switch, and holds what
 * the data-usage screen shows: the stored rows, the per-day summaries and the live speed text.
 */
class DataMonitoringViewModel : ViewModel() {
    var isBound = false

    /** Set while a switch toggle is being applied; finishDataMonitorToggle clears it. */
    val toggleInProgress: MutableState<Boolean> = mutableStateOf(false)

    /** The data_usage rows (DataMonitoringCollector kind 0). */
    val usageRows: MutableState<List<DataUsage>> = mutableStateOf(emptyList())

    /** The per-day WiFi / mobile totals (DataMonitoringCollector kind 0). */
    val usageSummary: MutableState<List<DataUsageSummary>> = mutableStateOf(emptyList())

    /** The bound service's live download speed, "<value> <unit>" (DataMonitoringCollector kind 1). */
    val speedText: MutableState<String> = mutableStateOf("")

    private var speedJob: Job? = null
    private var usageJob: Job? = null

    val serviceIntent: Intent
        get() = Intent(BaseApp.instance!!, NetworkSpeedService::class.java)

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isBound = true
            val binder = service as? SpeedBinder ?: return
            speedJob?.cancel()
            speedJob = viewModelScope.launch {
                collectNetworkSpeed(binder.service, this@DataMonitoringViewModel)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isBound = false
            speedJob?.cancel()
        }
    }

    /** On while bound to the service, or while the stored switch value (dataMonitorFlow) is on. */
    fun isMonitoringEnabled(context: Context): Boolean =
        isBound || runBlocking { AppPreferences.dataMonitorFlow.first() }

    /** The Home switch: starts and binds, or stops, the service and stores the new value. */
    fun setMonitoringEnabled(context: Context, enabled: Boolean) {
        DataMonitorToggleHandler(toggleInProgress, context, this, viewModelScope).invoke(enabled)
    }

    /** Unbinds from the service (it keeps running while started) and stops reading its speed. */
    fun stopMonitoring(context: Context) {
        if (isBound) {
            context.unbindService(serviceConnection)
            isBound = false
        }
        speedJob?.cancel()
    }

    /** Starts collecting the stored rows and per-day summaries, once. */
    fun loadUsage() {
        if (usageJob != null) return
        usageJob = viewModelScope.launch {
            launch { loadDataUsage(this@DataMonitoringViewModel) }
            UsageDatabaseProvider.dataUsageDao.value.getSummary()
                .collect(DataMonitoringCollector(this@DataMonitoringViewModel, 0))
        }
    }

    /** Whether the user granted usage access (Settings > Usage access) to this app. */
    fun hasUsageAccess(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }
}
