/*
 * A view model that tracks connectivity and transport type as StateFlows: it seeds the connected
 * flag from the current network, registers a kind 0 callback for internet-capable networks to keep
 * both flows updated, and unregisters it when cleared. The transport state stays null until the
 * first callback triggers a refresh.
 */
package app.speedtest

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow

import app.ping.SpeedTestStateProvider

public class NetworkMonitor : ViewModel() {
    public val transportState: MutableStateFlow<String?> = MutableStateFlow(null)
    public val connectedState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    public val connectivityManager: ConnectivityManager = (lazy(SpeedTestStateProvider(3)).value as Context)
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Property initializers run in order before the init block, so the manager and callback exist
     * when registration happens.
     */
    public val networkCallback: NetworkCallbackAdapter = NetworkCallbackAdapter(this, 0)

    init {
        val builder = NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val request = builder.build()
        val network = connectivityManager.activeNetwork
        // Connected only if the active network reports both INTERNET and VALIDATED; a missing
        // network or missing capabilities gives false.
        val hasValidatedInternet = network != null &&
                connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                } == true
        connectedState.value = hasValidatedInternet
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    public fun updateTransport() {
        viewModelScope.launch {
            updateActiveTransport(this@NetworkMonitor)
        }
    }

    override fun onCleared() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
