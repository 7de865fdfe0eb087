package app.speedtest

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * The HTTP client of the speed test (the ping), built on the shared client. It honours the same
 * run settings as the speed-test library: `speedtest.forceHttp=true` sends https requests over
 * plain http (same host, port 443 when none is given), and `speedtest.resolve`
 * (`hostSuffix=address[:port]`, comma-separated, `*` for any host) connects a matching host at
 * the given address. Without these properties requests go out unchanged.
 */
fun speedTestHttpClient(base: OkHttpClient): OkHttpClient =
    base.newBuilder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(runUrl(chain.request().url)).build()) }
        .build()

private fun runUrl(url: HttpUrl): HttpUrl {
    val builder = url.newBuilder()
    if (System.getProperty("speedtest.forceHttp").toBoolean() && url.isHttps) {
        builder.scheme("http").port(url.port)
    }
    val host = url.host.lowercase()
    (System.getProperty("speedtest.resolve") ?: "").split(',').mapNotNull { entry ->
        entry.split('=', limit = 2).takeIf { it.size == 2 }
    }.firstOrNull { (suffix) ->
        val s = suffix.trim().trimStart('.').lowercase()
        s.isNotEmpty() && (s == "*" || host == s || host.endsWith(".$s"))
    }?.let { (_, target) ->
        builder.host(target.substringBefore(':').trim())
        target.substringAfter(':', "").trim().toIntOrNull()?.let { builder.port(it) }
    }
    return builder.build()
}
