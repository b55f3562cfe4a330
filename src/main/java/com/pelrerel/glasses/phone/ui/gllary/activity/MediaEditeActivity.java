/*
 * Shows one gallery item passed in the intent under "gllary_entity": a date label in the action
 * bar and, for type 2, a video with play/pause, a seek bar and elapsed and total time. A handler
 * loop polls the video position every 100 ms until onDestroy cancels it. Share sends the item's
 * URI through a chooser, and delete asks for confirmation in a CommonDialog whose button click
 * comes back to onClick, which then deletes the file at entity.url and closes.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityMediaEditeBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;

public class MediaEditeActivity extends BaseActivity implements View.OnClickListener {

    public CommonDialog deleteDialog;
    public ActivityMediaEditeBinding binding;
    public GllaryEntity entity;
    public boolean playing = false;
    public Handler handler = new Handler();

    /**
     * Without an entity or uri, media setup is skipped but the buttons are still wired below.
     */
    private void initMedia() {
        if (entity != null && entity.uri != null) {
            if (!StringUtil.isEmpty(entity.data)) {
                String[] strs = entity.data.split("-");
                // Only a four-part value is shown; the parts go to the format string in the order
                // 1, 2, 0, 3, so the first part lands third, and any other count leaves the label
                // unchanged.
                if (strs.length == 4) {
                    binding.actionBarRight.setText(String.format(getString(R.string.gallry_data_time), strs[1], strs[2], strs[0], strs[3]));
                }
            }
            if(entity.type == 2) {//视频
                binding.videoView.setOnClickListener(this);
                binding.ivPlay.setVisibility(View.VISIBLE);
                binding.videoView.setVideoURI(entity.uri);
                binding.videoView.start();
                // Set to true here so that onMediaPrepared shows the pause icon once the video is
                // ready.
                playing = true;
                binding.videoView.setOnPreparedListener(MediaEditeActivity::onPlayerPrepared);
                binding.videoView.setOnCompletionListener(this::onPlaybackCompleted);
                binding.videoView.setOnPreparedListener(this::onMediaPrepared);
                binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {}

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Seeks only when the user lifts the finger; progress is in milliseconds
                        // because the max is set to the duration in onMediaPrepared.
                        binding.videoView.seekTo(seekBar.getProgress());
                    }
                });
                // Only videos start the polling loop, so images never poll.
                updateProgress();
            }else{
                binding.ivPlay.setVisibility(View.GONE);
            }
        }

        binding.ivPlay.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.lineBack.setOnClickListener(this);
        binding.actionBarTitle.setOnClickListener(this);
    }

    public static void onPlayerPrepared(MediaPlayer mp) {

    }

    /**
     * Reschedules itself every 100 ms even while paused, but updates the bar and time only while
     * playing; the loop ends only when onDestroy clears the handler.
     */
    private void updateProgress() {
        if (binding.videoView.isPlaying()) {
            binding.seekbar.setProgress(binding.videoView.getCurrentPosition());
            binding.tvCurrentTime.setText(TimeUtil.formatTime(binding.videoView.getCurrentPosition()));
        }
        handler.postDelayed(this::updateProgress, 100);
    }

    /**
     * Moves the bar to the full duration and clears playing, so the next play click restarts the
     * video with start().
     */
    public final void onPlaybackCompleted(MediaPlayer mp) {
        binding.seekbar.setProgress(binding.videoView.getDuration());
        binding.ivPlay.setImageResource(R.drawable.icon_white_play);
        playing = false;
    }

    public final void onMediaPrepared(MediaPlayer mp) {
        binding.seekbar.setMax(binding.videoView.getDuration());
        binding.tvTotalDuration.setText(TimeUtil.formatTime(binding.videoView.getDuration()));
        binding.ivPlay.setImageResource(playing ? R.drawable.icon_white_pause : R.drawable.icon_white_play);
    }

    public void shareMedia(){
        ArrayList<Uri> imageUris = new ArrayList<>();
        imageUris.add(entity.uri);

        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType(entity.type == 2 ? "video/*" : "image/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Media"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            if (playing) {
                binding.videoView.pause();
                binding.ivPlay.setImageResource(R.drawable.icon_white_play);
            } else {
                binding.videoView.start();
                binding.ivPlay.setImageResource(R.drawable.icon_white_pause);
            }
            // The flag flips after the branch, so each click alternates between pause and start.
            playing = !playing;
        }else if (v.getId() == R.id.videoView) {
            binding.relActionBar.setVisibility(View.VISIBLE);
            binding.lineFooterbar.setVisibility(View.VISIBLE);
        }else if (v.getId() == R.id.iv_share) {
            shareMedia();
        }else if (v.getId() == R.id.iv_delete) {
            // Only a cancel listener is set, and it is this activity, so the confirming click
            // comes back through onClick to the ok_cancle branch below.
            deleteDialog = new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.delete_photo))
                    .setContent(getString(R.string.delete_photo_info))
                    .setOkText(getString(R.string.cancle))
                    .setCancelText(getString(R.string.queding))
                    .setCancelListener(this)
                    .setCancelable( true)
                    .setCanceledOnTouchOutside(false)
                    .build();
            deleteDialog.show();
        }else if (v.getId() == R.id.ok_cancle) {
            deleteDialog.dismiss();
            // Deletes by the url path, not the uri; the activity finishes whether or not the
            // delete succeeds.
            new File(entity.url).delete();
            finish();
        }else if (v.getId() == R.id.line_back) {
            finish();
        } else if (v.getId() == R.id.action_bar_title) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMediaEditeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        entity = getIntent().getParcelableExtra("gllary_entity");
        initMedia();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the updateProgress loop; without it the handler keeps rescheduling and reading the
        // video view after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
