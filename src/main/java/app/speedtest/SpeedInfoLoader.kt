package app.speedtest

import app.history.HistoryInsertTask as SpeedInfoCallable
import app.history.SpeedHistoryWriterDaoImpl as SpeedInfoDao_Impl

import app.netstats.SpeedTestModel as SpeedInfoItem

import provider.SpeedHistoryProvider
import androidx.room.CoroutinesRoom

/**
 * Runs the speed info callable for the given item on the speed history database.
 */
suspend fun loadSpeedInfo(speedInfoItem: SpeedInfoItem) {
    // The cast requires the provider to hold the generated Impl DAO.
    val dao = SpeedHistoryProvider.speedInfoDao.value as SpeedInfoDao_Impl
    val callable = SpeedInfoCallable(dao, speedInfoItem, 1)
    CoroutinesRoom.execute(dao.database, true, callable)
}
