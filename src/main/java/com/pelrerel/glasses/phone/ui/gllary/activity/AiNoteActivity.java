/*
 * Shows a single AI note (image, transcribed text, address and start time) and plays its audio
 * with a seek bar. The recording and its list position arrive as the "position" and
 * "modifiedRecordingEntity" extras. Playback state lives on the entity (isPlay, playTime,
 * totalTime), and updateUi redraws everything from it, driven by a 200 ms polling loop in
 * startProgressUpdates. A popup menu leads to the edit screen, whose result replaces the entity,
 * or to a delete confirmation. Leaving returns the entity with a "controls" extra of "edite" or
 * "delete".
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import app.image.transform.CenterCropRoundedCorners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityAiNoteBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.RecordingModel;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AiNoteActivity extends BaseActivity implements View.OnClickListener {

    public ActivityAiNoteBinding binding;
    public RecordingEntity recording;
    /**
     * This is -1 when the extra is missing, and it is only passed back in results.
     */
    public int position;
    public PopupWindow menuPopup;

    public MediaPlayer mediaPlayer;
    public Handler handler = new Handler();
    public RecordingModel viewModel;

    public CommonDialog deleteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiNoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extras must be read before initViews, which dereferences recording straight away.
        position = getIntent().getIntExtra("position", -1);
        recording = (RecordingEntity) getIntent().getSerializableExtra("modifiedRecordingEntity");
        viewModel = new ViewModelProvider(this).get(RecordingModel.class);
        initViews();
    }

    public void initViews() {
        showActionBarClick(this::onClick);
        setActionBarBack(R.string.ai_suji);
        setActionBarRightIcon(R.drawable.icon_diandian, this::onClick);
        initPopupMenu();
        // Loads the note image as a center crop with 4 dp rounded corners.
        Glide.with(this)
                .load(new File(recording.imagePath))
                .apply(RequestOptions.bitmapTransform(new CenterCropRoundedCorners(AndroidUtil.dp2px(4))))
                .into(binding.ivNotImage);
        binding.ivNotImage.setOnClickListener(this);
        binding.tvAinotText.setText(recording.audioText);
        binding.tvAddress.setText(recording.address);
        binding.tvPlay.setOnClickListener(this);
        binding.playSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only when the drag ends, so one seek happens per gesture rather than one per
            // step. Progress is in the same units as getCurrentPosition, since setMax uses
            // totalTime.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mediaPlayer != null){
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
        // Draws the initial time, date, play icon and seek bar from the entity.
        updateUi();
    }


    /**
     * Registered as a field initializer so the launcher exists before the activity starts.
     */
    public ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onEditResult(result) // 处理返回的结果
    );

    /**
     * Replaces recording with the entity returned by the edit screen and shows its text. Both a
     * null entity and empty text blank the view. The saved toast shows whenever result data is
     * present.
     */
    public final void onEditResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                recording = (RecordingEntity) data.getSerializableExtra("modifiedRecordingEntity");
                if(recording == null){
                    binding.tvAinotText.setText("");
                }else{
                    String text = recording.audioText;
                    if(TextUtils.isEmpty(text)){
                        binding.tvAinotText.setText("");
                    }else{
                        binding.tvAinotText.setText(text);
                    }
                }
                showToast(getString(R.string.have_been_saved));
            }
        }
    }

    /**
     * Wraps the note image in a one-element list with index 0 selected, so the preview screen
     * opens on it.
     */
    public void openImagePreview(RecordingEntity entity) {
        Intent intent = new Intent(this, ImageEditeActivity.class);
        intent.putExtra("select_entity", 0);
        List<GllaryEntity> list = new ArrayList<>();
        GllaryEntity gllaryEntity = new GllaryEntity();
        gllaryEntity.url = entity.imagePath;
        gllaryEntity.type = 1;
        gllaryEntity.data = TimeUtil.dataFomate(entity.data, "yyyy-MM-dd-HH:mm");
        list.add(gllaryEntity);
        // The list is built as an ArrayList, so the cast holds.
        intent.putParcelableArrayListExtra("gllary_entity_list", (ArrayList<? extends Parcelable>) list);
        startActivity(intent);
    }

    /**
     * Builds the popup menu once. Both rows route their clicks to onClick, and a touch outside the
     * popup dismisses it.
     */
    public final void initPopupMenu() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.edite_ai_note_taking_popup_window, null);
        RelativeLayout layoutEdite = popupView.findViewById(R.id.line_edite);
        layoutEdite.setOnClickListener(this);
        RelativeLayout layoutDelete = popupView.findViewById(R.id.line_delete);
        layoutDelete.setOnClickListener(this);
        menuPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(true);
    }

    /**
     * Always builds a new player, so playback starts from the beginning at the entity's playSudu
     * speed. An IOException resets the entity and shows the message, and String.valueOf turns a
     * null message into "null". An IllegalStateException is only logged.
     */
    public final void startPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(recording.auduoPath);
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(recording.playSudu);
            mediaPlayer.setPlaybackParams(params);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The first tick runs right away and sets isPlay, so the pause icon appears
            // immediately.
            startProgressUpdates();
        } catch (IOException e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            recording.isPlay = false;
            updateUi();
            showToast(String.valueOf(e.getMessage()));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player if one exists, then redraws with isPlay false.
     */
    public final void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        recording.isPlay = false;
        updateUi();
    }

    /**
     * Ticks can still arrive while the activity is finishing, so drawing is skipped then. Times
     * are cast to int for the seek bar.
     */
    public final void updateUi() {
        if(isFinishing()) return;
        binding.tvPlayTime.setText(TimeUtil.formatTime(recording.playTime) + "/" + TimeUtil.formatTime(recording.totalTime));
        binding.tvStartTime.setText(TimeUtil.dataFomate(recording.data, getString(R.string.datafomate)));
        if(recording.isPlay){
            binding.tvPlay.setImageResource(R.drawable.icon_video_pause);
        }else {
            binding.tvPlay.setImageResource(R.drawable.icon_video_play);
        }
        binding.playSeekbar.setMax((int) recording.totalTime);
        binding.playSeekbar.setProgress((int) recording.playTime);
    }

    /**
     * Polls every 200 ms. While playing, it copies the position into playTime and redraws. When
     * playback ends, it sets playTime to totalTime and stops. The tick posted after that stop sees
     * a null player and clears the handler, which ends the loop.
     */
    public final void startProgressUpdates() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                recording.isPlay = true;
                recording.playTime = mediaPlayer.getCurrentPosition();
                updateUi();
            } else {
                handler.removeCallbacksAndMessages(null);
                recording.playTime = recording.totalTime;
                stopPlayback();
            }
            handler.postDelayed(() -> startProgressUpdates(), 200);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void showDeleteDialog(int position, String path) {
        deleteDialog = new CommonDialog.Builder(this)
                .setTitle(getString(R.string.delete_suji))
                .setContent(getString(R.string.delete_suji_info))
                .setOkText(getString(R.string.queding))           // 设置确认按钮文本
                .setCancelText(getString(R.string.cancle))        // 设置取消按钮文本
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                        File file = new File(path);
                        // A result is set and the screen finished only after File.delete returns
                        // true. Otherwise the dialog just closes.
                        if (file.delete()) {
                            // 文件删除成功
                            Intent intent = new Intent();
                            intent.putExtra("controls", "delete");
                            intent.putExtra("position", position);
                            intent.putExtra("modifiedRecordingEntity", recording);
                            setResult(Activity.RESULT_OK, intent);
                            // Removes the entity from the model before the screen closes.
                            viewModel.removeRecording(recording);
                            finish();
                        }
                    }
                })
                .setCancelable(true)                    // 是否可取消
                .setCanceledOnTouchOutside(false)       // 点击外部是否关闭
                .build();
        deleteDialog.show();
    }


    @Override
    public void onClick(View v) {
        // Returns the current entity, including any edits, with position so the caller can update
        // that row.
        if (v.getId() == R.id.line_back) {
            Intent intent = new Intent();
            intent.putExtra("controls", "edite");
            intent.putExtra("position", position);
            intent.putExtra("modifiedRecordingEntity", recording);
            setResult(Activity.RESULT_OK, intent);
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
            finish();
        } else if (v.getId() == R.id.tv_play) {
            // A finished clip is no longer playing, so tapping again goes to startPlayback and
            // replays it from the start.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopPlayback();
            } else {
                startPlayback();
            }
        } else if (v.getId() == R.id.icon_bar_right) {
            // Shows the menu directly below the action bar icon.
            menuPopup.showAsDropDown(v, 0, 0);
        } else if (v.getId() == R.id.line_edite) {
            Intent intent = new Intent(this, EditeAiNoteTakingActivity.class);
            intent.putExtra("modifiedRecordingEntity", recording);
            editLauncher.launch(intent);
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
        } else if(v.getId() == R.id.line_delete){
            showDeleteDialog(position, recording.imagePath);
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
        }else if(v.getId() == R.id.iv_not_image){
            openImagePreview(recording);
        }
    }

    @Override
    public void onDestroy() {
        // Pending ticks are removed first, so none runs against the released player.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
        binding = null;
    }
}
