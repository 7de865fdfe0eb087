// Stand-in for com.appsqueeze.speedtest (not served by any registry), written from its callers in this app.
package com.appsqueeze.speedtest.models

/** State of a speed-test run; test types are "download" and "upload". */
sealed class TestingStatus {
    data object Idle : TestingStatus()
    data object Canceled : TestingStatus()
    data class Testing(val isTesting: Boolean, val testType: String) : TestingStatus()
    data class Error(val msg: String, val testType: String) : TestingStatus()
    data class Finished(val testtype: String) : TestingStatus()
}
