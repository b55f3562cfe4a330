/*
 * Holds one static ViewModelProvider scoped to a MediaCloudActivity. init builds it with the
 * application's AndroidViewModelFactory, and each call replaces the previous provider.
 * getViewModelProvider returns null until init has run.
 */
package gallery.model;

import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.ui.gllary.activity.MediaCloudActivity;

public abstract class GalleryViewModels {

    public static ViewModelProvider viewModelProvider;

    public static ViewModelProvider getViewModelProvider() {
        return viewModelProvider;
    }

    public static ViewModelProvider init(MediaCloudActivity owner){
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(owner.getApplication());
        viewModelProvider = new ViewModelProvider(owner, factory);
        return viewModelProvider;
    }
}
