/*
 * Shows the saved recordings from RecordingModel in a list and plays at most one of them at a
 * time, with per-row speed, rename, share and delete actions. showList renders each list the model
 * emits. Playback state is split between the single mediaPlayer, the playingPosition row index and
 * each entity's isPlay, playTime and playSudu fields, which the adapter draws. startPlayback
 * starts a 200 ms polling loop in updateProgress that copies the player position into the row, and
 * stopPlayback ends it. A "download_state" event can trigger a rescan of recording durations, and
 * rename results come back through renameLauncher and replace the edited row.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.FragmentRecordingBinding;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.BaseFragment;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.dialog.RecordingEditeSheetFrament;
import com.pelrerel.glasses.phone.ui.gllary.activity.RecodingNameActivity;
import com.pelrerel.glasses.phone.ui.gllary.adapter.RecordingListAdapter;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.RecordingModel;
import com.pelrerel.glasses.phone.utils.AndroidUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class RecordingFragment extends BaseFragment {

    public RecordingModel viewModel;
    public FragmentRecordingBinding binding;

    public RecordingListAdapter adapter;

    public MediaPlayer mediaPlayer;
    public CommonDialog deleteDialog;
    /**
     * Adapter index of the row now playing, or -1 for none. It is a position, not an identity, so
     * deleting an earlier row must shift it down by one.
     */
    public int playingPosition = -1;
    /**
     * Carries the delayed updateProgress ticks. removeCallbacksAndMessages(null) clears every
     * pending tick at once.
     */
    public Handler handler = new Handler();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoping the model to the fragment lets it outlive view recreation, while setupViews
        // builds a new adapter each time.
        viewModel = new ViewModelProvider(this).get(RecordingModel.class);
        binding = FragmentRecordingBinding.inflate(inflater,container,false);
        View view = binding.getRoot();

        // Observed with the view lifecycle, so the observer goes with each view.
        EventBusClient.getEventTyped("download_state", FileReceiveEntity.class).observe(getViewLifecycleOwner(), new EventObserver() {
            @Override
            public void dispatchValue(Object value) {
                handleDownloadState((FileReceiveEntity) value);
            }
        });

        setupViews();
        return view;
    }

    private void setupViews() {
        // Each progress tick calls notifyItemChanged on the playing row, so with no item animator
        // that row redraws in place without a change animation.
        binding.recycleView.setItemAnimator(null);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 10 dp gap under every item.
                outRect.set(0,0,0, AndroidUtil.dp2px(10));
            }
        });
        adapter = new RecordingListAdapter();
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // The row index is read back from the tapped view's tag. A tag that is not an
                // Integer would throw ClassCastException here.
                int position = (int) v.getTag();
                if(v.getId() == R.id.tv_play){
                    // Tapping the playing row stops it. Tapping any other row starts it, and
                    // startPlayback first tears down the previous one.
                    if(playingPosition  == position){
                        stopPlayback(position);
                    }else{
                        startPlayback(position);
                    }
                }else if(v.getId() == R.id.iv_right_arrow){
                    showEditSheet(position);
                }else{
                    // The speed is stored on the entity, so startPlayback reuses it whenever this
                    // row is played again.
                    if(v.getId() == R.id.line_0_5x){
                        adapter.getItem(position).playSudu = 0.5f;
                    }else if(v.getId() == R.id.line_1_5x){
                        adapter.getItem(position).playSudu = 1.5f;
                    }else if(v.getId() == R.id.line_2x){
                        adapter.getItem(position).playSudu = 2.0f;
                    }else if(v.getId() == R.id.line_3x){
                        adapter.getItem(position).playSudu = 3.0f;
                    }else if(v.getId() == R.id.line_1x){
                        adapter.getItem(position).playSudu = 1.0f;
                    }

                    adapter.notifyItemChanged(position);
                    // The chosen speed goes to the active player only when it belongs to the
                    // tapped row.
                    if(mediaPlayer != null && position == playingPosition){

                        PlaybackParams params = new PlaybackParams();
                        params.setSpeed(adapter.getItem(position).playSudu);
                        mediaPlayer.setPlaybackParams(params);
                    }
                }
            }
        });
        binding.recycleView.setAdapter(adapter);
        // showList receives every list the model emits for as long as this view lives.
        viewModel.getRecordings().observe(getViewLifecycleOwner(),this::showList);
        // Runs once at setup. handleDownloadState repeats it when a matching download event
        // arrives.
        viewModel.scanMissingDurations();
    }


    private void handleDownloadState(FileReceiveEntity fileReceiveEntity){
        // 状态5，或状态6且已收到音频数据时，重新扫描录音
        if(fileReceiveEntity.state == 5
                || (fileReceiveEntity.state == 6 && fileReceiveEntity.audioSize > 0)){
            viewModel.scanMissingDurations();
        }
    }
    /**
     * On a null or empty list only the visibility flips; submitList is not called, so the adapter
     * keeps whatever it last held.
     */
    private void showList(List<RecordingEntity> recordingEntityList){
        if(recordingEntityList == null || recordingEntityList.isEmpty()){
            binding.recycleView.setVisibility(View.GONE);
            binding.lineAllEmpty.setVisibility(View.VISIBLE);
        }else{
            binding.recycleView.setVisibility(View.VISIBLE);
            binding.lineAllEmpty.setVisibility(View.GONE);
            adapter.submitList(recordingEntityList);
        }
    }


    @Override
    public void onDestroyView() {
        // With mediaPlayer set to null, the next pending updateProgress tick takes its else branch
        // and clears the handler.
        super.onDestroyView();
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clears the playing flag on that entity so the row is not left marked as playing.
        if(playingPosition != -1){
            adapter.getItem(playingPosition).isPlay = false;
            playingPosition = -1;
        }
        // Drops the reference to the destroyed views.
        binding = null;
    }


    /**
     * Asks for confirmation, then deletes the file and removes the row. Nothing changes unless
     * File.delete returns true.
     */
    public void showDeleteDialog(int position, String path) {
        deleteDialog = new CommonDialog.Builder(getContext())
                .setTitle(getString(R.string.delete_recoding))
                .setContent(getString(R.string.delete_recoding_info))
                .setOkText(getString(R.string.queding))           // 设置确认按钮文本
                .setCancelText(getString(R.string.cancle))        // 设置取消按钮文本
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                        File file = new File(path);
                        if (file.delete()) {
                            // 文件删除成功
                            if(position == playingPosition){
                                stopPlayback(position);
                            }else if(position < playingPosition){
                                playingPosition--;
                            }
                            // The entity must be read before removeAt, because after removal this
                            // index holds the next row.
                            viewModel.removeRecording(adapter.getItem(position));
                            adapter.removeAt(position);
                            // The empty view is toggled here because this path bypasses showList.
                            if(adapter.getItemCount() == 0){
                                binding.recycleView.setVisibility(View.GONE);
                                binding.lineAllEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })
                .setCancelable(true)                    // 是否可取消
                .setCanceledOnTouchOutside(false)       // 点击外部是否关闭
                .build();
        deleteDialog.show();
    }
    /**
     * Releases any current player, clears the old row's flag, marks the new row, then prepares and
     * starts a fresh player. It ends by starting the progress loop.
     */
    public final void startPlayback(int position) {
        try {
            if(mediaPlayer != null){
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            if(playingPosition!=-1){
                adapter.getItem(playingPosition).isPlay = false;
                adapter.notifyItemChanged(playingPosition);
            }
            playingPosition = position;
            adapter.getItem(playingPosition).isPlay = true;
            adapter.notifyItemChanged(playingPosition);
            mediaPlayer = new MediaPlayer();
            // Plays the file at the row's auduoPath.
            mediaPlayer.setDataSource(adapter.getItem(playingPosition).auduoPath);

            // The speed comes from the row's stored playSudu, so a 1.5x choice persists across
            // plays of that row.
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(adapter.getItem(position).playSudu);
            mediaPlayer.setPlaybackParams(params);
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            updateProgress();
        } catch (IOException e) {
            e.printStackTrace();
            abortPlayback();
        } catch (IllegalStateException e){
            e.printStackTrace();
            abortPlayback();
        }
    }

    /**
     * Releases without calling stop. stopPlayback then finds mediaPlayer null, so it only clears
     * playingPosition and the row flag.
     */
    private void abortPlayback() {
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(playingPosition != -1){
            stopPlayback(playingPosition);
        }
    }

    /**
     * Polls every 200 ms while a player exists. While it is playing, the player's current position
     * is copied into playTime. Once it stops playing (for example at the end of a 3000 ms clip,
     * after about 15 ticks), playTime is set to totalTime and playback stops. The tick posted
     * after that stop finds mediaPlayer null and clears the handler, which ends the loop.
     */
    private void updateProgress() {
        if (mediaPlayer != null) {
            adapter.getItem(playingPosition);
            if (mediaPlayer.isPlaying()) {
                adapter.getItem(playingPosition).playTime = mediaPlayer.getCurrentPosition();
                adapter.notifyItemChanged(playingPosition);
            } else {
                handler.removeCallbacksAndMessages(null);
                adapter.getItem(playingPosition).playTime = adapter.getItem(playingPosition).totalTime;
                stopPlayback(playingPosition);
            }

            handler.postDelayed(() -> updateProgress(), 200);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shares the file through a content URI from FileProvider. The authority string must match the
     * provider declared for the app.
     */
    public void shareAudio(String path) {
        File mp3File = new File(path);
        // 获取文件的URI
        Uri fileUri = FileProvider.getUriForFile(getContext(),
                "com.pelrerel.glasses.phone.fileprovider", mp3File);

        // 创建Intent来分享文件
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*"); // 设置MIME类型为音频
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Lets the receiving app read the URI without file permissions.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 启动分享Intent
        startActivity(Intent.createChooser(shareIntent, "Share MP3"));
    }

    /**
     * Declared as a field initializer so registration happens while the fragment is constructed,
     * before it is started, as registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> renameLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onRenameResult(result) // 处理返回的结果
    );

    /**
     * Replaces the row with the entity returned by the rename screen, but only when both the
     * position extra and the entity are present.
     */
    private void onRenameResult(ActivityResult result){
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                int position = data.getIntExtra("position",-1);
                Serializable serializable = data.getSerializableExtra("modifiedRecordingEntity");
                if(position != -1 && serializable != null){
                    adapter.set(position,(RecordingEntity) serializable);
                }
            }
        }
    }
    /**
     * Opens a bottom sheet for one row. Rename and share use the captured position, while delete
     * takes tagPosition from the clicked view's tag.
     */
    public final void showEditSheet(int position) {
        RecordingEditeSheetFrament sheetFragment = new RecordingEditeSheetFrament();
        sheetFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                int tagPosition = (int) v.getTag();
                RecordingEntity recording = adapter.getItem(position);
                if(v.getId() == R.id.edit_title){
                    sheetFragment.dismiss();
                    // The position is sent with the entity so onRenameResult knows which row to
                    // replace.
                    Intent intent = new Intent(getActivity(), RecodingNameActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("modifiedRecordingEntity", recording);
                    renameLauncher.launch(intent);
                }else if(v.getId() == R.id.share){
                    sheetFragment.dismiss();
                    shareAudio(recording.auduoPath);
                }else if(v.getId() == R.id.delete){
                    sheetFragment.dismiss();
                    showDeleteDialog(tagPosition, recording.auduoPath);
                }
            }
        });
        // Hands the row index to the sheet.
        sheetFragment.setPosition(position);
        sheetFragment.show(getActivity().getSupportFragmentManager(),"CustomBottomSheet");
    }
    /**
     * Resets playingPosition before touching the player, then releases it if one exists and clears
     * the flag on the given row.
     */
    public final void stopPlayback(int position) {
        playingPosition = -1;
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        adapter.getItem(position).isPlay = false;
        adapter.notifyItemChanged(position);
    }
}
