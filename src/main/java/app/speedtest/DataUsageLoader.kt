package app.speedtest

import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper_Impl

import dao.DataUsageCallable
import dao.DataUsageDao_Impl

import p5.H_2

import app.ping.UsageDatabaseProvider

/**
 * Loads data usage history from Room DB using Flow and updates the given ViewModel.
 */
suspend fun loadDataUsage(viewModel: DataMonitoringViewModel) {
    val dao = UsageDatabaseProvider.dataUsageDao.value as DataUsageDao_Impl
    // The query is built with zero bound arguments.
    val query = V1.u_2.d(0, "SELECT * FROM data_usage")
    val tables = arrayOf("data_usage")
    val callable = DataUsageCallable(dao, query, 1)
    val database: TestDataHelper_Impl = dao.database
    // The flow is built from the DAO's own database, the data_usage table and the query callable.
    val flow = H_2(V1.d_2(database, tables, callable, null))
    // Collecting hands each emitted result to the view model.
    flow.a(DataMonitoringCollector(viewModel, 0))
}
