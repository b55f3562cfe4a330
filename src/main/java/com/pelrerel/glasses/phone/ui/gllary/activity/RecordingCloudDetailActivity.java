/*
 * Plays one cloud recording. The GllaryEntity from the intent supplies the cloud path and the text
 * fields. MediaRepository downloads the audio while a download dialog shows, and the resulting Uri
 * is turned into a MediaPlayer. Download results reach the UI through two SingleLiveEvent objects
 * observed by this activity, so the player is built in an observer rather than in the subscribe
 * callback. The play icon starts and pauses playback; while playing, a Handler reposts a Runnable
 * every second to move the seek bar and time label. Five speed rows restyle their labels and store
 * the rate in playbackSpeed, which is applied on play or at once if already playing.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import app.media.MediaRepository;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.RecordingRepository;
import com.pelrerel.glasses.phone.databinding.ActivityRecordingCloudDetailBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.gllary.dialog.VirtualDownloadDialog;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SingleLiveEvent;

public class RecordingCloudDetailActivity extends BaseActivity {

  public ActivityRecordingCloudDetailBinding binding;
  /**
   * Null until the download succeeds and MediaPlayer.create returns a player. Released and set to
   * null in onDestroy.
   */
  public MediaPlayer mediaPlayer;
  public SeekBar progressBar;
  /**
   * Created anew on each play press. Removed from handler on pause, or when playback has stopped
   * at the end.
   */
  public Runnable progressUpdater;
  /**
   * Bound to the looper of the thread that constructs the activity, the main thread, so the
   * updater can touch views.
   */
  public Handler handler = new Handler();
  /**
   * Rate applied at every play start. It stays 1.0 until a speed row is chosen.
   */
  public float playbackSpeed = 1.0f;
  public RecordingRepository repository;
  public GllaryEntity gllaryEntity;
  public final MediaRepository mediaRepository = new MediaRepository();
  /**
   * Set by showDownloadDialog and closed on either download success or failure.
   */
  public VirtualDownloadDialog downloadDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityRecordingCloudDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    repository = new RecordingRepository(getApplicationContext());
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The player is released before the handler reference is dropped.
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    if (handler != null) {
      handler = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the foreground pauses audio, and updatePlayButton then stops the progress updater.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
      updatePlayButton();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // A player still playing on resume is paused. The play icon is not changed here.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
  }


  /**
   * Truncates to whole seconds and prints minutes and seconds with at least two digits each. E.g.
   * 125999 ms gives 125 s, which is 2 min 5 s, shown as "02:05". Minutes are not folded into
   * hours, so 3600000 ms gives "60:00".
   */
  private String formatTime(int milliseconds) {
    int seconds = milliseconds / 1000;
    int minutes = seconds / 60;
    seconds = seconds % 60;
    return String.format("%02d:%02d", minutes, seconds);
  }

  private void dismissDownloadDialog() {
    if (downloadDialog != null) {
      downloadDialog.dismiss();
    }
  }

  private void initView() {
    gllaryEntity = getIntent().getParcelableExtra("gllary_entity_cloud_item");
    // Without the entity there is nothing to play or show, so the activity ends before any dialog
    // or download starts.
    if (gllaryEntity == null) {
      finish();
      return;
    }
    showDownloadDialog();
    // The subscribe callbacks post into these events instead of touching views. The observers then
    // build the player or close the dialog.
    SingleLiveEvent<Uri> uriEvent = new SingleLiveEvent<>();
    uriEvent.observe(this, this::prepareMediaPlayer);
    SingleLiveEvent<Throwable> errorEvent = new SingleLiveEvent<>();
    errorEvent.observe(this, throwable -> dismissDownloadDialog());
    mediaRepository.downloadCloudAudio(this, gllaryEntity.cloudPath)
        .subscribe(uriEvent::postValue, throwable -> {
          logError(throwable);
          errorEvent.postValue(throwable);
        });
    binding.vBtnBack.setOnClickListener(this::onBackClicked);
    binding.tvName.setText(gllaryEntity.name);
    binding.tvCreateTime.setText(gllaryEntity.data);
    binding.tvAddress.setText(gllaryEntity.address);
    // Replaced with formatTime output once progress updates run.
    binding.tvPlayTime.setText("00.00");
    binding.line05x.setOnClickListener(this::selectHalfSpeed);
    binding.line1x.setOnClickListener(this::selectNormalSpeed);
    binding.line15x.setOnClickListener(this::selectOneAndHalfSpeed);
    binding.line2x.setOnClickListener(this::selectDoubleSpeed);
    binding.line3x.setOnClickListener(this::selectTripleSpeed);
  }

  private void onBackClicked(View view) {
    finish();
  }

  /**
   * Every speed handler highlights its own row (green text, 16 sp, marker shown) and resets the
   * other four to white 12 sp with markers hidden, then applies its rate.
   */
  private void selectHalfSpeed(View view) {
    binding.tvScale05x.setTextColor(ContextCompat.getColor(this, R.color.main_green));
    binding.tvScale05x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    binding.ivScale05x.setVisibility(View.VISIBLE);
    binding.tvScale1x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale1x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
    binding.ivScale1x.setVisibility(View.GONE);
    binding.tvScale15x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale15x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
    binding.ivScale15x.setVisibility(View.GONE);
    binding.tvScale2x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale2x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
    binding.ivScale2x.setVisibility(View.GONE);
    binding.tvScale3x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale3x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
    binding.ivScale3x.setVisibility(View.GONE);
    applyPlaybackSpeed(0.5f);
  }

  /**
   * Stores the rate for the next play press. It is pushed to the player at once only while
   * playing; otherwise the play click applies it before start.
   */
  private void applyPlaybackSpeed(float speed) {
    playbackSpeed = speed;
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed);
      mediaPlayer.setPlaybackParams(params);
    }
  }

  /**
   * Logs under this class's simple name as the tag.
   */
  private static void logError(Throwable throwable) {
    NLog.e(RecordingCloudDetailActivity.class.getSimpleName(), throwable);
  }

  private void showDownloadDialog() {
    // Each call builds a new dialog and replaces the stored reference.
    downloadDialog = VirtualDownloadDialog.newInstance(2, getResources().getString(R.string.download_to_cloud_virtual));
    downloadDialog.show(getSupportFragmentManager(), VirtualDownloadDialog.class.getSimpleName());
  }

  /**
   * Runs only on download success. It closes the dialog first, then builds the player.
   * MediaPlayer.create returns null when the Uri cannot be prepared, and then no playback controls
   * are wired.
   */
  private void prepareMediaPlayer(Uri uri) {
    dismissDownloadDialog();
    mediaPlayer = MediaPlayer.create(this, uri);
    if (mediaPlayer != null) {
      setupPlayback();
    }
  }

  /**
   * Only a paused or missing player stops the updater. While playing, only the pause icon is set.
   */
  private void updatePlayButton() {
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        binding.ivPlay.setImageResource(R.drawable.icon_video_pause);
      } else {
        handler.removeCallbacks(progressUpdater);
        binding.ivPlay.setImageResource(R.drawable.icon_video_play);
      }
    } else {
      handler.removeCallbacks(progressUpdater);
      binding.ivPlay.setImageResource(R.drawable.icon_video_play); // 播放按钮
    }
  }

  /**
   * Runs once per successfully prepared player, so the seek bar range is the track length in
   * milliseconds.
   */
  public final void setupPlayback() {
    progressBar = binding.playSeekBar;

    int totalDuration = mediaPlayer.getDuration();
    String formattedTotalTime = formatTime(totalDuration); // 格式化总时长
    // E.g. a 95000 ms track shows " / 01:35".
    binding.tvPlayTimeAll.setText(" / " + formattedTotalTime);

    progressBar.setMax(mediaPlayer.getDuration());
    progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. The updater's setProgress calls arrive with fromUser false and are
        // ignored here, so they cause no seek.
        if (fromUser) {
          mediaPlayer.seekTo(progress);
          updateProgress();
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // 不需要处理
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // 不需要处理
      }
    });

    binding.ivPlay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Pausing removes the updater, so the bar and label freeze at the paused position.
        if (mediaPlayer.isPlaying()) {
          mediaPlayer.pause();
          binding.ivPlay.setImageResource(R.drawable.icon_video_play); // 更换为播放图标
          handler.removeCallbacks(progressUpdater);
        } else {
          // Speed is set right before start, so a rate chosen while paused takes effect.
          PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed);
          mediaPlayer.setPlaybackParams(params);
          mediaPlayer.start();
          binding.ivPlay.setImageResource(R.drawable.icon_video_pause); // 更换为暂停图标

          // 更新 SeekBar
          progressUpdater = new Runnable() {
            @Override
            public void run() {
              if (mediaPlayer != null) {
                progressBar.setProgress(mediaPlayer.getCurrentPosition());
                // Reposting before updateProgress matters: if playback has stopped at the end,
                // updatePlayButton removes this just-queued post and the loop ends.
                handler.postDelayed(this, 1000);
                updateProgress();
              }
            }
          };
          handler.postDelayed(progressUpdater, 1000);
        }
      }
    });
  }

  private void updateProgress() {
    if (mediaPlayer != null) {
      int currentPosition = mediaPlayer.getCurrentPosition();
      binding.tvPlayTime.setText(formatTime(currentPosition));
      // Compares whole seconds. With a 95400 ms track, any position from 95000 ms matches, and
      // updatePlayButton then resets the icon and updater if the player is no longer playing.
      if (mediaPlayer.getDuration() / 1000 == currentPosition / 1000) {
        updatePlayButton();
      }
    }
  }

  public final void selectNormalSpeed(View view) {
    // Same pattern as selectHalfSpeed, highlighting the 1x row and applying 1.0.
    binding.tvScale05x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale05x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale05x.setVisibility(View.GONE);
    binding.tvScale1x.setTextColor(ContextCompat.getColor(this, R.color.main_green));
    binding.tvScale1x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    binding.ivScale1x.setVisibility(View.VISIBLE);
    binding.tvScale15x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale15x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale15x.setVisibility(View.GONE);
    binding.tvScale2x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale2x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale2x.setVisibility(View.GONE);
    binding.tvScale3x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale3x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale3x.setVisibility(View.GONE);
    applyPlaybackSpeed(1.0f);
  }

  public final void selectOneAndHalfSpeed(View view) {
    // Same pattern, highlighting the 1.5x row and applying 1.5.
    binding.tvScale05x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale05x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale05x.setVisibility(View.GONE);
    binding.tvScale1x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale1x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale1x.setVisibility(View.GONE);
    binding.tvScale15x.setTextColor(ContextCompat.getColor(this, R.color.main_green));
    binding.tvScale15x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    binding.ivScale15x.setVisibility(View.VISIBLE);
    binding.tvScale2x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale2x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale2x.setVisibility(View.GONE);
    binding.tvScale3x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale3x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale3x.setVisibility(View.GONE);
    applyPlaybackSpeed(1.5f);
  }

  public final void selectDoubleSpeed(View view) {
    // Same pattern, highlighting the 2x row and applying 2.0.
    binding.tvScale05x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale05x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale05x.setVisibility(View.GONE);
    binding.tvScale1x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale1x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale1x.setVisibility(View.GONE);
    binding.tvScale15x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale15x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale15x.setVisibility(View.GONE);
    binding.tvScale2x.setTextColor(ContextCompat.getColor(this, R.color.main_green));
    binding.tvScale2x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    binding.ivScale2x.setVisibility(View.VISIBLE);
    binding.tvScale3x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale3x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale3x.setVisibility(View.GONE);
    applyPlaybackSpeed(2.0f);
  }

  public final void selectTripleSpeed(View view) {
    // Same pattern, highlighting the 3x row and applying 3.0.
    binding.tvScale05x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale05x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale05x.setVisibility(View.GONE);
    binding.tvScale1x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale1x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale1x.setVisibility(View.GONE);
    binding.tvScale15x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale15x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale15x.setVisibility(View.GONE);
    binding.tvScale2x.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.tvScale2x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    binding.ivScale2x.setVisibility(View.GONE);
    binding.tvScale3x.setTextColor(ContextCompat.getColor(this, R.color.main_green));
    binding.tvScale3x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    binding.ivScale3x.setVisibility(View.VISIBLE);
    applyPlaybackSpeed(3.0f);
  }
}
