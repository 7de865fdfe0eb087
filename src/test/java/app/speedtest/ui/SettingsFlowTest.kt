/*
 * Drives MainActivity under Robolectric through the settings screen and checks each choice where
 * it lands: the unit in AppPreferences, the theme under the "selectMode" key of StorageSyntax, and
 * the permission request in the activity's shadow. The theme is then checked on
 * Capsuler.colorScheme before and after the activity is recreated. The unit is checked on a
 * speed-test run started from Home. The after-method resets the unit because the stored value
 * carries into later tests.
 */
package app.speedtest.ui

import android.Manifest
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.flow.AppPreferences
import app.speedtest.ServerViewModel
import app.speedtest.SpeedTestState
import com.dalvetix.wifi.internet.speed.meter.Capsuler
import com.dalvetix.wifi.internet.speed.meter.DarkColorScheme
import com.dalvetix.wifi.internet.speed.meter.LightColorScheme
import com.dalvetix.wifi.internet.speed.meter.AppRun
import com.dalvetix.wifi.internet.speed.meter.LocalServerRule
import com.dalvetix.wifi.internet.speed.meter.MainActivity
import com.dalvetix.wifi.internet.speed.meter.StorageSyntax
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings stores the theme and the unit, asks for the notification permission; both apply later. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    /**
     * Order 0 makes LocalServerRule start the local server and set its system properties before
     * the order-1 compose rule launches the activity.
     */
    @get:Rule(order = 0)
    val server = LocalServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Counts matches instead of asserting, so it can sit inside waitUntil without throwing while
     * the text is still absent.
     */
    private fun showing(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // AppPreferences' DataStore outlives the test in this process: leave the default unit behind.
    @After
    fun restoreUnit() = runBlocking { AppPreferences.setUnit("Mbps") }

    @Test
    fun themeAndUnitAreStoredAndUsed() {
        compose.onNodeWithContentDescription("Settings Button").performClick()
        compose.waitUntil(5_000) { showing("Select Units") }
        compose.onNodeWithText("MB/s").performScrollTo().performClick()
        compose.onNodeWithText("Light").performScrollTo().performClick()
        // Polls the first value the unit flow emits, because the DataStore write is not finished
        // when the click returns.
        compose.waitUntil(5_000) { runBlocking { AppPreferences.unitFlow.first() } == "MB/s" }
        assertEquals("Light", StorageSyntax.getString("selectMode", ""))

        // onNode needs exactly one toggleable node on the settings screen, or the action fails.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(compose.activity).lastRequestedPermission.requestedPermissions.toList())

        compose.onNodeWithContentDescription("Back Button").performScrollTo().performClick()
        compose.waitUntil(5_000) { showing("GO") }
        // Home is still dark after Back, because the stored Light choice takes effect only when
        // the activity is created again.
        assertSame(DarkColorScheme, Capsuler.colorScheme)

        compose.activityRule.scenario.recreate()
        compose.waitUntil(5_000) { showing("GO") }
        assertSame(LightColorScheme, Capsuler.colorScheme)

        val servers = GlobalContext.get().get<ServerViewModel>()
        // GO needs a selected server, so this waits until the server list has set one.
        compose.waitUntil(10_000) { servers.statusFlow.value != null }
        compose.onNodeWithText("GO").performClick()
        val run = GlobalContext.get().get<SpeedTestState>()
        compose.waitUntil(10_000) { run.unit == "MB/s" && showing("MB/s") }
    }
}
