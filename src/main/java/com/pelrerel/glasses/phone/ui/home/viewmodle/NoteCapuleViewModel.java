/*
 * Queries the device's MediaStore for images, videos or both, and groups each item under the
 * yyyy-MM-dd day of its last-modified time. The groups are then flattened into one list that is
 * posted through liveData. loadMedia clears the shared groupedMedia and mediaList, fills
 * groupedMedia through loadImages and/or loadVideos, and copies the groups out in key insertion
 * order. Both queries sort newest first and the map keeps insertion order, so with a single media
 * type the flat list runs from the newest day to the oldest.
 */
package com.pelrerel.glasses.phone.ui.home.viewmodle;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelrerel.glasses.phone.entity.GllaryEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NoteCapuleViewModel extends ViewModel {
    public final MutableLiveData<List<GllaryEntity>> liveData = new MutableLiveData<>();
    /**
     * Formats with the default locale and time zone, so which day an item falls under depends on
     * the device settings.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Maps a day string to that day's items. LinkedHashMap keeps the days in the order they are
     * first seen, and that order becomes the order of mediaList.
     */
    public Map<String, List<GllaryEntity>> groupedMedia = new LinkedHashMap<>();
    public List<GllaryEntity> mediaList = new ArrayList<>();
    public Map<String, List<GllaryEntity>> spareGroups = new LinkedHashMap<>();

    public LiveData<List<GllaryEntity>> getLiveData() {
        return liveData;
    }

    public List<GllaryEntity> getMediaList() {
        return mediaList;
    }

    /**
     * A type of 1 loads images only, 2 loads videos only, and any other value loads both.
     */
    public void loadMedia(Context context, int type) {
        // Both collections are cleared first, so a repeated call rebuilds the result instead of
        // appending to the previous one.
        groupedMedia.clear();
        mediaList.clear();
        if (type == 1) {
            loadImages(context);
        } else if (type == 2) {
            loadVideos(context);
        } else {
            // Videos are read first, so within a day the videos come before that day's images.
            // Days that appear only among images are added after every day that has videos.
            loadVideos(context);
            loadImages(context);

        }

        for (Map.Entry<String, List<GllaryEntity>> entry : groupedMedia.entrySet()) {
            // 记录日期
            String date = entry.getKey();

            // 记录日期对应的图片或视频列表

            List<GllaryEntity> mediaForDate = entry.getValue();
            mediaList.addAll(mediaForDate);
        }

        // postValue lets this run off the main thread. Observers receive the same list object that
        // getMediaList returns.
        liveData.postValue(mediaList);
    }

    public final void loadImages(Context context) {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED};
        // ContentResolver.query can return null; in that case nothing is added and the existing
        // groups stay as they are.
        Cursor cursor = context.getContentResolver().query(imageUri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {

                String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                // DATE_MODIFIED is stored in seconds; multiplying by 1000 gives the milliseconds
                // that Date expects.
                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)) * 1000L;
                String date = dateFormat.format(new Date(dateModified));
                // Images set only url and uri, so type and time keep the entity's defaults.
                // loadVideos sets type to 2 and fills time.
                GllaryEntity gllaryEntity = new GllaryEntity();
                gllaryEntity.url = imagePath;
                gllaryEntity.uri = contentUri;
                // 修改数据源
                if (!groupedMedia.containsKey(date)) {
                    groupedMedia.put(date, new ArrayList<>());
                }

                groupedMedia.get(date).add(gllaryEntity);
            }

            cursor.close();
        }
    }

    public final void loadVideos(Context context) {
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION // 添加视频时长字段
        };
        Cursor cursor = context.getContentResolver().query(videoUri, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {

                String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                Uri contentUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)) * 1000L;
                String date = dateFormat.format(new Date(dateModified));
                // MediaStore reports DURATION in milliseconds, and the value is stored in time
                // unchanged.
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)); // 获取视频时长
                GllaryEntity gllaryEntity = new GllaryEntity();
                gllaryEntity.url = videoPath;
                gllaryEntity.time = duration;
                gllaryEntity.type = 2;
                gllaryEntity.uri = contentUri;

                if (!groupedMedia.containsKey(date)) {
                    groupedMedia.put(date, new ArrayList<>());
                }

                groupedMedia.get(date).add(gllaryEntity);
            }

            cursor.close();
        }
    }


}
