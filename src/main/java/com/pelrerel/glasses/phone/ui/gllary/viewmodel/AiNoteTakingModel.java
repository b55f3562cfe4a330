/*
 * Keeps a media metadata retriever, two untyped LiveData holders and a recording repository built
 * from the application context for one screen, and frees the retriever when the ViewModel is
 * cleared.
 */
package com.pelrerel.glasses.phone.ui.gllary.viewmodel;

import android.media.MediaMetadataRetriever;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.database.RecordingRepository;

public class AiNoteTakingModel extends ViewModel {
   public MediaMetadataRetriever retriever = new MediaMetadataRetriever();
   public final MutableLiveData noteLiveData = new MutableLiveData<>();
   public final MutableLiveData statusLiveData = new MutableLiveData<>();
   public RecordingRepository repository = new RecordingRepository(App.context);

   @Override
   protected void onCleared() {
      super.onCleared();
      // Any exception from release() is swallowed so that clearing the ViewModel cannot fail here.
      try {
         retriever.release();
      } catch (Exception ignored) {
      }
   }

}
