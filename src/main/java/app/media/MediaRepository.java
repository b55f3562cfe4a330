/*
 * Gathers the app's media operations: listing, paging, downloading and deleting cloud files over
 * Retrofit and OkHttp, and creating, reading and deleting local recordings and AI notes through
 * AppDatabase, MediaStore and plain files. Many public methods return RxJava 1 Observables. These
 * wrap enqueued Retrofit calls in the callback classes of this package, which turn replies into
 * onNext or onError. The audio, image and video downloads each check the external cache dir first,
 * then a matching recording row, and only then the network. Video downloads instead run on
 * PoolThreadExecutor, report through a SingleLiveEvent and poll the shared static cancelled flag
 * that cancel() sets.
 */
package app.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import app.bus.EventBusClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.database.RecordingDao;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.AiNoteDelete;
import com.pelrerel.glasses.phone.entity.CloudMediaListEntity;
import com.pelrerel.glasses.phone.entity.CloudMediaUploadEntity;
import com.pelrerel.glasses.phone.entity.CloudUserSpaceEntity;
import com.pelrerel.glasses.phone.entity.ControlData;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.utils.ControlDataDeserializer;
import com.pelrerel.glasses.phone.utils.FileStorageUtils;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SingleLiveEvent;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import gallery.model.GalleryItem;
import gallery.model.MediaType;

