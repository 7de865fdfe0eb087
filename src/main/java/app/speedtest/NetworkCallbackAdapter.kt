/*
 * Routes connectivity callbacks to one of several owners: each override casts owner by kind, so an
 * owner of another type fails with ClassCastException when the callback fires. Kind 0 writes the
 * monitor's StateFlows directly and then asks it to refresh the transport, kind 1 hands a Runnable
 * to the UI thread, kind 2 re-reads the tracker's system state, and kind 3 posts to LiveData with
 * postValue, which accepts calls from a background thread.
 */
package app.speedtest

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.ping.UsageDatabaseProvider

import app.speedtest.standins.ConnectivityChangeRunnable
import app.speedtest.standins.NetworkStateTracker
import app.speedtest.standins.WorkManagerLogger
import com.bumptech.glide.util.Util

/**
 * Network callback whose reaction depends on [kind]: 0 updates a [NetworkMonitor], 1 posts the
 * availability change to the main thread, 2 refreshes a network state tracker and 3 updates a
 * [app.network.NetworkMonitor].
 */
public class NetworkCallbackAdapter(public val owner: Any, public val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // Kind 2 and unknown kinds do nothing beyond the base callback here.
        when (kind) {
            0 -> {
                Log.d("TAG", "onAvailable: ")
                val monitor = owner as NetworkMonitor
                // The flag is set before it is copied, since the copy reads the flow's value back;
                // the transport refresh then runs in the monitor's coroutine.
                monitor.connectedState.value = true
                UsageDatabaseProvider.isConnected = monitor.connectedState.value
                monitor.updateTransport()
            }
            1 -> {
                // Callbacks arrive off the main thread, so the change is wrapped in a Runnable
                // carrying true and posted to the UI thread.
                val statusUpdate = ConnectivityChangeRunnable(this, true)
                Util.postOnUiThread(statusUpdate)
            }
            3 -> {
                val monitor = owner as app.network.NetworkMonitor
                (monitor.networkState as MutableLiveData<Boolean>).postValue(true)
                Log.d("onCreateParent", "onCreate:" + (monitor.networkState as MutableLiveData<Boolean>).value + " ")
            }
            else -> super.onAvailable(network)
        }
    }

    /**
     * Here kind 3 and any kind outside 0 to 2 take the else branch, which requires a
     * app.network.NetworkMonitor owner.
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
                val statusUpdate = ConnectivityChangeRunnable(this, false)
                Util.postOnUiThread(statusUpdate)
            }
            2 -> {
                // The tracker is refreshed with its own current value after logging.
                WorkManagerLogger.get().debug(NetworkStateTracker.TAG, "Network connection lost")
                val tracker = owner as NetworkStateTracker
                // The new state comes from readSystemState rather than a fixed disconnected value.
                tracker.setState(tracker.readSystemState())
            }
            else -> {
                val monitor = owner as app.network.NetworkMonitor
                (monitor.networkState as MutableLiveData<Boolean>).postValue(false)
                Log.d("onCreateParent", "onCreate:" + (monitor.networkState as MutableLiveData<Boolean>).value + " ")
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Kind 0 only refreshes the transport here; its connected flag changes only in onAvailable
        // and onLost.
        when (kind) {
            0 -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
                val monitor = owner as NetworkMonitor
                monitor.updateTransport()
            }
            2 -> {
                WorkManagerLogger.get().debug(NetworkStateTracker.TAG, "Network capabilities changed: $networkCapabilities")
                val tracker = owner as NetworkStateTracker
                tracker.setState(tracker.readSystemState())
            }
            3 -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
                val monitor = owner as app.network.NetworkMonitor
                // Kind 3 reports whether the network claims the INTERNET capability, so losing
                // that capability posts false without a lost callback.
                val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                (monitor.networkState as MutableLiveData<Boolean>).postValue(hasInternet)
                Log.d("onCreateParent", "onCreate:" + (monitor.networkState as MutableLiveData<Boolean>).value + " ")
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}
