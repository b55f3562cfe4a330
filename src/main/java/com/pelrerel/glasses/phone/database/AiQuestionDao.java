/*
 * Room data-access interface for the aiquestion table, with single and bulk insert, delete, update
 * and a full-table read. Both inserts use REPLACE, so an incoming row that collides on a key
 * overwrites the stored row instead of failing.
 */
package com.pelrerel.glasses.phone.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrerel.glasses.phone.entity.AiQuestionEntity;

import java.util.List;

@Dao
public interface AiQuestionDao {
    //AiQuestionDao 专门提供数据库 CRUD 能力
    //Room 在编译时会根据 AiQuestionDao 生成一个真正的 Dao_Impl 类，
    // 并且这个类是实现了你定义的 AiQuestionDao 接口的。
    //可以将数据库理解为一个类，具体体现就是在AppDatabase里，有了Dao的get方法和Entity列表
    //所以Dao更像是 AiQuestionDao_Impl是（Dao的子类）提供的具体实现方法
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AiQuestionEntity entity);

    /**
     * The whole list is written through one call, with the same REPLACE rule applied to each
     * entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AiQuestionEntity> entities);

    @Delete
    void delete(AiQuestionEntity entity);

    @Update
    void update(AiQuestionEntity entity);

    /**
     * Returns every row with no filter and no ORDER BY, so callers must not rely on row order.
     */
    @Query("SELECT * FROM aiquestion")
    List<AiQuestionEntity> getAllAiQuestions();
}
