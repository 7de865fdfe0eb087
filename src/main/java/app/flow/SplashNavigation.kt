package app.flow

import E2.*
import app.speedtest.ui.HomeScreen

class SplashNavigation(
    private val fromSplash: Boolean,
    private val serverViewModel: E2.c_2,


) : suspend (m5.D_2) -> Unit {

    /**
     * From splash, HomeScreen is passed to the navigator; otherwise only a static string is set.
     */
    override suspend fun invoke(scope: m5.D_2) {
        if (fromSplash)
        {

                serverViewModel.g(HomeScreen)

        }
        else
        {
            com.bumptech.glide.c_2.b = "SplashScreen"
        }
    }
}
