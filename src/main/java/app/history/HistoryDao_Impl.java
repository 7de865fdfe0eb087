/*
 * Room DAO for test_history: upsert and delete run HistoryInsertTask through CoroutinesRoom with
 * inTransaction set, getAll exposes the table as a Flow re-queried on each change, and saveResult
 * runs the same upsert synchronously. The adapters built in the constructor are the statements
 * those tasks use.
 */
package app.history;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.ads.UpsertAdapter;

import app.netstats.SpeedTestModel;

import com.dalvetix.wifi.internet.speed.meter.data.roomdb.TestDataHelper_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.flow.Flow;

public final class HistoryDao_Impl implements HistoryDao {
  public final TestDataHelper_Impl database;

  public final HistoryStatementAdapter deleteAdapter;

  public final UpsertAdapter upsertAdapter;

  /** Room's query executor as a dispatcher: where the result screen runs saveResult. */
  public final CoroutineContext context;

  public HistoryDao_Impl(TestDataHelper_Impl database) {
    this.database = database;
    this.deleteAdapter = new HistoryStatementAdapter(database, 0);
    final HistoryInsertAdapter insertAdapter = new HistoryInsertAdapter(database, 1);
    final HistoryStatementAdapter updateAdapter = new HistoryStatementAdapter(database, 1);
    // Pairs the INSERT adapter with the UPDATE adapter so that HistoryInsertTask can fall back
    // from one to the other.
    this.upsertAdapter = new UpsertAdapter(22, insertAdapter, updateAdapter);
    this.context = ExecutorsKt.from(database.getQueryExecutor());
  }

  @Override
  public Object upsert(SpeedTestModel model, Continuation<? super Unit> continuation) {
    // Kind 1 is the upsert path; delete below uses kind 0.
    return CoroutinesRoom.execute(database, true, new HistoryInsertTask(this, model, 1), continuation);
  }

  @Override
  public Object delete(SpeedTestModel model, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new HistoryInsertTask(this, model, 0), continuation);
  }

  /** Every saved test, newest (highest id) first. */
  @Override
  public Flow<List<SpeedTestModel>> getAll() {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM test_history ORDER BY id DESC", 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"test_history"}, new DeferredQuery(1, this, query));
  }

  /** Upserts the result on the calling thread; callers move it to context first. */
  public final Object saveResult(SpeedTestModel model) {
    // Bypasses CoroutinesRoom, so it blocks the caller's thread; HistoryInsertTask still opens its
    // own transaction.
    return new HistoryInsertTask(this, model, 1).call();
  }
}
