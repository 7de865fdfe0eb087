package com.dalvetix.wifi.internet.speed.meter

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the app started the way a launcher starts it (its manifest's
 * Application and launcher activity), against the local speed-test server, leaving a screenshot
 * of what it shows in target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @After
    fun tearDown() = AppRun.stop()

    @Test
    fun start() {
        AppRun.startLocalServer()
        val launch = AppRun.context.packageManager.getLaunchIntentForPackage(AppRun.context.packageName)!!
        ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use { scenario ->
            AppRun.settle(3000)
            scenario.onActivity { activity ->
                println("screenshot: " + AppRun.screenshot(activity.window.decorView, "start").absolutePath)
            }
        }
    }
}
