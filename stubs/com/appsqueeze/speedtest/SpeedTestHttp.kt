// Stand-in for com.appsqueeze.speedtest (not served by any registry), written from its callers in this app.
package com.appsqueeze.speedtest

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import kotlin.concurrent.thread

/**
 * Settings of the stand-in, read from Java system properties each time they are used:
 * - `speedtest.servers.url`: server-list endpoint (default [DEFAULT_SERVERS_URL]).
 * - `speedtest.resolve`: comma-separated `hostSuffix=address[:port]`; a host equal to or ending in `.hostSuffix`
 *   (`*` matches any host) is connected at address (and port) instead. Example:
 *   `prod.hosts.ooklaserver.net=127.0.0.1:8080,example=127.0.0.1:8080`. The Host header then names the address.
 * - `speedtest.forceHttp`: `true` connects to https URLs over plain http, same host and port (443 when none given).
 * - `speedtest.download.file`: file fetched by the download test, relative to the server URL's directory
 *   (default `random4000x4000.jpg`, i.e. `.../speedtest/random4000x4000.jpg` for `.../speedtest/upload.php`).
 * - `speedtest.upload.bytes`: bytes posted by the upload test (default 25000000).
 * - `speedtest.maxSeconds`: a transfer stops after this many seconds (default 15).
 * - `speedtest.progressMs`: interval between onProgress calls in ms (default 200).
 */
internal object SpeedTestSettings {
    const val DEFAULT_SERVERS_URL = "http://127.0.0.1:8080/speedtest/servers"

    fun serversUrl(): String = prop("speedtest.servers.url") ?: DEFAULT_SERVERS_URL
    fun forceHttp(): Boolean = prop("speedtest.forceHttp").toBoolean()
    fun downloadFile(): String = prop("speedtest.download.file") ?: "random4000x4000.jpg"
    fun uploadBytes(): Long = prop("speedtest.upload.bytes")?.toLongOrNull() ?: 25_000_000L
    fun maxSeconds(): Double = prop("speedtest.maxSeconds")?.toDoubleOrNull() ?: 15.0
    fun progressMs(): Long = prop("speedtest.progressMs")?.toLongOrNull() ?: 200L

    /** `speedtest.resolve` as (suffix, address, port or -1) triples. */
    fun resolve(): List<Triple<String, String, Int>> =
        (prop("speedtest.resolve") ?: "").split(',').mapNotNull { entry ->
            val (suffix, target) = entry.split('=', limit = 2).takeIf { it.size == 2 } ?: return@mapNotNull null
            val host = target.substringBefore(':').trim()
            val port = target.substringAfter(':', "").trim().toIntOrNull() ?: -1
            Triple(suffix.trim().trimStart('.').lowercase(), host, port)
        }

    private fun prop(name: String): String? = System.getProperty(name)?.takeIf { it.isNotBlank() }
}

internal object SpeedTestHttp {
    /** [url] after the `speedtest.forceHttp` and `speedtest.resolve` settings. */
    fun effectiveUrl(url: String): URL {
        val u = URI(url.trim())
        var scheme = u.scheme ?: throw IOException("No scheme in $url")
        var host = u.host ?: throw IOException("No host in $url")
        var port = u.port
        if (SpeedTestSettings.forceHttp() && scheme.equals("https", ignoreCase = true)) {
            scheme = "http"
            if (port == -1) port = 443
        }
        val lower = host.lowercase()
        SpeedTestSettings.resolve().firstOrNull { (suffix) ->
            suffix == "*" || lower == suffix || lower.endsWith(".$suffix")
        }?.let { (_, address, mappedPort) ->
            host = address
            if (mappedPort != -1) port = mappedPort
        }
        val portPart = if (port == -1) "" else ":$port"
        val query = u.rawQuery?.let { "?$it" } ?: ""
        return URL("$scheme://$host$portPart${u.rawPath ?: ""}$query")
    }

    /** Where the download test reads from: the download file next to the server's upload URL. */
    fun downloadUrl(serverUrl: String): String =
        URI(serverUrl.trim()).resolve(SpeedTestSettings.downloadFile()).toString()

    fun open(url: String, method: String): HttpURLConnection =
        (effectiveUrl(url).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 10_000
            readTimeout = 15_000
            useCaches = false
            setRequestProperty("Cache-Control", "no-cache")
        }

    fun getText(url: String): String {
        val conn = open(url, "GET")
        try {
            val code = conn.responseCode
            if (code !in 200..299) throw IOException("HTTP $code from $url")
            return conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally {
            conn.disconnect()
        }
    }
}

/** Counts transferred bytes; reports the average speed so far (Mbps) and elapsed seconds every progressMs. */
internal class TransferMeter(private val onProgress: (Double, Double) -> Unit) {
    private val startNs = System.nanoTime()
    private val intervalNs = SpeedTestSettings.progressMs() * 1_000_000L
    private var lastReportNs = startNs
    private var endNs = 0L
    var bytes = 0L
        private set

    val elapsedSeconds: Double get() = ((if (endNs != 0L) endNs else System.nanoTime()) - startNs) / 1e9

    fun mbps(): Double = elapsedSeconds.let { s -> if (s <= 0.0) 0.0 else bytes * 8 / s / 1e6 }

    fun add(n: Int) {
        bytes += n
        val now = System.nanoTime()
        if (now - lastReportNs >= intervalNs) {
            lastReportNs = now
            onProgress(mbps(), elapsedSeconds)
        }
    }

    /** Freezes the clock and sends a last progress report. */
    fun end() {
        if (endNs == 0L) endNs = System.nanoTime()
        onProgress(mbps(), elapsedSeconds)
    }
}

/** One background transfer that can be stopped; a stopped transfer makes no further callbacks. */
internal class TransferTask(private val name: String) {
    @Volatile var stopped = false
        private set
    @Volatile var connection: HttpURLConnection? = null
    private var worker: Thread? = null

    @Synchronized
    fun start(body: () -> Unit) {
        if (worker != null || stopped) return
        worker = thread(name = name, isDaemon = true) { body() }
    }

    fun stop() {
        stopped = true
        connection?.disconnect()
    }
}

internal fun Throwable.describe(): String = message?.let { "${javaClass.simpleName}: $it" } ?: javaClass.simpleName
