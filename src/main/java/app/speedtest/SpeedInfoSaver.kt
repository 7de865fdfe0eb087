package app.speedtest

import app.history.HistoryInsertTask
import app.history.HistoryDao_Impl

import app.netstats.SpeedTestModel

import provider.SpeedHistoryProvider
import androidx.room.CoroutinesRoom

/**
 * Runs the speed info callable for the given item on the speed history database.
 */
suspend fun saveSpeedInfo(speedInfoItem: SpeedTestModel) {
    // The cast requires the provider to hold the generated Impl DAO.
    val dao = SpeedHistoryProvider.speedInfoDao.value as HistoryDao_Impl
    val callable = HistoryInsertTask(dao, speedInfoItem, 1)
    CoroutinesRoom.execute(dao.database, true, callable)
}
