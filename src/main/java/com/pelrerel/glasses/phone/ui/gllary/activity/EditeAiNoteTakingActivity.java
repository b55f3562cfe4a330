/*
 * Edits the audioText of a RecordingEntity passed in the intent and returns the entity to the
 * caller. The keyboard Done action and the action bar save follow the same steps. They hide the
 * keyboard and refuse empty text with a toast. Otherwise they store the text, update the
 * repository, set RESULT_OK with the entity under the key it arrived in, and finish. A clear icon
 * empties the field and is shown only while the field has text.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.RecordingRepository;
import com.pelrerel.glasses.phone.databinding.ActivityEditeAiNoteTakingBinding;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.utils.SoftKeyboardUtils;

public class EditeAiNoteTakingActivity extends BaseActivity implements View.OnClickListener {
    public ActivityEditeAiNoteTakingBinding binding;
    public RecordingEntity recording;
    public RecordingRepository repository;
    /**
     * Returns true for Done even when empty text is refused, so the editor does no default
     * handling for it; other actions return false.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                SoftKeyboardUtils.getInstance().hideSoftKeyboard(binding.editContent);
                String contentString = binding.editContent.getText().toString();

                // Check again whether the input is empty
                if (contentString.length() == 0) {
                    showToast(getString(R.string.input_canot_null));
                } else {
                    recording.audioText = contentString;
                    repository.updateRecording(recording);
                    Intent intent = new Intent();
                    intent.putExtra("modifiedRecordingEntity", recording);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                return true;
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditeAiNoteTakingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The entity must be in this extra, since setupViews reads its audioText straight away.
        recording = (RecordingEntity) getIntent().getSerializableExtra("modifiedRecordingEntity");
        repository = new RecordingRepository(getApplicationContext());
        setupViews();
    }

    public void setupViews() {
        setActionBarBack(R.string.edite_suji_text);
        setActionBarRightText(getString(R.string.save), this::onClick);
        binding.editContent.requestFocus();
        binding.ivClear.setOnClickListener(this);
        SoftKeyboardUtils.getInstance().showSoftKeyboard(binding.editContent);
        binding.editContent.setOnEditorActionListener(editorActionListener);
        // The watcher is added before the initial text is set, so that setText call already sets
        // the clear icon's visibility.
        binding.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
        });
        String audioText = recording.audioText;
        // Null or empty text leaves the field empty with the cursor at 0. Otherwise the cursor
        // goes to the end, so "note" puts it at 4.
        if (TextUtils.isEmpty(audioText)) {
            binding.editContent.setText("");
            binding.editContent.setSelection(0);
        } else {
            binding.editContent.setText(audioText);
            binding.editContent.setSelection(audioText.length());
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the clear icon counts as save, which is how the action bar's right
        // text, routed here by setupViews, saves.
        if (v == binding.ivClear) {
            binding.editContent.setText("");
            binding.editContent.setSelection(0);
        } else {
            SoftKeyboardUtils.getInstance().hideSoftKeyboard(binding.editContent);
            String contentString = binding.editContent.getText().toString();

            // Same empty check as the Done action, and a refusal leaves the screen open for
            // editing.
            if (contentString.length() == 0) {
                showToast(getString(R.string.input_canot_null));
            } else {
                recording.audioText = contentString;
                repository.updateRecording(recording);
                Intent intent = new Intent();
                intent.putExtra("modifiedRecordingEntity", recording);
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared once the activity is destroyed, so this activity no longer points at its views.
        binding = null;
    }

}
