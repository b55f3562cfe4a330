/*
 * Shows a cloud-stored video that is named by the "gllary_entity_cloud_item" extra. initViews
 * opens a download dialog and asks MediaRepository for the file; the Uri arrives through a
 * SingleLiveEvent, and onVideoUriReady then closes the dialog and starts the VideoView. A
 * self-reposting 100 ms task keeps the seek bar and current time in step, and the isPlaying flag
 * tells the play button which way to toggle. Delete goes through the cloud client, and on success
 * it posts a refresh event and closes the screen. onDestroy cancels the cloud client and clears
 * the handler's queue.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityVideoCloudPerviewBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.gllary.dialog.VirtualDownloadDialog;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentNoteViewModel;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SingleLiveEvent;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import app.media.MediaRepository;

import gallery.model.MediaType;

public class VideoCloudPreviewActivity extends BaseActivity implements View.OnClickListener {
    public ActivityVideoCloudPerviewBinding binding;
    public VirtualDownloadDialog downloadDialog;
    public GllaryEntity entity;
    public boolean isPlaying = false;
    public final Handler handler = new Handler();
    public final MediaRepository cloudClient = new MediaRepository();
    public Uri videoUri;

    private void dismissDownloadDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityVideoCloudPerviewBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.initViews();
    }

    private void initViews() {
        this.binding.lineBack.setOnClickListener(this);
        // A missing entity closes the screen before any download starts.
        this.entity = this.getIntent().getParcelableExtra("gllary_entity_cloud_item");
        if (this.entity == null) {
            this.finish();
            return;
        }

        // A preformatted date string is preferred; otherwise the header date is built from the
        // timestamp.
        if (this.entity.dateFormatStr != null) {
            this.binding.actionBarRight.setText(this.entity.dateFormatStr);
        } else {
            this.binding.actionBarRight.setText(TimeUtil.getPreviewTime(this, this.entity.dataTimestamp));
        }
        this.showDownloadDialog();
        SingleLiveEvent<Uri> downloadResult = new SingleLiveEvent<>();
        // The result is observed with this activity as owner, so onVideoUriReady runs on the main
        // thread and only while the screen is active.
        downloadResult.observe(this, this::onVideoUriReady);
        NLog.d("abc", "video cloudPath = %s", this.entity.cloudPath);
        this.cloudClient.downloadCloudVideo(this, this.entity.cloudPath, downloadResult);
        this.binding.ivPlay.setOnClickListener(this);
        this.binding.lineBack.setOnClickListener(this);
        this.binding.actionBarTitle.setOnClickListener(this);
        this.binding.ivDelete.setOnClickListener(this);
        this.binding.ivShare.setOnClickListener(this);
    }

    private void onVideoUriReady(Uri uri) {
        NLog.d("abc", "video uri = %s", uri.toString());
        this.videoUri = uri;
        this.dismissDownloadDialog();
        this.initVideoPlayer(uri);
    }

    private void showDownloadDialog() {
        this.downloadDialog = VirtualDownloadDialog.newInstance(2, this.getResources().getString(R.string.download_to_cloud_virtual));
        this.downloadDialog.show(this.getSupportFragmentManager(), VirtualDownloadDialog.class.getSimpleName());
        // Clicking the dialog's view closes the whole screen, which cancels waiting for the
        // download.
        this.downloadDialog.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoCloudPreviewActivity.this.finish();
            }
        });
    }

    /**
     * Playback is requested before the prepared callback is set. onVideoPrepared then sets the
     * seek bar maximum and the total time, and starts the player again.
     */
    private void initVideoPlayer(Uri videoUri) {
        this.binding.videoView.setOnClickListener(this);
        this.binding.ivPlay.setVisibility(View.VISIBLE);
        this.binding.videoView.setVideoURI(videoUri);
        this.binding.videoView.start();
        this.binding.videoView.setOnCompletionListener(this::onVideoCompletion);
        this.binding.videoView.setOnPreparedListener(this::onVideoPrepared);
        this.binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, so dragging does not trigger repeated seeks.
                VideoCloudPreviewActivity.this.binding.videoView.seekTo(seekBar.getProgress());
            }
        });
        // Starts the polling loop, which keeps itself going from then on.
        this.updateProgress();
    }

    private void updateProgress() {
        // Repeats every 100 ms whether or not the video is playing, but changes the UI only while
        // it plays. Only removeCallbacksAndMessages in onDestroy stops the loop.
        if (this.binding.videoView.isPlaying()) {
            this.binding.seekbar.setProgress(this.binding.videoView.getCurrentPosition());
            this.binding.tvCurrentTime.setText(TimeUtil.formatTime(this.binding.videoView.getCurrentPosition()));
        }
        this.handler.postDelayed(this::updateProgress, 100L);
    }

    public void deleteCloudMedia() {
        // Both outcomes are passed to the main thread before they touch the UI, because the cloud
        // call may deliver them on another thread.
        this.cloudClient.deleteCloudMedia(MediaType.VIDEO, this.entity.name, this.entity.cloudDate).subscribe(s -> MainHandler.runOnUiThread(() -> onDeleteSuccess(s)), e -> MainHandler.runOnUiThread(() -> onDeleteError(e)));
    }

    public final void onDeleteError(Throwable throwable) {
        NLog.e(ContentNoteViewModel.class.getSimpleName(), throwable);
        this.showShortToast(this.getString(R.string.ai_note_delete_fail));
    }

    public final void onDeleteSuccess(String response) {
        // Posts true on "update_cloud_medias" so that listeners refresh their cloud lists.
        EventBusClient.getEvent("update_cloud_medias").post(true);
        this.finish();
    }

    public final void onVideoCompletion(MediaPlayer mp) {
        // Fills the seek bar and clears isPlaying, so the next tap on play starts the video again.
        this.binding.seekbar.setProgress(this.binding.videoView.getDuration());
        this.binding.ivPlay.setImageResource(R.drawable.icon_white_play);
        this.isPlaying = false;
    }

    public final void onVideoPrepared(MediaPlayer mp) {
        this.binding.seekbar.setMax(this.binding.videoView.getDuration());
        this.binding.tvTotalDuration.setText(TimeUtil.formatTime(this.binding.videoView.getDuration()));
        this.binding.ivPlay.setImageResource(R.drawable.icon_white_pause);
        mp.start();
        this.isPlaying = true;
    }

    public void shareVideo() {
        // Before the download finishes there is nothing to share, so the tap does nothing.
        if (videoUri == null) {
            return;
        }

        NLog.d("mediaUri",videoUri.toString());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*"); // 根据实际文件的 MIME 类型设置

        if (videoUri.toString().startsWith("content://")) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, AndroidUtil.getMediaUrl(videoUri.getPath()));
        }

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Media"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            if (this.isPlaying) {
                this.binding.videoView.pause();
                this.binding.ivPlay.setImageResource(R.drawable.icon_white_play);
            } else {
                this.binding.videoView.start();
                this.binding.ivPlay.setImageResource(R.drawable.icon_white_pause);
            }

            // The flag is flipped after the view has been updated, so it always matches the last
            // action taken.
            this.isPlaying = !this.isPlaying;
        } else if (v.getId() == R.id.videoView) {
            // A tap on the video shows the action bar, footer and seek bar; nothing here hides
            // them again.
            this.binding.relActionBar.setVisibility(View.VISIBLE);
            this.binding.lineFooterbar.setVisibility(View.VISIBLE);
            this.binding.seekbar.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_delete) {
            this.deleteCloudMedia();
        } else if (v.getId() == R.id.iv_share) {
            shareVideo();
        }

        // Checked separately from the chain above, so back and title taps close the screen.
        if (v.getId() == R.id.line_back || v.getId() == R.id.action_bar_title) {
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancels any download or request still running before the binding is cleared.
        this.cloudClient.cancel();
        this.binding = null;
        super.onDestroy();
        this.handler.removeCallbacksAndMessages(null);
    }
}
