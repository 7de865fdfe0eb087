package app.speedtest

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.dalvetix.wifi.internet.speed.meter.BaseApp

/** Starts, binds and stops the data-usage monitoring service for the Home switch. */
class DataMonitoringViewModel : ViewModel() {
    var isBound = false

    val serviceIntent: Intent
        get() = Intent().setClassName(BaseApp.instance!!, "com.dalvetix.wifi.internet.speed.meter.domain.NetworkSpeedService")

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isBound = false
        }
    }

    fun isMonitoringEnabled(context: Context): Boolean = isBound

    fun setMonitoringEnabled(context: Context, enabled: Boolean) {
        if (enabled) {
            ContextCompat.startForegroundService(context, serviceIntent)
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            context.stopService(serviceIntent)
            stopMonitoring(context)
        }
    }

    fun stopMonitoring(context: Context) {
        if (isBound) {
            context.unbindService(serviceConnection)
            isBound = false
        }
    }
}
