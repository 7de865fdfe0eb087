// Stand-in for Glide's connectivity runnable a3.p (posted by NetworkCallbackAdapter kind 1, which
// only Glide's own monitor constructs): reports the availability it was built with.
package a3

import android.util.Log

class p(private val callback: Any, private val isConnected: Boolean) : Runnable {
    override fun run() {
        Log.d("ConnectivityMonitor", "connectivity changed: $isConnected")
    }
}
