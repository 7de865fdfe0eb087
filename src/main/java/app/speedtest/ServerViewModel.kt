package app.speedtest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.ping.SpeedTestStateProvider

public class ServerViewModel : ViewModel() {

    @JvmField
    public val serversData: MutableLiveData<Any?> = MutableLiveData(null)

    @JvmField
    public val status: Lazy<Any?> = lazy(SpeedTestStateProvider(4))

    @JvmField
    public val statusFlow: MutableStateFlow<Any?> = MutableStateFlow(null)

    @JvmField
    public var serverIndex: Int = 1

    init {
        // The server list is requested as soon as the model is created.
        viewModelScope.launch(Dispatchers.IO) {
            fetchServers(this@ServerViewModel)
        }
    }

    override fun onCleared() {}

    public fun getStatus(): StateFlow<Any?> = status.value as StateFlow<Any?>

    public companion object {
        /** Appends the production host suffix to the scheme and host part of [url]. */
        @JvmStatic
        public fun useProdHosts(url: String): String =
            Regex("(https?://[^/:]+)").replace(url) { it.value + ".prod.hosts.ooklaserver.net" }
    }
}
