/*
 * Wraps AiQuestionDao, taken from the shared AppDatabase instance, for callers that work with
 * AiQuestionEntity. Every write is queued on PoolThreadExecutor, so the caller returns at once and
 * gets no result or exception from the database work. Reads are not moved: getAllAiQuestions and
 * getAllAiQuestionMap query on the calling thread, and Room rejects main-thread queries unless
 * allowMainThreadQueries is set, which the AppDatabase builder does not call.
 */
package com.pelrerel.glasses.phone.database;

import android.content.Context;

import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AiQuestionRepository {
    /**
     * Obtained once in the constructor and shared by every queued task.
     */
    private AiQuestionDao aiQuestionDao;

    public AiQuestionRepository(Context context) {
        // 初始化 AiQuestionDao
        aiQuestionDao = AppDatabase.getInstance(context).aiQuestionDao();
    }
    /**
     * Deletes by the entity's dbId on the pool thread. Nothing is returned to the caller.
     */
    public void deleteRecording(AiQuestionEntity recording) {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                aiQuestionDao.delete(recording);
            }
        });
    }
    /**
     * Keys rows by expert. If two rows share an expert, the later one in query order replaces the
     * earlier. A null expert is kept under the null key. The map is empty when the table is empty.
     */
    public HashMap<String, AiQuestionEntity> getAllAiQuestionMap() {
        HashMap<String, AiQuestionEntity> map = new HashMap<>();
        List<AiQuestionEntity> questions = getAllAiQuestions();
        if (questions != null) {
            for (AiQuestionEntity question : questions) {
                map.put(question.expert, question);
            }
        }
        return map;
    }
    public List<AiQuestionEntity> getAllAiQuestions() {
        return aiQuestionDao.getAllAiQuestions();
    }
    /**
     * The entity is passed by reference, so changes the caller makes before the task runs are what
     * get stored.
     */
    public void insertRecording(AiQuestionEntity recording) {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                aiQuestionDao.insert(recording);
            }
        });
    }

    /**
     * The list is read when the task runs, not when this is called, so the caller must not change
     * it in between.
     */
    public void insertAllRecordings(List<AiQuestionEntity> recordings) {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                aiQuestionDao.insertAll(recordings);
            }
        });
    }

    /**
     * Only the map's values are saved; the keys are dropped. The values are copied into a list
     * inside the task, so the map's state at run time is what gets written.
     */
    public void insertAllRecordings(HashMap<String, AiQuestionEntity> questions) {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 将 HashMap 的所有 value 转换为 List
                List<AiQuestionEntity> questionList = new ArrayList<>(questions.values());
                aiQuestionDao.insertAll(questionList);
            }
        });
    }
    /**
     * Runs on the pool thread. An entity whose dbId matches no row is silently ignored.
     */
    public void updateRecording(AiQuestionEntity recording) {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                aiQuestionDao.update(recording);
            }
        });
    }
}
