// Stand-in for com.appsqueeze.speedtest (not served by any registry), written from its callers in this app.
package com.appsqueeze.speedtest

import java.io.IOException

/**
 * Download test against one server. [serverUrl] is the server's `.../speedtest/upload.php` URL; the payload is
 * the `speedtest.download.file` next to it (default `random4000x4000.jpg`). Reads until the end of the payload or
 * `speedtest.maxSeconds`. Reports are in Mbps, elapsed times in seconds, latency = connection set-up in ms.
 * Callbacks come from a background thread.
 */
class TestDownloader(private val serverUrl: String, private val listener: TestDownloadListener) {

    interface TestDownloadListener {
        fun onStart()
        fun onProgress(report: Double, elapsedTime: Double)
        fun onFinished(report: Double, latency: Int, elapsedTime: Double)
        fun onError(msg: String)
    }

    private val task = TransferTask("speedtest-download")

    fun start() = task.start(::run)

    /** Cancels the test; no callback follows. */
    fun stop() = task.stop()

    private fun run() {
        listener.onStart()
        val url = try { SpeedTestHttp.downloadUrl(serverUrl) } catch (e: Exception) { serverUrl }
        try {
            val conn = SpeedTestHttp.open(url, "GET")
            task.connection = conn
            try {
                val t0 = System.nanoTime()
                conn.connect()
                val latency = ((System.nanoTime() - t0) / 1_000_000).toInt()
                val code = conn.responseCode
                if (code !in 200..299) throw IOException("HTTP $code from $url")
                val meter = TransferMeter(listener::onProgress)
                val maxSeconds = SpeedTestSettings.maxSeconds()
                conn.inputStream.use { input ->
                    val buffer = ByteArray(64 * 1024)
                    while (!task.stopped && meter.elapsedSeconds < maxSeconds) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        meter.add(n)
                    }
                }
                if (task.stopped) return
                if (meter.bytes == 0L) throw IOException("Empty download from $url")
                meter.end()
                listener.onFinished(meter.mbps(), latency, meter.elapsedSeconds)
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            if (!task.stopped) listener.onError("Download from $url failed: ${e.describe()}")
        }
    }
}
