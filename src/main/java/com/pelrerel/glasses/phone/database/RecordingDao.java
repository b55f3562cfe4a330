/*
 * Room data access for the recordings table: inserts, updates and deletes of RecordingEntity rows,
 * lookups by id, name or the str1 column, and lists filtered by type and flags. Every list query
 * sorts by the data column, newest first. Paging is done with LIMIT/OFFSET, except in
 * getRecordingsByTypesAndTimePaged, which pages by a cursor on data.
 */
package com.pelrerel.glasses.phone.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrerel.glasses.phone.entity.RecordingEntity;

import java.util.List;

@Dao
public interface RecordingDao {
    @Insert
    void insert(RecordingEntity entity);

    @Insert
    void insertAll(List<RecordingEntity> entities);

    @Delete
    void delete(RecordingEntity entity);

    @Update
    void update(RecordingEntity entity);

    @Query("DELETE FROM recordings WHERE id = :id")
    void deleteById(int id);

    @Query("SELECT * FROM recordings WHERE type = :type ORDER BY data DESC")
    List<RecordingEntity> getRecordingsByType(int type);

    /**
     * Matches both flags exactly. Passing true and false selects AI rows not yet uploaded, which
     * is what VoiceFileUploader asks for.
     */
    @Query("SELECT * FROM recordings WHERE type = :type And isAi = :isAi And isUploaded = :isUploaded ORDER BY data DESC")
    List<RecordingEntity> getRecordingsByType(int type, boolean isAi, boolean isUploaded);

    /**
     * NULL and empty are tested separately because SQL equality never matches NULL.
     */
    @Query("SELECT * FROM recordings WHERE type = :type And (str1 IS NULL OR str1 = '') ORDER BY data DESC")
    List<RecordingEntity> getNeedUploadNote(int type);

    @Query("SELECT * FROM recordings WHERE type = :type AND name = :name")
    RecordingEntity getRecordingByFile(int type, String name);

    @Query("SELECT * FROM recordings WHERE id = :id")
    RecordingEntity getRecordingById(int id);

    @Query("SELECT * FROM recordings WHERE type = :type AND str1 = :uuid")
    RecordingEntity getRecordingByUUId(int type, String uuid);

    @Query("SELECT * FROM recordings ORDER BY data DESC")
    List<RecordingEntity> getAllRecordings();

    // 分页查询：limit 每页条数，offset 偏移量
    @Query("SELECT * FROM recordings WHERE type != :type ORDER BY data DESC LIMIT :limit  OFFSET :offset")
    List<RecordingEntity> getRecordingsByTypeExcluding(int type, int limit, int offset);

    /**
     * Offset paging: offset is the page index times limit, so page 2 at 20 rows per page is offset
     * 40.
     */
    @Query("SELECT * FROM recordings WHERE type = :type ORDER BY data DESC LIMIT :limit OFFSET :offset")
    List<RecordingEntity> getRecordingsByTypePaged(int type, int limit, int offset);

    /**
     * Pass null lastTime for the first page, then the data value of the last row received. The
     * strict less-than skips any row sharing that exact value, so with a last row at data 1700 the
     * next page holds data < 1700 only.
     */
    @Query("SELECT * FROM recordings WHERE type IN (:types) AND (:lastTime IS NULL OR data < :lastTime) ORDER BY data DESC LIMIT :pageSize")
    List<RecordingEntity> getRecordingsByTypesAndTimePaged(List<Integer> types, Long lastTime, int pageSize);

    @Query("SELECT * FROM recordings WHERE type IN (:types) ORDER BY data DESC LIMIT :limit OFFSET :offset")
    List<RecordingEntity> getRecordingsByTypesPaged(List<Integer> types, int limit, int offset);

    /**
     * A result above zero means a row with that str1 is already stored.
     */
    @Query("SELECT COUNT(*) FROM recordings WHERE str1 = :textId")
    int countByStr1(String textId);
}
