package app.history;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.netstats.DataUsage;
import app.netstats.DataUsageSummary;

import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class DataUsageDao_Impl implements DataUsageDao {
    public final TestDataHelper_Impl database;
    public final HistoryInsertAdapter insertAdapter;

    public DataUsageDao_Impl(TestDataHelper_Impl database) {
        this.database = database;
        // Uses the same database this DAO queries; the adapter is built with kind 0.
        this.insertAdapter = new HistoryInsertAdapter(database, 0);
    }

    /** Inserts the row, replacing the one stored under the same date and connection type. */
    @Override
    public Object insert(DataUsage usage, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DeferredQuery(0, this, usage), continuation);
    }

    /** The row of one date and connection type, or null. */
    @Override
    public Object getDataUsage(String date, String connectionType, Continuation<? super DataUsage> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM data_usage WHERE date = ? AND connectionType = ?", 2);
        query.bindString(1, date);
        query.bindString(2, connectionType);
        return CoroutinesRoom.execute(database, false, new DataUsageQuery(this, query, 0), continuation);
    }

    @Override
    public Flow<List<DataUsage>> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM data_usage", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"data_usage"}, new DataUsageQuery(this, query, 1));
    }

    /**
     * One row per date, newest date first: the mobile and the WiFi totals side by side, in the
     * column order DataUsageQuery kind 2 reads them (date, mobileDownload, mobileUpload, wifiDownload,
     * wifiUpload). The connection types are the labels UsageDatabaseProvider.transportType holds.
     */
    @Override
    public Flow<List<DataUsageSummary>> getSummary() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT date,"
                + " SUM(CASE WHEN connectionType = ? THEN totalDownloaded ELSE 0 END) AS mobileDownload,"
                + " SUM(CASE WHEN connectionType = ? THEN totalUploaded ELSE 0 END) AS mobileUpload,"
                + " SUM(CASE WHEN connectionType = ? THEN totalDownloaded ELSE 0 END) AS wifiDownload,"
                + " SUM(CASE WHEN connectionType = ? THEN totalUploaded ELSE 0 END) AS wifiUpload"
                + " FROM data_usage GROUP BY date ORDER BY date DESC", 4);
        query.bindString(1, "Mobile Data");
        query.bindString(2, "Mobile Data");
        query.bindString(3, "WiFi");
        query.bindString(4, "WiFi");
        return CoroutinesRoom.createFlow(database, false, new String[]{"data_usage"}, new DataUsageQuery(this, query, 2));
    }
}
