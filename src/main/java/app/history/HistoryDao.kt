package app.history

import app.netstats.SpeedTestModel
import kotlinx.coroutines.flow.Flow

/** The DAO of the test_history table (its implementation is HistoryDao_Impl). */
interface HistoryDao {
    suspend fun upsert(model: SpeedTestModel)

    suspend fun delete(model: SpeedTestModel)

    fun getAll(): Flow<List<SpeedTestModel>>
}
