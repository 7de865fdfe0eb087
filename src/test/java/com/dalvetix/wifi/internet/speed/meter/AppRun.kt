package com.dalvetix.wifi.internet.speed.meter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RenderNode
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.appsqueeze.speedtest.local.LocalSpeedTestServer
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * What a run of the app needs here: the local speed-test server, the settings that point the
 * speed-test library at it, and a way to look at what the app shows. As a rule it starts the
 * server before the activity and stops it (and Koin) after the test.
 */
class LocalServerRule : ExternalResource() {
    override fun before() {
        AppRun.deviceLayerSnapshots()
        AppRun.startLocalServer()
        AppRun.online()
    }

    override fun after() = AppRun.stop()
}

object AppRun {
    private var server: LocalSpeedTestServer? = null

    /** Starts the local server on a free port and points the server list and test hosts at it. */
    fun startLocalServer(downloadBytes: Long = 2_000_000L): LocalSpeedTestServer {
        val local = LocalSpeedTestServer(downloadBytes = downloadBytes)
        val port = local.start(0)
        System.setProperty("speedtest.servers.url", "http://127.0.0.1:$port/speedtest/servers")
        System.setProperty("speedtest.resolve", "prod.hosts.ooklaserver.net=127.0.0.1:$port,www.google.com=127.0.0.1:$port")
        System.setProperty("speedtest.forceHttp", "true")
        server = local
        return local
    }

    /** The device's network as a phone on a working WiFi connection reports it: internet, validated. */
    fun online() {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun stop() {
        server?.stop()
        server = null
        stopKoin()
    }

    /** Lets the main looper and the app's background work run for [millis] of real time. */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Compose picks how GraphicsLayer.toImageBitmap copies a layer once, by Build.FINGERPRINT: under
     * Robolectric's own it draws the layer on a software canvas, which cannot draw a RenderNode and throws.
     * So the class starts as on a device, before the app draws anything.
     */
    fun deviceLayerSnapshots() {
        val robolectric = Build.FINGERPRINT
        ShadowBuild.setFingerprint("generic/sdk_phone64_x86_64")
        Class.forName("androidx.compose.ui.graphics.layer.GraphicsLayer")
        ShadowBuild.setFingerprint(robolectric)
    }

    /** Draws [view] on a hardware canvas, as the device's renderer does, so Compose records its layers. */
    fun render(view: View) {
        val node = RenderNode("window")
        node.setPosition(0, 0, view.width, view.height)
        view.draw(node.beginRecording())
        node.endRecording()
    }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Draws [view] into target/screenshots/[name].png. */
    fun screenshot(view: View, name: String): File {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}

/** Whether some node, dialogs included, shows [text]. */
fun ComposeTestRule.shown(text: String) = onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

/** Waits until some node shows [text]. */
fun ComposeTestRule.waitFor(text: String) = waitUntil(20_000) { shown(text) }
