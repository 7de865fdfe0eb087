/*
 * Turns the server-list listener callbacks into ApiStatus values on the view model's status flow;
 * onError ignores the library's text and sets a fixed message, and onSuccess also posts the
 * provider and the first server.
 */
package app.speedtest

import android.util.Log

import com.appsqueeze.speedtest.Servers
import com.appsqueeze.speedtest.models.ServersResponse
import com.appsqueeze.speedtest.network.ApiStatus

import kotlinx.coroutines.flow.MutableStateFlow

public class ServerStatusAdapter(public val owner: ServerViewModel) : Servers.ServerStatusListener {
    override fun onLoading() {
        (owner.getStatus() as MutableStateFlow<Any?>).value = ApiStatus.Loading
    }

    override fun onError(error: String) {
        (owner.getStatus() as MutableStateFlow<Any?>).value = ApiStatus.Error("Unable to connect to the server. Kindly try again later")
    }

    override fun onSuccess(response: ServersResponse) {
        try {
            owner.serversData.postValue(response.provider)
            val serverList = response.servers?.map { server ->
                    val rawUrl = server.url
                    server.url = rawUrl?.let {
                        it.replace("http://", "https://").replace(":80/speedtest/upload.php", ":8080/speedtest/upload.php")
                    }
                    val modifiedUrl = server.url
                    server.url = modifiedUrl?.let { ServerViewModel.useProdHosts(it) }
                    server
                }

            // A null list changes no status; an empty list makes first() throw, which the catch
            // turns into an Error status.
            serverList?.let { list ->
                owner.statusFlow.value = list.first()
                (owner.getStatus() as MutableStateFlow<Any?>).value = ApiStatus.Success(list)
            }
        } catch (e: Exception) {
            (owner.getStatus() as MutableStateFlow<Any?>).value = ApiStatus.Error(e.message ?: "Unknown error")
            Log.e("ServerViewModel", "Error parsing servers response", e)
        }
    }
}
