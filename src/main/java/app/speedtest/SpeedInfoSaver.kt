package app.speedtest

import app.history.HistoryInsertTask
import app.history.SpeedHistoryWriterDaoImpl

import app.netstats.SpeedTestModel

import provider.SpeedHistoryProvider
import androidx.room.CoroutinesRoom

/**
 * Runs the speed info callable for the given item on the speed history database.
 */
suspend fun saveSpeedInfo(speedInfoItem: SpeedTestModel) {
    // The cast requires the provider to hold the generated Impl DAO.
    val dao = SpeedHistoryProvider.speedInfoDao.value as SpeedHistoryWriterDaoImpl
    val callable = HistoryInsertTask(dao, speedInfoItem, 1)
    CoroutinesRoom.execute(dao.database, true, callable)
}
