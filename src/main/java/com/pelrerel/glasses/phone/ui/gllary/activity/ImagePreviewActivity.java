/*
 * Shows a single local gallery image, passed as a parcelable extra, in a zoomable TouchImageView
 * loaded by Glide, with its capture time in the action bar. The back control closes the screen.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ortiz.touchview.TouchImageView;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityImagePreviewBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import app.media.MediaRepository;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    public ActivityImagePreviewBinding binding;
    public GllaryEntity currentEntity;
    public final MediaRepository repository = new MediaRepository();

    public TouchImageView photoView;


    private void bindPreview() {
        binding.lineBack.setOnClickListener(this);

        // If the extra is missing, the screen finishes at once, before any view reads the entity.
        currentEntity = getIntent().getParcelableExtra("gllary_entity_local_item");

        if (currentEntity == null) {
            this.finish();
            return;
        }

        binding.actionBarRight.setText(TimeUtil.getPreviewTime(this, currentEntity.dataTimestamp));

        photoView = binding.photoView;

        // When loading fails, a flat grey drawable fills the view in place of the image.
        Glide.with(photoView.getContext())
                .load(currentEntity.url)
                .error(new ColorDrawable(0xFF8E8E8E))
                .into(photoView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindPreview();
    }

    @Override
    public void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Taps on the photo are ignored, so only the back control ends the screen.
        if (v.getId() == R.id.photo_view) {
            return;
        }

        if (v.getId() == R.id.line_back) {
            finish();
        }
    }
}
