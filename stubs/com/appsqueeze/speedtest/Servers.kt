// Stand-in for com.appsqueeze.speedtest (not served by any registry), written from its callers in this app.
package com.appsqueeze.speedtest

import com.appsqueeze.speedtest.models.Provider
import com.appsqueeze.speedtest.models.STServer
import com.appsqueeze.speedtest.models.ServersResponse
import org.json.JSONArray
import org.json.JSONObject
import kotlin.concurrent.thread
import kotlin.math.roundToInt

/**
 * Fetches the list of test servers from [serversUrl] (setting `speedtest.servers.url`, see SpeedTestSettings).
 * The answer is JSON: `{"provider":{"isp":..,"ipAddress":..},"servers":[{"url":..,"name":..,"sponsor":..,"distance":..}]}`
 * or a bare array of servers.
 */
class Servers private constructor(private val serversUrl: String) {

    class Builder {
        private var serversUrl: String? = null

        /** Overrides the `speedtest.servers.url` setting. */
        fun serversUrl(url: String): Builder = apply { serversUrl = url }

        fun build(): Servers = Servers(serversUrl ?: SpeedTestSettings.serversUrl())
    }

    interface ServerStatusListener {
        fun onLoading()
        fun onError(error: String)
        fun onSuccess(response: ServersResponse)
    }

    /** Calls onLoading on the caller's thread, then onSuccess or onError from a background thread. */
    fun listServers(listener: ServerStatusListener) {
        listener.onLoading()
        thread(name = "speedtest-servers", isDaemon = true) {
            val response = try {
                parse(SpeedTestHttp.getText(serversUrl))
            } catch (e: Exception) {
                listener.onError("Server list request to $serversUrl failed: ${e.describe()}")
                return@thread
            }
            listener.onSuccess(response)
        }
    }

    private companion object {
        fun parse(body: String): ServersResponse {
            val text = body.trim()
            if (text.startsWith("[")) return ServersResponse(null, servers(JSONArray(text)))
            val json = JSONObject(text)
            val provider = json.optJSONObject("provider")?.let { Provider(it.str("isp"), it.str("ipAddress")) }
            return ServersResponse(provider, json.optJSONArray("servers")?.let(::servers))
        }

        fun servers(array: JSONArray): List<STServer> = (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            val distance = o.optDouble("distance").takeUnless { it.isNaN() }?.roundToInt()
            STServer(url = o.str("url"), name = o.str("name"), sponsor = o.str("sponsor"), distance = distance)
        }

        fun JSONObject.str(key: String): String? = if (isNull(key)) null else optString(key)
    }
}
