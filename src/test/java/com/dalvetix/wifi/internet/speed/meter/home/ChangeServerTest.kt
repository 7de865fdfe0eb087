/*
 * Covers the server picker fed by the local server's list, and Home when no list can be loaded.
 * ChangeServerTest checks each row's sponsor, name and distance, that a tap makes the chosen
 * server current in ServerViewModel, and that the picker reopens scrolled to the chosen row on a
 * short screen. ServerDownTest points the list address at a closed port instead of starting a
 * server. Loading then ends in ApiStatus.Error, and Home's controls only toast.
 */
package com.dalvetix.wifi.internet.speed.meter.home

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import app.speedtest.ServerViewModel
import com.appsqueeze.speedtest.models.STServer
import com.appsqueeze.speedtest.network.ApiStatus
import com.dalvetix.wifi.internet.speed.meter.AppRun
import com.dalvetix.wifi.internet.speed.meter.LocalServerRule
import com.dalvetix.wifi.internet.speed.meter.MainActivity
import com.dalvetix.wifi.internet.speed.meter.shown
import com.dalvetix.wifi.internet.speed.meter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

/** Choosing a server from the list, and what Home offers when the list cannot be had. */
@RunWith(RobolectricTestRunner::class)
class ChangeServerTest {
    @get:Rule(order = 0)
    val server = LocalServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    @Config(qualifiers = "h360dp")
    fun tapSecondServerSelectsIt() {
        compose.waitFor("Localhost local-a")
        compose.onNodeWithText("Change Test Server").performClick()
        compose.waitFor("Change Server")
        // Each Triple holds the sponsor letter, the host-name suffix and the distance in km; for
        // example, B gives "Local Test Server B", "Localhost local-b" and "12 KM".
        for ((sponsor, name, km) in listOf(Triple("A", "a", 3), Triple("B", "b", 12), Triple("C", "c", 40))) {
            compose.onNodeWithText("Local Test Server $sponsor").assertExists()
            compose.onNodeWithText("Localhost local-$name").assertExists()
            compose.onNodeWithText("$km KM").assertExists()
        }
        compose.onNodeWithText("Local Test Server B").performClick()
        compose.waitFor("GO")
        compose.waitFor("(Localhost local-b)")
        // After a choice, statusFlow holds the STServer itself; the cast fails if it holds
        // anything else.
        val held = get<ServerViewModel>(ServerViewModel::class.java).statusFlow.value as STServer
        assertEquals("Localhost local-b", held.name)

        // On a short screen the list opens on the chosen server, though its row lies below the fold.
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Change Test Server").performScrollTo().performClick()
        compose.waitFor("Change Server")
        // Scrolls the list's scrollable node until server E's row is composed, because that row
        // starts off screen.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Local Test Server E"))
        compose.onNodeWithText("Local Test Server E").performClick()
        compose.waitFor("(Localhost local-e)")
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Change Test Server").performScrollTo().performClick()
        compose.waitFor("Change Server")
        // Unlike assertExists, assertIsDisplayed needs the row to be on screen without any
        // scrolling.
        compose.onNodeWithText("Local Test Server E").assertIsDisplayed()
    }
}

/** With the server list unreachable (Error), Home has no server: GO and Change Test Server only toast. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServerDownTest {
    /** Online, but the server list's address is a closed port. */
    @get:Rule(order = 0)
    val serverDown = object : ExternalResource() {
        override fun before() {
            AppRun.online()
            // ServerSocket(0) takes a free port, and use closes it again, leaving an address with
            // no listener.
            val closed = ServerSocket(0).use { it.localPort }
            System.setProperty("speedtest.servers.url", "http://127.0.0.1:$closed/speedtest/servers")
        }

        // No server was started here, so stop only has Koin to end.
        override fun after() = AppRun.stop()
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun noServerToasts() {
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("GO")).fetchSemanticsNodes().isNotEmpty() }
        // Waits for the list load to fail, not just for Home to draw.
        compose.waitUntil(20_000) { get<ServerViewModel>(ServerViewModel::class.java).getStatus().value is ApiStatus.Error }
        // With no server, the name between the parentheses is empty.
        compose.onNodeWithText("()").assertExists()
        compose.onNodeWithText("GO").performClick()
        compose.waitUntil(5_000) { ShadowToast.shownToastCount() == 1 }
        assertEquals("No Server Available", ShadowToast.getTextOfLatestToast())
        // Moves past the tap guard before the second control is tapped.
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Change Test Server").performClick()
        compose.waitUntil(5_000) { ShadowToast.shownToastCount() == 2 }
        assertEquals("No Server Available", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("GO").assertExists()
    }
}
