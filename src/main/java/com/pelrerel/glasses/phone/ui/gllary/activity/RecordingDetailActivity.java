/*
 * Plays one local audio recording passed in the "media" extra and offers rename, delete and share
 * from a popup menu. onCreate inflates the layout, creates the repository and listens for rename
 * events, then initViews fills in the labels and builds a MediaPlayer from the entity URL. Play,
 * seek and speed controls are wired only if that player could be created. While playing, a
 * Runnable on the shared Handler fires once a second to move the seek bar and time label, and
 * updatePlayButtonState cancels it once playback has stopped. Deletion removes the database row
 * and then the file on an RxJava IO thread, posts a refresh event and closes the screen.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.PopupWindowCompat;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.RecordingRepository;
import com.pelrerel.glasses.phone.databinding.ActivityRecordingDetailBinding;
import com.pelrerel.glasses.phone.databinding.WindowNoteMoreMenuBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.io.File;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RecordingDetailActivity extends BaseActivity {
    public ActivityRecordingDetailBinding binding;
    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public SeekBar seekBar;
    public CommonDialog deleteDialog;
    public GllaryEntity entity;
    public RecordingRepository repository;

    public Handler handler = new Handler();
    public Runnable progressUpdater;
    public float playbackSpeed = 1.0f;

    /**
     * Turns milliseconds into "mm:ss"; minutes are not wrapped at an hour. For example, 125000 ms
     * is 125 s, which gives minutes 2 and seconds 5, so "02:05"; 3725000 ms gives "62:05".
     */
    private String formatTime(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / 1000) / 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    private void initViews() {
        // Without an entity nothing can be shown, so the screen closes at once.
        entity = getIntent().getParcelableExtra("media");
        if (entity == null) {
            finish();
            return;
        }

        NLog.d("abc", "note audio uri = %s", entity.url);

        binding.btnMore.setOnClickListener(this::onMoreClick);
        binding.btnBack.setOnClickListener(this::onBackClick);

        // An unnamed recording gets the "recording" string followed by its creation timestamp,
        // formatted by TimeUtil.
        if (entity.audioName == null || entity.audioName.isEmpty()) {
            binding.tvName.setText(String.format("%s%s", getString(R.string.recording), TimeUtil.timestampToYyyyMMddHHmm(entity.dataTimestamp)));
        } else {
            binding.tvName.setText(entity.audioName);
        }
        binding.tvCreateTime.setText(entity.data);
        binding.tvAddress.setText(entity.address);
        // A null address hides the address row; an empty string still leaves it visible.
        if (entity.address == null) {
            binding.tvAddress.setVisibility(View.GONE);
        } else {
            binding.tvAddress.setVisibility(View.VISIBLE);
        }

        binding.tvPlayTime.setText("00.00");
        
        playButton = binding.ivPlay;
        // Any exception while creating the player is only printed; the null check below then
        // handles that case the same way as create returning null.
        try {
            mediaPlayer = MediaPlayer.create(this, Uri.parse(entity.url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no player the method stops here, so the seek bar, play button and speed options are
        // left without listeners.
        if (mediaPlayer == null) {
            return;
        }

        binding.tvPlayTimeAll.setText(" / " + formatTime(mediaPlayer.getDuration()));
        // This second call replaces the text set just above, so the total shown comes from the
        // entity's stored totalTime and not from the player.
        binding.tvPlayTimeAll.setText(" / " + formatTime((int) entity.totalTime));

        seekBar = binding.playSeekBar;
        // The seek bar works in milliseconds, so a progress value can be passed straight to seekTo
        // and getCurrentPosition.
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the ticker's own setProgress calls come back with fromUser
                // false and so do not seek the player again.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    updateProgress(); // 更新当前播放时间
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始拖动时的回调
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 停止拖动时的回调
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speed chosen while paused is applied here, just before start, because
                // setPlaybackSpeed only pushes it to a player that is already playing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    handler.removeCallbacks(progressUpdater);
                } else {
                    PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed);
                    mediaPlayer.setPlaybackParams(params);
                    mediaPlayer.start();

                    // Each start makes a new Runnable and stores it in progressUpdater, so the
                    // pause branch and updatePlayButtonState always cancel the one that is
                    // currently posted.
                    progressUpdater = new Runnable() {
                        @Override
                        public void run() {
                            if (mediaPlayer != null) {
                                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                // The next tick is posted before updateProgress runs, so that when
                                // playback has ended updateProgress can remove that tick through
                                // updatePlayButtonState and the loop stops.
                                handler.postDelayed(this, 1000);
                                updateProgress();
                            }
                        }
                    };
                    handler.postDelayed(progressUpdater, 1000);
                }
                // 更新按钮状态
                updatePlayButtonState();
            }
        });

        // Each speed option has its own handler; all five follow the same pattern.
        binding.lineSpeed05x.setOnClickListener(this::onSpeed05Click);
        binding.lineSpeed1x.setOnClickListener(this::onSpeed1Click);
        binding.lineSpeed15x.setOnClickListener(this::onSpeed15Click);
        binding.lineSpeed2x.setOnClickListener(this::onSpeed2Click);
        binding.lineSpeed3x.setOnClickListener(this::onSpeed3Click);
    }

    private void onMoreClick(View v) {
        showMoreMenu();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Highlights the chosen option (green text, 16sp, indicator shown), sets every other option
     * back to white, 12sp with the indicator hidden, then applies the speed. The other four
     * handlers differ only in which option is highlighted and in the speed value.
     */
    private void onSpeed05Click(View v) {
        binding.tvSpeed05x.setTextColor(ContextCompat.getColor(this, R.color.main_green));
        binding.tvSpeed05x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.ivSpeed05x.setVisibility(View.VISIBLE);

        binding.tvSpeed1x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed1x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed1x.setVisibility(View.GONE);

        binding.tvSpeed15x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed15x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed15x.setVisibility(View.GONE);

        binding.tvSpeed2x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed2x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed2x.setVisibility(View.GONE);

        binding.tvSpeed3x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed3x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed3x.setVisibility(View.GONE);

        setPlaybackSpeed(0.5f);
    }

    private void onSpeed1Click(View v) {
        binding.tvSpeed05x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed05x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed05x.setVisibility(View.GONE);

        binding.tvSpeed1x.setTextColor(ContextCompat.getColor(this, R.color.main_green));
        binding.tvSpeed1x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.ivSpeed1x.setVisibility(View.VISIBLE);

        binding.tvSpeed15x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed15x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed15x.setVisibility(View.GONE);

        binding.tvSpeed2x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed2x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed2x.setVisibility(View.GONE);

        binding.tvSpeed3x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed3x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed3x.setVisibility(View.GONE);

        setPlaybackSpeed(1.0f);
    }

    private void onSpeed15Click(View v) {
        binding.tvSpeed05x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed05x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed05x.setVisibility(View.GONE);

        binding.tvSpeed1x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed1x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed1x.setVisibility(View.GONE);

        binding.tvSpeed15x.setTextColor(ContextCompat.getColor(this, R.color.main_green));
        binding.tvSpeed15x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.ivSpeed15x.setVisibility(View.VISIBLE);

        binding.tvSpeed2x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed2x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed2x.setVisibility(View.GONE);

        binding.tvSpeed3x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed3x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed3x.setVisibility(View.GONE);

        setPlaybackSpeed(1.5f);
    }

    private void onSpeed2Click(View v) {
        binding.tvSpeed05x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed05x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed05x.setVisibility(View.GONE);

        binding.tvSpeed1x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed1x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed1x.setVisibility(View.GONE);

        binding.tvSpeed15x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed15x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed15x.setVisibility(View.GONE);

        binding.tvSpeed2x.setTextColor(ContextCompat.getColor(this, R.color.main_green));
        binding.tvSpeed2x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.ivSpeed2x.setVisibility(View.VISIBLE);

        binding.tvSpeed3x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed3x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed3x.setVisibility(View.GONE);

        setPlaybackSpeed(2f);
    }

    private void onSpeed3Click(View v) {
        binding.tvSpeed05x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed05x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed05x.setVisibility(View.GONE);

        binding.tvSpeed1x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed1x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed1x.setVisibility(View.GONE);

        binding.tvSpeed15x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed15x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed15x.setVisibility(View.GONE);

        binding.tvSpeed2x.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.tvSpeed2x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        binding.ivSpeed2x.setVisibility(View.GONE);

        binding.tvSpeed3x.setTextColor(ContextCompat.getColor(this, R.color.main_green));
        binding.tvSpeed3x.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.ivSpeed3x.setVisibility(View.VISIBLE);

        setPlaybackSpeed(3f);
    }

    // 设置播放速度
    private void setPlaybackSpeed(float speed) {
        // The value is always stored, so a speed picked while paused still takes effect on the
        // next play click.
        playbackSpeed = speed;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed);
            mediaPlayer.setPlaybackParams(params);
        }
    }

    // 更新按钮状态
    private void updatePlayButtonState() {
        // The play icon comes back in both branches that are not playing, and both cancel the
        // ticker. This covers playback that ends by itself as well as a missing player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                playButton.setImageResource(R.drawable.icon_video_pause);
            } else {
                handler.removeCallbacks(progressUpdater);
                playButton.setImageResource(R.drawable.icon_video_play);
            }
        } else {
            handler.removeCallbacks(progressUpdater);
            playButton.setImageResource(R.drawable.icon_video_play);
        }
    }

    // 更新当前进度
    private void updateProgress() {
        if (mediaPlayer != null) {
            // For example, with a duration of 65400 ms and a position of 65000 ms, both divide to
            // 65, so the button state is refreshed. Once the player has stopped, this turns the
            // icon back to play and cancels the ticker.
            int currentPosition = mediaPlayer.getCurrentPosition();
            binding.tvPlayTime.setText(formatTime(currentPosition));
            if (mediaPlayer.getDuration() / 1000 == currentPosition/ 1000) {
                updatePlayButtonState();
            }
        }
    }

    public void showDeleteDialog() {
        // Pressing back can close the dialog, but a tap outside it cannot; OK dismisses the dialog
        // before deleting.
        deleteDialog = new CommonDialog.Builder(this)
                .setTitle(getString(R.string.delete_recoding))
                .setContent(getString(R.string.delete_recoding_info))
                .setOkText(getString(R.string.queding))
                .setCancelText(getString(R.string.cancle))
                .setOkListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               deleteDialog.dismiss();
                               deleteRecording();
                           }
                       }
                )
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build();
        deleteDialog.show();
    }

    public void deleteRecording() {
        // subscribeOn moves both steps onto an IO thread. The database row is removed first and
        // then the file, and each step takes the id emitted here.
        Observable.just(entity.dbId)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::deleteFromDatabase)
                .doOnNext(this::deleteFile)
                .doOnCompleted(RecordingDetailActivity::onDeleteComplete)
                .subscribe();
    }

    public final void deleteFromDatabase(Integer dbId) {
        // Uses entity.dbId directly; the argument carries the same value.
        repository.deleteRecordingFromId(entity.dbId);
    }

    public final void deleteFile(Integer dbId) {
        // entity.url is used here as a file-system path, while initViews parses the same value as
        // a URI.
        new File(entity.url).delete();
        // Posts true on "update_local_medias" so that listeners refresh their local media lists,
        // then closes this screen.
        EventBusClient.getEvent("update_local_medias").post(true);
        finish();
    }

    public static void onDeleteComplete() {
        // Nothing left to do; deleteFile already closes the screen.
    }

    /**
     * Every menu handler first dismisses the popup it was opened from. The edit screen gets the
     * database id under "AUDIO_ID", and a new name comes back through the rename event that
     * onCreate observes.
     */
    public final void onEditClick(PopupWindow window, View view) {
        window.dismiss();

        Bundle extras = new Bundle();
        extras.putInt("AUDIO_ID", entity.dbId);
        Intent intent = new Intent(this, AudioEditActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }


    public final void onDeleteClick(PopupWindow window, View view) {
        window.dismiss();
        showDeleteDialog();
    }
    public final void onShareClick(PopupWindow window, View view) {
        window.dismiss();
        shareAudio(entity.url);
    }

    public final void showMoreMenu() {
        // Builds a new popup on every tap, sized from the dp_127 and dp_174 dimensions. Each
        // button's lambda captures this popup so that its handler can dismiss it.
        WindowNoteMoreMenuBinding windowNoteMoreMenuBinding = WindowNoteMoreMenuBinding.inflate(LayoutInflater.from(binding.btnMore.getContext()), null, false);
        int width = (int) getResources().getDimension(R.dimen.dp_127);
        int height = (int) getResources().getDimension(R.dimen.dp_174);
        PopupWindow window = new PopupWindow(windowNoteMoreMenuBinding.getRoot(), width, height);
        windowNoteMoreMenuBinding.btnEdit.setOnClickListener(v ->onEditClick(window, v));
        windowNoteMoreMenuBinding.btnDelete.setOnClickListener(v ->onDeleteClick(window, v));
        windowNoteMoreMenuBinding.btnShare.setOnClickListener(v ->onShareClick(window, v));
        // Taps outside the popup close it; it opens below the more button, aligned to its end and
        // offset 5 px down.
        window.setOutsideTouchable(true);
        PopupWindowCompat.showAsDropDown(window, binding.btnMore, 0, 5, Gravity.BOTTOM | Gravity.END);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the observer and initViews use it. The repository is
        // created here because deleteFromDatabase relies on it.
        binding = ActivityRecordingDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = new RecordingRepository(getApplicationContext());

        // The observer is bound to this activity's lifecycle, so a name posted under
        // "livebus_key_edit_audio" updates the title only while the screen is active.
        EventBusClient.getEventTyped("livebus_key_edit_audio", String.class).observe(this, new EventObserver(){
            @Override
            public void dispatchValue(Object result) {
                setName((String) result);
            }

            public void setName(String editName) {
                binding.tvName.setText(editName);
            }
        });

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the player and clears the field, so the ticker's null check and the other
        // guarded methods treat it as absent.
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
        // Leaving the screen pauses playback; updatePlayButtonState then shows the play icon and
        // cancels the ticker.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            updatePlayButtonState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen also pauses a player that is still playing, so audio never
        // resumes by itself.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void shareAudio(String audioPath) {
        // The authority string has to match the FileProvider declared for the app. The
        // read-permission flag below lets the receiving app open the content URI.
        Uri fileUri = FileProvider.getUriForFile(this, "com.pelrerel.glasses.phone.fileprovider", new File(audioPath));

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("audio/*"); // 设置 MIME 类型为音频
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 赋予读取权限

        // 启动分享 Intent
        startActivity(Intent.createChooser(sendIntent, "Share MP3"));
    }
}
