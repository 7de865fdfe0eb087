/*
 * Runs whole speed tests from Home against the local server and checks the run, the result screen,
 * the saved history row and the share intent. It also checks the failure path and Back during a
 * run. Test-specific system properties are set in the constructor, before LocalServerRule adds the
 * server addresses. SpeedTestState is looked up from Koin on each use. Its own waitFor drives the
 * Robolectric main looper in real time, because the measurements need real time to pass.
 */
package com.dalvetix.wifi.internet.speed.meter

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.speedtest.SpeedTestState
import com.appsqueeze.speedtest.models.TestingStatus
import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** GO runs ping, download and upload against the local server, shows, saves the result and opens it from the history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h850dp-xxhdpi")
class SpeedTestRunTest {
    /**
     * The constructor runs before any rule, so these values are in place when the activity starts;
     * system properties are JVM-wide and outlive each test.
     */
    init {
        System.setProperty("speedtest.upload.bytes", "8000000")
        System.setProperty("speedtest.maxSeconds", "3")
        System.setProperty("speedtest.progressMs", "5")
        // Removes the missing file that downloadErrorRetriesNextServersThenShowsErrorDialog sets,
        // so later tests download the real file again.
        System.clearProperty("speedtest.download.file")
    }

    @get:Rule(order = 0)
    val server = LocalServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * This is a getter rather than a stored value: AppRun.stop ends Koin after each test, so each
     * test must fetch the SpeedTestState of its own app start.
     */
    private val state get() = GlobalContext.get().get<SpeedTestState>()

    private fun waitFor(millis: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // The deadline is checked only while the condition is false, and each pass lets 200 ms of
        // looper and real time go by. The final waitForIdle lets Compose apply whatever the
        // finished work changed.
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            AppRun.settle(200)
        }
        compose.waitForIdle()
    }

    /**
     * Exact text match, unlike the shared substring-based shown extension, so "Result" does not
     * match longer labels.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun startTest() {
        // Server A's name appears once the list has loaded and its first server is selected;
        // tapping GO before that only toasts.
        compose.waitUntil(20_000) { shown("Local Test Server A") }
        compose.onNodeWithText("GO").performClick()
        compose.waitForIdle()
    }

    @Test
    fun goMeasuresShowsAndSavesTheResult() {
        // The ping goes through the state's client, which reaches the local server for www.google.com.
        val ping = state.httpClient.newCall(Request.Builder().url("https://www.google.com").build()).execute()
        assertEquals("ok", ping.body!!.string())
        val history = { runBlocking { TestDataHelper.instance.database().historyDao().getAll().first() } }
        val rowsBefore = history().size
        startTest()
        waitFor { state.downloadFinished.value }
        AppRun.screenshot(compose.activity.window.decorView, "run")
        waitFor { shown("Result") }
        AppRun.screenshot(compose.activity.window.decorView, "result")

        // One row is saved, and the newest comes first; other tests of this class may have saved theirs.
        val rows = history()
        assertEquals(rowsBefore + 1, rows.size)
        val row = rows.first()
        // The row stores each speed as the state's Double printed by toString, followed by "
        // Mbps".
        assertTrue(state.downloadSpeed.value > 0 && state.uploadSpeed.value > 0)
        assertEquals("${state.downloadSpeed.value} Mbps", row.downloadSpeed)
        assertEquals("${state.uploadSpeed.value} Mbps", row.uploadSpeed)
        assertEquals("Local Test Server A", row.provider)
        // pingData and jitterData are comma-separated series, and their last entries must equal
        // the final (ping, jitter) pair; for example, "14,12,13" ends in 13.
        val pings = row.pingData.split(",").map { it.toLong() }
        val jitters = row.jitterData.split(",").map { it.toDouble() }
        assertEquals(state.pingResult.value, pings.last() to jitters.last())
        listOf(state.downloadSpeed.value.toString(), state.uploadSpeed.value.toString(),
            pings.distinct().last().toString(), jitters.distinct().last().toString())
            .forEach { compose.onNodeWithText(it).assertExists() }

        // Back to Home, History, the saved row, then share from the result it opens.
        compose.activity.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor { shown("GO") }
        compose.onNodeWithContentDescription("History Button").performClick()
        // Substring match, because the history row may show the speed together with other text.
        val savedRow = hasText(state.downloadSpeed.value.toString(), substring = true)
        waitFor { compose.onAllNodes(savedRow).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(savedRow).performClick()
        waitFor { shown("Test Again") }
        // The saved result's second icon shares the drawn result as a PNG through the chooser.
        compose.activity.runOnUiThread { AppRun.render(compose.activity.window.decorView) }
        compose.onAllNodesWithContentDescription("History Button")[1].performClick()
        waitFor { shadowOf(compose.activity).peekNextStartedActivity() != null }
        // The started activity is the chooser; the send intent it wraps carries the type and the
        // image Uri.
        val send = shadowOf(compose.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val png = compose.activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // Bytes 1 to 3 of every PNG file's signature spell "PNG".
        assertEquals("PNG", String(png, 1, 3))
        File("target/screenshots/shared.png").writeBytes(png)
        assertEquals(compose.activity.window.decorView.width, BitmapFactory.decodeByteArray(png, 0, png.size).width)
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp-xxhdpi")
    fun retryOfflineOnTheResultShowsTheErrorAndOkLeaves() {
        startTest()
        waitFor { shown("Result") }
        val manager = compose.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Tells every registered network callback that the active network is gone, so the app sees
        // the device as offline before Retry.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        compose.waitForIdle()
        compose.onNodeWithText("Retry").performClick()
        waitFor { shown("Test failed to complete. Please check your connection and try again.") }
        compose.onNodeWithText("Ok").performClick()
        waitFor { !shown("Result") }
    }

    @Test
    fun downloadErrorRetriesNextServersThenShowsErrorDialog() {
        // The local server has no such file, so each download attempt fails; the property stays
        // set until the next test's constructor clears it.
        System.setProperty("speedtest.download.file", "missing.bin")
        startTest()
        waitFor { shown("Test failed to complete. Please check your connection and try again.") }
        // The download was retried on each next server, up to the fifth, before the dialog.
        assertTrue((state.statusState.value as TestingStatus.Error).msg.contains("local-e.example"))
    }

    @Test
    fun backOnRunScreenAsksToCloseAndConfirmLeaves() {
        startTest()
        waitFor { shown("Ping") }
        // Back is sent on the UI thread through the dispatcher, as a system Back press would be.
        compose.activity.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor { shown("Confirmation !") }
        compose.onNodeWithText("Confirm").performClick()
        waitFor { shown("GO") }
    }
}
