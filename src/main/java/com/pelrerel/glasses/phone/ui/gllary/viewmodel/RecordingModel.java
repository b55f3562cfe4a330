/*
 * Loads recordings of type 1 on a pool thread, fills in missing durations of mp3 files from their
 * metadata, saves them, and publishes the list. One MediaMetadataRetriever is reused across all
 * files in a scan and freed when the ViewModel is cleared. The repository is built from the
 * application context at construction, and getRecordings exposes the list as read-only LiveData.
 */
package com.pelrerel.glasses.phone.ui.gllary.viewmodel;

import android.media.MediaMetadataRetriever;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.RecordingRepository;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.io.File;
import java.util.List;

public class RecordingModel extends ViewModel {
    /**
     * 用于获取音频文件的播放时长
     */
    public MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    //录音列表数据
    public final MutableLiveData<List<RecordingEntity>> recordingsLiveData = new MutableLiveData<>();
    public RecordingRepository repository;

    public RecordingModel() {
        // The application context is used so the repository does not hold a screen context.
        repository = new RecordingRepository(App.context);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A release failure is logged and swallowed so clearing cannot throw.
        try {
            retriever.release();
        } catch (Exception e) {
            NLog.d("extractMetadata", "release异常" + e.getMessage());
        }
    }


    public void removeRecording(RecordingEntity entity) {
        repository.deleteRecording(entity);
    }

    public void scanMissingDurations() {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<RecordingEntity> list = repository.getRecordingsByType(1);
                if (list != null && !list.isEmpty()) {
                    for (RecordingEntity recordingEntity : list) {

                        File file = new File(recordingEntity.auduoPath);
                        // Only files that still exist and have no stored duration are examined.
                        if (file.exists() && recordingEntity.totalTime == 0) {

                            // The extension check is case-sensitive, so only names ending in
                            // lowercase .mp3 are read.
                            if (recordingEntity.auduoPath.endsWith(".mp3")) {
                                try {
                                    retriever.setDataSource(recordingEntity.auduoPath);
                                    // The duration comes back as a string of milliseconds; for
                                    // example "183000" becomes a totalTime of 183000.
                                    String totalTime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    if (!StringUtil.isEmpty(totalTime)) {
                                        recordingEntity.totalTime = Long.parseLong(totalTime);
                                    }
                                    // The row is saved even when no duration was found, and then
                                    // totalTime stays 0.
                                    repository.updateRecording(recordingEntity);
                                } catch (Exception e) {
                                    // A failure on one file is logged and the loop moves on to the
                                    // next recording.
                                    NLog.d("extractMetadata", "mp3获取播放时长异常" + e.getMessage());
                                }

                            }
                        }

                    }
                }
                // Posted after the scan, so observers receive the updated durations; the list may
                // be null or empty.
                recordingsLiveData.postValue(list);
            }
        });
    }

    /**
     * Returns the mutable holder typed as LiveData, so callers can only observe it.
     */
    public LiveData<List<RecordingEntity>> getRecordings() {
        return recordingsLiveData;
    }
}
