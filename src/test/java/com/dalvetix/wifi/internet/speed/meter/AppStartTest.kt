/*
 * Launches MainActivity behind the local server and checks that Home's two main controls are
 * composed.
 */
package com.dalvetix.wifi.internet.speed.meter

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The process starts BaseApp and the launcher activity, which shows Home. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule(order = 0)
    val server = LocalServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun launcherShowsHome() {
        // assertExists checks once without waiting; these labels do not depend on the server list.
        compose.onNodeWithText("GO").assertExists()
        compose.onNodeWithText("Change Test Server").assertExists()
    }
}
