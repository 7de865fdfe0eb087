package app.ping

/** App-wide holders: the test_history DAO the result screen saves through. */
object AdsGlobals {
    val historyWriter: Lazy<Any?> = lazy(SpeedTestStateProvider(1))
}
