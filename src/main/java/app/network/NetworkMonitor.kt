package app.network

import androidx.lifecycle.MutableLiveData

/** The process-wide connectivity holder that MainActivity builds once. */
class NetworkMonitor {
    var connectivity: MutableLiveData<Boolean>? = null

    val networkState: MutableLiveData<Boolean>?
        get() = connectivity

    companion object {
        var instance: NetworkMonitor? = null
    }
}
