/*
 * Builds the Compose root: two Material colour schemes, Capsuler holding the active scheme as
 * snapshot state, and S2SApp wrapping the Voyager navigator in that theme. Because colorScheme is
 * state, toggelTheme recomposes MaterialTheme with the new scheme. Inside the navigator, a
 * one-time effect starts the splash-ad setup and the remembered NavHostContent draws the screens.
 */
package com.dalvetix.wifi.internet.speed.meter

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.speedtest.ui.SplashAdsInitializer
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import org.koin.androidx.compose.koinViewModel
import androidx.navigation.NavHostController
import app.flow.NavHostContent
import app.speedtest.ui.HomeScreen
import cafe.adriel.voyager.navigator.Navigator

val LightColorScheme: ColorScheme = lightColorScheme(
    primary = Color(0xFF04B7FE),
    background = Color(0xFFF1F1F1),
    surface = Color(0xFFFFFFFF),
)

val DarkColorScheme: ColorScheme = darkColorScheme(
    primary = Color(0xFF04B7FE),
    background = Color(0xFF141526),
    surface = Color(0xFF1C2239),
)

/** Holds the colour scheme the activity picks and the navigation controller it provides. */
object Capsuler {
    // Starts dark; the private setter leaves toggelTheme as the only writer.
    var colorScheme by mutableStateOf(DarkColorScheme)
        private set

    // Reading it with nothing provided throws the error below.
    val localNavController = staticCompositionLocalOf<NavHostController> {
        error("No NavHostController provided")
    }

    fun toggelTheme(scheme: ColorScheme) {
        colorScheme = scheme
    }
}

/** The app's root: the chosen theme around the Voyager navigator, which starts at Home. */
@Composable
fun S2SApp(modifier: Modifier) {
    // The !! throws if no activity hosts this composition.
    val activity = LocalActivity.current!!
    MaterialTheme(colorScheme = Capsuler.colorScheme) {
        Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            // Keyed on the activity, so the content lambda is rebuilt only when the activity
            // changes.
            val content = remember(activity) { NavHostContent(true, activity) }
            Navigator(HomeScreen) { navigator ->
                val ads = koinViewModel<AdsViewModel>()
                val owner = LocalLifecycleOwner.current
                val context = LocalContext.current
                // Keyed on Unit, so the splash-ad setup runs once when the navigator first
                // composes, not on each recomposition.
                LaunchedEffect(Unit) { SplashAdsInitializer(ads, activity, owner, navigator, context) }
                // Called with the current composer and changed flags 0.
                content.invoke(navigator, currentComposer, 0)
            }
        }
    }
}
