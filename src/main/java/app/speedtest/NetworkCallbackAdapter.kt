package app.speedtest

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.ping.UsageDatabaseProvider

import ui.ConnectionStatusHolder

/**
 * Network callback whose reaction depends on [kind]: 0 updates a [NetworkMonitor], 1 posts the
 * availability change to the main thread, 2 refreshes a network state tracker and 3 updates a
 * [ConnectionStatusHolder].
 */
public class NetworkCallbackAdapter(public val owner: Any, public val kind: Int) : ConnectivityManager.NetworkCallback() {

    /**
     * Kind 2 has no branch here and falls through to the default behaviour.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                Log.d("TAG", "onAvailable: ")
                // The shared connected flag is copied after the state is set, so it mirrors the
                // new value; transport is refreshed afterwards.
                val monitor = owner as NetworkMonitor
                monitor.connectedState.value = true
                UsageDatabaseProvider.isConnected = monitor.connectedState.value
                monitor.updateTransport()
            }
            1 -> {
                // Kind 1 posts the change rather than applying it on the callback thread.
                val statusUpdate = a3.p(this, true)
                h3.p.f().post(statusUpdate)
            }
            3 -> {
                val adapter = owner as ConnectionStatusHolder
                (adapter.networkState as MutableLiveData<Boolean>).postValue(true)
                Log.d("onCreateParent", "onCreate:" + (adapter.networkState as MutableLiveData<Boolean>).value + " ")
            }
            else -> super.onAvailable(network)
        }
    }

    /**
     * Here kind 3 and any kind outside 0 to 2 take the else branch, which requires a
     * ConnectionStatusHolder owner.
     */
    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                Log.d("TAG", "onLost: ")
                val monitor = owner as NetworkMonitor
                monitor.connectedState.value = false
                UsageDatabaseProvider.isConnected = monitor.connectedState.value
                monitor.updateTransport()
            }
            1 -> {
                val statusUpdate = a3.p(this, false)
                h3.p.f().post(statusUpdate)
            }
            2 -> {
                // The worker is refreshed with its own current value after logging.
                androidx.work.n_2.c().a(q2.e_2.i, "Network connection lost")
                val worker = owner as q2.e_2
                worker.c(worker.f())
            }
            else -> {
                val adapter = owner as ConnectionStatusHolder
                (adapter.networkState as MutableLiveData<Boolean>).postValue(false)
                Log.d("onCreateParent", "onCreate:" + (adapter.networkState as MutableLiveData<Boolean>).value + " ")
            }
        }
    }

    /**
     * Kind 3 reports false when a network stays connected but loses internet capability, not only
     * when it is lost.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
                val monitor = owner as NetworkMonitor
                monitor.updateTransport()
            }
            2 -> {
                androidx.work.n_2.c().a(q2.e_2.i, "Network capabilities changed: $networkCapabilities")
                val worker = owner as q2.e_2
                worker.c(worker.f())
            }
            3 -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
                val adapter = owner as ConnectionStatusHolder
                val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                (adapter.networkState as MutableLiveData<Boolean>).postValue(hasInternet)
                Log.d("onCreateParent", "onCreate:" + (adapter.networkState as MutableLiveData<Boolean>).value + " ")
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}
