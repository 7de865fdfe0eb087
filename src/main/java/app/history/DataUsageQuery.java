/*
 * DataUsageDao_Impl builds each query around a statement it has already acquired and bound, then
 * hands it to Room. Kind 0 runs once through CoroutinesRoom.execute for getDataUsage, while kinds
 * 1 and 2 back the flows of getAll and getSummary, which Room calls again whenever data_usage
 * changes. Every branch of call queries dao.database and closes its cursor in a finally block.
 * Statement release differs by kind: kind 0 releases in call, and kinds 1 and 2 release in
 * finalize, because their statement must outlive repeated calls.
 */
package app.history;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.netstats.DataUsage;
import app.netstats.DataUsageSummary;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads data-usage history. Kind 0 returns one row or null, kind 1 returns every row, and other
 * kinds return summaries.
 */
public final class DataUsageQuery implements Callable {
    /**
     * The DAO passes kind 0 for getDataUsage, 1 for getAll and 2 for getSummary; any kind other
     * than 0 or 1 takes the summary branch of call.
     */
    public DataUsageQuery(DataUsageDao_Impl dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    public Object call() throws Exception {
        switch (this.kind) {
            case 0: {
                DataUsageDao_Impl dao = this.dao;
                RoomDatabase database = dao.database;
                RoomSQLiteQuery  sqlStatement = this.statement;
                Cursor cursor = database.query(sqlStatement);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter,
                    // but a missing column makes the lookup throw.
                    int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int connectionType = CursorUtil.getColumnIndexOrThrow(cursor, "connectionType");
                    int totalDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "totalDownloaded");
                    int totalUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "totalUploaded");
                    DataUsage dataUsage = null;
                    // Only the first row is read; with no rows the result is null.
                    if (cursor.moveToFirst()) {
                        dataUsage = new DataUsage(
                                cursor.getString(date),
                                cursor.getString(connectionType),
                                cursor.getLong(totalDownloaded),
                                cursor.getLong(totalUploaded)
                        );
                    }
                    return dataUsage;
                } finally {
                    cursor.close();
                    // Kind 0 releases its statement here, right after the one query, so finalize
                    // leaves it alone.
                    sqlStatement.release();
                }
            }

        // Unlike kind 0, this branch keeps its statement, so the flow can run the same bound query
        // again.
        case 1: {
            DataUsageDao_Impl dao = this.dao;
            RoomDatabase database = dao.database;
            RoomSQLiteQuery sqlStatement = this.statement;
            Cursor cursor = database.query(sqlStatement);
            try {
                int date2 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int connectionType2 = CursorUtil.getColumnIndexOrThrow(cursor, "connectionType");
                int totalDownloaded2 = CursorUtil.getColumnIndexOrThrow(cursor, "totalDownloaded");
                int totalUploaded2 = CursorUtil.getColumnIndexOrThrow(cursor, "totalUploaded");
                // Sized to the row count; no rows gives an empty list, never null.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                // A fresh cursor starts before the first row, so moveToNext visits each row once.
                while (cursor.moveToNext()) {
                    arrayList.add(new DataUsage(
                            cursor.getString(date2),
                            cursor.getString(connectionType2),
                            cursor.getLong(totalDownloaded2),
                            cursor.getLong(totalUploaded2)
                            ));
                }
                return arrayList;
            } finally {
                cursor.close();
            }
        }
        default:  {
            DataUsageDao_Impl dao = this.dao;
            RoomDatabase database = dao.database;
            Cursor cursor = database.query(this.statement);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns are read by position, so the query must select a string followed
                        // by four longs, in that order.
                        arrayList.add(new DataUsageSummary(
                                cursor.getString(0),
                                cursor.getLong(1),
                                cursor.getLong(2),
                                cursor.getLong(3),
                                cursor.getLong(4)
                         )
                        );
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Kinds 1 and 2 keep their statement after call, so it is released only here.
     */
    public void finalize() throws Throwable {
        // This runs when the garbage collector reclaims the query, so kinds 1 and 2 give up their
        // statement only after nothing holds the query any more.
        switch (kind) {
            case 1:
                statement.release();
                return;
            case 2:
                statement.release();
                return;
            default:
                super.finalize();
        }
    }

    /**
     * Chooses both the branch of call and whether finalize releases the statement.
     */
    public final int kind;
    public final DataUsageDao_Impl dao;
    /**
     * Bound once by the DAO and never rebound in call, so each rerun of a flow uses the same
     * arguments.
     */
    public final RoomSQLiteQuery statement;
}
