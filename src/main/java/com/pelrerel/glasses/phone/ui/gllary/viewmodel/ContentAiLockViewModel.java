/*
 * Loads AI notes page by page, deletes single notes, and reports results to the UI through
 * LiveData. The screen calls startLoading() to reset paging to page 1, then loadNotes(). Each
 * result reaches onNotesLoaded, which moves page forward only when a full page arrived. Load end,
 * whether by error or completion, is signalled by a timestamp on finishedAtLiveData. Deletes
 * report both success and failure on deleteLiveData, and every Rx subscription goes into one
 * composite that release() cancels.
 */
package com.pelrerel.glasses.phone.ui.gllary.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.AiNoteDelete;
import com.pelrerel.glasses.phone.utils.AiNotUploadUtils;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SingleLiveEvent;

import java.util.List;

import app.media.MediaRepository;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ContentAiLockViewModel extends AndroidViewModel {

    /**
     * Every load and delete in this class runs through this repository.
     */
    public final MediaRepository noteService = new MediaRepository();
    /**
     * Holds every load and delete subscription so release() can cancel them together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public MutableLiveData<List<AINoteEntity>> notesLiveData = new MutableLiveData<>();
    public MutableLiveData<AiNoteDelete> deleteLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> finishedAtLiveData = new MutableLiveData<>();
    /**
     * Next page number to request; it starts at 1 and onNotesLoaded moves it forward.
     */
    public int page = 1;
    public int pageSize = 200;
    public Boolean loading = false;
    public Boolean hasMore = false;
    public SingleLiveEvent deleteEvent = new SingleLiveEvent();
    public MutableLiveData selectedLiveData = new MutableLiveData<>();

    public SingleLiveEvent errorEvent = new SingleLiveEvent();
    public SingleLiveEvent refreshEvent = new SingleLiveEvent();
    public SingleLiveEvent completeEvent = new SingleLiveEvent();
    public SingleLiveEvent failEvent = new SingleLiveEvent();


    public ContentAiLockViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * Cancels every pending load and delete; a later view of the same screen loads again.
     */
    public void release() {
        // clear() leaves the composite usable, so later loadNotes or deleteNote calls still
        // register and run.
        subscriptions.clear();

    }

    public final void onNotesLoaded(List<AINoteEntity> pageResponse) {
        // A page counts as full when it holds at least pageSize items. With pageSize 200, a result
        // of 200 moves page from 1 to 2 and sets hasMore. A result of 150, or an empty one, sets
        // hasMore false and leaves page unchanged.
        if (pageResponse.size() >= pageSize) {
            page++;
            hasMore = true;
        }else{
            hasMore = false;
        }
        notesLiveData.postValue(pageResponse);

    }

    public final void onLoadError(Throwable throwable) {
        // The error path posts the same timestamp as completion, so observers get one end signal
        // either way; the error itself is only logged.
        finishedAtLiveData.postValue(System.currentTimeMillis());
        NLog.e(ContentAiLockViewModel.class.getSimpleName(), throwable);
    }

    public final void onLoadComplete() {
        finishedAtLiveData.postValue(System.currentTimeMillis());
    }

    public void loadNotes() {
        // Uses the current page and pageSize, so call startLoading() first for a fresh list; the
        // page counter advances only in onNotesLoaded.
        Subscription subscription = noteService.loadAiNotes(getApplication(), page, pageSize)
                .subscribe(this::onNotesLoaded, this::onLoadError, this::onLoadComplete);
        subscriptions.add(subscription);
    }

    public void deleteNote(AINoteEntity data) {
        // A null note returns at once, so nothing is posted on deleteLiveData.
        if (data == null) {
            return;
        }
        Subscription subscription = noteService.deleteAiNote(getApplication(), data)
                .subscribe(this::onDeleteSuccess, this::onDeleteError);
        subscriptions.add(subscription);
    }

    public final void onDeleteSuccess(AiNoteDelete data) {
        deleteLiveData.postValue(data);

    }

    public final void onDeleteError(Throwable throwable) {
        NLog.e(ContentNoteViewModel.class.getSimpleName(), throwable);
        // Failures are posted on the same deleteLiveData as successes, as a new AiNoteDelete with
        // code 1001, so one observer handles both outcomes.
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
        // Resets only loading and page; hasMore keeps its last value until the next page arrives.
        this.loading = true;
        setPage(1);
    }
    public void downloadCloudNotes(boolean isDeviceWifi) {
            // Passes the fixed arguments 1 and 500 plus the Wi-Fi flag to the shared uploader; no
            // subscription is kept, so release() does not cancel it.
            AiNotUploadUtils.getInstance().downNewCloudNotes(1,500,isDeviceWifi);

    }

}
