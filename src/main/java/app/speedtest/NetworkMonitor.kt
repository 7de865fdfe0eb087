package app.speedtest

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import B2.a_2

import kotlinx.coroutines.launch

import p5.L_2
import p5.W_2

import app.ping.SpeedTestStateProvider

public class NetworkMonitor : a_2() {
    public val transportState: W_2<String?> = L_2.a(null)
    /**
     * Starts true until the constructor computes the real value.
     */
    public val connectedState: W_2<Boolean> = L_2.a(true)
    public val connectivityManager: ConnectivityManager = (lazy(SpeedTestStateProvider(3)).value as Context)
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    public val networkCallback: NetworkCallbackAdapter = NetworkCallbackAdapter(this, 0)

    init {
        val builder = NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val request = builder.build()
        val network = connectivityManager.activeNetwork
        // The initial check also requires validation, while the registered request asks only for
        // internet, so later callbacks may report true for unvalidated networks.
        val hasValidatedInternet = network != null &&
                connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                } == true
        // Set before registering, so callback updates arriving after registration override this
        // initial value.
        connectedState.j(null, hasValidatedInternet)
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    public fun updateTransport() {
        // The transport lookup runs in a coroutine in this model's scope.
        y5.b_2.I(this).launch {
            updateActiveTransport(this@NetworkMonitor)
        }
    }

    override fun a() {
        // Must be called on teardown, or the callback stays registered.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
