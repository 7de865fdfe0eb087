// Stand-in for com.appsqueeze.speedtest (not served by any registry), written from its callers in this app: a local speed-test server for runs and tests.
package com.appsqueeze.speedtest.local

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Local speed-test server (JDK HttpServer), bound to 127.0.0.1:
 * - `GET /speedtest/servers`: `{"provider":{"isp","ipAddress"},"servers":[{"url","name","sponsor","distance"}]}`;
 *   each url is `http://<id>.example:80/speedtest/upload.php`, which the app rewrites to
 *   `https://<id>.example.prod.hosts.ooklaserver.net:8080/speedtest/upload.php`.
 * - `GET /speedtest/random<W>x<H>.jpg` or `/speedtest/download[?size=N]`: streams N (default [downloadBytes])
 *   pseudo-random bytes.
 * - `POST /speedtest/upload.php` (or `/speedtest/upload`): reads and discards the body, answers `size=<bytes>`.
 * - `GET /`: 200 `ok` (a ping target). Anything else: 404.
 * [rateMbps] > 0 throttles each transfer to about that speed, so progress is visible on localhost.
 */
class LocalSpeedTestServer(
    private val downloadBytes: Long = 8_000_000L,
    private val rateMbps: Double = 0.0,
) {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val block = ByteArray(64 * 1024).also { Random().nextBytes(it) }

    /** Starts on [port] (0 picks a free one) and returns the bound port. */
    @Synchronized
    fun start(port: Int = 8080): Int {
        check(server == null) { "already started" }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 50)
        http.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (_: java.io.IOException) {
                // The client went away mid-transfer (e.g. a stopped test).
            } finally {
                ex.close()
            }
        }
        executor = Executors.newCachedThreadPool { r -> Thread(r, "local-speedtest").apply { isDaemon = true } }
        http.executor = executor
        http.start()
        server = http
        return http.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    val port: Int get() = server?.address?.port ?: -1

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        when {
            path == "/speedtest/servers" -> sendText(ex, 200, serversJson(ex), "application/json")
            path == "/speedtest/download" || path.matches(Regex("/speedtest/random\\d+x\\d+\\.jpg")) -> download(ex)
            (path == "/speedtest/upload.php" || path == "/speedtest/upload") && ex.requestMethod == "POST" -> upload(ex)
            path == "/" -> sendText(ex, 200, "ok", "text/plain")
            else -> sendText(ex, 404, "not found", "text/plain")
        }
    }

    private fun serversJson(ex: HttpExchange): String {
        val servers = listOf(
            Triple("local-a", "Local Test Server A", 3),
            Triple("local-b", "Local Test Server B", 12),
            Triple("local-c", "Local Test Server C", 40),
            Triple("local-d", "Local Test Server D", 75),
            Triple("local-e", "Local Test Server E", 120),
        ).joinToString(",") { (id, sponsor, km) ->
            """{"url":"http://$id.example:80/speedtest/upload.php","name":"Localhost $id","sponsor":"$sponsor","distance":$km}"""
        }
        val ip = ex.remoteAddress.address.hostAddress
        return """{"provider":{"isp":"Local Loopback ISP","ipAddress":"$ip"},"servers":[$servers]}"""
    }

    private fun download(ex: HttpExchange) {
        val size = query(ex, "size")?.toLongOrNull()?.coerceAtLeast(1) ?: downloadBytes
        ex.responseHeaders.add("Content-Type", "application/octet-stream")
        ex.sendResponseHeaders(200, size)
        val start = System.nanoTime()
        var sent = 0L
        ex.responseBody.use { out ->
            while (sent < size) {
                val n = minOf(block.size.toLong(), size - sent).toInt()
                out.write(block, 0, n)
                sent += n
                throttle(start, sent)
            }
        }
    }

    private fun upload(ex: HttpExchange) {
        val start = System.nanoTime()
        var received = 0L
        val buffer = ByteArray(64 * 1024)
        ex.requestBody.use { input ->
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                received += n
                throttle(start, received)
            }
        }
        sendText(ex, 200, "size=$received", "text/plain")
    }

    /** Sleeps so that [bytes] since [startNs] take at least the time [rateMbps] allows. */
    private fun throttle(startNs: Long, bytes: Long) {
        if (rateMbps <= 0.0) return
        val dueMs = (bytes * 8 / (rateMbps * 1e6) * 1000).toLong()
        val aheadMs = dueMs - (System.nanoTime() - startNs) / 1_000_000
        if (aheadMs > 0) Thread.sleep(aheadMs)
    }

    private fun query(ex: HttpExchange, key: String): String? =
        ex.requestURI.rawQuery?.split('&')?.firstOrNull { it.startsWith("$key=") }?.substringAfter('=')

    private fun sendText(ex: HttpExchange, code: Int, body: String, type: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** `main [port [rateMbps [downloadBytes]]]`: serves until the process is killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8080
            val rate = args.getOrNull(1)?.toDouble() ?: 0.0
            val size = args.getOrNull(2)?.toLong() ?: 8_000_000L
            val server = LocalSpeedTestServer(size, rate)
            val bound = server.start(port)
            val mode = if (rate > 0) "$rate Mbps" else "unthrottled"
            println("LocalSpeedTestServer on http://127.0.0.1:$bound/speedtest/servers ($mode)")
            // The HttpServer dispatcher thread is not a daemon, so the process keeps serving.
        }
    }
}
