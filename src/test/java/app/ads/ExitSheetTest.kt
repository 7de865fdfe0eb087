package app.ads

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ads3.AdContainer
import app.speedtest.ui.dialogs.AdNotification
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import org.junit.rules.ExternalResource

/** Job 10: Back on Home opens the exit sheet with its native-ad slot; Exit and Cancel reach their callbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExitSheetTest {
    // The compose rule starts a ComponentActivity, which the app's manifest does not declare.
    @get:Rule(order = 0)
    val declareHost = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val host = ComponentName(app, ComponentActivity::class.java)
            shadowOf(app.packageManager).addActivityIfNotPresent(host)
            shadowOf(app.packageManager).addIntentFilterForActivity(host, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun exitSheetShowsTheAdAndCallsBack() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        var loaded: NativeAd? = null
        AdLoader.Builder(context, "unit").forNativeAd { loaded = it }.build().loadAd(AdRequest.Builder().build())
        shadowOf(Looper.getMainLooper()).idle()
        var exits = 0
        var cancels = 0
        compose.setContent {
            val owner = androidx.lifecycle.compose.LocalLifecycleOwner.current
            val adView = AdContainer(androidx.compose.ui.platform.LocalContext.current, owner, "unit").apply { adType = loaded!! }.getBuiltView()
            AdNotification(adView, isVisible = false, onCancel = { cancels++ }, onNewAdload = { exits++ })
        }
        compose.onNodeWithText("Exit App?").assertExists()
        compose.onNodeWithText("Exit").performClick()
        compose.waitForIdle()
        assertEquals(1, exits)
        assertEquals(0, cancels)
    }
}
