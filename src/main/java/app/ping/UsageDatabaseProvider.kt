package app.ping

import app.history.DataUsageDao
import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper

/** Connection facts the network monitor keeps for data-usage accounting. */
object UsageDatabaseProvider {
    var transportType: String? = null
    var isConnected: Boolean = false

    /** The data_usage DAO of the shared database, opened on first use. */
    val dataUsageDao: Lazy<DataUsageDao> = lazy { TestDataHelper.instance.database().dataUsageDao() }
}
