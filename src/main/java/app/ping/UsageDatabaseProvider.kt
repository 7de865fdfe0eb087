package app.ping

/** Connection facts the network monitor keeps for data-usage accounting. */
object UsageDatabaseProvider {
    var transportType: String? = null
    var isConnected: Boolean = false
}
