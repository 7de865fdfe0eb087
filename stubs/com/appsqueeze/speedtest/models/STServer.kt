// Stand-in for com.appsqueeze.speedtest (not served by any registry), written from its callers in this app.
package com.appsqueeze.speedtest.models

/** One test server of the list. [url] is the server's `.../speedtest/upload.php` address; the app rewrites it in place. */
data class STServer(
    var url: String? = null,
    val name: String? = null,
    val sponsor: String? = null,
    /** Distance in km, shown as "<distance> KM". */
    val distance: Int? = null,
)
