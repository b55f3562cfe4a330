/*
 * Loads pages of recordings of types 3 and 4 from the local database on a pool thread and
 * publishes them with their paging bounds. While scanning a page it records where a given item
 * sits, in selectedIndex, and fills in missing durations for type 4 rows from the media store.
 * Observers read selectedIndex after pageLiveData fires, since both are set by the same background
 * run.
 */
package com.pelrerel.glasses.phone.ui.gllary.viewmodel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.database.RecordingDao;
import com.pelrerel.glasses.phone.entity.BasePageResponse;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaRepository;

public class MedialistViewModel extends ViewModel {

    public final MutableLiveData<BasePageResponse<List<RecordingEntity>>> pageLiveData = new MutableLiveData<>();

    public int selectedIndex;

    // 查询不到记录时返回-1，查询出错时返回0
    public long getDuration(Context context, Uri uri) {
        // The cursor is closed in finally on every path, including the early return of the
        // duration.
        Cursor cursor = null;
        try {
            String[] projection = new String[]{MediaStore.Video.VideoColumns.DURATION};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {

                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);

                return cursor.getLong(columnIndex);
            }
            // Reached when the query returns no cursor or no rows.
            return -1L;
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Only the catch path falls through to here.
        return 0L;
    }

    public void loadPage(final RecordingEntity selectedMedia, final int startIndex, final int pageSize) {

        // Reset before the background work, so if the selected item is not in this page the index
        // stays 0.
        selectedIndex = 0;
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RecordingDao recordingDao = AppDatabase.getInstance(App.context).recordingDao();
                    List<Integer> types = new ArrayList<>();
                    types.add(3);
                    types.add(4);
                    // pageSize is the row limit and startIndex the offset, in that order.
                    List<RecordingEntity> data = recordingDao.getRecordingsByTypesPaged(types, pageSize, startIndex);
                    if (data != null && !data.isEmpty()) {
                        for (int i = 0; i < data.size(); i++) {
                            RecordingEntity media = data.get(i);
                            // Matching is by id; the position i of the match within this page
                            // becomes selectedIndex, so a match at the sixth row gives 5.
                            if (selectedMedia != null && selectedMedia.id == media.id) {
                                selectedIndex = i;
                            }
                            // Only type 4 rows with no stored duration are queried, using
                            // imagePath as the content Uri. The value is set on the in-memory
                            // entity only, and can be 0 or -1 when the query yields nothing.
                            if (media.type == 4 && media.totalTime == 0) {
                                media.totalTime = getDuration(App.context, Uri.parse(media.imagePath));
                            }
                        }
                    }
                    // The page is posted even when data is empty or null, so observers must handle
                    // both.
                    BasePageResponse<List<RecordingEntity>> page = new BasePageResponse<List<RecordingEntity>>();
                    page.data = data;
                    page.startIndex = startIndex;
                    page.pageSize = pageSize;
                    pageLiveData.postValue(page);
                } catch (Exception e) {
                    // On an exception nothing is posted, so observers receive no page for this
                    // request.
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }
            }
        });
    }

}
