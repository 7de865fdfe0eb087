package app.ads

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import app.speedtest.ui.AdsScreen
import cafe.adriel.voyager.navigator.Navigator
import app.ads2.AdsHolder
import com.dalvetix.wifi.internet.speed.meter.AppRun
import com.dalvetix.wifi.internet.speed.meter.LocalServerRule
import com.dalvetix.wifi.internet.speed.meter.MainActivity
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import com.dalvetix.wifi.internet.speed.meter.admob_ads.backend.fullscreenad.FullScreenNativeAd
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From the launcher: consent, the native, full-screen and app-open ads, and the update sheet. */
@RunWith(RobolectricTestRunner::class)
class AdsFlowTest {
    @get:Rule(order = 0)
    val server = LocalServerRule()

    // Remote config holds a newer app_version for the update-sheet test only.
    @get:Rule(order = 0)
    val remoteConfig = TestRule { base, description ->
        object : Statement() {
            override fun evaluate() {
                if (description.methodName == "newerVersionOpensTheUpdateSheet") System.setProperty("remoteconfig.app_version", "2")
                try { base.evaluate() } finally { System.clearProperty("remoteconfig.app_version") }
            }
        }
    }

    // Robolectric starts no manifest provider: androidx.startup's, which attaches ProcessLifecycleOwner, is started here.
    @get:Rule(order = 0)
    val startup = TestRule { base, _ ->
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.dalvetix.wifi.internet.speed.meter.androidx-startup")
        base
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun ViewGroup.findViewWithText(text: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstNotNullOfOrNull {
            if (it is TextView && it.text.toString() == text) it else (it as? ViewGroup)?.findViewWithText(text)
        }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the dialogs shown so far ([open]: only those still showing). */
    private fun shownTexts(open: Boolean = true): List<String> =
        ShadowDialog.getShownDialogs().filter { !open || it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** Runs the main looper until [condition] holds (posted ad and consent callbacks run there). */
    private fun until(condition: () -> Boolean) {
        repeat(100) { if (condition()) return; AppRun.settle(50) }
        assertTrue(condition())
    }

    @Test
    fun consentIsAskedOnFirstLaunchOnly() {
        compose.waitUntil(5_000) { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        val form = ShadowDialog.getShownDialogs().single { it is AlertDialog } as AlertDialog
        assertEquals("Consent", shadowOf(form).title)
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        compose.waitForIdle()
        assertTrue(app.getSharedPreferences("ConsentPrefs", Context.MODE_PRIVATE).getBoolean("isConsentShown", false))

        // The next start of the activity finds the consent stored and shows no form.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        idle(500)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AlertDialog })
    }

    @Test
    fun fullScreenAdThenNativeAdInTheExitSheet() {
        val activity = compose.activity
        var dismissed = 0
        compose.runOnUiThread {
            AdsViewModel().loadAndShowFullScreen(activity, activity, "unit", 3, 3, {}, { dismissed++ })
        }
        until { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenNativeAd::class.java.name, intent.component!!.className)
        val fullScreen = Robolectric.buildActivity(FullScreenNativeAd::class.java, intent).setup()
        idle(300)
        assertTrue(texts(fullScreen.get().window.decorView).contains("Ad"))
        // A rotation recreates the activity: the flow goes on and the new one shows the same ad.
        fullScreen.recreate()
        idle(300)
        assertEquals(0, dismissed)
        assertTrue(texts(fullScreen.get().window.decorView).contains("Ad"))
        // AdCountdownTimer closes it after four seconds; its destruction ends the ad flow.
        idle(4_500)
        assertTrue(fullScreen.get().isFinishing)
        fullScreen.pause().stop().destroy()
        assertEquals(1, dismissed)

        // That activity's creation preloaded the native ads; Back on Home shows one in the exit sheet.
        until { AdsHolder.instance.nativeAdState.value != null }
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Exit App?").assertExists()
        assertTrue(shownTexts().any { it.startsWith("Placeholder ad") })
        compose.onNodeWithText("Exit").performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun welcomeBackDialogWhenTheAppReturns() {
        compose.onNodeWithText("GO").assertExists()
        assertTrue("Welcome Back" !in shownTexts())
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        idle(1_000)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        until { "Welcome Back" in shownTexts(open = false) }
    }

    @Test
    fun newerVersionOpensTheUpdateSheet() {
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Update Now")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("No Thanks").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Update Now").assertDoesNotExist()
    }

    @Test
    fun adScreenCountdownEndsWithTheInterstitial() {
        // Nothing in the app opens AdsScreen; here it is put on the launcher activity's navigator.
        compose.runOnUiThread { compose.activity.setContent { Navigator(AdsScreen) } }
        compose.mainClock.autoAdvance = false
        repeat(14) { compose.mainClock.advanceTimeBy(1_000); idle(20) }
        until { "Ad" in shownTexts() }
        val ad = ShadowDialog.getShownDialogs().last { it.isShowing }
        ad.window!!.decorView.let { (it as ViewGroup).findViewWithText("Ad")!!.performClick() }
        idle(20)
        assertTrue("Ad" !in shownTexts())
    }
}
