package com.dalvetix.wifi.internet.speed.meter.domain

import android.app.Notification
import android.app.NotificationManager
import android.widget.FrameLayout
import android.widget.TextView
import app.ping.UsageDatabaseProvider
import com.dalvetix.wifi.internet.speed.meter.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrafficStats

/** Job 7, service side: the foreground notification shows the live speeds and the day's row grows. */
@RunWith(RobolectricTestRunner::class)
class NetworkSpeedServiceTest {

    private fun speedText(service: NetworkSpeedService, notification: Notification): String {
        val view = notification.contentView.apply(service, FrameLayout(service))
        return view.findViewById<TextView>(R.id.tvNotificationSpeed)!!.text.toString()
    }

    @Test
    fun countsTrafficIntoNotificationAndDataUsage() {
        UsageDatabaseProvider.transportType = "WiFi"
        ShadowTrafficStats.setTotalRxBytes(1_000_000)
        ShadowTrafficStats.setTotalTxBytes(500_000)
        val service = Robolectric.buildService(NetworkSpeedService::class.java).create().get()
        val started = shadowOf(service).lastForegroundNotification
        assertNotNull(started)
        assertEquals("Download:   Upload: ", speedText(service, started))

        // The loop reads its starting counters at once and the first difference after one tick.
        Thread.sleep(300)
        ShadowTrafficStats.setTotalRxBytes(1_250_000)
        ShadowTrafficStats.setTotalTxBytes(625_000)
        val deadline = System.currentTimeMillis() + 5_000
        while (service.stateFlow.value.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // 250,000 bytes in one second is 2 Mbps; 125,000 is 1 Mbps.
        assertEquals("2.0 Mbps", service.stateFlow.value)
        val nm = service.getSystemService(NotificationManager::class.java)
        assertEquals("Download: 2.0 Mbps Upload: 1.0 Mbps", speedText(service, shadowOf(nm).getNotification(1)))

        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val dao = UsageDatabaseProvider.dataUsageDao.value
        var row = runBlocking { dao.getDataUsage(today, "WiFi") }
        while (row == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            row = runBlocking { dao.getDataUsage(today, "WiFi") }
        }
        assertNotNull(row)
        assertEquals(250_000L, row!!.totalDownloaded)
        assertEquals(125_000L, row.totalUploaded)
    }
}
