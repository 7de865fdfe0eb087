package app.speedtest

import app.history.HistoryInsertTask
import app.history.SpeedHistoryWriterDaoImpl

import app.netstats.SpeedTestModel

import provider.SpeedHistoryProvider

/**
 * Runs the speed info callable for the given item on the speed history database.
 */
suspend fun saveSpeedInfo(speedInfoItem: SpeedTestModel) {
    // The cast requires the provider to hold the generated Impl DAO.
    val dao = SpeedHistoryProvider.speedInfoDao.value as SpeedHistoryWriterDaoImpl
    val callable = HistoryInsertTask(dao, speedInfoItem, 1)
    y5.b_2.D(dao.database, callable)
}
