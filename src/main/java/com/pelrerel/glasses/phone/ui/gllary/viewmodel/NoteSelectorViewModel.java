/*
 * Loads AI notes for a selection screen and deletes the notes the user marked. loadNotes always
 * asks for page 1 with the caller's page size and posts the list on notesLiveData; load errors are
 * only logged. deleteSelected starts background deletes for marked notes without reporting results
 * here. The count holders start at 0.
 */
package com.pelrerel.glasses.phone.ui.gllary.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaRepository;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class NoteSelectorViewModel extends AndroidViewModel {

    public final MediaRepository noteService = new MediaRepository();
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts at 0 so observers get a value before any load.
     */
    public MutableLiveData<Integer> countLiveData = new MutableLiveData<>(0);
    public SingleLiveEvent<Integer> selectEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Long> deleteEvent = new SingleLiveEvent<>();
    public MutableLiveData<Integer> selectedCountLiveData = new MutableLiveData<>(0);

    public SingleLiveEvent<Integer> errorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent refreshEvent = new SingleLiveEvent();
    public MutableLiveData<Integer> totalCountLiveData = new MutableLiveData<>(0);
    public MutableLiveData<List<AINoteEntity>> notesLiveData = new MutableLiveData<>();

    public List<AINoteEntity> selectedNotes = new ArrayList<>();

    public MutableLiveData loadingLiveData = new MutableLiveData<>();

    public NoteSelectorViewModel(@NonNull Application application) {
        super(application);

    }

    public void refresh() {

    }

    public void release() {
        // After unsubscribe() the composite stays closed; any later loadNotes subscription is
        // unsubscribed as soon as it is added.
        subscriptions.unsubscribe();
    }



    private void onNotesLoaded(List<AINoteEntity> notes) {

        notesLiveData.postValue(notes);
    }

    private static void logError(Throwable throwable) {
        NLog.e(ContentNoteViewModel.class.getSimpleName(), throwable);
    }

    public void loadNotes(int pageSize) {
        // The page number is fixed at 1, so pageSize alone sets how many notes come back.
        Subscription subscription = noteService.loadAiNotesPage(getApplication(), 1, pageSize)
                .subscribe(this::onNotesLoaded, throwable -> logError(throwable));
        subscriptions.add(subscription);
    }

    public void deleteSelected(List<AINoteEntity> notes) {
        // The caller's list is read but not modified; only entries with isSelected set are
        // deleted, one background call each.
        for (int i = 0; i < notes.size(); i++) {
            AINoteEntity note = notes.get(i);
            if (note.isSelected) {
                noteService.deleteNoteInBackground(getApplication(),note);
            }

        }

    }
}
