/*
 * Lets the user rename one stored audio recording. The id comes from the intent extra AUDIO_ID,
 * and the repository loads the recording into the edit box. Save hands the typed name to a pool
 * thread, where renameFile renames the file on disk and updates the stored record. Every
 * successful update then closes the screen on the UI thread. The recording field links the load
 * callback to the save path, and saving does nothing until it has been set.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.RecordingRepository;
import com.pelrerel.glasses.phone.databinding.ActivityVoiceMasterEditBinding;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.NoteDetailActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.AiCloudActivity;
import com.pelrerel.glasses.phone.utils.NLog;

import java.io.File;

import gallery.model.MediaType;

public class VoiceMasterEditActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = VoiceMasterEditActivity.class.getSimpleName();

    /**
     * Created in onCreate before initView runs, because initView queries it straight away.
     */
    public RecordingRepository repository;

    public ActivityVoiceMasterEditBinding binding;
    /**
     * Stays at -1 when the extra is missing, and the check in initView treats that as invalid.
     */
    public int audioId;
    /**
     * Null until onRecordingLoaded runs; onSaveClicked returns early while it is still null.
     */
    public RecordingEntity recording;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceMasterEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        repository = new RecordingRepository(getApplicationContext());

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public void initView() {

        try {
            Intent intent = getIntent();
            this.audioId = intent.getIntExtra("AUDIO_ID",-1);
        } catch (Exception e) {
            NLog.e(NoteDetailActivity.class.getSimpleName(), e);
        }

        // An id of zero or less closes the screen without querying the repository.
        if(audioId > 0) {
            repository.getRecordingInfoDb(getApplication(),audioId, MediaType.AUDIO)
                    .subscribe(this::onRecordingLoaded,
                            VoiceMasterEditActivity::logCloudError);
        } else {
            this.finish();
        }

        setActionBarBack(R.string.rename);

        setActionBarRightText(getString(R.string.save),this::onSaveClicked);

        binding.ivClear.setOnClickListener(this);

        // The filter also applies to setText, so a loaded name longer than 20 characters is cut
        // when shown.
        binding.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        // Posted on the edit box's queue to run 200 ms after setup, rather than during onCreate.
        binding.editContent.postDelayed(this::showKeyboard, 200);
    }

    public static void logCloudError(Throwable e) {
        NLog.e(AiCloudActivity.class.getSimpleName(), e);
    }

    public final void onRecordingLoaded(RecordingEntity entity) {
        this.recording = entity;
        // The current name shown for editing is read from str5.
        binding.editContent.setText(entity.str5);
        binding.editContent.requestFocus();
    }

    public final void onSaveClicked(View view) {
        // Only an empty box is rejected; a name made only of spaces passes through.
        if(binding.editContent.length() == 0) {
            this.showToast(getString(R.string.input_canot_null));
            return;
        }

        if (recording == null) {
            return;
        }

        startRename(binding.editContent.getText().toString());
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.editContent.getWindowToken(), 0);
        }
    }
    public final void showKeyboard() {
        binding.editContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) binding.editContent.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.editContent, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Finishes whatever Boolean the update emits; only an error skips this path.
     */
    public final void onRenameSuccess(Boolean res) {
        NLog.i(TAG, " rename success finish.");
        finishOnUiThread();
    }

    public final void onRenameTextSuccess(Boolean res) {
        NLog.i(TAG, " rename 2 success finish.");
        finishOnUiThread();
    }

    public static void logEditError(Throwable e) {
        NLog.e(VoiceMasterEditActivity.class.getSimpleName(), e);
    }

    public static void logRenameError(Throwable e) {
        NLog.e(VoiceMasterEditActivity.class.getSimpleName(), e);
    }

    /**
     * The update callbacks are subscribed from the pool thread in renameFile, so finish is posted
     * to the main thread.
     */
    public final void finishOnUiThread() {
        runOnUiThread(this::finish);
    }

    /**
     * This runs on a pool thread and needs recording to be loaded already. The file stays in its
     * folder and always gets an .mp3 extension: /a/b/x.mp3 renamed to "Trip" becomes
     * /a/b/Trip.mp3. If another file already has the new name, only the stored name is changed.
     * If renameTo returns false, nothing is written and the screen stays open.
     */
    public final void renameFile(String name) {
        String oldPath = recording.auduoPath;
        File file = new File(oldPath);
        String newPath = file.getParent() + File.separator + name + ".mp3";
        File newFile = new File(newPath);
        if(file.exists() && (!newFile.exists() || newFile.equals(file))) {
            boolean res = file.renameTo(newFile);
            NLog.i(TAG," rename to name:"+newPath+",res:"+res);
            if (res) {
                repository.updateAudioInfo(getApplication(),audioId,name,newPath)
                        .subscribe(this::onRenameSuccess,
                                VoiceMasterEditActivity::logEditError);
            }
        } else {
            // With no file on disk, or another file under the new name, only the stored name is
            // changed.
            repository.updateAudioText(getApplication(),audioId,name)
                    .subscribe(this::onRenameTextSuccess,
                            VoiceMasterEditActivity::logRenameError);
        }
    }

    public final void startRename(String name) {
        NLog.i(TAG," renameVoiceFile name:"+name);
        // The name is captured as a String, so later edits to the box do not affect a rename
        // already queued.
        PoolThreadExecutor.getInstance().execute(() -> renameFile(name));
    }

    @Override
    public void onClick(View v) {
        if(v == binding.ivClear) {
            // After clearing, pressing save shows the empty-input toast until new text is typed.
            binding.editContent.setText("");
            hideKeyboard();
        }
    }
}
