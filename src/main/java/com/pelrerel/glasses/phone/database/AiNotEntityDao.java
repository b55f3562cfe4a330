/*
 * Room data-access interface for the ainoteentity table: it counts, inserts, updates and deletes
 * rows, and lists one user's rows newest first by create_time. The two default methods run a count
 * query and then insert only when that count is zero, so a row is added only if no stored row
 * shares its note_id or its recodingId. getAiLock and getRecordingsPaged page through a user's
 * rows split by hasSchedule 1 or 0; with limit 20 and offset 40 they return the third page of 20.
 */
package com.pelrerel.glasses.phone.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrerel.glasses.phone.entity.AINoteEntity;

import java.util.List;

@Dao
public interface AiNotEntityDao {

    @Query("SELECT COUNT(*) FROM ainoteentity WHERE recodingId = :id")
    int countByRecodingId(int id);

    @Query("SELECT COUNT(*) FROM ainoteentity WHERE note_id = :note_id")
    int countByStr1(String note_id);

    @Insert
    void insert(AINoteEntity entity);

    @Insert
    void insertAll(List<AINoteEntity> entities);

    /**
     * Returns true only when it inserted. A note_id already stored once gives a count of 1, so the
     * entity is skipped and false comes back. A null note_id never matches under SQL "=", so such
     * entities are always inserted.
     */
    default boolean insertIfNotExists(AINoteEntity entity) {
        if (countByStr1(entity.note_id) == 0) {
            insert(entity);
            return true;
        }
        return false;
    }

    /**
     * Same check-then-insert as above, but keyed on recodingId, which is a primitive, so there is
     * no null case.
     */
    default boolean insertIfNotRecoding(AINoteEntity entity) {
        if (countByRecodingId(entity.recodingId) == 0) {
            insert(entity);
            return true;
        }
        return false;
    }

    @Update
    void update(AINoteEntity entity);

    @Delete
    void delete(AINoteEntity entity);

    @Query("DELETE FROM ainoteentity WHERE id = :id")
    void deleteById(int id);

    // 分页查询：limit 每页条数，offset 偏移量
    @Query("SELECT * FROM ainoteentity WHERE hasSchedule =1 and userId=:userId ORDER BY create_time DESC LIMIT :limit OFFSET :offset")
    List<AINoteEntity> getAiLock(String userId, int limit, int offset);
    /**
     * Matches rows whose note_id is NULL or an empty string, newest first. There is no LIMIT, so
     * every match for the user is returned in one list.
     */
    @Query("SELECT * FROM ainoteentity WHERE  (note_id IS NULL OR note_id = '') and userId=:userId ORDER BY create_time DESC")
    List<AINoteEntity> getNeedUploadNote(String userId);

    // 分页查询：limit 每页条数，offset 偏移量
    @Query("SELECT * FROM ainoteentity WHERE hasSchedule =0 and userId=:userId ORDER BY create_time DESC LIMIT :limit OFFSET :offset")
    List<AINoteEntity> getRecordingsPaged(String userId,int limit, int offset);
}
