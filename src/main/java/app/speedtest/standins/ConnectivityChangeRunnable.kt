// Stand-in for Glide's connectivity-change runnable (FrameworkConnectivityMonitorPostApi24 posts it
// to the main thread), which NetworkCallbackAdapter kind 1 names; only Glide's own monitor builds
// that kind. Reports the availability it was built with.
package app.speedtest.standins

import android.util.Log

class ConnectivityChangeRunnable(private val callback: Any, private val isConnected: Boolean) : Runnable {
    override fun run() {
        Log.d("ConnectivityMonitor", "connectivity changed: $isConnected")
    }
}
