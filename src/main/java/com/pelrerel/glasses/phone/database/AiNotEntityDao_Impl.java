/*
 * Stores and reads AINoteEntity rows in the ainoteentity table through one RoomDatabase,
 * implementing AiNotEntityDao. The constructor builds four reusable statement holders (insert,
 * entity delete, update, delete-by-id), all tied to the same database handle. Each write method
 * runs its holder between beginTransaction and endTransaction, marking success only after the
 * statement returns, so a thrown error rolls the write back. The count and list methods acquire a
 * pooled RoomSQLiteQuery, bind their arguments, run it through DBUtil.query, and release the
 * cursor and the query in finally. The three list methods map all 29 columns back into a fresh
 * AINoteEntity per row, turning stored integers back into booleans and SQL NULLs back into Java
 * nulls.
 */
package com.pelrerel.glasses.phone.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelrerel.glasses.phone.entity.AINoteEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and set once in the constructor, so the only per-call state is the
 * statement or query each method acquires and releases itself.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AiNotEntityDao_Impl implements AiNotEntityDao {
  // The single database handle behind every transaction and query below; the adapters and the
  // shared statement are built against it as well.
  private final RoomDatabase __db;

  // Holds the INSERT statement; its bind method fills all 29 placeholders from one entity.
  private final EntityInsertionAdapter<AINoteEntity> __insertionAdapterOfAINoteEntity;

  // Removes by primary key only, so every field of the passed entity other than id is ignored.
  private final EntityDeletionOrUpdateAdapter<AINoteEntity> __deletionAdapterOfAINoteEntity;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<AINoteEntity> __updateAdapterOfAINoteEntity;

  // Reusable DELETE-by-id statement; the acquire and release pair in deleteById lets repeated
  // calls share one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds all statement holders up front; none of them executes SQL here, they only supply query
  // text and bind logic for later calls.
  public AiNotEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAINoteEntity = new EntityInsertionAdapter<AINoteEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as an id that already exists, fail the
        // statement and throw instead of replacing or skipping the row. nullif(?, 0) turns a bound
        // id of 0 into NULL, so an entity whose id is still 0 is inserted without a caller-chosen
        // key, while any other id, for example 7, is inserted as 7. The column names are listed in
        // the same order as the bind indices below.
        return "INSERT OR ABORT INTO `ainoteentity` (`id`,`audio_name`,`audioTotalTime`,`content`,`image_name`,`str5`,`localImageUri`,`str3`,`str4`,`str1`,`str2`,`isPlay`,`playTime`,`note_id`,`isVoiceToText`,`address`,`recodingId`,`create_time`,`hasSchedule`,`controlId`,`userId`,`control_data`,`localAudioUri`,`name`,`localImagePath`,`playSudu`,`localAuduoPath`,`prompt`,`reply`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AINoteEntity value) {
        // Index 1 is id, and positions 2 to 29 follow the column list above one for one, so adding
        // or reordering a column means renumbering every later bind call.
        stmt.bindLong(1, value.id);
        // Nullable text fields are bound as SQL NULL through bindNull instead of being handed to
        // bindString, which rejects null.
        if (value.audio_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.audio_name);
        }
        stmt.bindLong(3, value.audioTotalTime);
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.image_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image_name);
        }
        if (value.str5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.str5);
        }
        if (value.localImageUri == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.localImageUri);
        }
        if (value.str3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.str3);
        }
        if (value.str4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.str4);
        }
        if (value.str1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.str1);
        }
        if (value.str2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.str2);
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; the readers below turn any non-zero
        // value back into true.
        _tmp = value.isPlay ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.playTime);
        if (value.note_id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.note_id);
        }
        final int _tmp_1;
        _tmp_1 = value.isVoiceToText ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        if (value.address == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.address);
        }
        // recodingId, create_time and controlId are bound unconditionally as numbers, so a row
        // written through this class never holds NULL in those columns.
        stmt.bindLong(17, value.recodingId);
        stmt.bindLong(18, value.create_time);
        final int _tmp_2;
        _tmp_2 = value.hasSchedule ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        stmt.bindLong(20, value.controlId);
        if (value.userId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.userId);
        }
        if (value.control_data == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.control_data);
        }
        if (value.localAudioUri == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.localAudioUri);
        }
        if (value.name == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.name);
        }
        if (value.localImagePath == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.localImagePath);
        }
        // playSudu is written through bindDouble but read back with getFloat, so it survives a
        // round trip only to float precision.
        stmt.bindDouble(26, value.playSudu);
        if (value.localAuduoPath == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.localAuduoPath);
        }
        if (value.prompt == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.prompt);
        }
        if (value.reply == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.reply);
        }
      }
    };
    this.__deletionAdapterOfAINoteEntity = new EntityDeletionOrUpdateAdapter<AINoteEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses only id, so an entity with just its id set deletes the same row as
        // a fully loaded one; if no row has that id, nothing is removed and no error is raised.
        return "DELETE FROM `ainoteentity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AINoteEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAINoteEntity = new EntityDeletionOrUpdateAdapter<AINoteEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats every column, id included, and the WHERE clause also matches on id;
        // both take value.id, so the key never changes through this statement. An entity whose id
        // matches no row updates nothing.
        return "UPDATE OR ABORT `ainoteentity` SET `id` = ?,`audio_name` = ?,`audioTotalTime` = ?,`content` = ?,`image_name` = ?,`str5` = ?,`localImageUri` = ?,`str3` = ?,`str4` = ?,`str1` = ?,`str2` = ?,`isPlay` = ?,`playTime` = ?,`note_id` = ?,`isVoiceToText` = ?,`address` = ?,`recodingId` = ?,`create_time` = ?,`hasSchedule` = ?,`controlId` = ?,`userId` = ?,`control_data` = ?,`localAudioUri` = ?,`name` = ?,`localImagePath` = ?,`playSudu` = ?,`localAuduoPath` = ?,`prompt` = ?,`reply` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AINoteEntity value) {
        // Positions 1 to 29 bind exactly as in the insert adapter, so the two bind methods have to
        // change together when a column is added or moved.
        stmt.bindLong(1, value.id);
        if (value.audio_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.audio_name);
        }
        stmt.bindLong(3, value.audioTotalTime);
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.image_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image_name);
        }
        if (value.str5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.str5);
        }
        if (value.localImageUri == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.localImageUri);
        }
        if (value.str3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.str3);
        }
        if (value.str4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.str4);
        }
        if (value.str1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.str1);
        }
        if (value.str2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.str2);
        }
        final int _tmp;
        _tmp = value.isPlay ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.playTime);
        if (value.note_id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.note_id);
        }
        final int _tmp_1;
        _tmp_1 = value.isVoiceToText ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        if (value.address == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.address);
        }
        stmt.bindLong(17, value.recodingId);
        stmt.bindLong(18, value.create_time);
        final int _tmp_2;
        _tmp_2 = value.hasSchedule ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        stmt.bindLong(20, value.controlId);
        if (value.userId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.userId);
        }
        if (value.control_data == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.control_data);
        }
        if (value.localAudioUri == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.localAudioUri);
        }
        if (value.name == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.name);
        }
        if (value.localImagePath == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.localImagePath);
        }
        stmt.bindDouble(26, value.playSudu);
        if (value.localAuduoPath == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.localAuduoPath);
        }
        if (value.prompt == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.prompt);
        }
        if (value.reply == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.reply);
        }
        // Position 30 is the WHERE id, bound last because placeholders are numbered left to right
        // through the SQL text.
        stmt.bindLong(30, value.id);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the entity delete adapter, but keyed by a bare int so callers need no
        // AINoteEntity instance.
        final String _query = "DELETE FROM ainoteentity WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list: every column maps directly to an integer, real or text value, so no
  // type converter classes are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AINoteEntity note) {
    // Room's check that this blocking call is not being made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAINoteEntity.insert(note);
      // Reached only if the insert returns normally; if it throws, endTransaction in finally rolls
      // the insert back and the exception still reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<AINoteEntity> notes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction: if, say, the third of five notes hits a
      // constraint conflict, the first two are rolled back too and none of the five remain.
      __insertionAdapterOfAINoteEntity.insert(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AINoteEntity note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this method discards, so deleting a note
      // that is not stored is silently a no-op.
      __deletionAdapterOfAINoteEntity.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AINoteEntity note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count is dropped here as well, so callers cannot tell whether a row with
      // that id existed.
      __updateAdapterOfAINoteEntity.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if another caller holds it; it
    // has to be given back with release, which the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens; binding only sets a value on the statement
    // object and does not touch the table.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored; an unknown id deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs in finally after endTransaction, so the statement returns to reuse even when the
      // delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int countByStr1(final String str1) {
    // The filter is on the note_id column, whatever the parameter is called. A null argument binds
    // NULL, and note_id = NULL is never true in SQL, so the count is 0 even when some rows do have
    // a NULL note_id.
    final String _sql = "SELECT COUNT(*) FROM ainoteentity WHERE note_id = ?";
    // Pooled query object sized for one argument; it goes back to the pool in finally and must not
    // be touched after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (str1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str1);
    }
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation signal
    // is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the else branch is a fallback that reports 0 if the
      // cursor still comes back empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both run even if reading the count
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByRecodingId(final int recodingId) {
    // Counts rows with the given recodingId; the int argument is bound with bindLong, which widens
    // it without loss.
    final String _sql = "SELECT COUNT(*) FROM ainoteentity WHERE recodingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recodingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AINoteEntity> getNeedUploadNote(final String userId) {
    // Keeps the user's rows whose note_id is NULL or an empty string, newest create_time first. A
    // null userId binds NULL, and userId = NULL matches nothing, so the result is an empty list
    // rather than the rows that have no userId.
    final String _sql = "SELECT * FROM ainoteentity WHERE  (note_id IS NULL OR note_id = '') and userId=? ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, before any row is read; a missing
      // column makes getColumnIndexOrThrow throw, so the method fails outright instead of
      // returning half-filled entities.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_name");
      final int _cursorIndexOfAudioTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audioTotalTime");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLocalImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localImageUri");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRecodingId = CursorUtil.getColumnIndexOrThrow(_cursor, "recodingId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSchedule");
      final int _cursorIndexOfControlId = CursorUtil.getColumnIndexOrThrow(_cursor, "controlId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfControlData = CursorUtil.getColumnIndexOrThrow(_cursor, "control_data");
      final int _cursorIndexOfLocalAudioUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localAudioUri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfLocalAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localAuduoPath");
      final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
      final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
      // Pre-sized from the cursor's row count; a query with no matches gives an empty list, never
      // null.
      final List<AINoteEntity> _result = new ArrayList<AINoteEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AINoteEntity _item;
        // A new entity per row, filled by direct field assignment, so no object is shared between
        // list entries.
        _item = new AINoteEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Each nullable text column is tested with isNull first and mapped to Java null
        // explicitly; only non-null values are read with getString.
        if (_cursor.isNull(_cursorIndexOfAudioName)) {
          _item.audio_name = null;
        } else {
          _item.audio_name = _cursor.getString(_cursorIndexOfAudioName);
        }
        // audioTotalTime, playTime and create_time are read with getLong, while id, recodingId and
        // controlId are read with getInt.
        _item.audioTotalTime = _cursor.getLong(_cursorIndexOfAudioTotalTime);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfImageName)) {
          _item.image_name = null;
        } else {
          _item.image_name = _cursor.getString(_cursorIndexOfImageName);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item.str5 = null;
        } else {
          _item.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        if (_cursor.isNull(_cursorIndexOfLocalImageUri)) {
          _item.localImageUri = null;
        } else {
          _item.localImageUri = _cursor.getString(_cursorIndexOfLocalImageUri);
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlay);
        // Any non-zero stored value reads as true, so a row holding 2 in isPlay still yields
        // isPlay == true.
        _item.isPlay = _tmp != 0;
        _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        if (_cursor.isNull(_cursorIndexOfNoteId)) {
          _item.note_id = null;
        } else {
          _item.note_id = _cursor.getString(_cursorIndexOfNoteId);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item.isVoiceToText = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.recodingId = _cursor.getInt(_cursorIndexOfRecodingId);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasSchedule);
        _item.hasSchedule = _tmp_2 != 0;
        _item.controlId = _cursor.getInt(_cursorIndexOfControlId);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfControlData)) {
          _item.control_data = null;
        } else {
          _item.control_data = _cursor.getString(_cursorIndexOfControlData);
        }
        if (_cursor.isNull(_cursorIndexOfLocalAudioUri)) {
          _item.localAudioUri = null;
        } else {
          _item.localAudioUri = _cursor.getString(_cursorIndexOfLocalAudioUri);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
          _item.localImagePath = null;
        } else {
          _item.localImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
        }
        // Read as float though written with bindDouble, as noted in the insert adapter.
        _item.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        if (_cursor.isNull(_cursorIndexOfLocalAuduoPath)) {
          _item.localAuduoPath = null;
        } else {
          _item.localAuduoPath = _cursor.getString(_cursorIndexOfLocalAuduoPath);
        }
        if (_cursor.isNull(_cursorIndexOfPrompt)) {
          _item.prompt = null;
        } else {
          _item.prompt = _cursor.getString(_cursorIndexOfPrompt);
        }
        if (_cursor.isNull(_cursorIndexOfReply)) {
          _item.reply = null;
        } else {
          _item.reply = _cursor.getString(_cursorIndexOfReply);
        }
        // Rows are appended in cursor order, so the list keeps the query's create_time DESC
        // ordering.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AINoteEntity> getAiLock(final String userId, final int limit, final int offset) {
    // Keeps only the user's rows with hasSchedule = 1, newest first, one page at a time. With
    // limit 20 and offset 40 the query skips the 40 newest matching rows and returns up to the
    // next 20, i.e. the third page. SQLite treats a negative LIMIT as no limit.
    final String _sql = "SELECT * FROM ainoteentity WHERE hasSchedule =1 and userId=? ORDER BY create_time DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Arguments are bound in the order their placeholders appear in the SQL: userId first, then
    // LIMIT, then OFFSET.
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column lookup and row mapping as getNeedUploadNote; a change to the table's columns
      // has to be made in all three list methods.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_name");
      final int _cursorIndexOfAudioTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audioTotalTime");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLocalImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localImageUri");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRecodingId = CursorUtil.getColumnIndexOrThrow(_cursor, "recodingId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSchedule");
      final int _cursorIndexOfControlId = CursorUtil.getColumnIndexOrThrow(_cursor, "controlId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfControlData = CursorUtil.getColumnIndexOrThrow(_cursor, "control_data");
      final int _cursorIndexOfLocalAudioUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localAudioUri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfLocalAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localAuduoPath");
      final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
      final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
      final List<AINoteEntity> _result = new ArrayList<AINoteEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AINoteEntity _item;
        _item = new AINoteEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAudioName)) {
          _item.audio_name = null;
        } else {
          _item.audio_name = _cursor.getString(_cursorIndexOfAudioName);
        }
        _item.audioTotalTime = _cursor.getLong(_cursorIndexOfAudioTotalTime);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfImageName)) {
          _item.image_name = null;
        } else {
          _item.image_name = _cursor.getString(_cursorIndexOfImageName);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item.str5 = null;
        } else {
          _item.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        if (_cursor.isNull(_cursorIndexOfLocalImageUri)) {
          _item.localImageUri = null;
        } else {
          _item.localImageUri = _cursor.getString(_cursorIndexOfLocalImageUri);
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlay);
        _item.isPlay = _tmp != 0;
        _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        if (_cursor.isNull(_cursorIndexOfNoteId)) {
          _item.note_id = null;
        } else {
          _item.note_id = _cursor.getString(_cursorIndexOfNoteId);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item.isVoiceToText = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.recodingId = _cursor.getInt(_cursorIndexOfRecodingId);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasSchedule);
        // The WHERE clause requires hasSchedule = 1, so every entity this method returns has
        // hasSchedule set to true.
        _item.hasSchedule = _tmp_2 != 0;
        _item.controlId = _cursor.getInt(_cursorIndexOfControlId);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfControlData)) {
          _item.control_data = null;
        } else {
          _item.control_data = _cursor.getString(_cursorIndexOfControlData);
        }
        if (_cursor.isNull(_cursorIndexOfLocalAudioUri)) {
          _item.localAudioUri = null;
        } else {
          _item.localAudioUri = _cursor.getString(_cursorIndexOfLocalAudioUri);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
          _item.localImagePath = null;
        } else {
          _item.localImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
        }
        _item.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        if (_cursor.isNull(_cursorIndexOfLocalAuduoPath)) {
          _item.localAuduoPath = null;
        } else {
          _item.localAuduoPath = _cursor.getString(_cursorIndexOfLocalAuduoPath);
        }
        if (_cursor.isNull(_cursorIndexOfPrompt)) {
          _item.prompt = null;
        } else {
          _item.prompt = _cursor.getString(_cursorIndexOfPrompt);
        }
        if (_cursor.isNull(_cursorIndexOfReply)) {
          _item.reply = null;
        } else {
          _item.reply = _cursor.getString(_cursorIndexOfReply);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run even if mapping a row throws, so a failed page still frees the cursor and
      // the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AINoteEntity> getRecordingsPaged(final String userId, final int limit,
      final int offset) {
    // Mirrors getAiLock with hasSchedule = 0 instead of 1. Rows written through this class hold
    // only 0 or 1 in that column, so for one user each such row appears in exactly one of the two
    // paged lists; a row holding any other value would appear in neither.
    final String _sql = "SELECT * FROM ainoteentity WHERE hasSchedule =0 and userId=? ORDER BY create_time DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // A limit of 0, or an offset at or beyond the number of matching rows, yields an empty list
    // rather than an error.
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_name");
      final int _cursorIndexOfAudioTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audioTotalTime");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfStr5 = CursorUtil.getColumnIndexOrThrow(_cursor, "str5");
      final int _cursorIndexOfLocalImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localImageUri");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfStr4 = CursorUtil.getColumnIndexOrThrow(_cursor, "str4");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
      final int _cursorIndexOfIsVoiceToText = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoiceToText");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRecodingId = CursorUtil.getColumnIndexOrThrow(_cursor, "recodingId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfHasSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSchedule");
      final int _cursorIndexOfControlId = CursorUtil.getColumnIndexOrThrow(_cursor, "controlId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfControlData = CursorUtil.getColumnIndexOrThrow(_cursor, "control_data");
      final int _cursorIndexOfLocalAudioUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localAudioUri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
      final int _cursorIndexOfPlaySudu = CursorUtil.getColumnIndexOrThrow(_cursor, "playSudu");
      final int _cursorIndexOfLocalAuduoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localAuduoPath");
      final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
      final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
      // For a non-negative limit, getCount here is at most limit, so the list never needs to grow
      // past that page size.
      final List<AINoteEntity> _result = new ArrayList<AINoteEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AINoteEntity _item;
        _item = new AINoteEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAudioName)) {
          _item.audio_name = null;
        } else {
          _item.audio_name = _cursor.getString(_cursorIndexOfAudioName);
        }
        _item.audioTotalTime = _cursor.getLong(_cursorIndexOfAudioTotalTime);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfImageName)) {
          _item.image_name = null;
        } else {
          _item.image_name = _cursor.getString(_cursorIndexOfImageName);
        }
        if (_cursor.isNull(_cursorIndexOfStr5)) {
          _item.str5 = null;
        } else {
          _item.str5 = _cursor.getString(_cursorIndexOfStr5);
        }
        if (_cursor.isNull(_cursorIndexOfLocalImageUri)) {
          _item.localImageUri = null;
        } else {
          _item.localImageUri = _cursor.getString(_cursorIndexOfLocalImageUri);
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlay);
        _item.isPlay = _tmp != 0;
        _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
        if (_cursor.isNull(_cursorIndexOfNoteId)) {
          _item.note_id = null;
        } else {
          _item.note_id = _cursor.getString(_cursorIndexOfNoteId);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoiceToText);
        _item.isVoiceToText = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.recodingId = _cursor.getInt(_cursorIndexOfRecodingId);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasSchedule);
        // Always false here, since the query keeps only rows with hasSchedule = 0.
        _item.hasSchedule = _tmp_2 != 0;
        _item.controlId = _cursor.getInt(_cursorIndexOfControlId);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfControlData)) {
          _item.control_data = null;
        } else {
          _item.control_data = _cursor.getString(_cursorIndexOfControlData);
        }
        if (_cursor.isNull(_cursorIndexOfLocalAudioUri)) {
          _item.localAudioUri = null;
        } else {
          _item.localAudioUri = _cursor.getString(_cursorIndexOfLocalAudioUri);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
          _item.localImagePath = null;
        } else {
          _item.localImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
        }
        _item.playSudu = _cursor.getFloat(_cursorIndexOfPlaySudu);
        if (_cursor.isNull(_cursorIndexOfLocalAuduoPath)) {
          _item.localAuduoPath = null;
        } else {
          _item.localAuduoPath = _cursor.getString(_cursorIndexOfLocalAuduoPath);
        }
        if (_cursor.isNull(_cursorIndexOfPrompt)) {
          _item.prompt = null;
        } else {
          _item.prompt = _cursor.getString(_cursorIndexOfPrompt);
        }
        if (_cursor.isNull(_cursorIndexOfReply)) {
          _item.reply = null;
        } else {
          _item.reply = _cursor.getString(_cursorIndexOfReply);
        }
        _result.add(_item);
      }
      // The finally below still closes the cursor and releases the query before the list reaches
      // the caller.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
