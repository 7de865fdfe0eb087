package provider

import app.ping.SpeedTestStateProvider

/** Holds the test_history DAO a finished test is saved through. */
object SpeedHistoryProvider {
    val speedInfoDao: Lazy<Any?> = lazy(SpeedTestStateProvider(0))
}
