package app.flow

import android.app.NotificationManager
import android.net.TrafficStats
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.ping.UsageDatabaseProvider
import com.dalvetix.wifi.internet.speed.meter.R
import com.dalvetix.wifi.internet.speed.meter.domain.NetworkSpeedService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The service's monitoring loop; it runs until the service's scope is cancelled. Every tickMillis it
 * reads the device's traffic counters, turns the difference since the last tick into download and
 * upload speeds, shows them in the foreground notification, publishes the download speed as
 * "<value> <unit>" in state, adds the bytes to the service totals and to today's row of the current
 * connection type.
 */
suspend fun SpeedMonitorLoop(service: NetworkSpeedService, state: MutableStateFlow<String>) {
    service.downloadBytes = TrafficStats.getTotalRxBytes()
    service.uploadBytes = TrafficStats.getTotalTxBytes()
    while (true) {
        delay(service.tickMillis)
        val rx = TrafficStats.getTotalRxBytes()
        val tx = TrafficStats.getTotalTxBytes()
        // A counter that went back (interface reset) counts as no traffic for this tick.
        val downloaded = (rx - service.downloadBytes).coerceAtLeast(0L)
        val uploaded = (tx - service.uploadBytes).coerceAtLeast(0L)
        service.downloadBytes = rx
        service.uploadBytes = tx

        val download = NetworkSpeedService.formatSpeed(downloaded * 1000.0 / service.tickMillis)
        val upload = NetworkSpeedService.formatSpeed(uploaded * 1000.0 / service.tickMillis)

        val views = RemoteViews(service.packageName, R.layout.notification_network_speed)
        views.setTextViewText(
            R.id.tvNotificationSpeed,
            "Download: ${download.first}${download.second} Upload: ${upload.first}${upload.second}"
        )
        val notification = NotificationCompat.Builder(service, "network_speed_service")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setCustomContentView(views)
            .setCustomBigContentView(views)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        service.getSystemService(NotificationManager::class.java)?.notify(1, notification)

        state.value = "${download.first}${download.second}"

        service.totalDownload += downloaded
        service.totalUpload += uploaded

        val connectionType = UsageDatabaseProvider.transportType
        service.connectionName = connectionType
        if (connectionType != null) {
            NetworkSpeedService.saveDataUsage(service, connectionType, downloaded.toDouble(), uploaded.toDouble())
        }
    }
}
