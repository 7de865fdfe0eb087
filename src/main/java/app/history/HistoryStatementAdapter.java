/*
 * Supplies the DELETE and UPDATE statements for test_history rows, both keyed on id, and binds a
 * SpeedTestModel to them; kind 0 selects DELETE and any other kind selects UPDATE.
 */
package app.history;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.netstats.SpeedTestModel;

public final class HistoryStatementAdapter extends EntityDeletionOrUpdateAdapter {
  public final int kind;

        public HistoryStatementAdapter(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

        @Override
        public String createQuery() {
    switch (kind) {

      case 0: {
        return "DELETE FROM `test_history` WHERE `id` = ?";
      }

      default: {
        return "UPDATE `test_history` SET `id` = ?,`downloadSpeed` = ?,`uploadSpeed` = ?,`testServer` = ?,`provider` = ?,`created` = ?,`isp` = ?,`ipAddress` = ?,`downloadGraphData` = ?,`uploadGraphData` = ?,`pingData` = ?,`jitterData` = ? WHERE `id` = ?";
      }
    }
  }

        /**
         * Bind indexes must match the placeholders that createQuery returns for the same kind.
         */
        public void bind(SupportSQLiteStatement statement, Object entity) {
    switch (kind) {

      case 0: {
        SpeedTestModel model = (SpeedTestModel) entity;
        // The DELETE has a single placeholder, the id.
        statement.bindLong(1, model.id);
        return;
      }

      default: {
        SpeedTestModel model = (SpeedTestModel) entity;
        // The UPDATE has thirteen placeholders: twelve columns in table order, then id again at 13
        // for the WHERE clause. For id 7, both 1 and 13 get 7, so the row keeps its key.
        statement.bindLong(1, model.id);
        statement.bindString(2, model.downloadSpeed);
        statement.bindString(3, model.uploadSpeed);
        statement.bindString(4, model.testServer);
        statement.bindString(5, model.provider);
        statement.bindString(6, model.created);
        statement.bindString(7, model.isp);
        statement.bindString(8, model.ipAddress);
        statement.bindString(9, model.downloadGraphData);
        statement.bindString(10, model.uploadGraphData);
        statement.bindString(11, model.pingData);
        statement.bindString(12, model.jitterData);
        statement.bindLong(13, model.id);
        return;
      }
    }
  }
}
