package app.history;

import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper_Impl;

public final class HistoryDaoImpl implements UsageDatabaseHolder {
    public final TestDataHelper_Impl database;
    public final HistoryInsertAdapter insertAdapter;

    public HistoryDaoImpl(TestDataHelper_Impl database) {
        this.database = database;
        // Uses the same database this DAO queries; the adapter is built with kind 0.
        this.insertAdapter = new HistoryInsertAdapter(database, 0);
    }
}
