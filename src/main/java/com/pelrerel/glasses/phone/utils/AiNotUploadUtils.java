/*
 * Sends locally stored quick notes to cloud storage and pulls cloud notes back into the local
 * database, through one shared instance. uploadNote runs on a pool thread: it moves pending
 * recordings into the AI-note table, then for each note uploads the image, then the audio,
 * optionally transcribes the audio, and finally saves the note record, writing the row back only
 * when that save succeeds. uploadCloudMedia, uploadNoteIamge and saveQuickNote form an
 * asynchronous chain in which the image upload callback triggers the save. downNewCloudNotes
 * fetches one page of notes and inserts the missing ones, then posts "ainote_update". The
 * isUploading and isDownloaDing flags let only one upload run and one download request proceed at
 * a time.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.bus.EventBusClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.AiNotEntityDao;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.database.RecordingDao;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.CloudMediaUploadEntity;
import com.pelrerel.glasses.phone.entity.CloudQuickNoteListEntity;
import com.pelrerel.glasses.phone.entity.QuklyNoteEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.entity.VoiceToTex;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.ContentUriRequestBody;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AiNotUploadUtils {
    private static AiNotUploadUtils instance;
    private String TAG = "AiNotUploadUtils";
    /**
     * Set before the background task is submitted and cleared in its finally block, so a second
     * uploadNote call returns at once while a run is queued or still working.
     */
    public boolean isUploading;
    /**
     * Cleared in onResponse's finally as soon as the insert task has been handed to the pool, or
     * in onFailure. A new download can therefore start while a previous page's inserts are still
     * running.
     */
    public boolean isDownloaDing;
    /**
     * Maps a cloud image name, with ".chat-" removed, to the local Uri of that photo;
     * uploadCloudMedia reads it to find the file to upload.
     */
    public HashMap<String, Uri> uploadPhotoMap = new HashMap<>();


    private AiNotUploadUtils() {
    }

    /**
     * Creates the instance lazily on the first call, checking again under the class lock so that
     * two racing first calls build only one object.
     */
    public static AiNotUploadUtils getInstance() {
        if (instance == null) {
            synchronized (AiNotUploadUtils.class) {
                if (instance == null) {
                    instance = new AiNotUploadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Blocking call, so it must run off the main thread, as it does inside uploadNote's task. It
     * sends cloudUrl as mp3_url with the user id; on a successful response it marks the note
     * transcribed, stores the text in content and posts the entity to "get_note_detail". A failed
     * response or an IOException leaves the entity unchanged.
     */
    private AINoteEntity audioToText(AINoteEntity entity) {
        NLog.d("voiceToText" , entity.cloudUrl);
        HashMap<String, String> jsonObject = new HashMap<>();
        jsonObject.put("mp3_url", entity.cloudUrl);
        jsonObject.put("user_id", AcountManager.getInstance().getUserId());
        try {
            Call<VoiceToTex> call = RetrofitClient.getInstance().getService(Service.class).voiceToText(NetServiceConfiguration.getAiUrl("/ai/voice-to-text"), jsonObject);

            Response<VoiceToTex> response = call.execute();

            if (response.isSuccessful() && response.body() != null) {

                NLog.d("voiceToText" , response.body().getText());
                entity.isVoiceToText = true;
                entity.content = response.body().getText();
                EventBusClient.getEvent("get_note_detail").post(entity);
            }else {
                NLog.d("voiceToText" ,"Request failed: " + response.message());
            }
        } catch (IOException e) {
            NLog.d("voiceToText" ,"Error: " + e.getMessage());
        }

        //转换文字回调失败的时候也要上传
        return entity;
    }

    /**
     * uploadNote passes the note's create_time as dateTime and the same time formatted as yyyyMMdd
     * as dataString. The note part is the Gson JSON of a QuickNoteInfo holding id, image and audio
     * names, content, time and address.
     */
    public static MultipartBody buildMultipartBody(AINoteEntity entity,
                                                   long dateTime, String dataString) {
        CloudQuickNoteListEntity.QuickNoteInfo quickNoteInfo = new CloudQuickNoteListEntity.QuickNoteInfo();
        quickNoteInfo.setNote_id(entity.note_id);
        quickNoteInfo.setImage_name(entity.image_name);
        quickNoteInfo.setAudio_name(entity.audio_name);
        quickNoteInfo.setContent(entity.content);
        quickNoteInfo.setCreate_time(dateTime);
        quickNoteInfo.setAddress(entity.address);
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("note", new Gson().toJson(quickNoteInfo))
                .addFormDataPart("date_time", dataString)
                .build();
    }

    public void uploadNote(Context context) {
        if (isUploading) {
            return;
        }
        isUploading = true;
        // The network and database work below runs on the pool thread; uploadNote itself returns
        // immediately.
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppDatabase database = AppDatabase.getInstance(context);
                    RecordingDao recordingDao = database.recordingDao();
                    AiNotEntityDao aiNotEntityDao = database.AiNotEntityDao();
                    // Recordings the DAO returns for the argument 2 are converted and moved into
                    // the AI-note table before the upload pass begins.
                    List<RecordingEntity> recordingEntities = recordingDao.getNeedUploadNote(2);
                    NLog.d("uploadNote1", "recordingEntities" + recordingEntities.size());
                    if (!recordingEntities.isEmpty()) {
                        for (RecordingEntity recordingEntity : recordingEntities) {
                            NLog.d("uploadNote", recordingEntity.toString());
                            AINoteEntity ainot = AINoteEntity.RecodingToAiNot(recordingEntity);
                            boolean isInsert = aiNotEntityDao.insertIfNotRecoding(ainot);
                            // The recording is deleted even when isInsert is false, so a recording
                            // whose note already exists is only dropped, not duplicated.
                            recordingDao.delete(recordingEntity);
                            NLog.d("uploadNote add", "isInsert:" + isInsert);

                        }
                    }

                    // Only notes belonging to the current user id are uploaded. An empty or null
                    // list ends the task here, and finally still clears isUploading.
                    List<AINoteEntity> aiNoteEntities = aiNotEntityDao.getNeedUploadNote(AcountManager.getInstance().getUserId());
                    if (aiNoteEntities == null || aiNoteEntities.isEmpty()) {
                        return;
                    }
                    Service service = RetrofitClient.getInstance().getFileApiService();
                    for (AINoteEntity ainot : aiNoteEntities) {
                        NLog.d("uploadNote", ainot.toString());
                        String dateString = TimeUtil.dataFomate(ainot.create_time, "yyyyMMdd");
                        // The id must exist before the uploads because both file names derive from
                        // it: note_id "abc" gives "abc_quicklynote.jpg" and "abc_quicklynote.mp3".
                        // A generated id reaches the database only if the final update runs.
                        if (TextUtils.isEmpty(ainot.note_id)) {
                            ainot.note_id = UUID.randomUUID().toString();
                        }

                        // A failed image upload only leaves image_name as it was. A non-2xx audio
                        // upload throws IOException, which jumps to the outer catch and abandons
                        // every remaining note in this pass.
                        ainot = uploadNoteImageSync(context, ainot, dateString, service);
                        NLog.d("uploadNote3", ainot.image_name);
                        ainot = uploadNoteAudioSync(context, ainot, dateString, service);
                        NLog.d("uploadNote4", ainot.audio_name);
                        // Transcription runs once per note: only while isVoiceToText is false and
                        // a cloud URL exists, either set by the audio upload just above or kept
                        // from an earlier pass.
                        if (!ainot.isVoiceToText && !StringUtil.isEmpty(ainot.cloudUrl)) {
                            NLog.d("uploadNote2", ainot.localAuduoPath);
                            ainot = audioToText(ainot);
                        }
                        // 构建并同步上传主请求
                        MultipartBody multipartBody = buildMultipartBody(ainot, ainot.create_time, dateString);
                        // If the save fails, the local row is not written, so the new note_id,
                        // names and transcription gained in this pass are not persisted.
                        if (uploadNoteSync(multipartBody)) {
                            aiNotEntityDao.update(ainot);
                        }
                        // Half-second pause between notes, spacing out the requests to the server.
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    NLog.e("AiNotUploadUtils", e);
                } finally {
                    isUploading = false;
                }

            }
        });

    }

    private AINoteEntity uploadNoteImageSync(Context context, AINoteEntity entity, String dateString, Service service) throws IOException {
        if (TextUtils.isEmpty(entity.localImagePath)) {
            return entity;
        }
        Uri uri = Uri.parse(entity.localImagePath);

        boolean isFileExists = FileStorageUtils.isFileUriExists(uri);
        boolean isContentUriExist = FileStorageUtils.isContentUriExists(context, uri);
        if(!isFileExists && !isContentUriExist){
            return entity;
        }
        RequestBody body;
        if (entity.localImagePath.startsWith("content://")) {
            Uri imageUri = Uri.parse(entity.localImagePath);
            body = new ContentUriRequestBody(context.getContentResolver(), imageUri);
        } else {
            // A null media type means no Content-Type header is sent for the file part.
            body = RequestBody.create((MediaType) null, new File(entity.localImagePath));
        }

        String imageName = entity.note_id + "_quicklynote.jpg";
        MultipartBody imageBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("resource_type", "images")
                .addFormDataPart("location", entity.address != null ? entity.address : "")
                .addFormDataPart("date_time", dateString)
                .addFormDataPart("file", imageName, body)
                .build();

        String userId = AcountManager.getInstance().getUserId();
        // 使用 .execute() 进行同步调用
        if (service.uploadMedia(userId, imageBody).execute().isSuccessful()) {
            entity.image_name = imageName;
        }
        return entity;
    }

    /**
     * 【同步版】上传音频文件
     * 此方法应在后台同步线程中调用。
     */
    private AINoteEntity uploadNoteAudioSync(Context context, AINoteEntity entity, String dateString, Service service) throws IOException {
        // Same existence checks and body choice as the image upload, but it also sends the audio
        // duration and returns the server's temporary URL.
        if (TextUtils.isEmpty(entity.localAuduoPath)) {
            return entity;
        }
        Uri uri = Uri.parse(entity.localAuduoPath);
        boolean isFileExists = FileStorageUtils.isFileUriExists(uri);
        boolean isContentUriExist = FileStorageUtils.isContentUriExists(context, uri);
        if(!isFileExists && !isContentUriExist){
            return entity;
        }

        RequestBody audioBody;
        if (entity.localAuduoPath.startsWith("content://")) {
            Uri audioUri = Uri.parse(entity.localAuduoPath);
            audioBody = new ContentUriRequestBody(context.getContentResolver(), audioUri);
        } else {
            audioBody = RequestBody.create((MediaType) null, new File(entity.localAuduoPath));
        }

        HashMap<String, Object> map = new HashMap<>();
        // Serialized with Gson into the "custom" part, for example {"duration":12} when
        // audioTotalTime is 12.
        map.put("duration" , entity.audioTotalTime);

        String audioName = entity.note_id + "_quicklynote.mp3";
        MultipartBody audioBodyNote = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("resource_type", "audios")
                .addFormDataPart("location", entity.address != null ? entity.address : "")
                .addFormDataPart("date_time", dateString)
                .addFormDataPart("file", audioName, audioBody)
                .addFormDataPart("custom", new Gson().toJson(map))
                .build();

        String userId = AcountManager.getInstance().getUserId();
        // 使用 .execute() 进行同步调用
        Call<CloudMediaUploadEntity> call = service.uploadCloudMedia(userId, audioBodyNote);
        Response<CloudMediaUploadEntity> response = call.execute();
        if (!response.isSuccessful()) {
            // 如果失败，抛出异常，以便外层逻辑捕获
            throw new IOException("HTTP error code: " + response.code());
        }
        entity.audio_name = audioName;
        // The temporary URL becomes cloudUrl, which audioToText then sends as mp3_url for
        // transcription.
        entity.cloudUrl = response.body().getTemp_url() ;
        return entity;
    }

    /**
     * 【同步版】上传笔记
     * 此方法应在后台同步线程中调用。
     */
    public boolean uploadNoteSync(MultipartBody body) throws IOException {
        // The save URL is the cloud base plus a fixed path. The result is only whether the HTTP
        // status was 2xx; the response body is never read.
        String url = NetServiceConfiguration.getCloudUrl() + "/wangpan/save_quick_note";
        Service service = RetrofitClient.getInstance().getService(Service.class);
        String userId = AcountManager.getInstance().getUserId();

        // 使用 .execute() 进行同步调用，它会阻塞当前线程直到收到响应
        Call<ResponseBody> call = service.saveQuickNote(url, userId, body);
        Response<ResponseBody> response = call.execute();
        // 检查HTTP状态码是否成功 (2xx)
        return response.isSuccessful();
    }

    /**
     * The id is a UUID with its hyphens removed, unlike the hyphenated UUID used in uploadNote.
     * img_url is removed from the JSON before it is saved. Its value is turned into a cloud name,
     * and with ".chat-" stripped it becomes the key for uploadPhotoMap. Any error while reading it
     * is swallowed, and the note is then saved without a photo.
     */
    public void uploadCloudMedia(final JsonObject quick_notes_json, final long create_time) {
        String note_id = UUID.randomUUID().toString().replaceAll("-", "");
        String photoPath = null;
        Uri photoUri = null;
        try {
            if (quick_notes_json.has("img_url")) {
                photoPath = quick_notes_json.get("img_url").getAsString();
                quick_notes_json.remove("img_url");
                photoPath = StringUtil.getYunpanName(photoPath);
                photoUri = uploadPhotoMap.get(photoPath.replace(".chat-", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NLog.d("uploadCloudMedia" ,"图片上传:" + photoUri);
        // Without a local Uri the note is saved straight away with no image. Otherwise saving
        // waits for the asynchronous image upload to succeed.
        if (photoUri == null) {
            saveQuickNote(note_id, null, null, quick_notes_json, 0, create_time);
        } else {
            try {
                uploadNoteIamge(quick_notes_json, create_time, photoUri.toString(), note_id, 0, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asynchronous: the upload is enqueued and the method returns at once. The location comes from
     * the current device status, and the date part is today's date rather than date_time. Only a
     * 2xx response with a body leads to saveQuickNote with the server's object name; on any other
     * result the note is never saved.
     */
    public void uploadNoteIamge(JsonObject quickNote, long date_time,
                                String image_url, String note_id, int controlid, String thumbnailName) throws FileNotFoundException {

        RequestBody body;
        if (image_url.startsWith("content://")) {
            Uri imageUri = Uri.parse(image_url);
            body = new ContentUriRequestBody(App.instance.getContentResolver(), imageUri);
        } else {
            body = RequestBody.create((MediaType) null, new File(image_url));
        }

        MultipartBody bodyImage = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("resource_type", "images")
                .addFormDataPart("location", DeviceStatusManager.getInstance().getDeviceStatus().getLocation())
                .addFormDataPart("date_time", TimeUtil.dataFomate(System.currentTimeMillis(), "yyyyMMdd"))
                .addFormDataPart("file", note_id + "_quicklynote.jpg", body)
                .build();
        final String userId = AcountManager.getInstance().getUserId();
        RetrofitClient.getInstance().getService(Service.class).uploadCloudMedia(userId, bodyImage).enqueue(new Callback<CloudMediaUploadEntity>() {
            @Override
            public void onResponse(Call<CloudMediaUploadEntity> call, Response<CloudMediaUploadEntity> response) {
                CloudMediaUploadEntity body = response.body();
                if (response.isSuccessful() && body != null) {
                    NLog.d(TAG, "图片上传成功：" + body.getObject_name());
                    saveQuickNote(note_id, body.getObject_name(), thumbnailName, quickNote, controlid, date_time);
                }
            }

            @Override
            public void onFailure(Call<CloudMediaUploadEntity> call, Throwable t) {
                NLog.d(TAG, "图片上传失败：" + t.getMessage());

            }
        });
    }

    /**
     * Wraps the fields and the raw JSON control data in a QuklyNoteEntity, serializes it with Gson
     * as the "note" part and posts it without waiting. The result is only logged.
     */
    public void saveQuickNote(String note_id, String image_name, String thumbnail_name,
                              JsonObject quick_notes_json, int controllid, long create_time) {
        NLog.d(TAG, "闪记开始保存：");
        final QuklyNoteEntity quklyNoteEntity = new QuklyNoteEntity();
        quklyNoteEntity.note_id = note_id;
        quklyNoteEntity.controlId = controllid;
        quklyNoteEntity.image_name = image_name;
        quklyNoteEntity.control_data = quick_notes_json;
        quklyNoteEntity.create_time = create_time;
        quklyNoteEntity.thumbnail_name = thumbnail_name;

        String js = new Gson().toJson(quklyNoteEntity);
        NLog.d(TAG, "ainote:" + js);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("note", js)
                .addFormDataPart("date_time", TimeUtil.dataFomate(System.currentTimeMillis(), "yyyyMMdd"))
                .build();
        final String userId = AcountManager.getInstance().getUserId();
        RetrofitClient.getInstance().getService(Service.class).saveQuickNote(NetServiceConfiguration.getCloudUrl() + "/wangpan/save_quick_note", userId, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so this
                // success log also appears when the server rejected the note.
                NLog.d(TAG, "闪记保存成功成功：");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                NLog.d(TAG, "闪记保存失败：");
            }
        });
    }

    /**
     * The page number is one-based and is turned into an item offset: page 3 with page_size 20
     * requests offset 40, and a page of 0 or less requests offset 0.
     */
    public void downNewCloudNotes(int page, int page_size , final boolean isUpdate) {
        if(isDownloaDing){
            return;
        }
        isDownloaDing = true;
        final String userId = AcountManager.getInstance().getUserId();
        String url = NetServiceConfiguration.getCloudUrl() + "/wangpan/list_quick_notes";
        page = page > 0 ? page - 1 : 0;
        RetrofitClient.getInstance()
                .getService(Service.class)
                .getQuickNoteList(url ,page * page_size, page_size ,userId)
                .enqueue(new Callback<CloudQuickNoteListEntity>() {
                    @Override
                    public void onResponse(@NonNull Call<CloudQuickNoteListEntity> call, @NonNull final Response<CloudQuickNoteListEntity> response) {
                        try{
                                final CloudQuickNoteListEntity cloudQuickNoteListEntity = response.body();
                                if (response.isSuccessful() && cloudQuickNoteListEntity != null) {
                                    // Parsing and inserting run on a pool thread, away from the
                                    // callback thread, and the event is posted from there.
                                    PoolThreadExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            int addCount = 0;
                                            if (response.body() != null && response.body().quick_notes != null) {
                                                AiNotEntityDao dao = AppDatabase.getInstance(App.instance).AiNotEntityDao();
                                                for (CloudQuickNoteListEntity.QuickNote note : response.body().quick_notes) {
                                                    // insertIfNotExists returns true only for new rows,
                                                    // so notes already stored locally are skipped and
                                                    // not counted.
                                                    if (dao.insertIfNotExists(JsonParserUtils.parseAINoteEntity(note.note))) {
                                                        addCount++;
                                                    }
                                                }
                                            }
                                            // The event is posted when at least one note was
                                            // added, or always when the caller passed isUpdate.
                                            if (addCount > 0 || isUpdate) {
                                                EventBusClient.getEvent("ainote_update").post(true);
                                            }
                                        }
                                    });
                                }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            // The flag is reset here whether or not the response was usable, so a
                            // failed or empty reply does not block later downloads.
                            isDownloaDing = false;
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CloudQuickNoteListEntity> call, @NonNull Throwable t) {
                        NLog.d("getAllCloudNotes" , t.getMessage());
                        isDownloaDing = false;
                        // A caller that asked for an update still receives "ainote_update" when
                        // the request fails.
                        if(isUpdate){
                            EventBusClient.getEvent("ainote_update").post(true);
                        }
                    }
                });
    }


}
