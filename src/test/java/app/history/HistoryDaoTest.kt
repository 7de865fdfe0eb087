/*
 * Checks the Room layer against a file-backed TestDataHelper database. History rows are upserted,
 * read back with the later insert first, then updated and deleted. Data-usage rows are inserted,
 * replaced and summed per date, and a second open of the same file must still find the stored
 * history row.
 */
package app.history

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.netstats.DataUsage
import app.netstats.DataUsageSummary
import app.netstats.SpeedTestModel
import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Room layer on its own: TestDataHelper_Impl's schema with the two DAO implementations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryDaoTest {
    private fun model(download: String) = SpeedTestModel(0, download, "5.0 Mbps", "Server", "Sponsor",
        "Mon Jan 06 10:00:00 GMT 2025", "ISP", "10.0.0.1", "[]", "[]", "12,14", "2.0")

    @Test
    fun historyAndDataUsage() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = Room.databaseBuilder(context, TestDataHelper::class.java, "history_test.db").build()
        val history = db.historyDao()
        history.upsert(model("10.0 Mbps"))
        history.upsert(model("20.0 Mbps"))
        var rows = history.getAll().first()
        assertEquals(listOf("20.0 Mbps", "10.0 Mbps"), rows.map { it.downloadSpeed })
        // rows[1] is the 10.0 Mbps row as read back, carrying its stored key, so this upsert
        // changes it to 11.0 Mbps in place; deleting rows[0] then leaves that one row.
        history.upsert(rows[1].copy(downloadSpeed = "11.0 Mbps"))
        history.delete(rows[0])
        rows = history.getAll().first()
        assertEquals(listOf("11.0 Mbps"), rows.map { it.downloadSpeed })

        val usage = db.dataUsageDao()
        usage.insert(DataUsage("2025-01-06", "WiFi", 100, 10))
        usage.insert(DataUsage("2025-01-06", "Mobile Data", 7, 3))
        val wifi = usage.getDataUsage("2025-01-06", "WiFi")!!
        // Inserting a copy of the WiFi row with the same date and type replaces that row rather
        // than adding one: the count stays 2, and the summary shows WiFi at 100 + 50 = 150 and 10
        // next to Mobile Data's 7 and 3.
        usage.insert(wifi.copy(totalDownloaded = wifi.totalDownloaded + 50))
        assertEquals(2, usage.getAll().first().size)
        assertEquals(listOf(DataUsageSummary("2025-01-06", 7, 3, 150, 10)), usage.getSummary().first())
        // A date with no stored row gives null.
        assertNull(usage.getDataUsage("2025-01-07", "WiFi"))
        db.close()

        // Reopening validates the stored schema and identity hash.
        val reopened = Room.databaseBuilder(context, TestDataHelper::class.java, "history_test.db").build()
        assertEquals(1, reopened.historyDao().getAll().first().size)
        reopened.close()
    }
}
