package app.speedtest.settings

import com.dalvetix.wifi.internet.speed.meter.StorageSyntax

/**
 * The app's stored settings as the ad check in DispatchLambda (kind 12) reads them: mode() is the
 * stored "mode" (0 unless one was stored), read from StorageSyntax.
 */
object AppSettings {
    val instance: AppSettings get() = this

    fun preferences(): AppSettings = this

    fun mode(): Int = StorageSyntax.getString("mode", "0").toIntOrNull() ?: 0
}
