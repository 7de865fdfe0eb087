package app.speedtest

import android.util.Log

import com.appsqueeze.speedtest.Servers
import com.appsqueeze.speedtest.models.ServersResponse
import com.appsqueeze.speedtest.network.ApiStatus

import p5.W_2

public class ServerStatusAdapter(public val owner: ServerViewModel) : Servers.ServerStatusListener {
    override fun onLoading() {
        (owner.getStatus() as W_2<Any?>).i(ApiStatus.Loading)
    }

    override fun onError(error: String) {
        (owner.getStatus() as W_2<Any?>).j(null, ApiStatus.Error("Unable to connect to the server. Kindly try again later"))
    }

    override fun onSuccess(response: ServersResponse) {
        try {
            owner.serversData.h(response.provider)
            // Server URLs are rewritten in place, then passed through useProdHosts.
            val serverList = response.servers?.map { server ->
                    val rawUrl = server.url
                    server.url = rawUrl?.let {
                        k5.i_2.v(k5.i_2.v(it, "http://", "https://"), ":80/speedtest/upload.php", ":8080/speedtest/upload.php")
                    }
                    val modifiedUrl = server.url
                    server.url = modifiedUrl?.let { ServerViewModel.useProdHosts(it) }
                    server
                }

            // A null server list leaves the status unchanged.
            serverList?.let { list ->
                owner.statusFlow.i(T4.g_2.m0(list))
                (owner.getStatus() as W_2<Any?>).j(null, ApiStatus.Success(list))
            }
        } catch (e: Exception) {
            (owner.getStatus() as W_2<Any?>).j(null, ApiStatus.Error(e.message ?: "Unknown error"))
            // Any exception while mapping reports Error with its message, or "Unknown error" when
            // it has none.
            Log.e("ServerViewModel", "Error parsing servers response", e)
        }
    }
}
