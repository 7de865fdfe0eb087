package app.history;

import app.ads.UpsertAdapter;

import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper_Impl;

public final class SpeedHistoryWriterDaoImpl implements AdsRepositoryProvider {
  public final TestDataHelper_Impl database;

  public final HistoryStatementAdapter deleteAdapter;

  public final UpsertAdapter upsertAdapter;

  public SpeedHistoryWriterDaoImpl(TestDataHelper_Impl database) {
    this.database = database;
    // Kind 0 is the delete-by-id statement used by HistoryInsertTask kind 0.
    this.deleteAdapter = new HistoryStatementAdapter(database, 0);
    final HistoryInsertAdapter insertAdapter = new HistoryInsertAdapter(database, 1);
    final HistoryStatementAdapter updateAdapter = new HistoryStatementAdapter(database, 1);
    // Pairs the kind 1 insert with the full-row update so a duplicate id becomes an update.
    this.upsertAdapter = new UpsertAdapter(22, insertAdapter, updateAdapter);
  }
}
