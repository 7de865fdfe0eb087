/*
 * Write task for test_history whose kind picks the statement: kind 0 deletes the model's row by
 * id, and any other kind upserts it. Each path runs in its own transaction and returns Unit, so it
 * can serve both CoroutinesRoom.execute and a direct call.
 */
package app.history;

import app.ads.UpsertAdapter;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.netstats.SpeedTestModel;

import android.database.sqlite.SQLiteConstraintException;

import java.util.concurrent.Callable;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class HistoryInsertTask implements Callable {
        public HistoryInsertTask(HistoryDao_Impl owner, SpeedTestModel entity, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.model = entity;
  }

        public Object call() {
    switch (this.kind) {

      case 0: {
        HistoryDao_Impl dao = this.owner;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
          HistoryStatementAdapter adapter = dao.deleteAdapter;
          SpeedTestModel model = this.model;
          // Acquire and release bracket the execute so the shared compiled statement is returned
          // even when execution throws.
          SupportSQLiteStatement statement = adapter.acquire();
          try {
            adapter.bind(statement, model);
            statement.execute();
          } finally {
            adapter.release(statement);
          }
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }

      default: {
        HistoryDao_Impl dao = this.owner;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
          UpsertAdapter adapter = dao.upsertAdapter;
          SpeedTestModel entity = this.model;
          try {
            ((HistoryInsertAdapter) adapter.insertAdapter).insert(entity);
          } catch (SQLiteConstraintException e) {
            // fall back to an update when the insert hits a unique/primary key constraint
            String message = e.getMessage();
            // Without a message there is nothing to classify, so the original exception
            // propagates.
            if (message == null) {
              throw e;
            }
            // Only duplicate-key failures turn into an update: "unique" is matched ignoring case,
            // while "2067" and "1555" must appear exactly, and any other constraint failure is
            // rethrown.
            if (!StringsKt.contains(message, "unique", true)
              && !StringsKt.contains(message, "2067", false)
              && !StringsKt.contains(message, "1555", false)) {
              throw e;
            }
            HistoryStatementAdapter updateAdapter = (HistoryStatementAdapter) adapter.updateAdapter;
            SupportSQLiteStatement statement = updateAdapter.acquire();
            try {
              updateAdapter.bind(statement, entity);
              statement.execute();
            } finally {
              updateAdapter.release(statement);
            }
          }
          // Reached only after the insert or the update has succeeded; a rethrown exception skips
          // it, and the transaction rolls back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }
  }

  public final int kind;
  public final HistoryDao_Impl owner;
  public final SpeedTestModel model;
}
