package app.speedtest

import androidx.lifecycle.D_2

import B2.a_2

import kotlinx.coroutines.launch

import m5.S_2

import p5.F_2
import p5.L_2
import p5.W_2

import app.ping.SpeedTestStateProvider

public class ServerViewModel : a_2() {

    @JvmField
    public val serversData: D_2<Any?> = D_2(null)

    @JvmField
    public val status: Lazy<Any?> = lazy(SpeedTestStateProvider(4))

    @JvmField
    public val statusFlow: W_2<Any?> = L_2.a(null)

    @JvmField
    public var serverIndex: Int = 1

    init {
        // The server list is requested as soon as the model is created.
        y5.b_2.I(this).launch(S_2.b) {
            fetchServers(this@ServerViewModel)
        }
    }

    override fun a() {}

    public fun getStatus(): F_2<Any?> = status.value as F_2<Any?>

    public companion object {
        /** Appends the production host suffix to the scheme and host part of [url]. */
        @JvmStatic
        public fun useProdHosts(url: String): String =
            Regex("(https?://[^/:]+)").replace(url) { it.value + ".prod.hosts.ooklaserver.net" }
    }
}