import chat.ChatMessage;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MediaRepository {

    /**
     * Static, so cancel() on any instance affects downloadCloudVideo on every instance. It is
     * volatile so the pool thread copying a video sees the change between buffer reads.
     */
    public static volatile boolean cancelled;

    /**
     * A CloudFileService created per repository; its calls are enqueued with the callback classes
     * of this package.
     */
    public final CloudFileService cloudApi = new CloudFileService();

    /**
     * Taken from the RetrofitClient singleton when the repository is constructed and used for the
     * Observable-returning downloads and the album download.
     */
    public final Service fileService = RetrofitClient.getInstance().getFileApiService();

    /**
     * Only the copy loop in downloadCloudVideo polls this flag; the audio and image downloads
     * ignore it.
     */
    public void cancel() {
        cancelled = true;
    }

    public static boolean isCancelled() {
        return cancelled;
    }

    public long toMillis(double seconds) {
        long result = (long) seconds;
        if (seconds == result) {
            return result;
        }
        return (long) (seconds * 1000);
    }

    /**
     * Sends the type folder, date and file name as multipart form fields and emits the object_name
     * of the reply entity. userId is read when this method is called, not when the Observable is
     * subscribed.
     */
    public Observable<String> deleteCloudMedia(MediaType mediaType, String filename, String dateTime) {
        String userId = AcountManager.getInstance().getUserId();

        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("resource_type", toFolderName(mediaType))
                .addFormDataPart("date_time", dateTime)
                .addFormDataPart("filename", filename)
                .build();

        // Observable.create runs the enqueue once per subscriber, so subscribing twice sends two
        // delete requests.
        return Observable.<CloudMediaUploadEntity>create(subscriber -> cloudApi.deleteCloudMedia(userId, multipartBody).enqueue(new UploadCallback(this, subscriber)))
                .onErrorResumeNext(Observable::error)
                .map(CloudMediaUploadEntity::getObject_name)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Removes the database row and then the media file on an io thread, emitting the row that was
     * stored, or null if none matched. The file step uses the caller's entity, so it runs even
     * when no row matched.
     */
    public Observable<RecordingEntity> deleteRecording(Context context, RecordingEntity recordingEntity) {
        // Observable.just takes a value, so AppDatabase.getInstance runs on the calling thread;
        // only the later map steps move to io.
        return Observable.just(AppDatabase.getInstance(context))
                .onErrorResumeNext(Observable::error)
                .subscribeOn(Schedulers.io())
                .map(AppDatabase::recordingDao)
                .map(recordingDao -> removeRecordingFromDb(recordingEntity, recordingDao))
                    .doOnNext(removedEntity -> {
                            deleteMediaFile(recordingEntity, context, removedEntity);
                    });
    }

    /**
     * Reads the row by id first, so the delete receives the stored entity and the caller learns
     * whether anything was there; returns null when no row has that id.
     */
    public static RecordingEntity removeRecordingFromDb(RecordingEntity recordingEntity, RecordingDao dao) {
        // 先查询再删除
        RecordingEntity storedEntity = dao.getRecordingById(recordingEntity.id);
        if (storedEntity != null) {
            dao.delete(storedEntity);
        }
        return storedEntity;
    }

    /**
     * Any failure is logged and swallowed, so deleteRecording still emits even if the file could
     * not be removed.
     */
    public static void deleteMediaFile(RecordingEntity recordingEntity, Context context, RecordingEntity removedEntity) {
        try {
            String uri = recordingEntity.uri.toString();
            if (uri.startsWith("content://")) {
                // 通过URI删除文件
                context.getContentResolver().delete(recordingEntity.uri, null, null);
            } else {
                // 通过文件路径删除文件
                new File(uri).delete();
            }
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        }
    }

    /**
     * Runs deleteAiNoteSync on an io thread and emits its AiNoteDelete; failures are folded into
     * that result rather than sent to onError.
     */
    public Observable<AiNoteDelete> deleteAiNote(Context context, AINoteEntity aiNoteEntity) {
        return Observable.just(aiNoteEntity.id)
                .onErrorResumeNext(Observable::error)
                .subscribeOn(Schedulers.io())
                .map(id -> deleteAiNoteSync(aiNoteEntity, context, id));
    }

    /**
     * Blocking: the server delete uses call.execute(), so this must run off the main thread. code
     * becomes 1 once local cleanup starts and 1001 when the server rejects the request. A note
     * with an empty note_id is left untouched, and code keeps its default. Exceptions are only
     * logged, so a failure after code = 1 is set still returns 1.
     */
    public AiNoteDelete deleteAiNoteSync(AINoteEntity aiNoteEntity, Context context, Integer id) {
        AiNoteDelete aiNoteDelete = new AiNoteDelete();
        aiNoteDelete.aiNoteEntity = aiNoteEntity;
        try {
            String userId = AcountManager.getInstance().getUserId();

            if (!StringUtil.isEmpty(aiNoteEntity.note_id)) {
                String date_time = TimeUtil.dataFomate(aiNoteEntity.create_time, "yyyyMMdd");
                MultipartBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("note_id", aiNoteEntity.note_id)
                        .addFormDataPart("date_time", date_time)
                        .build();

                Call call = cloudApi.deleteQuickNote(userId, multipartBody);

                Response response = call.execute();

                // A 500 reply counts like success, so the local note is removed even when the
                // server answers with that error status.
                if (response.isSuccessful() || response.code() == 500) {
                    NLog.d("deleteNote", "deleteNote:" + aiNoteEntity.id);
                    aiNoteDelete.code = 1;

                    // Cleanup order is the database row, then the sendAlarm message for the note's
                    // controlId, then the audio and image files; a throw at any step skips the
                    // steps after it.
                    AppDatabase.getInstance(context).AiNotEntityDao().deleteById(id);

                    MessageUtils.sendAlarm(1, aiNoteEntity.controlId, "");

                    if (!StringUtil.isEmpty(aiNoteEntity.localAuduoPath)) {
                        File audioFile = new File(aiNoteEntity.localAuduoPath);
                        audioFile.delete();
                    }

                    if (!StringUtil.isEmpty(aiNoteEntity.localImagePath)) {
                        File imageFile = new File(aiNoteEntity.localImagePath);
                        imageFile.delete();
                    }
                } else {
                    aiNoteDelete.code = 1001;
                }
            }
        } catch (Exception e) {
            NLog.d("deleteNote", "response:" + e.getMessage());
        }

        return aiNoteDelete;
    }

    /**
     * Fire-and-forget version of deleteAiNoteSync on PoolThreadExecutor that reports through the
     * "delete_ai_note" event instead of a return value. Unlike the sync version, an empty note_id
     * and a thrown exception also post code 1001, so listeners hear about those cases too.
     */
    public void deleteNoteInBackground(Context context, AINoteEntity aiNoteEntity) {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AiNoteDelete aiNoteDelete = new AiNoteDelete();
                aiNoteDelete.aiNoteEntity = aiNoteEntity;
                try {
                    String userId = AcountManager.getInstance().getUserId();

                    if (!StringUtil.isEmpty(aiNoteEntity.note_id)) {
                        String date_time = TimeUtil.dataFomate(aiNoteEntity.create_time, "yyyyMMdd");
                        MultipartBody multipartBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("note_id", aiNoteEntity.note_id)
                                .addFormDataPart("date_time", date_time)
                                .build();

                        Call call = cloudApi.deleteQuickNote(userId, multipartBody);

                        Response response = call.execute();

                        if (response.isSuccessful() || response.code() == 500) {
                            NLog.d("deleteNote", "deleteNote:" + aiNoteEntity.id);
                            aiNoteDelete.code = 1;

                            AppDatabase.getInstance(context).AiNotEntityDao().deleteById(aiNoteEntity.id);

                            MessageUtils.sendAlarm(1, aiNoteEntity.controlId, "");

                            if (!StringUtil.isEmpty(aiNoteEntity.localAuduoPath)) {
                                File audioFile = new File(aiNoteEntity.localAuduoPath);
                                audioFile.delete();
                            }

                            if (!StringUtil.isEmpty(aiNoteEntity.localImagePath)) {
                                File imageFile = new File(aiNoteEntity.localImagePath);
                                imageFile.delete();
                            }
                        } else {
                            aiNoteDelete.code = 1001;
                        }
                    } else {
                        aiNoteDelete.code = 1001;
                    }

                    // Posted for both success and 1001; an exception is posted as 1001 below.
                    EventBusClient.getEvent("delete_ai_note").post(aiNoteDelete);
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                    aiNoteDelete.code = 1001;
                    EventBusClient.getEvent("delete_ai_note").post(aiNoteDelete);
                }
            }
        });
    }

    /**
     * Downloads the image at url and saves it to the shared Pictures collection through
     * ImageDownloadCallback, using the url as title. It emits true once the image is saved; a
     * decode or save failure arrives as onError. No subscribeOn is applied, so the enqueue runs on
     * the subscribing thread.
     */
    public Observable downloadXhsImage(String url, Context context) {
        return Observable.<Response>create(subscriber -> fileService.downXhsImagesToAlbum(url).enqueue(new ImageDownloadCallback(this, context, url, subscriber)))
                .map(response -> successResult(response));
    }

    /**
     * Ignores the response. Reaching this map already means the image was saved, because
     * ImageDownloadCallback calls onNext only after saveImageToAlbum succeeds.
     */
    public static Boolean successResult(Response response) {
        return true;
    }

    /**
     * Pages start at 1 and become a row offset: page 3 with pageSize 20 skips 40 rows and reads up
     * to 20. Observable.just(0) only starts the chain, and the query runs in map on an io thread.
     */
    public Observable<List<AINoteEntity>> loadAiNotes(Context context, int page, int pageSize) {
        return Observable.just(0)
                .onErrorResumeNext(Observable::error)
                .subscribeOn(Schedulers.io())
                .map(max -> queryAiNotes(context, page, pageSize, max));
    }

    /**
     * Never throws. A failed query returns the empty list created here. A failure inside
     * parseControlData returns the fetched list, with controlData filled only for rows before the
     * bad one.
     */
    public static List<AINoteEntity> queryAiNotes(Context context, int page, int pageSize, Integer max) {
        List<AINoteEntity> aiNoteEntityList = new ArrayList<>();
        try {
            aiNoteEntityList = AppDatabase.getInstance(context).AiNotEntityDao().getAiLock(AcountManager.getInstance().getUserId(), pageSize, (page - 1) * pageSize);
            parseControlData(aiNoteEntityList);
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        }
        return aiNoteEntityList;
    }

    /**
     * Fills each entity's controlData in place by parsing its control_data JSON, with
     * ControlDataDeserializer registered for ControlData. It returns the same list; null or empty
     * input passes through unchanged, and malformed JSON makes Gson throw, which stops the loop.
     */
    public static List<AINoteEntity> parseControlData(List<AINoteEntity> aiNoteEntityList) {
        if (aiNoteEntityList != null && !aiNoteEntityList.isEmpty()) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(ControlData.class, new ControlDataDeserializer())
                    .create();

            for (AINoteEntity aiNoteEntity : aiNoteEntityList) {
                aiNoteEntity.controlData = gson.fromJson(aiNoteEntity.control_data, ControlData.class);
            }
        }
        return aiNoteEntityList;
    }

    /**
     * The notes without a schedule (the AI notes with one are loadAiNotes'), newest first. Page
     * numbers start at 1.
     */
    public Observable<List<AINoteEntity>> loadAiNotesPage(Context context, int page, int pageSize) {
        // Uses the same page-to-offset rule as loadAiNotes, but nothing is caught here, so a
        // database or parsing failure reaches the subscriber as onError.
        return Observable.just(context)
                .subscribeOn(Schedulers.io())
                .map(c -> parseControlData(AppDatabase.getInstance(c).AiNotEntityDao().getRecordingsPaged(AcountManager.getInstance().getUserId(), pageSize, (page - 1) * pageSize)));
    }

    /**
     * Returns the METADATA_KEY_DURATION value, which MediaMetadataRetriever reports in
     * milliseconds. An empty path, an unreadable file or a missing duration all give 0. The
     * retriever is released in finally, so it is freed even when setDataSource throws.
     */
    public Long getAudioDuration(String path) {
        if (StringUtil.isEmpty(path)) {
            return 0L;
        }
        String duration = null;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (mmr != null) mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!StringUtil.isEmpty(duration)) {
            return Long.parseLong(duration);
        } else {
            return 0L;
        }
    }

    /**
     * Emits demo chat messages built with count 10 after a one-second delay. In RxJava 1, delay
     * moves emission to the computation scheduler, so the list is built there rather than on io.
     */
    public Observable<List<ChatMessage>> loadSampleNotes() {
        return Observable.just(10)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .map(count -> buildSampleNotes(count));
    }

    /**
     * Message i carries i copies of the same image, so count 10 yields messages with 0 through 9
     * images, followed by one extra message with a single image and empty text, 11 in all. Each
     * message is stamped with the current time and the Receiver sender.
     */
    public static List<ChatMessage> buildSampleNotes(Integer count) {
        List messages = new ArrayList();
        ChatMessage.ChatImage chatImage = new ChatMessage.ChatImage();
        chatImage.url = "https://bkimg.cdn.bcebos.com/pic/9f510fb30f2442a7d93382a9541bba4bd11373f0a43d?x-bce-process=image/format,f_auto/quality,Q_70/resize,m_lfit,limit_1,w_536";
        for (int i = 0; i < count; i++) {
            List<ChatMessage.ChatImage> chatImages = new ArrayList();
            for (int j = 0; j < i; j++) {
                chatImages.add(chatImage);
            }
            ChatMessage message = new ChatMessage(ChatMessage.ChatSender.Receiver, System.currentTimeMillis(), chatImages, "摘了茄子，拍了张温馨房子的照片，今天是去农家乐吗");
            messages.add(message);
        }
        ChatMessage message = new ChatMessage(ChatMessage.ChatSender.Receiver, System.currentTimeMillis(), ListUtils.asList(chatImage), "");
        messages.add(message);
        return messages;
    }

    /**
     * Resolves a cloud audio path to a Uri in three steps: a same-named file in the external cache
     * dir, then an audio recording row with that file name, then a download into the cache dir.
     * The path needs at least three '/' parts. For example, "/user/day/clip.mp3" splits into "",
     * "user", "day" and "clip.mp3", so dateTime is "day" and fileName is "clip.mp3". Fewer parts
     * throw at elements[2] before any Observable exists.
     */
    public Observable<Uri> downloadCloudAudio(Context context, String path) {
        String[] elements = path.split("/");
        String fileName = elements[elements.length - 1];
        String dateTime = elements[2];
        File destinationFile = new File(context.getExternalCacheDir(), fileName);
        if (destinationFile.exists()) {
            return Observable.just(Uri.fromFile(destinationFile))
                    .onErrorResumeNext(Observable::error)
                    .subscribeOn(Schedulers.io());
        }
        String userId = AcountManager.getInstance().getUserId();

        // This download chain is built here, but uriOrDownload subscribes to it only when no
        // recording matches. A failed copy emits Uri.EMPTY rather than an error.
        Observable<Uri> downloadObservable = fileService.downloadCloudMedia(dateTime, toFolderName(MediaType.AUDIO), fileName, userId)
                .map(body -> saveResponseToFile(destinationFile, body))
                .map(success -> toFileUri(destinationFile, success));

        return Observable.just(AppDatabase.getInstance(context))
                .onErrorResumeNext(Observable::error)
                .subscribeOn(Schedulers.io())
                .map(AppDatabase::recordingDao)
                .map(dao -> findRecordingUri(fileName, dao))
                .flatMap(uri -> uriOrDownload(downloadObservable, uri));
    }

    /**
     * Streams the body to the file in 4096-byte chunks and returns true only if the whole copy
     * finished. Each close has its own try, so a failing input close still lets the output close
     * run.
     */
    public static Boolean saveResponseToFile(File file, ResponseBody body) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean success = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            inputStream = body.byteStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            success = true;
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        }
        try {
            if (inputStream != null) inputStream.close();
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        }
        try {
            if (fileOutputStream != null) fileOutputStream.close();
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        }
        return success;
    }

    /**
     * Turns the copy result into a file Uri or Uri.EMPTY, so a failed download still arrives as a
     * value and subscribers must test for Uri.EMPTY.
     */
    public static Uri toFileUri(File file, Boolean success) {
        if (success) {
            return Uri.fromFile(file);
        } else {
            return Uri.EMPTY;
        }
    }

    /**
     * Looks up an audio row by file name and returns its auduoPath parsed as a Uri, or the
     * Uri.EMPTY constant itself when none matches.
     */
    public static Uri findRecordingUri(String fileName, RecordingDao dao) {
        RecordingEntity recordingEntity = dao.getRecordingByFile(RecordingEntity.RECORD_TYPE_AUDIO, fileName);
        if (recordingEntity != null) {
            return Uri.parse(recordingEntity.auduoPath);
        } else {
            return Uri.EMPTY;
        }
    }

    /**
     * The != test compares references. It works because findRecordingUri returns the Uri.EMPTY
     * constant on a miss, while a hit yields an object from Uri.parse.
     */
    public static Observable<Uri> uriOrDownload(Observable<Uri> downloadObservable, Uri downloadUri) {
        if (downloadUri != Uri.EMPTY) {
            return Observable.just(downloadUri);
        } else {
            return downloadObservable;
        }
    }

    /**
     * Runs the same three-step lookup as downloadCloudAudio for images, with two differences. A
     * path with fewer than three parts is accepted, and when the third part is missing or empty
     * the date comes from lastMoveFrame formatted as yyyyMMdd. The recording lookup uses type 3,
     * the value createRecordingEntity stores for images.
     */
    public Observable<Uri> downloadCloudImage(Context context, String path, long lastMoveFrame) {
        NLog.d("getCloudImgPath", path);
        String[] elements = path.split("/");
        String fileName = elements[elements.length - 1];
        File destinationFile = new File(context.getExternalCacheDir(), fileName);
        if (destinationFile.exists()) {
            return Observable.just(Uri.fromFile(destinationFile))
                    .onErrorResumeNext(Observable::error)
                    .subscribeOn(Schedulers.io());
        }
        String dateTime = "";
        if (elements.length > 2) {
            dateTime = elements[2];
        }
        if (StringUtil.isEmpty(dateTime)) {
            dateTime = TimeUtil.dataFomate(lastMoveFrame, "yyyyMMdd");
        }
        String userId = AcountManager.getInstance().getUserId();

        Observable<Uri> downloadObservable = fileService.downloadCloudMedia(dateTime, toFolderName(MediaType.IMAGE), fileName, userId)
                .map(body -> saveImageToFile(destinationFile, body))
                .map(success -> toImageUri(destinationFile, success));

        return Observable.just(AppDatabase.getInstance(context))
                .onErrorResumeNext(Observable::error)
                .subscribeOn(Schedulers.io())
                .map(AppDatabase::recordingDao)
                .map(dao -> findImageUri(fileName, dao))
                .flatMap(uri -> uriOrDownloadImage(downloadObservable, uri));
    }

    /**
     * Performs the same chunked copy and separate closes as saveResponseToFile; true means the
     * whole body was written.
     */
    public static Boolean saveImageToFile(File file, ResponseBody body) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean success = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            inputStream = body.byteStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            success = true;
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        }
        try {
            if (inputStream != null) inputStream.close();
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        }
        try {
            if (fileOutputStream != null) fileOutputStream.close();
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        }
        return success;
    }

    public static Uri toImageUri(File file, Boolean success) {
        if (success) {
            return Uri.fromFile(file);
        } else {
            return Uri.EMPTY;
        }
    }

    /**
     * Returns imagePath, which for image rows from createRecordingEntity holds the MediaStore
     * content Uri string.
     */
    public static Uri findImageUri(String fileName, RecordingDao dao) {
        RecordingEntity entity = dao.getRecordingByFile(3, fileName);
        if (entity != null) {
            return Uri.parse(entity.imagePath);
        } else {
            return Uri.EMPTY;
        }
    }

    /**
     * Uses the same reference test against the Uri.EMPTY constant as uriOrDownload.
     */
    public static Observable<Uri> uriOrDownloadImage(Observable<Uri> downloadObservable, Uri downloadUri) {
        if (downloadUri != Uri.EMPTY) {
            return Observable.just(downloadUri);
        } else {
            return downloadObservable;
        }
    }

    /**
     * Builds an unsaved RecordingEntity for a received file, choosing storage by the
     * extension-derived MIME type. An .mp3 gets a new file in the audio directory, while images
     * and videos get a MediaStore row under Pictures or Movies (type 3 or 4). It returns null for
     * other extensions, when the audio directory is missing, or on any exception. No file content
     * is written here.
     */
    public RecordingEntity createRecordingEntity(Context context, String displayName, long duration) {
        try {
            String mimeType = getMimeType(displayName);
            RecordingEntity recordingEntity;
            ContentValues contentValues;
            Uri uri;
            if (mimeType.equals("audio/mpeg")) {
                File directory = FileStorageUtils.getAudioDirectory();
                if (directory != null) {
                    File newFile = FileStorageUtils.createFileInDirectory(directory, displayName);
                    // Only a name with exactly three '_' parts is split: "walk_park_1.mp3" gives
                    // name "walk" and address "park", and the third part is dropped. Any other
                    // count keeps the whole display name.
                    String[] parts = displayName.split("_");
                    recordingEntity = new RecordingEntity();
                    recordingEntity.str2 = AcountManager.getInstance().getUserId();
                    recordingEntity.type = RecordingEntity.RECORD_TYPE_AUDIO;
                    if (parts.length == 3) {
                        recordingEntity.name = parts[0];
                        recordingEntity.address = parts[1];
                    } else {
                        recordingEntity.name = displayName;
                    }
                    recordingEntity.totalTime = duration;
                    recordingEntity.data = System.currentTimeMillis();
                    recordingEntity.auduoPath = newFile.getAbsolutePath();
                    recordingEntity.uri = Uri.fromFile(newFile);
                    return recordingEntity;
                } else {
                    return null;
                }
            } else {
                // 将图片或视频文件保存到外部存储
                contentValues = new ContentValues();
                recordingEntity = new RecordingEntity();
                recordingEntity.str2 = AcountManager.getInstance().getUserId();
                // Both media branches set display name, description, MIME type and a relative path
                // in a subfolder; the returned row Uri becomes the entity's uri and imagePath.
                if (mimeType.startsWith("image/")) {
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                    contentValues.put(MediaStore.Images.Media.DESCRIPTION, "corvo_ai");
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Corvo/");
                    uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    recordingEntity.type = 3;
                } else if (mimeType.startsWith("video/")) {
                    contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
                    contentValues.put(MediaStore.Video.Media.DESCRIPTION, "corvo_ai");
                    contentValues.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
                    contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Corvo/");
                    uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    recordingEntity.type = 4;
                } else {
                    return null;
                }
                // If the insert returns null, the entity is still returned, but only str2 and type
                // are set, with no name, uri or imagePath.
                if (uri != null) {
                    // Only videos keep the passed duration; images leave totalTime unset.
                    if (mimeType.startsWith("video/")) {
                        recordingEntity.totalTime = duration;
                    }
                    recordingEntity.name = displayName;
                    recordingEntity.data = System.currentTimeMillis();
                    recordingEntity.imagePath = uri.toString();
                    recordingEntity.uri = uri;
                }
            }
            return recordingEntity;
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        }
        return null;
    }

    /**
     * Lists all objects of resourceType and maps them to gallery items whose dates are formatted
     * with dateFormat. A failed reply or an empty body becomes onError.
     */
    public Observable<List<GalleryItem>> fetchCloudMediaList(String resourceType, String dateFormat) {
        String userId = AcountManager.getInstance().getUserId();

        // MEDIA_SKIP_REGEX is passed with the listing request here and in fetchCloudMediaPage;
        // userId is read at call time.
        return Observable.<CloudMediaListEntity>create(subscriber -> cloudApi.listCloudMedia(resourceType, MEDIA_SKIP_REGEX, userId).enqueue(new MediaListCallback(this, subscriber)))
                .onErrorResumeNext(Observable::error)
                .subscribeOn(Schedulers.io())
                .map(entity -> toMediaItems(dateFormat, entity));
    }

    /**
     * objects and object_metas are parallel lists matched by index. A null or shorter metas list,
     * a null meta or an empty custom string leaves the duration at 0. Otherwise custom is parsed
     * as JSON for its duration, which toMillis converts.
     */
    public List<GalleryItem> toMediaItems(String dateFormat, CloudMediaListEntity entity) {
        List<GalleryItem> items = new ArrayList<>();
        for (int i = 0; i < entity.getObjects().size(); i++) {
            // 媒体文件Url
            String mediaUrl = entity.getObjects().get(i);
            // 媒体文件时长
            Long duration = 0L;

            if (entity.getObject_metas() != null && entity.getObject_metas().size() > i) {
                CloudMediaListEntity.CloudMediaMeta cloudMediaMeta = entity.getObject_metas().get(i);
                if (cloudMediaMeta != null && !TextUtils.isEmpty(cloudMediaMeta.getCustom())) {
                    CloudMediaListEntity.CloudMediaMetaCustom cloudMediaMetaCustom = new Gson().fromJson(cloudMediaMeta.getCustom(), CloudMediaListEntity.CloudMediaMetaCustom.class);
                    duration = toMillis(cloudMediaMetaCustom.getDuration());
                }
            }
            items.add(new GalleryItem(mediaUrl, dateFormat, duration));
        }
        return items;
    }

    /**
     * Holds three comma-separated regular expressions in one string, sent to the listing endpoints
     * unchanged.
     */
    private static final String MEDIA_SKIP_REGEX = ".*thumbnail.*,.*quicklynote.*,.*chat.*";

    /**
     * Asks for startIndex + 100 objects after dateTime and keeps only those from startIndex on.
     * imageCount 40 requests 140 and returns at most items 40 to 139.
     */
    public Observable<List<GalleryItem>> fetchCloudMediaPage(String dateFormat, String resourceType, String dateTime, int imageCount) {
        // 查询的文件起始下标
        int startIndex = imageCount;
        String userId = AcountManager.getInstance().getUserId();

        // Each subscription re-enqueues the request. The page is cut on the client by
        // toMediaItemsFrom, so later pages fetch all earlier objects again.
        return Observable.<CloudMediaListEntity>create(subscriber -> cloudApi.listMoreCloudMedia(resourceType, MEDIA_SKIP_REGEX, dateTime, startIndex + 100, userId)
                        .enqueue(new MediaPageCallback(this, subscriber)))
                .onErrorResumeNext(Observable::error)
                .subscribeOn(Schedulers.io())
                .map(entity -> toMediaItemsFrom(startIndex, dateFormat, entity));
    }

    /**
     * Maps objects like toMediaItems, but indexes below startIndex are skipped, and metas stay
     * aligned with objects by the original index. A reply with no more than startIndex objects
     * gives an empty list.
     */
    public List<GalleryItem> toMediaItemsFrom(int startIndex, String dateFormat, CloudMediaListEntity entity) {
        List<GalleryItem> items = new ArrayList<>();
        for (int i = 0; i < entity.getObjects().size(); i++) {
            if (i < startIndex) {
                continue;
            }
            // 媒体文件Url
            String mediaUrl = entity.getObjects().get(i);
            // 媒体文件时长
            Long duration = 0L;

            if (entity.getObject_metas() != null && entity.getObject_metas().size() > i) {
                CloudMediaListEntity.CloudMediaMeta cloudMediaMeta = entity.getObject_metas().get(i);
                if (cloudMediaMeta != null && !TextUtils.isEmpty(cloudMediaMeta.getCustom())) {
                    CloudMediaListEntity.CloudMediaMetaCustom cloudMediaMetaCustom = new Gson().fromJson(cloudMediaMeta.getCustom(), CloudMediaListEntity.CloudMediaMetaCustom.class);
                    duration = toMillis(cloudMediaMetaCustom.getDuration());
                }
            }
            items.add(new GalleryItem(mediaUrl, dateFormat, duration));
        }
        return items;
    }

    /**
     * Emits total space usage in bytes once. If the reply fails or is empty, it completes without
     * a value, because SpaceUsageCallback then only completes. identityInt returns its argument
     * unchanged.
     */
    public Observable<Long> fetchSpaceUsage() {
        return Observable.<CloudUserSpaceEntity>create(subscriber -> enqueueSpaceUsage(subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(response -> response.getTotal_space_usage_bytes())
                .map(bytes -> identityInt(bytes));
    }

    /**
     * Passes TimeUtil.getTimeyyyyMMdd() and the user id; the call is only enqueued here, and
     * SpaceUsageCallback delivers the reply.
     */
    public void enqueueSpaceUsage(Subscriber subscriber) {
        String userId = AcountManager.getInstance().getUserId();
        cloudApi.getUserSpace(TimeUtil.getTimeyyyyMMdd(), userId).enqueue(new SpaceUsageCallback(this, subscriber));
    }

    public static Long identityInt(Long value) {
        return value;
    }

    /**
     * Resolves a cloud video to a Uri and posts it to downloadEvent instead of returning an
     * Observable. It tries the cached file first, then a type 4 row by file name, then a raw
     * OkHttp download into a .tmp file that is renamed when complete. Each path posts one value,
     * with Uri.EMPTY for failure or cancellation. The path needs at least three '/' parts, as in
     * downloadCloudAudio.
     */
    public void downloadCloudVideo(Context context, String path, SingleLiveEvent<Uri> downloadEvent) {
        // Resetting here means a cancel() issued before this call has no effect on the new
        // download.
        cancelled = false;

        String[] elements = path.split("/");
        String name = elements[elements.length - 1];
        String dateTime = elements[2];
        File destinationFile = new File(context.getExternalCacheDir(), name);
        if (destinationFile.exists()) {
            // postValue hands the value over to the main thread, so the same call also works from
            // the pool thread below.
            downloadEvent.postValue(Uri.fromFile(destinationFile));
            return;
        }

        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Uses App.instance rather than context for the database. A hit posts the stored
                // imagePath, the MediaStore Uri that createRecordingEntity saves for videos.
                RecordingEntity recordingEntity = AppDatabase.getInstance(App.instance).recordingDao()
                        .getRecordingByFile(4, name);
                if (recordingEntity != null) {
                    downloadEvent.postValue(Uri.parse(recordingEntity.imagePath));
                    return;
                }
                okhttp3.Response response = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // Bytes go to name + ".tmp", so destinationFile appears only once complete;
                    // the exists() checks above rely on that.
                    File cacheFile = new File(context.getExternalCacheDir(), name + ".tmp");
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    // The request is built by hand rather than through fileService. The date, type
                    // and file name travel as headers, the user id as a query parameter, and the
                    // request is tagged with the file name.
                    Request request = new Request.Builder()
                            .url(NetServiceConfiguration.getBaseUrl() + "/wangpan/get_object"
                                    + "?user_id=" + AcountManager.getInstance().getUserId())
                            .header("date-time", dateTime)
                            .header("resource-type", toFolderName(MediaType.VIDEO))
                            .header("filename", name)
                            .tag(name)
                            .get()
                            .build();
                    response = RetrofitClient.getInstance().getmOkHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        fileOutputStream = new FileOutputStream(cacheFile);
                        InputStream inputStream = response.body().byteStream();
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        // The flag is checked after each read and before its write, so cancel()
                        // stops the copy within one 4096-byte chunk.
                        while ((bytesRead = inputStream.read(buffer)) != -1
                                && !isCancelled()) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                        }
                        inputStream.close();
                        fileOutputStream.close();
                        // 下载完成
                        if (!isCancelled()) {
                            // Another download of the same file may have finished meanwhile; its
                            // copy is kept and this .tmp is discarded.
                            if (destinationFile.exists()) {
                                // 不用重复下载了，删除temp
                                cacheFile.delete();
                                downloadEvent.postValue(Uri.fromFile(destinationFile));
                            } else if (!cacheFile.renameTo(destinationFile)) {
                                // 重命名失败，删除temp
                                cacheFile.delete();
                                downloadEvent.postValue(Uri.EMPTY);
                            } else {
                                // 重命名成功
                                downloadEvent.postValue(Uri.fromFile(destinationFile));
                            }
                        } else {
                            // 取消了下载
                            cacheFile.delete();
                            downloadEvent.postValue(Uri.EMPTY);
                        }
                    } else {
                        downloadEvent.postValue(Uri.EMPTY);
                        cacheFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // cacheFile is scoped to the try, so the catch rebuilds the same path to
                    // remove any partial download before posting Uri.EMPTY.
                    File cacheFile = new File(context.getExternalCacheDir(), name + ".tmp");
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    downloadEvent.postValue(Uri.EMPTY);
                } finally {
                    // On the success path the stream is already closed, and closing a
                    // FileOutputStream again does nothing. response.close() releases the OkHttp
                    // body and connection.
                    try {
                        if (fileOutputStream != null) fileOutputStream.close();
                    } catch (Exception e) {
                        NLog.e(MediaRepository.class.getSimpleName(), e);
                    }
                    if (response != null) response.close();
                }
            }
        });
    }

    /**
     * Maps a MediaType to the folder name sent as resource type to the cloud endpoints; any other
     * type yields an empty string.
     */
    public String toFolderName(MediaType mediaType) {
        switch (mediaType) {
            case IMAGE:
                return "images";
            case VIDEO:
                return "videos";
            case AUDIO:
                return "audios";
            default:
                return "";
        }
    }

    /**
     * 保存Bitmap到相册 (Android 10以上，支持分区存储)
     */
    public Boolean saveImageToAlbum(Context context, Bitmap bitmap, String title, String description) {
        // Returns true only after the JPEG is written at quality 100 and the row is updated. A
        // null Uri from insert, a null output stream or any exception, including one from a null
        // bitmap, returns false.
        ContentValues values = new ContentValues();
        // 设置文件名
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
        // 设置文件类型
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // AndroidQ添加了IS_PENDING状态，为0时其他应用可见，为1时只有创建应用可见
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/corvo");
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, true);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 保存图片
        if (uri != null) {
            try(OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    // values is cleared so the update changes only IS_PENDING, which makes the
                    // finished image visible.
                    values.clear();
                    values.put(MediaStore.Images.ImageColumns.IS_PENDING, false);
                    context.getContentResolver().update(uri, values, null, null);
                    return true;
                }
            } catch (Exception ignore) { }
        }
        return false;
    }

    /**
     * Matches only these lowercase extensions, so "IMG.JPG" returns the empty string, and a null
     * filename throws at endsWith. createRecordingEntity returns null for "" and for
     * application/zip alike.
     */
    public String getMimeType(String filename) {
        NLog.d(MediaRepository.class.getSimpleName(), "接收到文件 fileName: " + filename);
        if (filename.endsWith(".jpg") || filename.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (filename.endsWith(".png")) {
            return "image/png";
        } else if (filename.endsWith(".mp4")) {
            return "video/mp4";
        } else if (filename.endsWith(".avi")) {
            return "video/x-msvideo";
        } else if (filename.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (filename.endsWith(".zip")) {
            return "application/zip";
        } else {
            return "";
        }
    }

    /**
     * Returns MediaStore's DURATION in milliseconds, -1 when the query yields no row, and 0 when
     * it throws, so a missing row can be told apart from a failure.
     */
    public long getVideoDuration(Context context, Uri videoUri) {
        Cursor cursor = null;
        long duration = -1;

        try {
            // 定义需要查询的列
            String[] projection = new String[]{MediaStore.Video.Media.DURATION};

            // 执行查询
            cursor = context.getContentResolver().query(
                    videoUri, // 视频的Uri
                    projection, // 需要查询的列
                    null, // 查询条件
                    null, // 参数
                    null // 排序
            );

            if (cursor != null && cursor.moveToFirst()) {
                // 获取持续时间列的索引
                int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

                // 获取时长，单位为毫秒
                duration = cursor.getLong(durationIndex);
            }
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
            duration = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return duration;
    }

    /**
     * Requests all columns and returns the OpenableColumns display name of the first row, or null
     * when the query fails, finds no row or lacks that column.
     */
    public String getDisplayName(Context context, String uri) {
        Cursor cursor = null;
        String displayName = null;
        try {
            Uri displayNameUri = Uri.parse(uri);
            cursor = context.getContentResolver().query(displayNameUri, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Get the display name
                int displayNameColumnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                displayName = cursor.getString(displayNameColumnIndex);
            }
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }
            }
        }
        return displayName;
    }

    public File getThumbnail(Context context, MediaType type, String path) {
        if (path != null && path.startsWith("content://")) {
            Uri mediaContentUri = Uri.parse(path);
            String displayName = getDisplayName(context, path);

            if (TextUtils.isEmpty(displayName)) {
                return null;
            }

            // The display name must contain a '.': "clip.mp4" becomes "clip_thumbnail.jpg".
            // Without a '.', the whole display name is used.
            int dotIndex = displayName.lastIndexOf('.');
            String baseName = dotIndex >= 0 ? displayName.substring(0, dotIndex) : displayName;
            String thumbnailName = baseName + "_thumbnail.jpg";
            File outputFile = new File(context.getExternalCacheDir(), thumbnailName);

            if (type == MediaType.IMAGE) {
                // 压缩图片
                ParcelFileDescriptor pfd = null;
                FileOutputStream fos = null;
                Bitmap thumbnail = null;
                try {
                    fos = new FileOutputStream(outputFile);
                    // 图片处理
                    pfd = context.getContentResolver().openFileDescriptor(
                            mediaContentUri, "r");
                    FileDescriptor fd = pfd.getFileDescriptor();
                    // 获取传递过来的图片
                    thumbnail = BitmapFactory.decodeFileDescriptor(fd);
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }

                // Each resource is released in its own try, so one failing close does not skip the
                // others.
                try {
                    if (pfd != null) pfd.close();
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }

                try {
                    if (fos != null) fos.close();
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }

                try {
                    if (thumbnail != null) thumbnail.recycle();
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }
                return outputFile;
            } else if (type == MediaType.VIDEO) {
                // 生成视频缩略图
                ParcelFileDescriptor pfd = null;
                MediaMetadataRetriever retriever = null;
                Bitmap thumbnail = null;
                FileOutputStream fos = null;
                try {
                    // 适配不同的安卓版本
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        // 访问视频帧
                        retriever = new MediaMetadataRetriever();
                        // 使用 ContentProvider 来打开视频的 FileDescriptor 对象
                        pfd = context.getContentResolver().openFileDescriptor(mediaContentUri, "r");
                        // 提取视频的封面图，并保存到本地
                        FileDescriptor fd = pfd.getFileDescriptor();
                        retriever.setDataSource(fd);
                        thumbnail = retriever.getFrameAtIndex(0);
                    } else {
                        thumbnail = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),
                                Long.parseLong(mediaContentUri.getLastPathSegment()),
                                MediaStore.Video.Thumbnails.MINI_KIND, null);
                    }

                    fos = new FileOutputStream(outputFile);

                    // JPEG 99:这表示压缩质量为99%。这是一个高质量的设置，但仍然提供了一定程度的文件大小削减
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 99, fos);
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }

                try {
                    if (pfd != null) pfd.close();
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }

                try {
                    if (retriever != null) retriever.release();
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }

                try {
                    if (thumbnail != null) thumbnail.recycle();
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }

                try {
                    if (fos != null) fos.close();
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }

                return outputFile;
            }
        }
        return null;
    }

    /**
     * True when the resolver returns at least one row for the DATA column; the column's value is
     * not read. A query failure is printed and counts as false.
     */
    public boolean hasDataFile(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{MediaStore.Images.Media.DATA};

            cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public boolean fileExists(Context context, Uri uri, String path) {
        if (StringUtil.isEmpty(path) || path.startsWith("content://")) {
            Cursor cursor = null;
            try {
                // 查询媒体数据库以获取文件路径
                String[] projection = {MediaStore.MediaColumns.DATA};
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        } else {
            // path 是文件路径
            return new File(path).exists();
        }
    }
}
