/*
 * Declares the app's Room database at schema version 5 with four entity tables and one abstract
 * accessor per DAO, and hands out a single process-wide instance. getInstance is synchronized, so
 * concurrent first calls build only one database. It passes the application context, so the static
 * field holds no Activity. An install at version 3 upgrades through both migrations in order, 3 to
 * 4 and then 4 to 5. A path with no migration, such as from version 2, is handled by
 * fallbackToDestructiveMigration, which drops and recreates every table and loses their rows.
 */
package com.pelrerel.glasses.phone.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.entity.WifiRecordingEntity;

@Database(entities = {RecordingEntity.class, AiQuestionEntity.class,WifiRecordingEntity.class,AINoteEntity.class}, version = 5)
public abstract class AppDatabase extends RoomDatabase {
    // Room supplies the body of each abstract accessor. Callers reach every DAO through the
    // instance returned by getInstance.
    public abstract RecordingDao recordingDao();
    // Set once inside the synchronized getInstance and returned on every later call.
    private static  AppDatabase instance;
    public abstract AiQuestionDao aiQuestionDao();

    public abstract WifiRecordingDao wifiRecordingDao();
    public abstract AiNotEntityDao AiNotEntityDao();

    // Creates the ainoteentity table. Its columns, types and NOT NULL flags must match what Room
    // expects for AINoteEntity, or Room's schema check after the upgrade fails.
    private static final Migration MIGRATION_3_4 = new Migration(3, 4){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 添加新表
            database.execSQL("CREATE TABLE IF NOT EXISTS `ainoteentity` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`audio_name` TEXT, " +
                    "`audioTotalTime` INTEGER NOT NULL, " +
                    "`content` TEXT, " +
                    "`image_name` TEXT, " +
                    "`str5` TEXT, " +
                    "`localImageUri` TEXT, " +
                    "`str3` TEXT, " +
                    "`str4` TEXT, " +
                    "`str1` TEXT, " +
                    "`str2` TEXT, " +
                    "`isPlay` INTEGER NOT NULL, " +
                    "`playTime` INTEGER NOT NULL, " +
                    "`note_id` TEXT, " +
                    "`isVoiceToText` INTEGER NOT NULL, " +
                    "`address` TEXT, " +
                    "`recodingId` INTEGER NOT NULL, " +
                    "`create_time` INTEGER NOT NULL, " +
                    "`hasSchedule` INTEGER NOT NULL, " +
                    "`controlId` INTEGER NOT NULL, " +
                    "`userId` TEXT, " +
                    "`control_data` TEXT, " +
                    "`localAudioUri` TEXT, " +
                    "`name` TEXT, " +
                    "`localImagePath` TEXT, " +
                    "`playSudu` REAL NOT NULL, " +
                    "`localAuduoPath` TEXT, " +
                    "`prompt` TEXT, " +
                    "`reply` TEXT)");
        }
    };

    // Adds four columns to recordings. SQLite requires a DEFAULT when ALTER TABLE adds a NOT NULL
    // column, so existing rows get 0.0 for the coordinates and 0 for the two flags.
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 为RecordingEntity表添加新字段
            database.execSQL("ALTER TABLE recordings ADD COLUMN latitude REAL NOT NULL DEFAULT 0.0");
            database.execSQL("ALTER TABLE recordings ADD COLUMN longitude REAL NOT NULL DEFAULT 0.0");
            // isUploaded and isAi are stored as INTEGER 0 or 1, so 0 means false for every
            // existing row.
            database.execSQL("ALTER TABLE recordings ADD COLUMN isUploaded INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE recordings ADD COLUMN isAi INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // Registered migrations are chained by version number. Destructive fallback applies
            // only when no chain reaches version 5.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                    .fallbackToDestructiveMigration() // 无可用迁移时重建数据库
                    .addMigrations(MIGRATION_3_4) // 显式添加迁移
                    .addMigrations(MIGRATION_4_5)
                    .build();
        }
        // Every caller gets the same instance, so all DAOs share one connection setup and one set
        // of transactions.
        return instance;
    }

}
