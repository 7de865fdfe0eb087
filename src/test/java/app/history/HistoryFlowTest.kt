package app.history

import android.view.View
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.flow.AppPreferences
import app.netstats.SpeedTestModel
import app.speedtest.NetworkMonitor
import app.speedtest.ServerViewModel
import com.dalvetix.wifi.internet.speed.meter.AppRun
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.LocalServerRule
import com.dalvetix.wifi.internet.speed.meter.MainActivity
import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** History lists the saved tests (or its empty state), opens one as a result, deletes it. */
// A phone-sized screen: with the banner ad shown, the default 320x470 px screen fits only one row.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h850dp")
class HistoryFlowTest {
    @get:Rule(order = 0)
    val server = LocalServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val dao get() = TestDataHelper.instance.database().historyDao()

    private fun model(download: String, created: String) = SpeedTestModel(0, download, "3.5 Mbps", "Local",
        "Local ISP", created, "ISP", "10.0.0.1", "[1.0, 2.0]", "[1.0]", "12,17", "2.5")

    private fun showing(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun historyListsOpensAndDeletes() {
        // The database is one per process here: start from an empty table.
        runBlocking { withContext(Dispatchers.IO) { TestDataHelper.instance.database().clearAllTables() } }
        compose.onNodeWithContentDescription("History Button").performClick()
        compose.waitUntil(5_000) { showing("You don’t have any speedtest results yet!") }
        compose.onNodeWithContentDescription("Back Button").performClick()
        compose.waitUntil(5_000) { showing("GO") }

        runBlocking {
            dao.upsert(model("12.5 Mbps", java.util.Date().toString()))
            // A stored date the row cannot parse is shown as "Invalid Date", not a crash.
            dao.upsert(model("40.2 Mbps", "not a date"))
        }
        val servers = GlobalContext.get().get<ServerViewModel>()
        compose.waitUntil(10_000) { servers.statusFlow.value != null }
        Thread.sleep(800) // Home's buttons ignore taps for 750 ms after one
        compose.onNodeWithContentDescription("History Button").performClick()
        compose.waitUntil(5_000) { showing("40.2") && showing("12.5") }
        assertEquals(1, compose.onAllNodesWithText("Invalid Date").fetchSemanticsNodes().size)

        // The banner shows its loaded ad while online, and goes when the connection does. The ad loader
        // is one per process here, so after an earlier test its ready signal may miss this app: send it.
        (compose.activity.application as BaseApp).adsReady.set(true)
        val bannerShown = { ArrayList<View>().also { compose.activity.window.decorView.findViewsWithText(it, "Placeholder ad", View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown } }
        compose.waitUntil(5_000) { bannerShown() }
        val network = GlobalContext.get().get<NetworkMonitor>().connectedState
        network.value = false
        compose.waitForIdle()
        AppRun.settle(300)
        compose.waitForIdle()
        assertFalse(bannerShown())
        network.value = true

        // Chosen after the test, another unit leaves the stored result in the unit it was measured in.
        runBlocking { AppPreferences.setUnit("MB/s") }
        compose.onNodeWithText("12.5").performClick()
        compose.waitUntil(5_000) { showing("Result") }
        compose.onNodeWithText("12.5").assertExists()
        compose.onNodeWithText("17").assertExists()
        compose.onNodeWithText("2.5").assertExists()
        assertEquals(2, compose.onAllNodesWithText("Mbps").fetchSemanticsNodes().size)
        assertFalse(showing("MB/s"))
        runBlocking { AppPreferences.setUnit("Mbps") }

        compose.onAllNodesWithContentDescription("History Button")[0].performClick()
        compose.waitUntil(5_000) { showing("Are you Sure!") }
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(5_000) { showing("40.2") && !showing("12.5") }
        assertEquals(listOf("40.2 Mbps"), runBlocking { dao.getAll().first() }.map { it.downloadSpeed })
    }
}
