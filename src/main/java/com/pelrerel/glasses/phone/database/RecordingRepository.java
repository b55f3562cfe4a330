/*
 * Wraps the recording DAO in three call styles. Insert, update, delete and bulk insert are handed
 * to the shared PoolThreadExecutor and return with no result. Plain getters query on the caller's
 * thread. The Context-taking methods return RxJava Observables that run their queries on
 * Schedulers.io(). Because the queued writes are not awaited, a read issued right after a write
 * call may not yet see that write.
 */
package com.pelrerel.glasses.phone.database;

import android.content.Context;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.utils.DateUtils;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.List;

import app.media.MediaRepository;

import gallery.model.MediaItemState;
import gallery.model.MediaType;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RecordingRepository {
   /**
    * Taken once from the AppDatabase singleton and used by the queued writers and the synchronous
    * getters; the Observable methods fetch a DAO of their own.
    */
   private final RecordingDao recordingDao;


    public RecordingRepository(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        recordingDao = db.recordingDao();
    }


    /**
     * Returns without a result, so the caller learns neither the new id nor whether the insert
     * succeeded.
     */
    public void insertRecording(final RecordingEntity recording) {
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                recordingDao.insert(recording);
            }
        });

    }

    public void updateRecording(final RecordingEntity recording) {
        PoolThreadExecutor .getInstance().execute(new Runnable() {
            @Override
            public void run() {
                recordingDao.update(recording);
            }
        });

    }

    public void deleteRecording(final RecordingEntity recording) {
        PoolThreadExecutor .getInstance().execute(new Runnable() {
            @Override
            public void run() {
                recordingDao.delete(recording);
            }
        });

    }
    /**
     * The lookup and the delete run in the same queued task, so the caller needs only the id; when
     * the lookup returns null, nothing is deleted.
     */
    public void deleteRecordingFromId(int id) {
        PoolThreadExecutor .getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RecordingEntity entity = recordingDao.getRecordingById(id);
                if (entity != null) {
                    recordingDao.delete(entity);
                }
            }
        });

    }

    /**
     * Unlike the writers, these getters block the calling thread until the DAO returns.
     */
    public List<RecordingEntity> getAllRecordings() {
        return recordingDao.getAllRecordings();
    }

    public RecordingEntity getRecordingById(int id){
        return recordingDao.getRecordingById(id);
    }
    public RecordingEntity getRecordingByUUId(int type,String uuid){
        return recordingDao.getRecordingByUUId(type,uuid);
    }
        public List<RecordingEntity> getRecordingsByType(int fileType,boolean isAi,boolean isUploaded) {
        return recordingDao.getRecordingsByType(fileType,isAi,isUploaded);
    }
    public List<RecordingEntity> getRecordingsByType(int fileType) {
        return recordingDao.getRecordingsByType(fileType);
    }

    /**
     * Queues the whole list as one insertAll call rather than one task per entity.
     */
    public void insertAllRecordings(List<RecordingEntity> recordings) {
        PoolThreadExecutor .getInstance().execute(new Runnable() {
            @Override
            public void run() {
                recordingDao.insertAll(recordings);
            }
        });

    }

    /**
     * The format pattern is read from resources and AppDatabase is resolved on the calling thread
     * when this method runs. The DAO lookup and the row query run on Schedulers.io() once
     * subscribed.
     */
    public Observable<MediaItemState> getRecordingInfo(Context context, int mediaId, MediaType mediaType) {
        String noteSimpleFromat = context.getString(R.string.note_simple_format);
        return Observable.just(AppDatabase.getInstance(context)).onErrorResumeNext(Observable::error).subscribeOn(Schedulers.io()).map(AppDatabase::recordingDao).map((RecordingDao mediaDao) -> {
            MediaItemState mediaItem = null;
            // Both branches read and format the row the same way. Only the MediaType differs:
            // AUDIO for AUDIO, and IMAGE for every other value, including null.
            if (mediaType == MediaType.AUDIO) {
                RecordingEntity audio = mediaDao.getRecordingById(mediaId);
                // The row's data value is formatted with the note_simple_format pattern and is
                // also passed unformatted to MediaItemState.
                String dateToStr = DateUtils.formatToStr(audio.data, noteSimpleFromat);
                mediaItem = new MediaItemState(MediaType.AUDIO, audio.name, audio.imagePath
                        , audio.data, 0L, dateToStr, audio.id, null, null, audio.data, audio.totalTime);
            } else {
                RecordingEntity audio = mediaDao.getRecordingById(mediaId);
                String dateToStr = DateUtils.formatToStr(audio.data, noteSimpleFromat);
                mediaItem = new MediaItemState(MediaType.IMAGE, audio.name, audio.imagePath
                        , audio.data, 0L, dateToStr, audio.id, null, null, audio.data, audio.totalTime);
            }
            return mediaItem;
        });
    }

    /**
     * Emits the raw row for mediaId, queried on Schedulers.io(), for callers that need the entity
     * rather than a MediaItemState.
     */
    public Observable<RecordingEntity> getRecordingInfoDb(Context context, int mediaId, MediaType mediaType) {
        String noteSimpleFromat = context.getString(R.string.note_simple_format);
        return Observable.just(AppDatabase.getInstance(context)).onErrorResumeNext(Observable::error).subscribeOn(Schedulers.io()).map(AppDatabase::recordingDao).map((RecordingDao mediaDao) -> {
            return mediaDao.getRecordingById(mediaId);
        });
    }

    /**
     * Reads the row, replaces str5 and writes the whole entity back on Schedulers.io(). Any
     * exception in that sequence is logged and emitted as false, so subscribers get false rather
     * than onError.
     */
    public Observable<Boolean> updateAudioText(Context context, int mediaId,  String str5) {
        return Observable.just(mediaId).onErrorResumeNext(Observable::error).subscribeOn(Schedulers.io()).map((Integer id) -> {
            boolean success = false;
            try {
                RecordingDao mediaDao = AppDatabase.getInstance(context).recordingDao();
                RecordingEntity audioEntity = mediaDao.getRecordingById(id);
                audioEntity.str5 = str5;
                mediaDao.update(audioEntity);
                success = true;
            } catch (Exception e) {
                NLog.e(MediaRepository.class.getSimpleName(), e);
                success = false;
            }
            return success;
        });
    }
    /**
     * Same read, modify and write as updateAudioText, applied to name; true is emitted only if
     * every step completed without an exception.
     */
    public Observable<Boolean> updateInfoName(Context context, int mediaId,  String name) {
        return Observable.just(mediaId).onErrorResumeNext(Observable::error).subscribeOn(Schedulers.io()).map((Integer id) -> {
            boolean success = false;
            try {
                RecordingDao mediaDao = AppDatabase.getInstance(context).recordingDao();
                RecordingEntity entity = mediaDao.getRecordingById(id);
                entity.name = name;
                mediaDao.update(entity);
                success = true;
            } catch (Exception e) {
                NLog.e(MediaRepository.class.getSimpleName(), e);
                success = false;
            }
            return success;
        });
    }
    /**
     * Both fields are set on one entity before a single update, so they are written in the same
     * statement.
     */
    public Observable<Boolean> updateAudioInfo(Context context, int mediaId, String str5, String auduoPath) {
        return Observable.just(mediaId).onErrorResumeNext(Observable::error).subscribeOn(Schedulers.io()).map((Integer id) -> {
            boolean success = false;
            try {
                RecordingDao mediaDao = AppDatabase.getInstance(context).recordingDao();
                RecordingEntity audioEntity = mediaDao.getRecordingById(id);
                audioEntity.str5 = str5;
                audioEntity.auduoPath = auduoPath;
                mediaDao.update(audioEntity);
                success = true;
            } catch (Exception e) {
                NLog.e(MediaRepository.class.getSimpleName(), e);
                success = false;
            }
            return success;
        });
    }

    public Observable<RecordingEntity> getRecording(Context context, int mediaId, MediaType mediaType) {
        return Observable.just(AppDatabase.getInstance(context)).onErrorResumeNext(Observable::error).subscribeOn(Schedulers.io()).map(AppDatabase::recordingDao).map((RecordingDao mediaDao) -> {
            return mediaDao.getRecordingById(mediaId);
        });
    }
}
