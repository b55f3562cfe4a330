package com.pelrerel.glasses.phone.ui.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.ICommonCallback;
import com.pelrerel.glasses.phone.entity.SelectPhotoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that adds photos to the chat question: take one with the camera or pick from the
 * gallery, up to MAX_PHOTOS in all. The callback receives the photos already selected followed by
 * the new ones, and the sheet closes.
 */
public class PhotoSheetFrament extends BottomSheetDialogFragment {
    public static final int MAX_PHOTOS = 3;
    public ArrayList<SelectPhotoEntity> selectPhotos;
    public ICommonCallback<ArrayList<SelectPhotoEntity>> callback;
    /**
     * Kept in a field because TakePicture reports only success or failure, not the uri it wrote
     * to.
     */
    public Uri cameraUri;

    public final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::onPhotosPicked);
    public final ActivityResultLauncher<Uri> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), taken -> {
                List<Uri> uris = new ArrayList<>();
                // A cancelled capture gives an empty list, so onPhotosPicked dismisses without
                // calling back.
                if (taken) {
                    uris.add(cameraUri);
                }
                onPhotosPicked(uris);
            });

    public void setSelectPhotos(ArrayList<SelectPhotoEntity> selectPhotos) {
        this.selectPhotos = selectPhotos;
    }

    public void setCallback(ICommonCallback<ArrayList<SelectPhotoEntity>> callback) {
        this.callback = callback;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogCustomTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.photo_bottom_sheet_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            // The timestamp in the name keeps each capture in its own file.
            File file = new File(requireContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws.
            cameraUri = FileProvider.getUriForFile(requireContext(), "com.pelrerel.glasses.phone.fileprovider", file);
            cameraLauncher.launch(cameraUri);
        });
        view.findViewById(R.id.tv_check_photo).setOnClickListener(v -> galleryLauncher.launch("image/*"));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public final void onPhotosPicked(List<Uri> uris) {
        ArrayList<SelectPhotoEntity> photos = new ArrayList<>();
        if (selectPhotos != null) {
            photos.addAll(selectPhotos);
        }
        for (Uri uri : uris) {
            // The limit counts photos already selected: with 2 selected and 3 picked, only the
            // first new one is added.
            if (photos.size() >= MAX_PHOTOS) {
                break;
            }
            SelectPhotoEntity entity = new SelectPhotoEntity();
            entity.localMediaUri = uri;
            photos.add(entity);
        }
        // An empty pick skips the callback, so the caller's list stays as it was.
        if (!uris.isEmpty() && callback != null) {
            callback.callback(photos);
        }
        dismiss();
    }
}
