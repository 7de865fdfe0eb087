package app.history

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.netstats.DataUsage
import app.netstats.SpeedTestModel

/**
 * Room's EntityInsertionAdapter for both tables. Kind 0 writes a DataUsage with REPLACE, so the
 * row of a date and connection type is rewritten with its new totals. Kind 1 writes a
 * SpeedTestModel with ABORT, so HistoryInsertTask's upsert can fall back to the update; an id of 0
 * lets SQLite assign the next id.
 */
class HistoryInsertAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {

    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `data_usage` (`date`,`connectionType`,`totalDownloaded`,`totalUploaded`) VALUES (?,?,?,?)"
        else -> "INSERT OR ABORT INTO `test_history` (`id`,`downloadSpeed`,`uploadSpeed`,`testServer`,`provider`,`created`,`isp`,`ipAddress`,`downloadGraphData`,`uploadGraphData`,`pingData`,`jitterData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val usage = entity as DataUsage
                statement.bindString(1, usage.date)
                statement.bindString(2, usage.connectionType)
                statement.bindLong(3, usage.totalDownloaded)
                statement.bindLong(4, usage.totalUploaded)
            }
            else -> {
                val model = entity as SpeedTestModel
                statement.bindLong(1, model.id.toLong())
                statement.bindString(2, model.downloadSpeed)
                statement.bindString(3, model.uploadSpeed)
                statement.bindString(4, model.testServer)
                statement.bindString(5, model.provider)
                statement.bindString(6, model.created)
                statement.bindString(7, model.isp)
                statement.bindString(8, model.ipAddress)
                statement.bindString(9, model.downloadGraphData)
                statement.bindString(10, model.uploadGraphData)
                statement.bindString(11, model.pingData)
                statement.bindString(12, model.jitterData)
            }
        }
    }
}
