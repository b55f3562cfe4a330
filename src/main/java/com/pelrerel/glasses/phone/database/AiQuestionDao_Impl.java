/*
 * Implements AiQuestionDao on a RoomDatabase. The constructor prepares one insertion adapter and
 * two delete/update adapters. Each adapter holds a SQL string and a bind method that copies an
 * AiQuestionEntity's fields into the statement's numbered parameters, so each bind's parameter
 * order must match its SQL column list. Each write method wraps its adapter call in a transaction
 * that commits only if the adapter returns without throwing. getAllAiQuestions looks up every
 * column index by name once, then walks the cursor and builds one entity per row.
 */
package com.pelrerel.glasses.phone.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelrerel.glasses.phone.entity.AiQuestionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiQuestionDao_Impl implements AiQuestionDao {
  // Database all adapters and queries run against; also supplies the transaction calls.
  private final RoomDatabase __db;

  // Used by both insert and insertAll.
  private final EntityInsertionAdapter<AiQuestionEntity> __insertionAdapterOfAiQuestionEntity;

  // Deletes by dbId only; the entity's other fields are ignored.
  private final EntityDeletionOrUpdateAdapter<AiQuestionEntity> __deletionAdapterOfAiQuestionEntity;

  // Rewrites every column of the row whose dbId matches the entity.
  private final EntityDeletionOrUpdateAdapter<AiQuestionEntity> __updateAdapterOfAiQuestionEntity;

  public AiQuestionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiQuestionEntity = new EntityInsertionAdapter<AiQuestionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores a dbId of 0 as NULL instead of 0. A new entity left at dbId 0
        // therefore never collides on dbId 0. A nonzero dbId such as 7 hits the row with that key,
        // and OR REPLACE overwrites it.
        return "INSERT OR REPLACE INTO `aiquestion` (`dbId`,`id`,`role`,`status`,`content`,`loadingText`,`timestamp`,`timeText`,`imageUrl`,`expert`,`isNewMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiQuestionEntity entity) {
        // Parameter 1 is dbId. The nullif in the SQL decides the 0 case, not this bind.
        statement.bindLong(1, entity.dbId);
        // Nullable strings bind SQL NULL explicitly because bindString does not accept null.
        if (entity.id == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.id);
        }
        if (entity.role == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.role);
        }
        statement.bindLong(4, entity.status);
        if (entity.content == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.content);
        }
        if (entity.loadingText == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.loadingText);
        }
        statement.bindLong(7, entity.timestamp);
        if (entity.timeText == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.timeText);
        }
        if (entity.imageUrl == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.imageUrl);
        }
        if (entity.expert == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.expert);
        }
        // Booleans are stored as 1 or 0. getAllAiQuestions reverses this by reading any nonzero
        // value as true.
        final int _tmp = entity.isNewMessage ? 1 : 0;
        statement.bindLong(11, _tmp);
      }
    };
    // Binds only dbId. An entity whose dbId matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfAiQuestionEntity = new EntityDeletionOrUpdateAdapter<AiQuestionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `aiquestion` WHERE `dbId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiQuestionEntity entity) {
        statement.bindLong(1, entity.dbId);
      }
    };
    this.__updateAdapterOfAiQuestionEntity = new EntityDeletionOrUpdateAdapter<AiQuestionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE dbId is a twelfth parameter, bound separately from the SET's first. If a
        // constraint is violated, OR ABORT fails the statement, and the enclosing transaction in
        // update rolls back.
        return "UPDATE OR ABORT `aiquestion` SET `dbId` = ?,`id` = ?,`role` = ?,`status` = ?,`content` = ?,`loadingText` = ?,`timestamp` = ?,`timeText` = ?,`imageUrl` = ?,`expert` = ?,`isNewMessage` = ? WHERE `dbId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiQuestionEntity entity) {
        statement.bindLong(1, entity.dbId);
        if (entity.id == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.id);
        }
        if (entity.role == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.role);
        }
        // status and timestamp are primitives, so they are bound directly with no null branch.
        statement.bindLong(4, entity.status);
        if (entity.content == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.content);
        }
        if (entity.loadingText == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.loadingText);
        }
        statement.bindLong(7, entity.timestamp);
        if (entity.timeText == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.timeText);
        }
        if (entity.imageUrl == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.imageUrl);
        }
        if (entity.expert == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.expert);
        }
        final int _tmp = entity.isNewMessage ? 1 : 0;
        statement.bindLong(11, _tmp);
        // dbId is bound again for the WHERE clause. If no row has that key, the update changes
        // nothing.
        statement.bindLong(12, entity.dbId);
      }
    };
  }

  @Override
  public void insert(final AiQuestionEntity entity) {
    // Throws if called while a suspending transaction is active on this thread. Each write method
    // does this before opening its own transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only if setTransactionSuccessful was reached. If the
    // adapter throws, the insert is rolled back and the exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAiQuestionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<AiQuestionEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload inserts each entity inside this one transaction. A failure part-way
      // through rolls back the entities already written.
      __insertionAdapterOfAiQuestionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AiQuestionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is discarded here, so the caller cannot tell
      // whether a row was removed.
      __deletionAdapterOfAiQuestionEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AiQuestionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as delete. An unmatched dbId leaves the table unchanged without an error.
      __updateAdapterOfAiQuestionEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AiQuestionEntity> getAllAiQuestions() {
    final String _sql = "SELECT * FROM aiquestion";
    // The query has 0 bind arguments. The statement comes from a pool and must be released, which
    // the finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, with no in-memory copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name. getColumnIndexOrThrow throws if any column is missing,
      // so a schema mismatch fails here before any row is read.
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLoadingText = CursorUtil.getColumnIndexOrThrow(_cursor, "loadingText");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTimeText = CursorUtil.getColumnIndexOrThrow(_cursor, "timeText");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "expert");
      final int _cursorIndexOfIsNewMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewMessage");
      // Pre-sized to the row count. An empty table yields an empty list, not null.
      final List<AiQuestionEntity> _result = new ArrayList<AiQuestionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiQuestionEntity _item;
        _item = new AiQuestionEntity();
        // dbId, status and timestamp are read as primitives with no null check, matching how the
        // adapters bind them.
        _item.dbId = _cursor.getLong(_cursorIndexOfDbId);
        // Each nullable text column keeps SQL NULL as Java null rather than an empty string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _item.role = null;
        } else {
          _item.role = _cursor.getString(_cursorIndexOfRole);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfLoadingText)) {
          _item.loadingText = null;
        } else {
          _item.loadingText = _cursor.getString(_cursorIndexOfLoadingText);
        }
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfTimeText)) {
          _item.timeText = null;
        } else {
          _item.timeText = _cursor.getString(_cursorIndexOfTimeText);
        }
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _item.imageUrl = null;
        } else {
          _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        if (_cursor.isNull(_cursorIndexOfExpert)) {
          _item.expert = null;
        } else {
          _item.expert = _cursor.getString(_cursorIndexOfExpert);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNewMessage);
        // Any nonzero stored value reads as true, for example 1 or 2.
        _item.isNewMessage = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the pooled statement is released. Both run even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Every field maps to a plain SQL type, so no type converters are required and the list is
  // empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
