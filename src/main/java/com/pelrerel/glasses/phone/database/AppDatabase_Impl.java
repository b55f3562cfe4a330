/*
 * Room database implementation over four tables: it creates, drops, validates and clears them,
 * builds the SQLite open helper, and hands out one cached instance per DAO type. Room calls
 * createOpenHelper when the database is built. The helper's delegate then creates the schema on
 * first open, validates it after migrations, and on each open stores the handle and starts
 * invalidation tracking before builder callbacks run. The table list is repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so all five must change together.
 */
package com.pelrerel.glasses.phone.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements AppDatabase (version 5) over the four entity tables. The CREATE statements hold the
 * columns the DAO implementations read and MIGRATION_3_4 / MIGRATION_4_5 give; onValidateSchema
 * checks an opened or migrated database against them. Room finds this class by its name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled on first request; volatile lets the unlocked
  // fast-path read in the getter see a fully built instance.
  private volatile RecordingDao _recordingDao;

  private volatile AiQuestionDao _aiQuestionDao;

  private volatile WifiRecordingDao _wifiRecordingDao;

  private volatile AiNotEntityDao _aiNotEntityDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 5; RoomOpenHelper compares it with the file's version to
    // choose between creating, migrating or just opening, and checks the stored identity hash on
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column marked NOT NULL here must be validated with notNull true in
        // onValidateSchema, or a freshly created database fails its own check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `isAi` INTEGER NOT NULL, `postion` INTEGER NOT NULL, `name` TEXT, `auduoPath` TEXT, `data` INTEGER NOT NULL, `address` TEXT, `totalTime` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `isPlay` INTEGER NOT NULL, `playSudu` REAL NOT NULL, `isVoiceToText` INTEGER NOT NULL, `imagePath` TEXT, `audioText` TEXT, `str1` TEXT, `str2` TEXT, `str3` TEXT, `str4` TEXT, `str5` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isUploaded` INTEGER NOT NULL)");
        // aiquestion is keyed by the autoincrement dbId; its id column is separate, nullable TEXT
        // data.
        db.execSQL("CREATE TABLE IF NOT EXISTS `aiquestion` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `role` TEXT, `status` INTEGER NOT NULL, `content` TEXT, `loadingText` TEXT, `timestamp` INTEGER NOT NULL, `timeText` TEXT, `imageUrl` TEXT, `expert` TEXT, `isNewMessage` INTEGER NOT NULL)");
        // IF NOT EXISTS leaves an existing table untouched; its columns are then checked only by
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wifirecordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `ssid` TEXT, `ip` INTEGER NOT NULL, `isWifiConnect` INTEGER NOT NULL, `isWifiEnable` INTEGER NOT NULL, `password` TEXT, `frequency` INTEGER NOT NULL, `encryption_type` INTEGER NOT NULL)");
        // ainoteentity has 29 columns; the validation map below is sized to that count.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ainoteentity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_name` TEXT, `audioTotalTime` INTEGER NOT NULL, `content` TEXT, `image_name` TEXT, `str5` TEXT, `localImageUri` TEXT, `str3` TEXT, `str4` TEXT, `str1` TEXT, `str2` TEXT, `isPlay` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `note_id` TEXT, `isVoiceToText` INTEGER NOT NULL, `address` TEXT, `recodingId` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `hasSchedule` INTEGER NOT NULL, `controlId` INTEGER NOT NULL, `userId` TEXT, `control_data` TEXT, `localAudioUri` TEXT, `name` TEXT, `localImagePath` TEXT, `playSudu` REAL NOT NULL, `localAuduoPath` TEXT, `prompt` TEXT, `reply` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash so the next open can tell whether the on-disk schema
        // matches this class, not just its version number.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3673511c3fdaa8832d5ed480717e4ee')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration: all four tables are dropped, callbacks hear
        // onDestructiveMigration, and createAllTables then rebuilds the tables empty.
        db.execSQL("DROP TABLE IF EXISTS `recordings`");
        db.execSQL("DROP TABLE IF EXISTS `aiquestion`");
        db.execSQL("DROP TABLE IF EXISTS `wifirecordings`");
        db.execSQL("DROP TABLE IF EXISTS `ainoteentity`");
        // mCallbacks holds the callbacks given to the database builder and is null when none were
        // added.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Called only when the file is first created, after createAllTables, so builder callbacks
        // can seed data into empty tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle and the invalidation tracker are set up before builder callbacks run, so an
        // onOpen callback can already query and observe tables.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // None of the CREATE statements here defines an FTS table, so no trigger of this kind
        // comes from this schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Runs after every migration. A table whose columns differ from the entity (name, type,
      // NOT NULL or primary key) fails the open with the expected and found tables.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected recordings schema: 23 columns, matching the CREATE statement; the map's initial
        // capacity equals that count.
        final HashMap<String, TableInfo.Column> _columnsRecordings = new HashMap<String, TableInfo.Column>(23);
        // Column arguments: name, SQL type, notNull, position in the primary key (1 for the single
        // key column, 0 for the others), default value (none), and that the definition comes from
        // the entity.
        _columnsRecordings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("isAi", new TableInfo.Column("isAi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("postion", new TableInfo.Column("postion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TEXT columns are nullable, while every INTEGER and REAL column in these four tables is
        // NOT NULL.
        _columnsRecordings.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("auduoPath", new TableInfo.Column("auduoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("data", new TableInfo.Column("data", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("isPlay", new TableInfo.Column("isPlay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // playSudu is expected as REAL here and in ainoteentity; storing it under another type
        // would fail the comparison.
        _columnsRecordings.put("playSudu", new TableInfo.Column("playSudu", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("isVoiceToText", new TableInfo.Column("isVoiceToText", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("audioText", new TableInfo.Column("audioText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("str1", new TableInfo.Column("str1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("str2", new TableInfo.Column("str2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("str3", new TableInfo.Column("str3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("str4", new TableInfo.Column("str4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("str5", new TableInfo.Column("str5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordings.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must have no foreign keys and no indices for equals to
        // succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordings = new TableInfo("recordings", _columnsRecordings, _foreignKeysRecordings, _indicesRecordings);
        // Reads the actual columns from the open database; a missing table gives an empty
        // description and fails the comparison.
        final TableInfo _existingRecordings = TableInfo.read(db, "recordings");
        // Validation stops at the first mismatched table; the message names the entity and prints
        // the expected and found descriptions.
        if (!_infoRecordings.equals(_existingRecordings)) {
          return new RoomOpenHelper.ValidationResult(false, "recordings(com.pelrerel.glasses.phone.entity.RecordingEntity).\n"
                  + " Expected:\n" + _infoRecordings + "\n"
                  + " Found:\n" + _existingRecordings);
        }

        // Expected aiquestion schema: 11 columns, with dbId as the only key column.
        final HashMap<String, TableInfo.Column> _columnsAiquestion = new HashMap<String, TableInfo.Column>(11);
        _columnsAiquestion.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiquestion.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiquestion.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiquestion.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiquestion.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiquestion.put("loadingText", new TableInfo.Column("loadingText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiquestion.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiquestion.put("timeText", new TableInfo.Column("timeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiquestion.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiquestion.put("expert", new TableInfo.Column("expert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiquestion.put("isNewMessage", new TableInfo.Column("isNewMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiquestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiquestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiquestion = new TableInfo("aiquestion", _columnsAiquestion, _foreignKeysAiquestion, _indicesAiquestion);
        final TableInfo _existingAiquestion = TableInfo.read(db, "aiquestion");
        if (!_infoAiquestion.equals(_existingAiquestion)) {
          return new RoomOpenHelper.ValidationResult(false, "aiquestion(com.pelrerel.glasses.phone.entity.AiQuestionEntity).\n"
                  + " Expected:\n" + _infoAiquestion + "\n"
                  + " Found:\n" + _existingAiquestion);
        }

        // Expected wifirecordings schema: 9 columns, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsWifirecordings = new HashMap<String, TableInfo.Column>(9);
        _columnsWifirecordings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifirecordings.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifirecordings.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifirecordings.put("ip", new TableInfo.Column("ip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifirecordings.put("isWifiConnect", new TableInfo.Column("isWifiConnect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifirecordings.put("isWifiEnable", new TableInfo.Column("isWifiEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifirecordings.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifirecordings.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifirecordings.put("encryption_type", new TableInfo.Column("encryption_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifirecordings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWifirecordings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifirecordings = new TableInfo("wifirecordings", _columnsWifirecordings, _foreignKeysWifirecordings, _indicesWifirecordings);
        final TableInfo _existingWifirecordings = TableInfo.read(db, "wifirecordings");
        if (!_infoWifirecordings.equals(_existingWifirecordings)) {
          return new RoomOpenHelper.ValidationResult(false, "wifirecordings(com.pelrerel.glasses.phone.entity.WifiRecordingEntity).\n"
                  + " Expected:\n" + _infoWifirecordings + "\n"
                  + " Found:\n" + _existingWifirecordings);
        }

        // Expected ainoteentity schema: 29 columns, matching the CREATE statement column for
        // column.
        final HashMap<String, TableInfo.Column> _columnsAinoteentity = new HashMap<String, TableInfo.Column>(29);
        _columnsAinoteentity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("audio_name", new TableInfo.Column("audio_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("audioTotalTime", new TableInfo.Column("audioTotalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("image_name", new TableInfo.Column("image_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("str5", new TableInfo.Column("str5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("localImageUri", new TableInfo.Column("localImageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("str3", new TableInfo.Column("str3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("str4", new TableInfo.Column("str4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("str1", new TableInfo.Column("str1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("str2", new TableInfo.Column("str2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("isPlay", new TableInfo.Column("isPlay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("note_id", new TableInfo.Column("note_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("isVoiceToText", new TableInfo.Column("isVoiceToText", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("recodingId", new TableInfo.Column("recodingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("hasSchedule", new TableInfo.Column("hasSchedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("controlId", new TableInfo.Column("controlId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("control_data", new TableInfo.Column("control_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("localAudioUri", new TableInfo.Column("localAudioUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("localImagePath", new TableInfo.Column("localImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("playSudu", new TableInfo.Column("playSudu", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("localAuduoPath", new TableInfo.Column("localAuduoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("prompt", new TableInfo.Column("prompt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAinoteentity.put("reply", new TableInfo.Column("reply", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAinoteentity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAinoteentity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAinoteentity = new TableInfo("ainoteentity", _columnsAinoteentity, _foreignKeysAinoteentity, _indicesAinoteentity);
        final TableInfo _existingAinoteentity = TableInfo.read(db, "ainoteentity");
        if (!_infoAinoteentity.equals(_existingAinoteentity)) {
          return new RoomOpenHelper.ValidationResult(false, "ainoteentity(com.pelrerel.glasses.phone.entity.AINoteEntity).\n"
                  + " Expected:\n" + _infoAinoteentity + "\n"
                  + " Found:\n" + _existingAinoteentity);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f3673511c3fdaa8832d5ed480717e4ee", "f3673511c3fdaa8832d5ed480717e4ee");
    // The file name comes from the builder configuration, and the callback is the RoomOpenHelper
    // above, so creation, migration and validation all run through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the actual helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers registered on any of these four table names are notified after writes to those
    // tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recordings","aiquestion","wifirecordings","ainoteentity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    // Opens the file if it is not open yet, before the transaction starts.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together; if one throws, the transaction is never marked
      // successful and none of the deletes is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recordings`");
      _db.execSQL("DELETE FROM `aiquestion`");
      _db.execSQL("DELETE FROM `wifirecordings`");
      _db.execSQL("DELETE FROM `ainoteentity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended; a full WAL checkpoint writes the changed pages back
      // into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one. The AUTOINCREMENT counters in sqlite_sequence are not reset, so new ids
      // continue past the deleted ones.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO class to the converter classes its implementation needs; Room checks these
    // against the converters supplied to the builder.
    _typeConvertersMap.put(RecordingDao.class, RecordingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AiQuestionDao.class, AiQuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WifiRecordingDao.class, WifiRecordingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AiNotEntityDao.class, AiNotEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Room applies no automatic migrations, so an upgrade needs a migration given to the builder
    // or a destructive fallback.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RecordingDao recordingDao() {
    // Double-checked locking: the usual case returns without locking, and the synchronized block
    // creates the DAO at most once even when first calls race.
    if (_recordingDao != null) {
      return _recordingDao;
    } else {
      synchronized(this) {
        if(_recordingDao == null) {
          _recordingDao = new RecordingDao_Impl(this);
        }
        return _recordingDao;
      }
    }
  }

  @Override
  public AiQuestionDao aiQuestionDao() {
    // Same lazy single-instance pattern as recordingDao, with its own field.
    if (_aiQuestionDao != null) {
      return _aiQuestionDao;
    } else {
      synchronized(this) {
        if(_aiQuestionDao == null) {
          _aiQuestionDao = new AiQuestionDao_Impl(this);
        }
        return _aiQuestionDao;
      }
    }
  }

  @Override
  public WifiRecordingDao wifiRecordingDao() {
    if (_wifiRecordingDao != null) {
      return _wifiRecordingDao;
    } else {
      synchronized(this) {
        if(_wifiRecordingDao == null) {
          _wifiRecordingDao = new WifiRecordingDao_Impl(this);
        }
        return _wifiRecordingDao;
      }
    }
  }

  @Override
  public AiNotEntityDao AiNotEntityDao() {
    // Same pattern again; the method name AiNotEntityDao matches the abstract method in
    // AppDatabase.
    if (_aiNotEntityDao != null) {
      return _aiNotEntityDao;
    } else {
      synchronized(this) {
        if(_aiNotEntityDao == null) {
          _aiNotEntityDao = new AiNotEntityDao_Impl(this);
        }
        return _aiNotEntityDao;
      }
    }
  }
}
