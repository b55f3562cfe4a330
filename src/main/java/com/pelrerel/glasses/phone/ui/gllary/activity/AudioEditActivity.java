/*
 * Edits the text of one stored audio recording and saves it back. onCreate builds the view and the
 * repository. initContent then reads the recording id from the intent, loads the recording off the
 * UI thread, shows its text and wires the action bar save button to onClick. When a save
 * completes, onUpdateSuccess posts bus events and closes the screen.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.RecordingRepository;
import com.pelrerel.glasses.phone.databinding.ActivityAudioEditBinding;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.AiCloudActivity;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;

import gallery.model.MediaType;

public class AudioEditActivity extends BaseActivity implements View.OnClickListener {
    public ActivityAudioEditBinding binding;
    public RecordingRepository repository;
    public int audioId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = new RecordingRepository(getApplicationContext());
        initContent();
    }

    public void initContent() {
        try {
            // A missing extra gives -1, which the check below treats as no recording, so the
            // screen closes.
            audioId = getIntent().getIntExtra("AUDIO_ID", -1);
        } catch (Exception e) {
            NLog.e(NoteDetailActivity.class.getSimpleName(), e);
        }
        // Only positive ids are loaded, so 0 and -1 both finish. The loaded recording is handed to
        // the main handler before any view is touched.
        if (audioId > 0) {
            repository.getRecordingInfoDb(getApplication(), audioId, MediaType.AUDIO)
                    .subscribe(recordingEntity -> MainHandler.runOnUiThread(() -> showRecordingText(recordingEntity)),
                            AudioEditActivity::logAiCloudError);
        } else {
            finish();
        }
        setActionBarBack(R.string.edite_recording_text);
        setActionBarRightText(getString(R.string.save), this::onClick);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is only a request that the system may ignore; focus is requested again
            // once the text is shown.
            imm.showSoftInput(binding.editContent,  InputMethodManager.SHOW_IMPLICIT);
        }
        binding.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void showRecordingText(RecordingEntity recordingEntity) {
        // The load can finish after onDestroy has cleared the binding, and returning here keeps
        // that late result away from the views.
        if (binding == null) {
            return;
        }
        // The editable text comes from the recording's str5 field, and focus follows so the user
        // can type at once.
        binding.editContent.setText(recordingEntity.str5);
        binding.editContent.requestFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that late callbacks such as showRecordingText can tell the screen is gone.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // An empty field shows a toast and saves nothing. Otherwise the text is captured here and
        // handed on to onUpdateSuccess once the repository update reports back.
        if(binding.editContent.length() == 0) {
            showToast(getString(R.string.input_canot_null));
        } else {
            String text = binding.editContent.getText().toString();
            repository.updateAudioText(getApplication(), audioId, text)
                    .subscribe(updated -> MainHandler.runOnUiThread(() -> onUpdateSuccess(text)), AudioEditActivity::logError);
        }
    }

    /**
     * Posts the saved text and a refresh flag on the event bus, then closes. The text is read when
     * save is tapped, because onDestroy may have nulled the binding by the time the save ends.
     */
    public final void onUpdateSuccess(String text) {
        EventBusClient.getEvent("livebus_key_edit_audio").post(text);
        EventBusClient.getEvent("livebus_key_edit_audio_home").post(true);
        finish();
    }

    public static void logError(Throwable e) {
        NLog.e(AudioEditActivity.class.getSimpleName(), e);
    }

    private static void logAiCloudError(Throwable e) {
        NLog.e(AiCloudActivity.class.getSimpleName(), e);
    }

}
