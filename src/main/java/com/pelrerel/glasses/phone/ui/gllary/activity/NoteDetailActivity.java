/*
 * Shows one AI note passed in the intent under "aiNoteEntity": its text, time, address, a local or
 * cloud image preview, and a player for its audio. onCreate inflates the binding, gets a
 * ContentNoteViewModel, wires the clicks, then setupObservers reads the intent and calls bindNote.
 * bindNote ends by asking the view model for audio, and the URI comes back later through
 * audioUriEvent to initAudioPlayer. Title edits made in NoteEditActivity return on the
 * "get_note_detail" bus event. Deleting runs from the dialog to viewModel.deleteNote and back
 * through deleteLiveData. mediaPlayer, handler and progressRunnable are shared by the play button,
 * the seek bar, onPause and onDestroy.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.gyf.immersionbar.ImmersionBar;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.databinding.ActivityNoteDetailBinding;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.AiNoteDelete;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.entity.NoteClockEntity;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.NoteClockBootomSheetFrament;
import com.pelrerel.glasses.phone.ui.gllary.adapter.NoteClockAdapter;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentNoteViewModel;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;

public class NoteDetailActivity extends BaseActivity {

    /**
     * Rebuilt on each showDeleteDialog call; the cancel and confirm handlers dismiss whichever
     * instance was shown last.
     */
    public CommonDialog deleteDialog;
    public ActivityNoteDetailBinding binding;
    public ContentNoteViewModel viewModel;
    public AINoteEntity noteEntity;
    /**
     * Read from the "postion" extra, defaulting to 0; nothing else in this class reads it.
     */
    public int position;

    public MediaPlayer mediaPlayer;
    public Handler handler = new Handler();
    /**
     * Polls playback once a second while audio plays; pause, the play button and onPause remove it
     * with removeCallbacks.
     */
    public Runnable progressRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNoteDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ContentNoteViewModel.class);

        bindClickListeners(binding);
        setupObservers(binding, viewModel);
        // NoteEditActivity posts the edited entity on this key, so only the title changes here;
        // time, image and audio keep their first binding.
        EventBusClient.getEventTyped("get_note_detail" ,AINoteEntity.class).observe(this, new EventObserver<AINoteEntity>() {
            @Override
            public void dispatchValue(AINoteEntity note) {
                // 更新标题文本
                binding.tvTitle.setText(note.content);
            }
        });
        
        //初始化时钟列表视图
        binding.rvClock.setAdapter(new NoteClockAdapter(viewModel));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees the native player; setting the field to null stops any progress tick
        // that is still queued from touching it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (handler != null) {
            handler = null;
        }
        // The view model's own resources are released on every destroy, whether or not audio was
        // ever loaded.
        viewModel.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 is answered by building a player from the note's localAuduoPath instead
        // of the URI the view model supplies.
        if (requestCode == 100) {
            // 确保两个权限都被授予
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                initAudioPlayer(Uri.parse(noteEntity.localAuduoPath));
            } else {
                Toast.makeText(this, "Permission denied to access camera and storage", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here also stops the once-a-second tick and switches the icon back to play, so a
        // returning user sees a paused player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressRunnable);
            updatePlayButton();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        }
    }

    public final void bindClickListeners(ActivityNoteDetailBinding b) {
        b.vBtnBack.setOnClickListener(this::onBackClick);
        b.vAdd.setOnClickListener(this::onClockClick);
        b.tvTitle.setOnClickListener(this::onEditClick);
    }

    /**
     * Besides the observers, this reads the note from the intent and binds it. The intent must
     * carry a non-null note, because the log call and bindNote both dereference it.
     */
    public final void setupObservers(ActivityNoteDetailBinding b, ContentNoteViewModel vm) {
        vm.clockEvent.observe(this, NoteDetailActivity::onClockSelected);
        vm.loadErrorEvent.observe(this, this::onNoteSaved);
        vm.audioUriEvent.observe(this, this::initAudioPlayer);

        // A code of 1 means the delete succeeded: the result is broadcast on "delete_ai_note" and
        // the screen closes. Any other code leaves the screen open and shows a toast.
        vm.deleteLiveData.observe(this, new Observer<AiNoteDelete>() {
            @Override
            public void onChanged(AiNoteDelete result) {
                if(result.code == 1) {
                    EventBusClient.getEvent("delete_ai_note").post(result);
                    finish();
                }else{
                    showShortToast(getString(R.string.ai_note_delete_fail));
                }
            }
        });

        try {
            noteEntity = (AINoteEntity)getIntent().getSerializableExtra("aiNoteEntity");
            position = getIntent().getIntExtra("postion", 0);
        } catch (Exception e) {
            NLog.e(NoteDetailActivity.class.getSimpleName(), e);
        }

        NLog.d("NoteDetailActivity",noteEntity.toString());

        b.vImage.setBackgroundResource(R.drawable.icon_delete);

        b.vBtnMore.setOnClickListener(this::onDeleteClick);

        bindNote(noteEntity);
    }

    /**
     * 绑定笔记文字
     */
    public final void bindNote(AINoteEntity note) {

        // The title prefers content, then falls back to reply. If both are empty, the view keeps
        // the text it already has.
        if (!StringUtil.isEmpty(note.content)) {
            binding.tvTitle.setText(note.content);
        } else if (!StringUtil.isEmpty(note.reply)) {
            binding.tvTitle.setText(note.reply);
        }

        binding.tvTime.setText(TimeUtil.dataFomate(note.create_time,
                App.instance.getString(R.string.note_simple_format)));
        binding.tvAddress.setText(note.address);
        if (note.address != null && !note.address.isEmpty()) {
            binding.tvAddress.setVisibility(View.VISIBLE);
        } else {
            binding.tvAddress.setVisibility(View.GONE);
        }
        NLog.d("ContentNoteModel", "note.imgUrl:" + note.localImagePath + " note.imgUrlCloud" + note.image_name);
        // A local image path wins over a cloud image. The cloud branch runs only when there is no
        // local path and image_name is set.
        if (!TextUtils.isEmpty(note.localImagePath)) {
            binding.ivPreview.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(note.localImagePath)
                    .centerCrop()
                    .into(binding.ivPreview);
            binding.ivPreview.setOnClickListener(v -> openImagePreview(note, v));
        } else if (!TextUtils.isEmpty(note.image_name)) {
            String name = StringUtil.getStringAfterLastSlash(note.image_name);
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.ivPreview.setOnClickListener(v -> openCloudImagePreview(note, v));
            binding.ivPreview.setVisibility(View.VISIBLE);
            // The thumbnail query takes the cloud base URL, the user id, and the file name that
            // getStringAfterLastSlash returns from image_name. The headers repeat that name, add
            // create_time formatted as yyyyMMdd, and add the session and authorization values.
            String url = NetServiceConfiguration.getCloudUrl() +
                    "/wangpan/get_object?user_id=" + AcountManager.getInstance().getUserId() +
                    "&thumbnail=" + name;
            NLog.d("abc", "cloud thumbnail url = %s, %s", url, name);
            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("resource-type", "images")
                    .addHeader("date-time", TimeUtil.dataFomate(note.create_time, "yyyyMMdd"))
                    .addHeader("filename", name)
                    .addHeader("sessionId", AcountManager.getInstance().getUser().sessionId)
                    .addHeader("Authorization", AcountManager.getInstance().getAuthorization())
                    .build());
            // If the cloud load fails, Glide shows a flat grey drawable and the view stays
            // visible.
            Glide.with(this)
                    .load(glideUrl)
                    .centerCrop()
                    .error(new ColorDrawable(0xff8e8e8e))
                    .into(binding.ivPreview);

        } else {
            binding.ivPreview.setVisibility(View.GONE);
        }
        // Audio is resolved last; the result arrives later through audioUriEvent.
        viewModel.loadAudio(note);
    }

    public final void showDeleteDialog() {
        deleteDialog = new CommonDialog.Builder(this)
                .setTitle(getString(R.string.suji_delete_title))
                .setCancelText(getString(R.string.cancle))
                .setOkText(getString(R.string.verify))
                .setCancelListener(this::onDeleteCancelClick)
                .setOkListener(this::onDeleteConfirmClick)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build();

        deleteDialog.show();
    }

    public final void openImagePreview(AINoteEntity note, View v) {
        // 本地文件
        GllaryEntity gllaryEntity = new GllaryEntity();
        gllaryEntity.url = note.localImagePath;
        gllaryEntity.dataTimestamp = note.create_time;
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("gllary_entity_local_item", gllaryEntity);
        startActivity(intent);
    }

    public final void openCloudImagePreview(AINoteEntity note, View v) {
        GllaryEntity gllaryEntity = new GllaryEntity();
        // Both cloudPath and name get the full image_name. cloudDate uses the same yyyyMMdd form
        // as the thumbnail date header.
        gllaryEntity.cloudPath = note.image_name;
        gllaryEntity.name = note.image_name;
        gllaryEntity.dataTimestamp = note.create_time;
        gllaryEntity.cloudDate = TimeUtil.dataFomate(note.create_time, "yyyyMMdd");
        Intent intent = new Intent(this, ImageCloudPreviewActivity.class);
        intent.putExtra("gllary_entity_cloud_item", gllaryEntity);
        startActivity(intent);
    }

    public final void onDeleteCancelClick(View v) {
        deleteDialog.dismiss();
    }

    public final void onDeleteConfirmClick(View view) {
        deleteDialog.dismiss();
        // The outcome comes back through deleteLiveData, which either finishes the screen or shows
        // a toast.
        viewModel.deleteNote(noteEntity);
    }

    /**
     * 处理时钟选择事件
     */
    public static void onClockSelected(NoteClockEntity event) {
    }

    /**
     * Any value emitted by loadErrorEvent posts true on "get_note" and closes the screen; the Long
     * itself is ignored.
     */
    private void onNoteSaved(Long event) {
        EventBusClient.getEvent("get_note").post(true);
        finish();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onEditClick(View v) {
        Intent intent = new Intent(this, NoteEditActivity.class);
        intent.putExtra("aiNoteEntity", noteEntity);
        startActivity(intent);
    }

    private void onClockClick(View v) {
        showClockDialog();
    }

    public final void onDeleteClick(View v) {
        showDeleteDialog();
    }

    /**
     * 初始化音频播放器并设置UI。
     */
    public final void initAudioPlayer(Uri audioUri) {
        // Uri.EMPTY is compared by reference, so only that shared instance, or null, skips player
        // setup.
        if (audioUri == null || audioUri == Uri.EMPTY) {
            return;
        }
        ImmersionBar.with(this).statusBarColor(R.color.color_1B1B1B).init();
        NLog.d("abc", "note audio uri = %s", audioUri.toString());
        // 使用URI创建MediaPlayer实例
        try {
            // MediaPlayer.create returns null when the source cannot be prepared. In that case, or
            // on an exception, the method returns before the player row is made visible.
            mediaPlayer = MediaPlayer.create(NoteDetailActivity.this, audioUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaPlayer == null) {
            return;
        }
        binding.llRecordingPlayer.setVisibility(View.VISIBLE);
        binding.tvPlayTime.setText(formatDuration(0));
        binding.tvPlayTimeAll.setText(String.format(" / %s",
                formatDuration(mediaPlayer.getDuration())));
        // 设置进度条的最大值为音频总时长（毫秒）
        binding.playSeekbar.setMax(mediaPlayer.getDuration());

        // 设置进度条的变化监听
        binding.playSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; setProgress calls from the polling tick also fire
                // this callback but are ignored.
                if (fromUser) {
                    // 用户拖动了进度条，更新播放位置
                    mediaPlayer.seekTo(progress);
                    updateCurrentTime(); // 更新当前播放时间显示
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // 设置播放按钮点击事件
        binding.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    //点击按钮时，就暂停音频的播放。
                    mediaPlayer.pause();
                    handler.removeCallbacks(progressRunnable);
                    updatePlayButton();  // 在暂停时更新按钮状态
                } else {
                    mediaPlayer.start();
                    // 定时更新进度条 - 使用Handler定期更新进度
                    progressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mediaPlayer != null) {
                                binding.playSeekbar.setProgress(mediaPlayer.getCurrentPosition());
                                handler.postDelayed(this, 1000);
                                updateCurrentTime(); // 更新当前播放时间显示
                                updatePlayButton();
                            }
                        }
                    };
                    handler.postDelayed(progressRunnable, 1000);
                }
            }
        });
    }

    /**
     * 更新播放按钮的图标，根据播放状态切换
     */
    private void updatePlayButton() {
        // 当mediaPlayer处于播放状态时，显示暂停图标；否则，显示播放图标
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                binding.tvPlay.setImageResource(R.drawable.icon_video_pause);
            } else {
                binding.tvPlay.setImageResource(R.drawable.icon_video_play);
            }
        }else{
            // With no player, the pause icon is shown.
            binding.tvPlay.setImageResource(R.drawable.icon_video_pause);
        }
    }

    /**
     * 更新当前播放位置并显示给用户
     */
    public final void updateCurrentTime() {
        if (mediaPlayer != null) {
            binding.tvPlayTime.setText(formatDuration(mediaPlayer.getCurrentPosition()));
        }
    }

    /**
     * The input is in milliseconds and is shown as minutes:seconds. For example, 125500 gives 125
     * seconds, which is 2 minutes and 5 seconds, so the result is "02:05". Minutes are not wrapped
     * into hours.
     */
    public final String formatDuration(int time) {
        int second = time / 1000;
        int minute = second / 60;
        second = second % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * The bottom sheet always opens with the same fixed arguments, 10:10 and the same day list,
     * with isEdit false; nothing from the note is passed.
     */
    public final void showClockDialog() {
        Bundle comBundle = new Bundle();
        comBundle.putString("title", "不重复");
        comBundle.putInt("hour", 10);
        comBundle.putInt("minute", 10);
        comBundle.putString("date", "周一、周二、周三、周四、周五、周六");
        comBundle.putBoolean("isRepeat", true);
        comBundle.putBoolean("isEdit", false);
        NoteClockBootomSheetFrament customBottomSheet = new NoteClockBootomSheetFrament();
        customBottomSheet.setArguments(comBundle);
        customBottomSheet.show(getSupportFragmentManager(), "CustomBottomSheet");
    }
}
