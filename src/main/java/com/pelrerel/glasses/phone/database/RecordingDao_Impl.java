/*
 * Maps RecordingEntity objects to rows of the recordings table and back, using Room. The
 * constructor builds three entity adapters and one shared delete statement on the single
 * RoomDatabase held in __db. The methods insert, insertAll, delete, update and deleteById each run
 * their statement inside a transaction that is begun and ended on that database. Each reader binds
 * its arguments into a pooled RoomSQLiteQuery and runs it through DBUtil.query. It builds
 * RecordingEntity objects from the cursor, or in countByStr1 a single count, then closes the
 * cursor and releases the query. List readers sort by the data column, largest first, and
 * single-row readers return null when nothing matches.
 */
package com.pelrerel.glasses.phone.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelrerel.glasses.phone.entity.RecordingEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordingDao_Impl implements RecordingDao {
  // The one database that every adapter, shared statement and query in this class runs against. It
  // also supplies the transaction calls and the thread checks used by each method that touches
  // data.
  private final RoomDatabase __db;

  // Writes new rows with the INSERT OR ABORT statement built in the constructor; insert and
  // insertAll both go through this one adapter.
  private final EntityInsertionAdapter<RecordingEntity> __insertionAdapterOfRecordingEntity;

  // Removes the row whose id equals the given entity's id; only delete uses it.
  private final EntityDeletionOrUpdateAdapter<RecordingEntity> __deletionAdapterOfRecordingEntity;

  // Rewrites every column of the row found by the entity's id; only update uses it.
  private final EntityDeletionOrUpdateAdapter<RecordingEntity> __updateAdapterOfRecordingEntity;

  // Deletes by a bare id, so deleteById needs no entity object.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only stores the database and builds the adapters; no SQL runs here. Room compiles each
  // createQuery string when its adapter or statement is first acquired and keeps that compiled
  // statement for reuse afterwards.
  public RecordingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO instance and shared by insert and insertAll, so both write through the
    // same column list and binding code.
    this.__insertionAdapterOfRecordingEntity = new EntityInsertionAdapter<RecordingEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Lists all 23 columns in the same order as the bind calls below, so placeholder n takes
        // the value bound at index n. nullif(?, 0) sends NULL instead of an id of 0, so an entity
        // whose id is still 0 does not store the literal key 0 and leaves the key to the database.
        // Any non-zero id is written as given. OR ABORT makes a conflict, such as an id already
        // present, fail this statement with an exception, and the caller's transaction is then
        // rolled back.
        return "INSERT OR ABORT INTO `recordings` (`id`,`type`,`isAi`,`postion`,`name`,`auduoPath`,`data`,`address`,`totalTime`,`playTime`,`isPlay`,`playSudu`,`isVoiceToText`,`imagePath`,`audioText`,`str1`,`str2`,`str3`,`str4`,`str5`,`latitude`,`longitude`,`isUploaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity before the statement runs. All 23 placeholders are set on every
      // call, so no value is left over from the previous entity in a batch.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecordingEntity entity) {
        // Binding indices start at 1, not 0. Nothing here writes a key back into entity.id, so
        // after insert an entity that went in with id 0 still holds 0 in memory.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.type);
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers turn any
        // non-zero value back into true.
        final int _tmp = entity.isAi ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.postion);
        // Each String field is bound as SQL NULL when it is null instead of being passed to
        // bindString. The column then holds NULL, which the readers map back to a null field.
        if (entity.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.name);
        }
        if (entity.auduoPath == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.auduoPath);
        }
        // data is written with bindLong and read with getLong, so it keeps the full 64-bit range;
        // every list reader sorts on this column.
        statement.bindLong(7, entity.data);
        if (entity.address == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.address);
        }
        statement.bindLong(9, entity.totalTime);
        statement.bindLong(10, entity.playTime);
        final int _tmp_1 = entity.isPlay ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        // playSudu is written through bindDouble but read back through getFloat, so on the way
        // back it is limited to float precision; a value such as 1.5 returns as 1.5.
        statement.bindDouble(12, entity.playSudu);
        final int _tmp_2 = entity.isVoiceToText ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.imagePath == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.imagePath);
        }
        if (entity.audioText == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.audioText);
        }
        if (entity.str1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.str1);
        }
        if (entity.str2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.str2);
        }
        if (entity.str3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.str3);
        }
        if (entity.str4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.str4);
        }
        if (entity.str5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.str5);
        }
        // latitude and longitude are bound as doubles with no null branch, so this adapter always
        // writes a number into these two columns.
        statement.bindDouble(21, entity.latitude);
        statement.bindDouble(22, entity.longitude);
        final int _tmp_3 = entity.isUploaded ? 1 : 0;
        statement.bindLong(23, _tmp_3);
      }
    };
    this.__deletionAdapterOfRecordingEntity = new EntityDeletionOrUpdateAdapter<RecordingEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on id alone. The other fields of the passed entity play no part, so an entity
        // holding only the right id deletes the same row as a fully loaded one.
        return "DELETE FROM `recordings` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecordingEntity entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfRecordingEntity = new EntityDeletionOrUpdateAdapter<RecordingEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rewrites all 23 columns of the row whose id equals the entity's id, which makes 24
        // placeholders: the 23 SET values in column order and then the id again for WHERE. OR
        // ABORT makes a constraint conflict throw rather than replace another row.
        return "UPDATE OR ABORT `recordings` SET `id` = ?,`type` = ?,`isAi` = ?,`postion` = ?,`name` = ?,`auduoPath` = ?,`data` = ?,`address` = ?,`totalTime` = ?,`playTime` = ?,`isPlay` = ?,`playSudu` = ?,`isVoiceToText` = ?,`imagePath` = ?,`audioText` = ?,`str1` = ?,`str2` = ?,`str3` = ?,`str4` = ?,`str5` = ?,`latitude` = ?,`longitude` = ?,`isUploaded` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecordingEntity entity) {
        // Indices 1 to 23 repeat the insert adapter's binding exactly. A new column therefore has
        // to go into both adapters, both SQL strings and every reader, in the same order in each.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.type);
        final int _tmp = entity.isAi ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.postion);
        if (entity.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.name);
        }
        if (entity.auduoPath == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.auduoPath);
        }
        statement.bindLong(7, entity.data);
        if (entity.address == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.address);
        }
        statement.bindLong(9, entity.totalTime);
        statement.bindLong(10, entity.playTime);
        final int _tmp_1 = entity.isPlay ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindDouble(12, entity.playSudu);
        final int _tmp_2 = entity.isVoiceToText ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.imagePath == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.imagePath);
        }
        if (entity.audioText == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.audioText);
        }
        if (entity.str1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.str1);
        }
        if (entity.str2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.str2);
        }
        if (entity.str3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.str3);
        }
        if (entity.str4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.str4);
        }
        if (entity.str5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.str5);
        }
        statement.bindDouble(21, entity.latitude);
        statement.bindDouble(22, entity.longitude);
        final int _tmp_3 = entity.isUploaded ? 1 : 0;
        statement.bindLong(23, _tmp_3);
        // WHERE id uses the same entity.id that SET id received at index 1. An update therefore
        // finds the row by its current key and writes that same key back; it cannot move the row
        // to another id.
        statement.bindLong(24, entity.id);
      }
    };
    // Kept as a shared statement so that repeated deleteById calls can reuse one compiled
    // statement through acquire and release instead of preparing the SQL each time.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the adapters' SQL, these names are not quoted with backticks; both forms name the
        // same recordings table and id column.
        final String _query = "DELETE FROM recordings WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecordingEntity entity) {
    // Room check that throws if this blocking call is made while a suspending transaction is open
    // on the database. Each method here that touches the database makes this check first.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the single insert so that a failure leaves nothing behind. Room's
    // beginTransaction also rejects calls on the main thread unless the database was built to
    // allow them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordingEntity.insert(entity);
      // Marked successful only after the insert returns. If the insert throws, this line is
      // skipped, and the endTransaction in finally rolls the insert back before the exception
      // reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RecordingEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go through one statement inside one transaction, so either every row is
      // inserted or none is. On the first failure, such as a duplicate id, the exception skips
      // setTransactionSuccessful and endTransaction undoes the rows already written. An empty list
      // inserts nothing and commits an empty transaction.
      __insertionAdapterOfRecordingEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecordingEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. The affected-row count it returns is dropped, so
      // deleting an entity whose id matches no row leaves the table unchanged and reports nothing.
      __deletionAdapterOfRecordingEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecordingEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped here as well. An entity whose id has no row is not
      // inserted and raises no error, so a caller who needs the row to exist has to check first,
      // for instance with getRecordingById.
      __updateAdapterOfRecordingEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by key without loading the entity first. It uses the shared statement built in the
  // constructor rather than the deletion adapter.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and it must be given back through release.
    // That happens in the finally block below, so an exception from the delete does not leave it
    // checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding. Binding before the transaction opens only sets
    // the parameter and runs no SQL, so the order is harmless.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is discarded; an id with no row simply deletes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is handed back even when the delete
      // throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<RecordingEntity> getRecordingsByType(final int type) {
    // Returns every row of one type with the largest data value first. Rows with equal data come
    // back in whatever order SQLite chooses.
    final String _sql = "SELECT * FROM recordings WHERE type = ? ORDER BY data DESC";
    // Takes a query object sized for one argument from Room's pool. The finally block releases it
    // back, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal. The cursor therefore reads from the database until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, because SELECT * gives them no fixed
      // position. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException
      // rather than read the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      // Sized from the cursor's row count. A query with no rows yields an empty list, not null.
      final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass reads exactly one row. Each row gets
      // a fresh RecordingEntity made with the no-argument constructor and filled field by field.
      while(_cursor.moveToNext()) {
        final RecordingEntity _item;
        _item = new RecordingEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAi);
        // Any non-zero integer in isAi reads as true, which matches the 1 the adapters write for
        // true. isPlay, isVoiceToText and isUploaded follow the same rule.
        _item.isAi = _tmp != 0;
        _item.postion = _cursor.getInt(_cursorIndexOfPostion);
        // isNull is checked before getString, so SQL NULL becomes a null field. Every String
        // column follows this pattern, while the numeric columns are read with no null check.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _item.auduoPath = null;
        } else {
          _item.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _item.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlay);
        _item.isPlay = _tmp_1 != 0;
        _item.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item.isVoiceToText = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _item.audioText = null;
        } else {
          _item.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _item.str1 = null;
        } else {
          _item.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _item.str2 = null;
        } else {
          _item.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _item.str3 = null;
        } else {
          _item.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _item.str4 = null;
        } else {
          _item.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item.str5 = null;
        } else {
          _item.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item.isUploaded = _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to the pool on every exit, including
      // when a column lookup throws. The returned list holds plain objects that no longer depend
      // on the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordingEntity> getRecordingsByType(final int type, final boolean isAi,
      final boolean isUploaded) {
    // Narrows one type further by two flags that are compared as stored integers. isAi and
    // isUploaded are bound as 1 for true and 0 for false, the same values the adapters write. For
    // example, type 2 with isAi true and isUploaded false binds 2, 1, 0 and returns only rows
    // holding exactly those values, largest data first.
    final String _sql = "SELECT * FROM recordings WHERE type = ? And isAi = ? And isUploaded = ? ORDER BY data DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    final int _tmp = isAi ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = isUploaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordingEntity _item;
        _item = new RecordingEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp_2;
        // The scratch names start at _tmp_2 here because _tmp and _tmp_1 already hold this
        // method's bound flags; they only carry the int before its conversion to boolean.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAi);
        _item.isAi = _tmp_2 != 0;
        _item.postion = _cursor.getInt(_cursorIndexOfPostion);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _item.auduoPath = null;
        } else {
          _item.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _item.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPlay);
        _item.isPlay = _tmp_3 != 0;
        _item.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item.isVoiceToText = _tmp_4 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _item.audioText = null;
        } else {
          _item.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _item.str1 = null;
        } else {
          _item.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _item.str2 = null;
        } else {
          _item.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _item.str3 = null;
        } else {
          _item.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _item.str4 = null;
        } else {
          _item.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item.str5 = null;
        } else {
          _item.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item.isUploaded = _tmp_5 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordingEntity> getNeedUploadNote(final int type) {
    // Picks rows of one type whose str1 is either SQL NULL or the empty string and treats both the
    // same. A row with any other str1, even one made only of spaces, is left out.
    final String _sql = "SELECT * FROM recordings WHERE type = ? And (str1 IS NULL OR str1 = '') ORDER BY data DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordingEntity _item;
        _item = new RecordingEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAi);
        _item.isAi = _tmp != 0;
        _item.postion = _cursor.getInt(_cursorIndexOfPostion);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _item.auduoPath = null;
        } else {
          _item.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _item.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlay);
        _item.isPlay = _tmp_1 != 0;
        _item.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item.isVoiceToText = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _item.audioText = null;
        } else {
          _item.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _item.str1 = null;
        } else {
          _item.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _item.str2 = null;
        } else {
          _item.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _item.str3 = null;
        } else {
          _item.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _item.str4 = null;
        } else {
          _item.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item.str5 = null;
        } else {
          _item.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item.isUploaded = _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordingEntity getRecordingByFile(final int type, final String name) {
    // Equality on name never matches a NULL column, and a null name argument is bound as NULL.
    // Passing null therefore returns null, not rows that have no name.
    final String _sql = "SELECT * FROM recordings WHERE type = ? AND name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      // _result is final and assigned on both branches, so the method returns either one fully
      // filled entity or null.
      final RecordingEntity _result;
      // Only the first row is read. The query has no ORDER BY, so when several rows share this
      // type and name, SQLite decides which one comes back.
      if (_cursor.moveToFirst()) {
        _result = new RecordingEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAi);
        _result.isAi = _tmp != 0;
        _result.postion = _cursor.getInt(_cursorIndexOfPostion);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _result.auduoPath = null;
        } else {
          _result.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _result.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _result.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlay);
        _result.isPlay = _tmp_1 != 0;
        _result.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _result.isVoiceToText = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.imagePath = null;
        } else {
          _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _result.audioText = null;
        } else {
          _result.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _result.str1 = null;
        } else {
          _result.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _result.str2 = null;
        } else {
          _result.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _result.str3 = null;
        } else {
          _result.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _result.str4 = null;
        } else {
          _result.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _result.str5 = null;
        } else {
          _result.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _result.isUploaded = _tmp_3 != 0;
      } else {
        // No matching row gives a null result, so callers have to check before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordingEntity getRecordingById(final int id) {
    // Reads at most one row by id and returns null when that id has no row.
    final String _sql = "SELECT * FROM recordings WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final RecordingEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new RecordingEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAi);
        _result.isAi = _tmp != 0;
        _result.postion = _cursor.getInt(_cursorIndexOfPostion);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _result.auduoPath = null;
        } else {
          _result.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _result.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _result.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlay);
        _result.isPlay = _tmp_1 != 0;
        _result.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _result.isVoiceToText = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.imagePath = null;
        } else {
          _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _result.audioText = null;
        } else {
          _result.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _result.str1 = null;
        } else {
          _result.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _result.str2 = null;
        } else {
          _result.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _result.str3 = null;
        } else {
          _result.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _result.str4 = null;
        } else {
          _result.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _result.str5 = null;
        } else {
          _result.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _result.isUploaded = _tmp_3 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordingEntity getRecordingByUUId(final int type, final String uuid) {
    // Matches str1 exactly against the uuid argument within one type. As with getRecordingByFile,
    // a null uuid matches nothing, and when several rows match, SQLite decides which one is read.
    final String _sql = "SELECT * FROM recordings WHERE type = ? AND str1 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final RecordingEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new RecordingEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAi);
        _result.isAi = _tmp != 0;
        _result.postion = _cursor.getInt(_cursorIndexOfPostion);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _result.auduoPath = null;
        } else {
          _result.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _result.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _result.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlay);
        _result.isPlay = _tmp_1 != 0;
        _result.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _result.isVoiceToText = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.imagePath = null;
        } else {
          _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _result.audioText = null;
        } else {
          _result.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _result.str1 = null;
        } else {
          _result.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _result.str2 = null;
        } else {
          _result.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _result.str3 = null;
        } else {
          _result.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _result.str4 = null;
        } else {
          _result.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _result.str5 = null;
        } else {
          _result.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _result.isUploaded = _tmp_3 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordingEntity> getAllRecordings() {
    // Reads the whole table into one list with no filter or limit, so the memory used grows with
    // the row count. acquire asks for zero arguments because nothing is bound.
    final String _sql = "SELECT * FROM recordings ORDER BY data DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordingEntity _item;
        _item = new RecordingEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAi);
        _item.isAi = _tmp != 0;
        _item.postion = _cursor.getInt(_cursorIndexOfPostion);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _item.auduoPath = null;
        } else {
          _item.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _item.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlay);
        _item.isPlay = _tmp_1 != 0;
        _item.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item.isVoiceToText = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _item.audioText = null;
        } else {
          _item.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _item.str1 = null;
        } else {
          _item.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _item.str2 = null;
        } else {
          _item.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _item.str3 = null;
        } else {
          _item.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _item.str4 = null;
        } else {
          _item.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item.str5 = null;
        } else {
          _item.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item.isUploaded = _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordingEntity> getRecordingsByTypeExcluding(final int type, final int limit,
      final int offset) {
    // Skips one type and pages through all the others. LIMIT caps the number of rows returned, and
    // OFFSET first skips that many rows of the sorted result. With limit 20 and offset 40 the
    // result is rows 41 to 60 in descending data order, or fewer near the end. SQLite treats a
    // negative limit as no limit.
    final String _sql = "SELECT * FROM recordings WHERE type != ? ORDER BY data DESC LIMIT ?  OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordingEntity _item;
        _item = new RecordingEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAi);
        _item.isAi = _tmp != 0;
        _item.postion = _cursor.getInt(_cursorIndexOfPostion);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _item.auduoPath = null;
        } else {
          _item.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _item.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlay);
        _item.isPlay = _tmp_1 != 0;
        _item.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item.isVoiceToText = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _item.audioText = null;
        } else {
          _item.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _item.str1 = null;
        } else {
          _item.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _item.str2 = null;
        } else {
          _item.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _item.str3 = null;
        } else {
          _item.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _item.str4 = null;
        } else {
          _item.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item.str5 = null;
        } else {
          _item.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item.isUploaded = _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordingEntity> getRecordingsByTypePaged(final int type, final int limit,
      final int offset) {
    // Uses the same paging as getRecordingsByTypeExcluding, but only for rows of the given type.
    // Page n of size s, counting from 0, needs offset n * s; the third page of 15 rows is limit
    // 15, offset 30. An offset past the last row yields an empty list.
    final String _sql = "SELECT * FROM recordings WHERE type = ? ORDER BY data DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordingEntity _item;
        _item = new RecordingEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAi);
        _item.isAi = _tmp != 0;
        _item.postion = _cursor.getInt(_cursorIndexOfPostion);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _item.auduoPath = null;
        } else {
          _item.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _item.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlay);
        _item.isPlay = _tmp_1 != 0;
        _item.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item.isVoiceToText = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _item.audioText = null;
        } else {
          _item.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _item.str1 = null;
        } else {
          _item.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _item.str2 = null;
        } else {
          _item.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _item.str3 = null;
        } else {
          _item.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _item.str4 = null;
        } else {
          _item.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item.str5 = null;
        } else {
          _item.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item.isUploaded = _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages by value instead of by offset. A null lastTime returns the first page, and passing the
  // data value of the last row already returned gives the rows below it. Rows whose data equals
  // that value are excluded by the strict less-than.
  @Override
  public List<RecordingEntity> getRecordingsByTypesAndTimePaged(final List<Integer> types,
      final Long lastTime, final int pageSize) {
    // The SQL is built on each call because the IN list needs one placeholder per element of
    // types, so no fixed string can serve every call.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM recordings WHERE type IN (");
    // types must not be null, since size() is called on it directly. An empty list writes no
    // placeholders, and SQLite treats the resulting empty IN list as matching nothing.
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    // lastTime needs two placeholders, one for the IS NULL test and one for the comparison,
    // because each ? takes one bound value.
    _stringBuilder.append(" IS NULL OR data < ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ORDER BY data DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot per type, plus two for lastTime and one for the page size. For types [1, 3],
    // lastTime 500 and pageSize 20, the SQL is SELECT * FROM recordings WHERE type IN (?,?) AND (?
    // IS NULL OR data < ?) ORDER BY data DESC LIMIT ?, and argCount is 1 + 2 + 1 + 1 = 5.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Types are bound at indices 1 to types.size() in list order. A null element is bound as NULL,
    // and because type IN (NULL) is never true it matches no row; a duplicate only repeats a value
    // and changes nothing.
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // From here the indices are computed from the list size rather than taken from the loop
    // counter. With two types, lastTime goes to slots 3 and 4 and pageSize to slot 5.
    _argIndex = 1 + _inputSize;
    // With lastTime null, ? IS NULL is true and the data filter drops out, which gives the first
    // page. With lastTime 500, IS NULL is false and only rows with data below 500 remain.
    if (lastTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, lastTime);
    }
    _argIndex = 1 + _inputSize + 1;
    if (lastTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, lastTime);
    }
    _argIndex = 1 + _inputSize + 1 + 1;
    // pageSize becomes the LIMIT. No OFFSET is used, because the data bound takes the place of
    // skipping rows.
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordingEntity _item_1;
        _item_1 = new RecordingEntity();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAi);
        _item_1.isAi = _tmp != 0;
        _item_1.postion = _cursor.getInt(_cursorIndexOfPostion);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_1.name = null;
        } else {
          _item_1.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _item_1.auduoPath = null;
        } else {
          _item_1.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _item_1.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item_1.address = null;
        } else {
          _item_1.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item_1.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item_1.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlay);
        _item_1.isPlay = _tmp_1 != 0;
        _item_1.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item_1.isVoiceToText = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item_1.imagePath = null;
        } else {
          _item_1.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _item_1.audioText = null;
        } else {
          _item_1.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _item_1.str1 = null;
        } else {
          _item_1.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _item_1.str2 = null;
        } else {
          _item_1.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _item_1.str3 = null;
        } else {
          _item_1.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _item_1.str4 = null;
        } else {
          _item_1.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item_1.str5 = null;
        } else {
          _item_1.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _item_1.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item_1.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item_1.isUploaded = _tmp_3 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordingEntity> getRecordingsByTypesPaged(final List<Integer> types, final int limit,
      final int offset) {
    // Offset paging over several types at once. As in getRecordingsByTypesAndTimePaged, the SQL is
    // assembled on each call so the IN list has one placeholder per type, and a null types list
    // fails at size() before any query object is taken.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM recordings WHERE type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY data DESC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Two fixed slots for LIMIT and OFFSET follow the types. For types [2], limit 10 and offset
    // 30, the SQL ends with type IN (?) ORDER BY data DESC LIMIT ? OFFSET ?, argCount is 3, and
    // the bound values are 2, 10 and 30.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Index 1 + size is the first slot after the last type, so limit and offset follow the list
    // with no gap.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAi = CursorUtil.getColumnIndexOrThrow(_cursor, "isAi");
      final int _cursorIndexOfPostion = CursorUtil.getColumnIndexOrThrow(_cursor, "postion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auduoPath");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordingEntity _item_1;
        _item_1 = new RecordingEntity();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAi);
        _item_1.isAi = _tmp != 0;
        _item_1.postion = _cursor.getInt(_cursorIndexOfPostion);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_1.name = null;
        } else {
          _item_1.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAuduoPath)) {
          _item_1.auduoPath = null;
        } else {
          _item_1.auduoPath = _cursor.getString(_cursorIndexOfAuduoPath);
        }
        _item_1.data = _cursor.getLong(_cursorIndexOfData);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item_1.address = null;
        } else {
          _item_1.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item_1.totalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item_1.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlay);
        _item_1.isPlay = _tmp_1 != 0;
        _item_1.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item_1.isVoiceToText = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item_1.imagePath = null;
        } else {
          _item_1.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _item_1.audioText = null;
        } else {
          _item_1.audioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _item_1.str1 = null;
        } else {
          _item_1.str1 = _cursor.getString(_cursorIndexOfStr1);
        }
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _item_1.str2 = null;
        } else {
          _item_1.str2 = _cursor.getString(_cursorIndexOfStr2);
        }
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _item_1.str3 = null;
        } else {
          _item_1.str3 = _cursor.getString(_cursorIndexOfStr3);
        }
        if (_cursor.isNull(_cursorIndexOfStr4)) {
          _item_1.str4 = null;
        } else {
          _item_1.str4 = _cursor.getString(_cursorIndexOfStr4);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item_1.str5 = null;
        } else {
          _item_1.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        _item_1.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item_1.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _item_1.isUploaded = _tmp_3 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByStr1(final String textId) {
    // Counts rows whose str1 equals textId. A null textId is bound as NULL, and since str1 = NULL
    // is never true, the count is then 0.
    final String _sql = "SELECT COUNT(*) FROM recordings WHERE str1 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (textId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, textId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row holding 0 even when nothing matches, so the else branch only
      // covers a cursor with no row at all. Column 0 is read by position because the query returns
      // a single column.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: no type converter has to be supplied for this DAO, since every field is
  // bound and read directly as an integer, real or text value.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
