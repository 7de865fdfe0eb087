/*
 * Effect that clears the back stack down to HomeScreen when coming from the splash screen;
 * otherwise it records "SplashScreen" as the current screen name used by ads.
 */
package app.flow

import cafe.adriel.voyager.navigator.Navigator
import app.speedtest.ui.HomeScreen
import kotlinx.coroutines.CoroutineScope
import app.ads.AdsName

class SplashNavigation(
    private val fromSplash: Boolean,
    private val navigator: Navigator,


) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fromSplash)
        {

                navigator.replaceAll(HomeScreen)

        }
        else
        {
            AdsName.currentScreen = "SplashScreen"
        }
    }
}
