/*
 * Walks Home's controls: each of the first four opens a screen recognised by one text, Back
 * returns to Home, and GO starts a run. The other tests check that a second tap during the
 * slide-in opens only one screen. They also check that Back shows an exit sheet and that
 * BaseApp.appState shows and hides a dialog offering settings.
 */
package com.dalvetix.wifi.internet.speed.meter.home

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dalvetix.wifi.internet.speed.meter.BaseApp
import com.dalvetix.wifi.internet.speed.meter.LocalServerRule
import com.dalvetix.wifi.internet.speed.meter.MainActivity
import com.dalvetix.wifi.internet.speed.meter.shown
import com.dalvetix.wifi.internet.speed.meter.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every Home control leads where the code sends it. */
@RunWith(RobolectricTestRunner::class)
class HomeControlsTest {
    @get:Rule(order = 0)
    val server = LocalServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /** Taps [control] on Home, sees [marker] of the screen it opens, goes Back and lets the 750 ms guard pass. */
    private fun goAndBack(control: () -> Unit, marker: String) {
        control()
        compose.waitFor(marker)
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitFor("GO")
        // 1,000 ms exceeds the 750 ms guard, so the next control's tap is not ignored.
        compose.mainClock.advanceTimeBy(1_000)
    }

    @Test
    fun eachControlOpensItsScreen() {
        // local-a's name shows once the list has loaded and Home has a server, which GO needs.
        compose.waitFor("Localhost local-a")
        goAndBack({ compose.onNodeWithContentDescription("History Button").performClick() }, "Type")
        goAndBack({ compose.onNodeWithContentDescription("Settings Button").performClick() }, "Select Units")
        goAndBack({ compose.onNodeWithText("Data Usage").performClick() }, "Data Monitoring")
        goAndBack({ compose.onNodeWithText("Change Test Server").performClick() }, "Change Server")
        compose.onNodeWithText("GO").performClick()
        compose.waitFor("Jitter")
    }

    @Test
    fun aSecondTapWhileTheScreenSlidesInOpensNothingMore() {
        compose.waitFor("Localhost local-a")
        // With the clock stopped, the History screen stays mid-transition, so the second tap lands
        // 100 ms after the first, inside the guard.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("History Button").performClick()
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithContentDescription("History Button").performClick()
        compose.mainClock.autoAdvance = true
        // If the second tap had opened another screen, one Back would not bring GO back and the
        // wait would time out.
        goAndBack({}, "Type")
    }

    @Test
    fun backOpensExitSheetAndPermissionDialogFollowsAppState() {
        compose.waitFor("GO")
        val back = { compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() } }
        back()
        compose.waitFor("Exit App?")
        compose.onNodeWithText("Cancel").performClick()
        compose.waitUntil(5_000) { !compose.shown("Exit App?") }
        assertFalse(compose.activity.isFinishing)

        (compose.activity.application as BaseApp).appState.value = true
        // Setting appState to true brings up the dialog with "Open Settings"; setting it to false
        // must remove the dialog again.
        compose.waitFor("Open Settings")
        (compose.activity.application as BaseApp).appState.value = false
        compose.waitUntil(5_000) { !compose.shown("Open Settings") }

        back()
        compose.waitFor("Exit App?")
        compose.onNodeWithText("Exit").performClick()
        // Exit finishes the activity, whereas Cancel above left it running.
        compose.waitUntil(5_000) { compose.activity.isFinishing }
        assertTrue(compose.activity.isFinishing)
    }
}
