/*
 * Classifies the active network as "WiFi", "Mobile Data" or null, stores it in the monitor's
 * transport state and copies it to UsageDatabaseProvider.transportType.
 */
package app.speedtest

import android.net.NetworkCapabilities

import app.ping.UsageDatabaseProvider

/**
 * Updates the active transport state using the provided NetworkMonitor state holders.
 */
fun updateActiveTransport(monitor: NetworkMonitor) {
    val network = monitor.connectivityManager.activeNetwork ?: return
    val capabilities = monitor.connectivityManager.getNetworkCapabilities(network) ?: return
    // WiFi is tested first, so a network with both transports reports "WiFi"; with no active
    // network the old value stays.
    val type = when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile Data"
        else -> null
    }
    monitor.transportState.value = type
    UsageDatabaseProvider.transportType = monitor.transportState.value
}
