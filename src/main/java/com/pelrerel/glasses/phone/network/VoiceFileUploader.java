/*
 * Walks the stored audio recordings flagged as AI and not yet uploaded. Each existing file is
 * posted as a multipart form with its location and yyyyMMdd date, and after each successful reply
 * isUploaded is set and the row is saved. The blocking execute calls need a background thread. The
 * uploading flag, checked and set under the instance lock, keeps a second concurrent call from
 * sending the same rows twice.
 */
package com.pelrerel.glasses.phone.network;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.database.RecordingDao;
import com.pelrerel.glasses.phone.entity.CloudMediaUploadEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.DateUtils;
import com.pelrerel.glasses.phone.utils.NLog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Uploads the voice-master recordings synced from the glasses (isAi, not yet uploaded) to cloud
 * storage as "audios/yyyyMMdd/.record-<voice id>.mp3", where the voice master reads them, and
 * marks each one uploaded. Runs on the caller's thread; a second start while one runs returns.
 */
public class VoiceFileUploader {

    private static final String TAG = "VoiceFileUploader";
    private static VoiceFileUploader instance;
    private boolean uploading;

    public static synchronized VoiceFileUploader getInstance() {
        if (instance == null) {
            instance = new VoiceFileUploader();
        }
        return instance;
    }

    public void startUpload() {
        synchronized (this) {
            // Check and set happen in one synchronized block, so two threads cannot both get past
            // it.
            if (uploading) {
                return;
            }
            uploading = true;
        }
        try {
            RecordingDao dao = AppDatabase.getInstance(App.instance).recordingDao();
            Service service = RetrofitClient.getInstance().getService(Service.class);
            for (RecordingEntity recording : dao.getRecordingsByType(RecordingEntity.RECORD_TYPE_AUDIO, true, false)) {
                // Recordings whose file is gone are skipped and stay not uploaded, so a later run
                // tries them again.
                File file = new File(recording.auduoPath);
                if (!file.exists()) {
                    continue;
                }
                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("resource_type", "audios")
                        .addFormDataPart("location", recording.address != null ? recording.address : "")
                        .addFormDataPart("date_time", DateUtils.formatStampToStr(recording.data, "yyyyMMdd"))
                        .addFormDataPart("file", ".record-" + recording.str1 + ".mp3", RequestBody.create(MediaType.parse("audio/mpeg"), file))
                        .build();
                // An unsuccessful reply leaves the row unchanged for the next run. An exception
                // ends the whole loop, leaving the remaining rows for later.
                Response<CloudMediaUploadEntity> response = service.uploadCloudMedia(AcountManager.getInstance().getUserId(), body).execute();
                if (response.isSuccessful()) {
                    recording.isUploaded = true;
                    dao.update(recording);
                }
            }
        } catch (Exception e) {
            NLog.e(TAG, "upload failed: " + e.getMessage());
        } finally {
            synchronized (this) {
                // The flag is cleared in finally so that a failed run does not block later runs.
                uploading = false;
            }
        }
    }
}
