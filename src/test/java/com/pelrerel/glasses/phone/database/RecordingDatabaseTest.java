/*
 * Checks RecordingDao's filtered, paged and cursor queries on an in-memory Room database, and
 * checks that a hand-built version 3 database file keeps its recording through MIGRATION_3_4 and
 * MIGRATION_4_5. The helpers build rows whose name encodes type and time, and reduce query results
 * to their timestamps so that order can be compared as text.
 */
package com.pelrerel.glasses.phone.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.migration.Migration;
import org.robolectric.RuntimeEnvironment;

import com.pelrerel.glasses.phone.entity.RecordingEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingDatabaseTest {

    /**
     * The name is derived as "type_data", so recording(4, 600) is named "4_600", which
     * getRecordingByFile looks up below.
     */
    private static RecordingEntity recording(int type, long data, boolean isAi) {
        RecordingEntity entity = new RecordingEntity();
        entity.type = type;
        entity.data = data;
        entity.isAi = isAi;
        entity.name = type + "_" + data;
        return entity;
    }

    /**
     * Keeps the data timestamps in the list's order, so each assertion checks both which rows came
     * back and their ordering.
     */
    private static long[] times(List<RecordingEntity> list) {
        long[] out = new long[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i).data;
        }
        return out;
    }

    @Test
    public void pagedAndByTypeQueriesReturnNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        // Room rejects queries on the main thread unless allowed, and these tests call the DAO
        // directly on the test thread.
        AppDatabase db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        RecordingDao dao = db.recordingDao();
        // The rows are type 3 at 100 and 400, type 4 at 200 and 600, and type 1 at 300 (AI) and
        // 500 (not AI).
        dao.insertAll(Arrays.asList(recording(3, 100, false), recording(4, 200, false), recording(1, 300, true),
                recording(3, 400, false), recording(1, 500, false), recording(4, 600, false)));

        assertEquals("[400, 100]", Arrays.toString(times(dao.getRecordingsByType(3))));
        // The second argument filters on isAi: false gives only 500, and true below gives only
        // 300.
        assertEquals("[500]", Arrays.toString(times(dao.getRecordingsByType(1, false, false))));
        assertEquals("[300]", Arrays.toString(times(dao.getRecordingsByType(1, true, false))));
        // Rows not of type 1, newest first, are 600, 400, 200, 100. Skipping two and taking two
        // leaves 200, 100.
        assertEquals("[200, 100]", Arrays.toString(times(dao.getRecordingsByTypeExcluding(1, 2, 2))));
        // Type 3 newest first is 400, 100. The result [100] shows that 5 is the limit and 1 the
        // offset, since the reverse would return nothing.
        assertEquals("[100]", Arrays.toString(times(dao.getRecordingsByTypePaged(3, 5, 1))));
        // Types 3 and 4 give 600, 400, 200, 100. Limit 2 with offset 1 yields 400, 200.
        assertEquals("[400, 200]", Arrays.toString(times(dao.getRecordingsByTypesPaged(Arrays.asList(3, 4), 2, 1))));

        List<Integer> media = Arrays.asList(3, 4);
        // A null cursor starts from the newest row. Passing the last row's time, 400, returns only
        // strictly older rows, so pages never overlap.
        List<RecordingEntity> first = dao.getRecordingsByTypesAndTimePaged(media, null, 2);
        assertEquals("[600, 400]", Arrays.toString(times(first)));
        List<RecordingEntity> next = dao.getRecordingsByTypesAndTimePaged(media, first.get(1).data, 2);
        assertEquals("[200, 100]", Arrays.toString(times(next)));

        // The row is found by type plus name, and it is deleted by its generated id, leaving 5 of
        // the 6 rows.
        RecordingEntity found = dao.getRecordingByFile(4, "4_600");
        dao.deleteById(found.id);
        assertEquals(5, dao.getAllRecordings().size());
        db.close();
    }

    @Test
    public void version3DatabaseKeepsItsRecordingsThroughBothMigrations() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("migrated_database");
        file.getParentFile().mkdirs();
        // Builds the file by hand with the version 3 schema of three tables, so Room finds an
        // existing database rather than creating one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `postion` INTEGER NOT NULL, `name` TEXT, `auduoPath` TEXT, `data` INTEGER NOT NULL, `address` TEXT, `totalTime` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `isPlay` INTEGER NOT NULL, `playSudu` REAL NOT NULL, `isVoiceToText` INTEGER NOT NULL, `imagePath` TEXT, `audioText` TEXT, `str1` TEXT, `str2` TEXT, `str3` TEXT, `str4` TEXT, `str5` TEXT)");
        old.execSQL("CREATE TABLE IF NOT EXISTS `aiquestion` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `role` TEXT, `status` INTEGER NOT NULL, `content` TEXT, `loadingText` TEXT, `timestamp` INTEGER NOT NULL, `timeText` TEXT, `imageUrl` TEXT, `expert` TEXT, `isNewMessage` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE IF NOT EXISTS `wifirecordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `ssid` TEXT, `ip` INTEGER NOT NULL, `isWifiConnect` INTEGER NOT NULL, `isWifiEnable` INTEGER NOT NULL, `password` TEXT, `frequency` INTEGER NOT NULL, `encryption_type` INTEGER NOT NULL)");
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("postion", 0);
        values.put("name", "1700000000000_home_x.mp3");
        values.put("data", 1700000000000L);
        values.put("totalTime", 3000);
        values.put("playTime", 0);
        values.put("isPlay", 0);
        values.put("playSudu", 1.0);
        values.put("isVoiceToText", 0);
        old.insert("recordings", null, values);
        // Stamping user_version 3 is what makes Room run the migrations when it opens the file.
        old.setVersion(3);
        old.close();

        // MIGRATION_3_4 is read by reflection with setAccessible, while MIGRATION_4_5 is
        // referenced directly.
        Field migration34 = AppDatabase.class.getDeclaredField("MIGRATION_3_4");
        migration34.setAccessible(true);
        // With both migrations supplied, Room can upgrade the file from 3 through 4 to 5.
        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "migrated_database")
                .addMigrations((Migration) migration34.get(null), AppDatabase.MIGRATION_4_5)
                .allowMainThreadQueries().build();
        List<RecordingEntity> all = db.recordingDao().getAllRecordings();
        assertEquals(1, all.size());
        assertEquals("1700000000000_home_x.mp3", all.get(0).name);
        // isAi, isUploaded and latitude are absent from the version 3 table, so the migrated row
        // holds their default false and 0.0 values.
        assertFalse(all.get(0).isAi);
        assertFalse(all.get(0).isUploaded);
        assertEquals(0.0, all.get(0).latitude, 0.0);
        // The query through AiNotEntityDao runs without error and counts 0, so the table it reads
        // exists after migration and is empty.
        assertEquals(0, db.AiNotEntityDao().countByStr1("none"));
        db.close();
    }
}
