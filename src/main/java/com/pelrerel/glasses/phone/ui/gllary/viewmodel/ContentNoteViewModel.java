/*
 * Drives the note list screen: it loads AI notes page by page, deletes notes, fetches a note's
 * audio, and forwards clock updates. Paging works as startLoading() then loadNotes(), with
 * onNotesLoaded advancing page only after a full page. Each loaded page also triggers a note
 * upload through the shared uploader. Audio comes from the local file when one is recorded,
 * otherwise from a cloud download, and both paths post a Uri on audioUriEvent. All Rx work sits in
 * one composite that release() clears.
 */
package com.pelrerel.glasses.phone.ui.gllary.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.AiNoteDelete;
import com.pelrerel.glasses.phone.entity.NoteClockEntity;
import com.pelrerel.glasses.phone.utils.AiNotUploadUtils;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SingleLiveEvent;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.util.List;

import app.media.MediaRepository;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ContentNoteViewModel extends AndroidViewModel {

    public final MediaRepository noteService = new MediaRepository();
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public MutableLiveData<List<AINoteEntity>> notesLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> updatedAtLiveData = new MutableLiveData<>();
    public MutableLiveData<AiNoteDelete> deleteLiveData = new MutableLiveData<>();

    /**
     * Next page number to request; it starts at 1 and onNotesLoaded moves it forward.
     */
    public int page = 1;
    public int pageSize = 200;
    public Boolean hasMore = false;
    public Boolean loading = false;

    public int startPage = 1;
    public int audioPageSize = 20;
    public Boolean autoRefresh = false;
    public Boolean selectMode = false;
    public MutableLiveData audioLiveData = new MutableLiveData<>();
    public SingleLiveEvent noteDeleteEvent = new SingleLiveEvent();
    public MutableLiveData audioPathLiveData = new MutableLiveData<>();
    public SingleLiveEvent<Long> loadErrorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent completeEvent = new SingleLiveEvent();
    public SingleLiveEvent<NoteClockEntity> clockEvent = new SingleLiveEvent<>();
    public SingleLiveEvent refreshEvent = new SingleLiveEvent();
    public SingleLiveEvent<Uri> audioUriEvent = new SingleLiveEvent<>();


    public ContentNoteViewModel(@NonNull Application application) {
        super(application);
    }

    public void release() {
        // clear() cancels pending work but keeps the composite usable for later calls.
        subscriptions.clear();
        
    }

    private void onNotesLoaded(List<AINoteEntity> pageResponse) {
        // With pageSize 200, a page of 200 notes moves page forward and sets hasMore. A shorter or
        // empty page sets hasMore false and keeps page as it is.
        if (pageResponse.size() >= pageSize) {
            page++;
            hasMore = true;
        }else{
            hasMore = false;
        }
        notesLiveData.postValue(pageResponse);
        // An upload is started after each page is delivered, whether the page was full or not.
        AiNotUploadUtils.getInstance().uploadNote(App.context);

    }

    private void onLoadError(Throwable throwable) {
        // Error and completion both post the current time, so observers of updatedAtLiveData get
        // one end-of-load signal either way.
        updatedAtLiveData.postValue(System.currentTimeMillis());
        NLog.e(ContentNoteViewModel.class.getSimpleName(), throwable);
    }

    private void onLoadComplete() {
        updatedAtLiveData.postValue(System.currentTimeMillis());
    }

    public void loadNotes() {
        Subscription subscription = noteService.loadAiNotesPage(getApplication(), page, pageSize)
                .subscribe(this::onNotesLoaded, this::onLoadError, this::onLoadComplete);
        subscriptions.add(subscription);
    }

    public void deleteNote(AINoteEntity data) {
        Subscription subscription = noteService.deleteAiNote(getApplication(), data)
                .subscribe(this::onDeleteSuccess, this::onDeleteError);
        subscriptions.add(subscription);
    }

    public final void onDeleteSuccess(AiNoteDelete data) {
        deleteLiveData.postValue(data);

    }

    public final void onDeleteError(Throwable throwable) {
        NLog.e(ContentNoteViewModel.class.getSimpleName(), throwable);
        // The failure is posted on deleteLiveData like a success, with code set to 1001.
        AiNoteDelete delete = new AiNoteDelete();
        delete.code = 1001;
        deleteLiveData.postValue(delete);
    }

    public void setPage(int page) {
        this.page = page;
    }


    public void setLoading(Boolean loading) {
        this.loading = loading;
    }


    public Boolean getLoading() {
        return loading;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public void startLoading() {
        // Only loading and page are reset; hasMore stays until the next page result.
        this.loading = true;
        setPage(1);
    }

    public void downloadCloudNotes(boolean isDeviceWifi) {
        // Fixed arguments 1 and 500 and the Wi-Fi flag are handed to the shared uploader; this
        // work is not in subscriptions and release() does not cancel it.
        AiNotUploadUtils.getInstance().downNewCloudNotes(1,500,isDeviceWifi);
    }



    /**
     * 加载笔记中的音频录音文件
     */
    public void loadAudio(AINoteEntity data) {
        //判断第一种情况：如果是本地已下载的文件，就直接使用。

        NLog.d("ContentNoteModel", "audioCloudPath:" + data.audio_name);
        // A recorded local path wins, and no download is attempted.
        if (!TextUtils.isEmpty(data.localAuduoPath)) {
            audioUriEvent.postValue(Uri.parse(data.localAuduoPath));
            return;
        }

        //否则判断第二种情况：只有云端才有的录音文件，从云端下载
        if (!TextUtils.isEmpty(data.audio_name)) {

            // The cloud key is built from the note's create_time formatted as yyyyMMdd and the
            // audio name, as user/audios/<day>/<audio_name>. If both the local path and the audio
            // name are empty, nothing is posted.
            String audioCloudPath = String.format("user/audios/%s/%s", TimeUtil.dataFomate(data.create_time, "yyyyMMdd"), data.audio_name);
            Subscription subscription = noteService.downloadCloudAudio(getApplication(), audioCloudPath)
                    .subscribe(this::onAudioLoaded, throwable -> logError(throwable));
            subscriptions.add(subscription);
        }
    }

    public static void logError(Throwable throwable) {
        NLog.e(ContentNoteViewModel.class.getSimpleName(), throwable);
    }

    public final void onAudioLoaded(Uri uri) {
        audioUriEvent.postValue(uri);
    }


    /**
     * Hands the clock entity to clockEvent for the UI to pick up once.
     */
    public void notifyClockUpdate(NoteClockEntity clock) {
        clockEvent.postValue(clock);
    }
}
