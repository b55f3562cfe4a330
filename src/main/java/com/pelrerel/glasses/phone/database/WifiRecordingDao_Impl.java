/*
 * Implements WifiRecordingDao against a RoomDatabase. Each write runs one prepared adapter inside
 * its own transaction. Each read binds its arguments to a pooled RoomSQLiteQuery, walks the cursor
 * and copies every column into a WifiRecordingEntity. The insert and update adapters share one
 * column order, so their bind indexes must stay in step with their SQL strings. Booleans are
 * stored as 1 or 0 and null strings as SQL NULL, and reads reverse both mappings.
 */
package com.pelrerel.glasses.phone.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelrerel.glasses.phone.entity.WifiRecordingEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WifiRecordingDao_Impl implements WifiRecordingDao {
  // Every write runs in a transaction on this database, and every query runs against it.
  private final RoomDatabase __db;

  // Built once and reused by both insert and insertAll.
  private final EntityInsertionAdapter<WifiRecordingEntity> __insertionAdapterOfWifiRecordingEntity;

  private final EntityDeletionOrUpdateAdapter<WifiRecordingEntity> __deletionAdapterOfWifiRecordingEntity;

  private final EntityDeletionOrUpdateAdapter<WifiRecordingEntity> __updateAdapterOfWifiRecordingEntity;

  // Builds the three statement adapters once. Each takes its SQL from createQuery and fills it
  // through bind for every entity it is given.
  public WifiRecordingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWifiRecordingEntity = new EntityInsertionAdapter<WifiRecordingEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which SQLite replaces with a new key when id is
        // the integer primary key. OR ABORT makes a key clash throw and undo this statement.
        return "INSERT OR ABORT INTO `wifirecordings` (`id`,`mac`,`ssid`,`ip`,`isWifiConnect`,`isWifiEnable`,`password`,`frequency`,`encryption_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiRecordingEntity value) {
        // Indexes 1 to 9 follow the column list in the query above; a new column needs its bind at
        // the matching position.
        stmt.bindLong(1, value.id);
        // Null strings are bound as SQL NULL rather than passed to bindString.
        if (value.mac == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mac);
        }
        if (value.ssid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ssid);
        }
        stmt.bindLong(4, value.ip);
        final int _tmp;
        // true is stored as 1 and false as 0; the reads below turn any nonzero value back into
        // true.
        _tmp = value.isWifiConnect ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isWifiEnable ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.password == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.password);
        }
        stmt.bindLong(8, value.frequency);
        stmt.bindLong(9, value.encryption_type);
      }
    };
    this.__deletionAdapterOfWifiRecordingEntity = new EntityDeletionOrUpdateAdapter<WifiRecordingEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed entity play no part, and
        // an id with no row deletes nothing.
        return "DELETE FROM `wifirecordings` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiRecordingEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfWifiRecordingEntity = new EntityDeletionOrUpdateAdapter<WifiRecordingEntity>(__db) {
      @Override
      public String createQuery() {
        // id appears in both SET and WHERE; the WHERE copy at index 10 picks the row, so an entity
        // whose id has no row updates nothing.
        return "UPDATE OR ABORT `wifirecordings` SET `id` = ?,`mac` = ?,`ssid` = ?,`ip` = ?,`isWifiConnect` = ?,`isWifiEnable` = ?,`password` = ?,`frequency` = ?,`encryption_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiRecordingEntity value) {
        stmt.bindLong(1, value.id);
        if (value.mac == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mac);
        }
        if (value.ssid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ssid);
        }
        stmt.bindLong(4, value.ip);
        final int _tmp;
        _tmp = value.isWifiConnect ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isWifiEnable ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.password == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.password);
        }
        stmt.bindLong(8, value.frequency);
        stmt.bindLong(9, value.encryption_type);
        // Same value as index 1, this time filling the WHERE clause.
        stmt.bindLong(10, value.id);
      }
    };
  }

  @Override
  public void insert(final WifiRecordingEntity recording) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns. On an exception,
    // endTransaction rolls the insert back and the exception propagates to the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWifiRecordingEntity.insert(recording);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<WifiRecordingEntity> recordings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so if any insert aborts, none of the list is kept; an
      // empty list commits without writing anything.
      __insertionAdapterOfWifiRecordingEntity.insert(recordings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WifiRecordingEntity recording) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row is not an error; the DELETE simply affects nothing.
      __deletionAdapterOfWifiRecordingEntity.handle(recording);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WifiRecordingEntity recording) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWifiRecordingEntity.handle(recording);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WifiRecordingEntity> getRecordingBySsid(final String ssid) {
    // A NULL bound to ssid = ? matches no row under SQL comparison rules, so a null ssid yields an
    // empty list rather than the rows with no ssid.
    final String _sql = "SELECT * FROM wifirecordings WHERE ssid = ?";
    // Borrowed from Room's statement pool with one argument slot and returned by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ssid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssid);
    }
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws here
      // instead of letting the wrong field be read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfIsWifiConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isWifiConnect");
      final int _cursorIndexOfIsWifiEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isWifiEnable");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      // Sized to the row count; zero rows give an empty list, never null.
      final List<WifiRecordingEntity> _result = new ArrayList<WifiRecordingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WifiRecordingEntity _item;
        _item = new WifiRecordingEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.mac = null;
        } else {
          _item.mac = _cursor.getString(_cursorIndexOfMac);
        }
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _item.ssid = null;
        } else {
          _item.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        _item.ip = _cursor.getInt(_cursorIndexOfIp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWifiConnect);
        // The inverse of the 1 or 0 mapping used by bind.
        _item.isWifiConnect = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWifiEnable);
        _item.isWifiEnable = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.frequency = _cursor.getLong(_cursorIndexOfFrequency);
        _item.encryption_type = _cursor.getLong(_cursorIndexOfEncryptionType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement here returns both even if a column lookup
      // or the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WifiRecordingEntity getRecordingById(final int id) {
    final String _sql = "SELECT * FROM wifirecordings WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long, which holds any int value.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfIsWifiConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isWifiConnect");
      final int _cursorIndexOfIsWifiEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isWifiEnable");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final WifiRecordingEntity _result;
      // Only the first row is read. With no matching row the method returns null, so callers must
      // check before use.
      if(_cursor.moveToFirst()) {
        _result = new WifiRecordingEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _result.mac = null;
        } else {
          _result.mac = _cursor.getString(_cursorIndexOfMac);
        }
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _result.ssid = null;
        } else {
          _result.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        _result.ip = _cursor.getInt(_cursorIndexOfIp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWifiConnect);
        _result.isWifiConnect = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWifiEnable);
        _result.isWifiEnable = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _result.password = null;
        } else {
          _result.password = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.frequency = _cursor.getLong(_cursorIndexOfFrequency);
        _result.encryption_type = _cursor.getLong(_cursorIndexOfEncryptionType);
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
  public List<WifiRecordingEntity> getAllRecordings() {
    // Connected networks sort first because isWifiConnect is stored as 1 for true; the query has
    // no argument slots.
    final String _sql = "SELECT * FROM wifirecordings ORDER BY isWifiConnect DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfIsWifiConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "isWifiConnect");
      final int _cursorIndexOfIsWifiEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isWifiEnable");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      // Rows are read in the order set by the ORDER BY clause.
      final List<WifiRecordingEntity> _result = new ArrayList<WifiRecordingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WifiRecordingEntity _item;
        _item = new WifiRecordingEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _item.mac = null;
        } else {
          _item.mac = _cursor.getString(_cursorIndexOfMac);
        }
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _item.ssid = null;
        } else {
          _item.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        _item.ip = _cursor.getInt(_cursorIndexOfIp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWifiConnect);
        _item.isWifiConnect = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWifiEnable);
        _item.isWifiEnable = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.frequency = _cursor.getLong(_cursorIndexOfFrequency);
        _item.encryption_type = _cursor.getLong(_cursorIndexOfEncryptionType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in the same finally pattern as the other queries.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because every column of this entity maps directly to a string, number or 1/0 value
  // without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
