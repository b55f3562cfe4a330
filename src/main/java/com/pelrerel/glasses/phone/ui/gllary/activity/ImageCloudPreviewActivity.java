/*
 * Previews a cloud image described by a GllaryEntity passed in the intent, downloading it through
 * MediaRepository while a download dialog is shown, and offers delete and share. initView starts
 * the download and routes the resulting Uri, or null on error, through a SingleLiveEvent to
 * showPreview, which closes the dialog and displays the image. shareMedia depends on the Uri
 * stored in mediaUri. deleteMedia removes the cloud copy and, on success, posts
 * update_cloud_medias and closes the screen.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.bus.EventBusClient;

import com.bumptech.glide.Glide;
import com.ortiz.touchview.TouchImageView;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityImageCloudPreviewBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.gllary.dialog.VirtualDownloadDialog;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentNoteViewModel;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SingleLiveEvent;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import app.media.MediaRepository;

import gallery.model.MediaType;

public class ImageCloudPreviewActivity extends BaseActivity implements View.OnClickListener {
    public ActivityImageCloudPreviewBinding binding;
    /**
     * Shared by the download in initView and the cloud delete in deleteMedia.
     */
    public final MediaRepository repository = new MediaRepository();
    public TouchImageView imageView;
    public GllaryEntity entity;
    /**
     * Stays null until a download succeeds; shareMedia does nothing while it is null.
     */
    public Uri mediaUri;
    //显示下载dialog
    public VirtualDownloadDialog downloadDialog;

    @Override
    public void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    private void initView() {
        binding.lineBack.setOnClickListener(this);
        // Returns right after finish so nothing below dereferences a missing entity.
        entity = getIntent().getParcelableExtra("gllary_entity_cloud_item");
        if (entity == null) {
            finish();
            return;
        }
        imageView = binding.photoView;
        if (entity.dateFormatStr != null) {
            binding.actionBarRight.setText(entity.dateFormatStr);
        } else {
            binding.actionBarRight.setText(TimeUtil.getPreviewTime(this, entity.dataTimestamp));
        }
        // The dialog is shown before the download starts so that showPreview always has a dialog
        // to dismiss.
        showDownloadDialog();
        // The subscription callbacks may run off the main thread; postValue hands the result to
        // the lifecycle-bound observer, which runs showPreview on the main thread.
        SingleLiveEvent<Uri> event = new SingleLiveEvent<>();
        event.observe(this, this::showPreview);

        repository.downloadCloudImage(this, entity.cloudPath, entity.dataTimestamp)
                .subscribe(event::postValue, e -> {
                    logError(e);
                    // Posting null on error still closes the dialog and triggers the failure toast
                    // in showPreview.
                    event.postValue(null);
                });

        binding.ivDelete.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.photoView.setOnClickListener(this);
    }

    private static void logError(Throwable e) {
        NLog.e(RecordingCloudDetailActivity.class.getSimpleName(), e);
    }

    /**
     * 删除媒体文件
     */
    public void deleteMedia() {
        // Falls back to the capture timestamp formatted as yyyyMMdd when the entity carries no
        // cloud date.
        if (StringUtil.isEmpty(entity.cloudDate)) {
            entity.cloudDate = TimeUtil.dataFomate(entity.dataTimestamp, "yyyyMMdd");
        }
        // Both results are moved to the main thread because onDeleteSuccess finishes the activity
        // and onDeleteError shows a toast.
        repository.deleteCloudMedia(MediaType.IMAGE, entity.name, entity.cloudDate)
                .subscribe(s -> MainHandler.runOnUiThread(() -> onDeleteSuccess(s)), e -> MainHandler.runOnUiThread(() -> onDeleteError(e)));
    }

    public final void dismissDownloadDialog() {
        if (downloadDialog != null)
            downloadDialog.dismiss();
    }

    public final void onDeleteSuccess(String string) {
        EventBusClient.getEvent("update_cloud_medias")
                .post(true);
        finish();
    }

    public final void onDeleteError(Throwable throwable) {
        NLog.e(ContentNoteViewModel.class.getSimpleName(), throwable);

        showShortToast(getString(R.string.ai_note_delete_fail));
    }

    /**
     * A null uri is still handed to Glide, so the fixed error drawable replaces the placeholder.
     */
    public final void showPreview(Uri uri) {
        mediaUri = uri;
        dismissDownloadDialog();
        if (uri == null) {
            showShortToast(getString(R.string.photo_down_fail));
        }
        Glide.with(imageView.getContext())
                .load(uri)
                .error(new ColorDrawable(0xFF8E8E8E))
                .into(imageView);
    }

    /**
     * 分享媒体文件
     */
    public void shareMedia() {
        if (mediaUri == null) {
            return;
        }
        NLog.d("mediaUri", mediaUri.getPath());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        if (mediaUri.toString().startsWith("content://")) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, AndroidUtil.getMediaUrl(mediaUri.getPath()));
        }
        // Lets the receiving app read the shared content uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Media"));
    }

    public final void showDownloadDialog() {
        // The dialog's click listener finishes the activity, so dismissing through that control
        // leaves the preview while the download may still be running.
        downloadDialog = VirtualDownloadDialog.newInstance(2, getResources().getString(R.string.download_to_cloud_virtual));
        downloadDialog.show(getSupportFragmentManager(), VirtualDownloadDialog.class.getSimpleName());
        downloadDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Tapping the image brings back the action bar and the footer that holds delete and share.
        if (view.getId() == R.id.photo_view) {
            binding.relActionBar.setVisibility(View.VISIBLE);
            binding.lineFooterbar.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_delete) {
            deleteMedia();
        } else if (view.getId() == R.id.iv_share) {
            shareMedia();
        } else if (view.getId() == R.id.line_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageCloudPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }
}
