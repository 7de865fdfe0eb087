// Stand-in for com.appsqueeze.speedtest (not served by any registry), written from its callers in this app.
package com.appsqueeze.speedtest.models

/** The server-list answer: who the client's provider is, and the servers to test against. */
data class ServersResponse(
    val provider: Provider? = null,
    val servers: List<STServer>? = null,
)

/** The client's internet provider as the server-list endpoint sees it. */
data class Provider(
    val isp: String? = null,
    val ipAddress: String? = null,
)
