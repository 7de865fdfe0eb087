/*
 * Checks Home's data-usage switch end to end, with usage access and the phone-state permission
 * granted. The switch starts and binds NetworkSpeedService, which shows speeds in its notification
 * from TrafficStats deltas and adds them to today's row for the current connection type. The Data
 * Usage screen then shows those totals. The test hands the service's binder to the bind call,
 * calls onCreate itself after the start and moves the byte counters by hand. Without usage access,
 * the switch shows a dialog that leads to the usage access settings instead.
 */
package com.dalvetix.wifi.internet.speed.meter.domain

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Process
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ping.UsageDatabaseProvider
import com.dalvetix.wifi.internet.speed.meter.AppRun
import com.dalvetix.wifi.internet.speed.meter.LocalServerRule
import com.dalvetix.wifi.internet.speed.meter.MainActivity
import com.dalvetix.wifi.internet.speed.meter.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTrafficStats

/** Home's data-usage switch, the monitoring service, its notification, the stored totals and their screen. */
@RunWith(RobolectricTestRunner::class)
class NetworkSpeedServiceTest {
    @get:Rule(order = 0)
    val server = LocalServerRule()

    // The phone-state permission is granted; usage access too, except in the dialog test.
    @get:Rule(order = 0)
    val access = TestRule { base, description ->
        val app = RuntimeEnvironment.getApplication()
        // This setup runs in apply, while JUnit builds the rule chain and before the activity
        // launches; the statement is returned unchanged.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // The mode is chosen by test name: MODE_IGNORED denies usage stats only for the dialog
        // test.
        val usage = if (description.methodName == "withoutUsageAccessTheSwitchAsksForIt") AppOpsManager.MODE_IGNORED else AppOpsManager.MODE_ALLOWED
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, usage)
        base
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Matches a clickable node nested inside the clickable card that holds "Data Usage", so the
     * card itself is not picked. The unmerged tree keeps the switch as its own node, and exactly
     * one match is allowed.
     */
    private fun clickSwitch() = compose.onNode(
        hasClickAction() and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText("Data Usage"))),
        useUnmergedTree = true
    ).performScrollTo().performClick()

    private fun notificationText(service: NetworkSpeedService): String {
        // Reads notification id 1 from the notification manager and falls back to the last
        // foreground notification. Its RemoteViews are inflated into a FrameLayout so the speed
        // text can be read.
        val notification = shadowOf(service.getSystemService(android.app.NotificationManager::class.java)).getNotification(1)
            ?: shadowOf(service).lastForegroundNotification
        val view = notification.contentView.apply(service, FrameLayout(service))
        return view.findViewById<TextView>(R.id.tvNotificationSpeed)!!.text.toString()
    }

    @Test
    fun switchRunsMonitoringAndTheScreenShowsTheTotals() {
        // The network comes up as WiFi; the Koin NetworkMonitor hears it and sets the connection type.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // Each registered callback is then told the network is available, which is how the
        // NetworkMonitor learns the connection type.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        compose.waitUntil(5_000) { UsageDatabaseProvider.transportType == "WiFi" }

        // The system's side of start and bind: the service the switch starts hands its binder to the bind.
        ShadowTrafficStats.setTotalRxBytes(10_000_000)
        ShadowTrafficStats.setTotalTxBytes(5_000_000)
        val controller = Robolectric.buildService(NetworkSpeedService::class.java)
        val service = controller.get()
        val component = ComponentName(app, NetworkSpeedService::class.java)
        // Registered before the tap, so the app's bindService receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            android.content.Intent(app, NetworkSpeedService::class.java), component, service.binder)

        clickSwitch()
        compose.waitForIdle()
        assertEquals(component, shadowOf(app).nextStartedService.component)
        // The switch only recorded the start request; onCreate runs here, and the first
        // notification shows empty speeds.
        controller.create()
        assertEquals("Download:   Upload: ", notificationText(service))
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)

        // One second with 2 MB down and 1 MB up: the notification shows the speeds and today's WiFi row grows.
        Thread.sleep(300)
        ShadowTrafficStats.setTotalRxBytes(10_000_000 + 2_097_152)
        ShadowTrafficStats.setTotalTxBytes(5_000_000 + 1_048_576)
        // 2,097,152 bytes × 8 / 1,000,000 gives 16.78 Mbps, and 1,048,576 × 8 / 1,000,000 gives
        // 8.39 Mbps, so the expected text is one second's growth in decimal megabits.
        compose.waitUntil(5_000) { notificationText(service) == "Download: 16.78 Mbps Upload: 8.39 Mbps" }
        // The key must match the service's rows: yyyy-MM-dd in the default locale.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val dao = UsageDatabaseProvider.dataUsageDao.value
        compose.waitUntil(5_000) { runBlocking { dao.getDataUsage(today, "WiFi") } != null }
        val row = runBlocking { dao.getDataUsage(today, "WiFi") }!!
        // Only the growth is stored; the 10,000,000 and 5,000,000 baselines are not counted.
        assertEquals(2_097_152L, row.totalDownloaded)
        assertEquals(1_048_576L, row.totalUploaded)

        // Home's Data Usage card opens the screen with today's WiFi card and the table's totals.
        compose.onNodeWithText("Data Usage").performScrollTo().performClick()
        // 2,097,152 and 1,048,576 bytes are 2.00 and 1.00 in 1,048,576-byte megabytes, and 3.00 MB
        // is their sum.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("2.00")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1.00").assertExists()
        assertTrue(compose.onAllNodes(hasText("3.00 MB")).fetchSemanticsNodes().isNotEmpty())

        // Back on Home the switch turns monitoring off: the service is stopped.
        compose.onNodeWithContentDescription("Back Button").performClick()
        // A second of looper and real time passes after Back before Home's switch is tapped again.
        AppRun.settle(1_000)
        clickSwitch()
        compose.waitForIdle()
        // nextStoppedService is null if the app did not stop the service, and the comparison then
        // fails.
        assertEquals(component, shadowOf(app).nextStoppedService?.component)
    }

    @Test
    fun withoutUsageAccessTheSwitchAsksForIt() {
        clickSwitch()
        compose.onNodeWithText("Notification Permission needed").assertExists()
        compose.onNodeWithText("This app requires notification permission to show internet speed").assertExists()
        compose.onNodeWithText("Cancel").assertExists()
        // Grant Permission opens the system's usage access settings and closes the dialog.
        compose.onNodeWithText("Grant Permission").performClick()
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        compose.onNodeWithText("Notification Permission needed").assertDoesNotExist()
    }
}
