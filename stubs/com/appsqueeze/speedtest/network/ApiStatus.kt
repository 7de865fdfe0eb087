// Stand-in for com.appsqueeze.speedtest (not served by any registry), written from its callers in this app.
package com.appsqueeze.speedtest.network

import com.appsqueeze.speedtest.models.STServer

/** State of the server-list request. */
sealed class ApiStatus {
    data object Loading : ApiStatus()
    data object Empty : ApiStatus()
    data class Error(val message: String) : ApiStatus()
    data class Success(val list: List<STServer>?) : ApiStatus()
}
