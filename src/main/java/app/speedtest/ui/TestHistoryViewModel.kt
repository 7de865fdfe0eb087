package app.speedtest.ui

import app.history.HistoryDao
import app.netstats.SpeedTestModel
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import provider.SpeedHistoryProvider

/** The history screen's model: the saved tests, as the test_history DAO lists them. */
class TestHistoryViewModel : ScreenModel {
    private val history: Flow<List<SpeedTestModel>> =
        (SpeedHistoryProvider.speedInfoDao.value as HistoryDao).getAll()

    fun getHistory(): Flow<List<SpeedTestModel>> = history
}
