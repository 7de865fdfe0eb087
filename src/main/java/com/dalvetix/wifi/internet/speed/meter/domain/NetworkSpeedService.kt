/*
 * Runs as a foreground service that shows an ongoing low-priority notification. It then starts
 * SpeedMonitorLoop in a background coroutine, handing it the service and the private state flow.
 * Bound clients receive a SpeedBinder wrapping this service and can read stateFlow. Cancelling the
 * scope in onDestroy ends that coroutine. The companion adds a per-day usage accumulator and a
 * speed formatter.
 */
package com.dalvetix.wifi.internet.speed.meter.domain

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.dalvetix.wifi.internet.speed.meter.R
import app.ping.UsageDatabaseProvider
import app.netstats.DataUsage
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import monitor.SpeedBinder
import app.flow.SpeedMonitorLoop

class NetworkSpeedService : Service() {

    val binder = SpeedBinder(this)

    val tickMillis = 1000L
    var totalDownload = 0L
    var totalUpload = 0L
    var downloadBytes = 0L
    var uploadBytes = 0L

    var connectionName: String? = null

    var bitmap: Bitmap? = null

    /**
     * Only the service and the loop it is passed to can change this. Clients see the read-only
     * stateFlow, which starts as an empty string.
     */
    private val state = MutableStateFlow("")

    val stateFlow = state.asStateFlow()

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. The scope lives until
     * onDestroy cancels it.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Notification channels exist only from API 26, and the channel id must match the one
            // given to the builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "network_speed_service",
                    "Network Speed",
                    NotificationManager.IMPORTANCE_LOW
                )
                getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
            }
            val views = RemoteViews(packageName, R.layout.notification_network_speed)
            views.setTextViewText(R.id.tvNotificationSpeed, "Download:   Upload: ")
            val notification = NotificationCompat.Builder(this, "network_speed_service")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setCustomContentView(views)
                .setCustomBigContentView(views)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build()
            // Uses foreground id 1. Any exception from the notification setup is swallowed, and
            // the monitoring coroutine is launched regardless.
            startForeground(1, notification)
        } catch (e: Exception) {
        }

        scope.launch {
            SpeedMonitorLoop(this@NetworkSpeedService, state)

        }


    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("TAG", "onDestroy: service is getting destroyed")
        scope.cancel()
    }


    companion object {

        suspend fun saveDataUsage(
            service: NetworkSpeedService,
            connectionType: String,
            download: Double,
            upload: Double
        ) {

            // Builds the date key in yyyy-MM-dd form. Today's row is looked up by this string plus
            // connectionType.
            val currentDate =
                java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(
                    java.util.Date()
                )

            val dao = UsageDatabaseProvider.dataUsageDao.value
            val existing = dao.getDataUsage(currentDate, connectionType)

            if (existing != null){

                //same record updated.

                Log.d("TAG", "saveDataUsage: same record updated.")

                // Adds this batch to the stored totals, and toLong truncates. For example, a
                // stored 5000 plus a download of 1200.9 gives 6200.
                val updatedDownloaded =
                    existing.totalDownloaded + download.toLong()

                val updatedUploaded =
                    existing.totalUploaded + upload.toLong()

                // Writes back, through insert, a copy with the new totals and the same date and
                // connectionType.
                dao.insert(
                    existing.copy(
                        totalDownloaded = updatedDownloaded,
                        totalUploaded = updatedUploaded
                    )
                )

            }else{

                // New record inserted.
                Log.d("TAG", "saveDataUsage: New record inserted.")
                // There is no row yet for today and this connection type, so this batch starts the
                // totals.
                dao.insert(
                    DataUsage(
                        date = currentDate,
                        connectionType = connectionType,
                        totalDownloaded = download.toLong(),
                        totalUploaded = upload.toLong()
                    )
                )
            }
        }

        fun formatSpeed(bytesPerSecond: Double):Pair<Double, String> {
            return try {
                val bitsPerSecond = bytesPerSecond * 8
                when {
                    bitsPerSecond >= 1_000_000_000 -> Pair(String.format(Locale.US, "%.2f", bitsPerSecond / 1_000_000_000).toDouble(), " Gbps")
                    bitsPerSecond >= 1_000_000 -> Pair(String.format(Locale.US, "%.2f", bitsPerSecond / 1_000_000).toDouble(), " Mbps")
                    bitsPerSecond >= 1_000 -> Pair(String.format(Locale.US, "%.2f", bitsPerSecond / 1_000).toDouble(), " Kbps")
                    else -> Pair(String.format(Locale.US, "%.2f", bitsPerSecond).toDouble(), " bps")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("SpeedFormatter", "Error formatting speed: ${e.message}")
                // Any failure yields zero in the lowest unit.
                Pair(0.0, " bps")
            }
        }
    }

}
