package app.history

import app.netstats.DataUsage
import app.netstats.DataUsageSummary
import kotlinx.coroutines.flow.Flow

/** The DAO of the data_usage table (its implementation is DataUsageDao_Impl). */
interface DataUsageDao {
    suspend fun insert(usage: DataUsage)

    suspend fun getDataUsage(date: String, connectionType: String): DataUsage?

    fun getAll(): Flow<List<DataUsage>>

    fun getSummary(): Flow<List<DataUsageSummary>>
}
