package app.speedtest.ui

/**
 * The screens as the splash names them. PermissionScreen, where the notification permission is
 * granted after the consent form, is the settings screen (its notification switch asks for it).
 */
object Screen {
    val PermissionScreen: cafe.adriel.voyager.core.screen.Screen get() = AppSettingsScreen
}
