/*
 * Room callable with two jobs chosen by kind: kind 0 inserts one DataUsage inside a transaction
 * for DataUsageDao_Impl, and every other kind runs a test_history query for HistoryDao_Impl and
 * maps each row to a SpeedTestModel. The caller must pair the kind with matching source and
 * argument types, or the casts in call fail. finalize releases the query only for kind 1, the kind
 * HistoryDao_Impl.getAll uses.
 */
package app.history;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.netstats.DataUsage;
import app.netstats.SpeedTestModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeferredQuery implements Callable {
    public final Object source;
    public final Object argument; // entity to insert (kind 0) or query statement (kind 1)
    public final int kind;

    public DeferredQuery(int kind, Object source, Object argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    public Object call() throws Exception {
        switch (this.kind) {
            // Here source must be a DataUsageDao_Impl and argument a DataUsage.
            case 0: {
                DataUsageDao_Impl dao = (DataUsageDao_Impl) source;
                RoomDatabase database = dao.database;
                // The transaction wraps the insert so that a throwing insert ends without
                // setTransactionSuccessful and is rolled back.
                database.beginTransaction();
                try {

                    dao.insertAdapter.insert((DataUsage) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {

                // Here source must be a HistoryDao_Impl and argument a RoomSQLiteQuery.
                HistoryDao_Impl dao = (HistoryDao_Impl) source;
                RoomDatabase database = dao.database;

                // The query is not released here because the flow may run this callable again on
                // each test_history change, reusing the same statement.
                Cursor cursor = database.query((RoomSQLiteQuery) argument);
                try {
                    // Column positions are looked up once by name before the loop; a missing
                    // column throws instead of reading the wrong field.
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int downloadSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSpeed");
                    int uploadSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "uploadSpeed");
                    int testServer = CursorUtil.getColumnIndexOrThrow(cursor, "testServer");
                    int provider = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                    int created = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int isp = CursorUtil.getColumnIndexOrThrow(cursor, "isp");
                    int ipAddress = CursorUtil.getColumnIndexOrThrow(cursor, "ipAddress");
                    int downloadGraphData = CursorUtil.getColumnIndexOrThrow(cursor, "downloadGraphData");
                    int uploadGraphData = CursorUtil.getColumnIndexOrThrow(cursor, "uploadGraphData");
                    int pingData = CursorUtil.getColumnIndexOrThrow(cursor, "pingData");
                    int jitterData = CursorUtil.getColumnIndexOrThrow(cursor, "jitterData");
                    // Presized to the row count; an empty result returns an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new SpeedTestModel(
                                cursor.getInt(id),
                                cursor.getString(downloadSpeed),
                                cursor.getString(uploadSpeed),
                                cursor.getString(testServer),
                                cursor.getString(provider),
                                cursor.getString(created),
                                cursor.getString(isp),
                                cursor.getString(ipAddress),
                                cursor.getString(downloadGraphData),
                                cursor.getString(uploadGraphData),
                                cursor.getString(pingData),
                                cursor.getString(jitterData)
                        ));
                    }
                    return arrayList;
                } finally {
                    // Closed in finally so the cursor is freed even if a row fails to map.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Releases the pooled query when this callable is collected, since call never does; for other
     * kinds the argument is not a query and is left alone.
     */
    public void finalize() throws Throwable {
        switch (kind) {
            case 1:
                ((RoomSQLiteQuery)argument).release();
                return;
            default:
                super.finalize();
        }

    }
}
