package app.speedtest

import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper_Impl

import app.ping.UsageDatabaseProvider

/**
 * Loads data usage history from Room DB using Flow and updates the given ViewModel.
 */
suspend fun loadDataUsage(viewModel: DataMonitoringViewModel) {
    val dao = UsageDatabaseProvider.dataUsageDao.value
    // The DAO's Room flow over "SELECT * FROM data_usage": it emits again whenever the table changes.
    val flow = dao.getAll()
    // Collecting hands each emitted result to the view model.
    flow.collect(DataMonitoringCollector(viewModel, 0))
}
