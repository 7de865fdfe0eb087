package com.dalvetix.wifi.internet.speed.meter

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the app started from its manifest's Application and launcher
 * activity, against the local speed-test server, leaving a screenshot of what it shows in
 * target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule(order = 0)
    val server = LocalServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Home shows the first listed server once the list has arrived.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Local", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        println("screenshot: " + AppRun.screenshot(compose.activity.window.decorView, "start").absolutePath)
    }
}
