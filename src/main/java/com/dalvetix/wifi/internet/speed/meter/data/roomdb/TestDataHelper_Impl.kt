/*
 * Implements TestDataHelper as a version 1 Room database holding test_history and data_usage.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates both tables
 * while the file is opened. createInvalidationTracker tells Room which tables to watch for change
 * notifications. The DAO accessors build their implementations lazily, once per database instance,
 * and cache them in volatile fields.
 */
package com.dalvetix.wifi.internet.speed.meter.data.roomdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.history.HistoryDao
import app.history.DataUsageDao_Impl
import app.history.HistoryDao_Impl
import app.history.DataUsageDao

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class TestDataHelper_Impl : TestDataHelper() {
  /**
   * Cached DAO. It is volatile so that the unlocked first read in historyDao sees an instance
   * fully published by another thread.
   */
  @Volatile
  private var _historyDao: HistoryDao? = null

  @Volatile
  private var _dataUsageDao: DataUsageDao? = null

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // id (assigned by SQLite) keys test_history. In data_usage the key is date and
        // connectionType, so each date holds one row per connection type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `test_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloadSpeed` TEXT NOT NULL, `uploadSpeed` TEXT NOT NULL, `testServer` TEXT NOT NULL, `provider` TEXT NOT NULL, `created` TEXT NOT NULL, `isp` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, `downloadGraphData` TEXT NOT NULL, `uploadGraphData` TEXT NOT NULL, `pingData` TEXT NOT NULL, `jitterData` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `data_usage` (`date` TEXT NOT NULL, `connectionType` TEXT NOT NULL, `totalDownloaded` INTEGER NOT NULL, `totalUploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `connectionType`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash under row id 42. It must equal the first hash string handed to
        // RoomOpenHelper below, or opening the database fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec910b9d11748d4facfd1ba6448db38e')")
      }

      // Only the two data tables are dropped; room_master_table stays.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `test_history`")
        db.execSQL("DROP TABLE IF EXISTS `data_usage`")
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Starts the invalidation tracker on the open connection, so observers of the two tables
        // get notified.
        internalInitInvalidationTracker(db)
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        // Removes FTS sync triggers before any migration runs.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table and compares it with what read finds in the
      // file. The first mismatch returns false with an Expected/Found message, so data_usage is
      // not checked when test_history already differs.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsTestHistory: MutableMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>()
        // The column arguments are name, SQL type, not-null, position in the primary key (1 for
        // the first key column, 0 for none) and no default value.
        _columnsTestHistory.put("id", TableInfo.Column("id", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        for (_name in listOf("downloadSpeed", "uploadSpeed", "testServer", "provider", "created", "isp", "ipAddress", "downloadGraphData", "uploadGraphData", "pingData", "jitterData")) {
          _columnsTestHistory.put(_name, TableInfo.Column(_name, "TEXT", true, 0, null,
              TableInfo.CREATED_FROM_ENTITY))
        }
        val _foreignKeysTestHistory: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>()
        val _indicesTestHistory: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>()
        val _infoTestHistory: TableInfo = TableInfo("test_history", _columnsTestHistory,
            _foreignKeysTestHistory, _indicesTestHistory)
        val _existingTestHistory: TableInfo = read(db, "test_history")
        if (!_infoTestHistory.equals(_existingTestHistory)) {
          return RoomOpenHelper.ValidationResult(false, """
              test_history(app.netstats.SpeedTestModel).
               Expected:
              ${_infoTestHistory}
               Found:
              ${_existingTestHistory}
              """.trimIndent())
        }
        val _columnsDataUsage: MutableMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>()
        _columnsDataUsage.put("date", TableInfo.Column("date", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUsage.put("connectionType", TableInfo.Column("connectionType", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUsage.put("totalDownloaded", TableInfo.Column("totalDownloaded", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUsage.put("totalUploaded", TableInfo.Column("totalUploaded", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataUsage: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>()
        val _indicesDataUsage: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>()
        val _infoDataUsage: TableInfo = TableInfo("data_usage", _columnsDataUsage,
            _foreignKeysDataUsage, _indicesDataUsage)
        val _existingDataUsage: TableInfo = read(db, "data_usage")
        if (!_infoDataUsage.equals(_existingDataUsage)) {
          return RoomOpenHelper.ValidationResult(false, """
              data_usage(app.netstats.DataUsage).
               Expected:
              ${_infoDataUsage}
               Found:
              ${_existingDataUsage}
              """.trimIndent())
        }
        // Both tables matched, so validation passes with no message.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "ec910b9d11748d4facfd1ba6448db38e", "13f1e84a5889f5c02da556b2fdf05b12")
    // The file name comes from config, and the helper is built by whichever factory the
    // configuration supplies.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>()
    // There are no shadow or view tables, so only the two named tables are tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "test_history", "data_usage")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction. If either throws, setTransactionSuccessful is skipped
      // and endTransaction in finally rolls both back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `test_history`")
      _db.execSQL("DELETE FROM `data_usage`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }

  /**
   * Both DAO types map to empty lists, so no type converters are required.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(HistoryDao::class.java, emptyList())
    _typeConvertersMap.put(DataUsageDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set; together with the empty list below, there are no auto-migration specs or
   * auto-migrations.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Uses double-checked lazy initialisation. The fast path returns the cached DAO without locking;
   * otherwise the field is read again under the lock, so two racing callers still get the same
   * HistoryDao_Impl.
   */
  public override fun historyDao(): HistoryDao {
    val _existing = _historyDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _current = _historyDao
      if (_current == null) {
        _current = HistoryDao_Impl(this)
        _historyDao = _current
      }
      return _current
    }
  }

  /**
   * Follows the same pattern as historyDao and locks on the same database object, producing
   * exactly one DataUsageDao_Impl.
   */
  public override fun dataUsageDao(): DataUsageDao {
    val _existing = _dataUsageDao
    if (_existing != null) {
      return _existing
    }
    synchronized(this) {
      var _current = _dataUsageDao
      if (_current == null) {
        _current = DataUsageDao_Impl(this)
        _dataUsageDao = _current
      }
      return _current
    }
  }
}
