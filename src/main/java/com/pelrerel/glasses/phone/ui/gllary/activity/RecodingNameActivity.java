/*
 * Edits the name of one recording passed in the intent and writes the new name through
 * RecordingRepository. It then returns the updated entity and its list position as the activity
 * result. The action-bar save text and the clear icon share one onClick, told apart by the clicked
 * view.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.RecordingRepository;
import com.pelrerel.glasses.phone.databinding.ActivityRecodingNameBinding;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;

public class RecodingNameActivity extends BaseActivity implements View.OnClickListener {

  public ActivityRecodingNameBinding binding;
  public RecordingRepository repository; // 存储库实例
  public RecordingEntity recordingEntity; // 表示被修改的录音对象
  /**
   * It is -1 when the intent has no position, and it is returned unchanged to the caller.
   */
  public int position; // 录音对象在列表中的位置

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityRecodingNameBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    position = getIntent().getIntExtra("position", -1);
    // Must be present, since setupViews reads its name without a null check.
    recordingEntity = (RecordingEntity) getIntent().getSerializableExtra("modifiedRecordingEntity");
    repository = new RecordingRepository(getApplicationContext());

    setupViews();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dropped so the binding's views are not held after destroy.
    binding = null;
  }

  public void setupViews() {
    setActionBarBack(R.string.setting_recodingname);
    setActionBarRightText(getString(R.string.save), this::onClick);
    binding.editNickname.requestFocus();
    binding.ivClear.setOnClickListener(this);

    // Asks for the keyboard on the focused name field. The service lookup is null-checked.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(binding.editNickname, InputMethodManager.SHOW_IMPLICIT);
    }

    binding.editNickname.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {

        // The clear icon shows only while the field holds text.
        if (s.length() > 0) {
          binding.ivClear.setVisibility(View.VISIBLE);
        } else {
          binding.ivClear.setVisibility(View.GONE);
        }

      }
    });

    // Set after the watcher is attached, so the watcher also sets the clear icon for the starting
    // name.
    binding.editNickname.setText(recordingEntity.name);
  }

  @Override
  public void onClick(View view) {
    // Any other view, including the action-bar save text, is treated as save.
    if (view == binding.ivClear) {
      binding.editNickname.setText("");
    } else {
      // Empty input only shows a toast and keeps the screen open. A name of only spaces passes
      // this check.
      if (binding.editNickname.length() == 0) {

        showToast(getString(R.string.input_canot_null));
        return;
      }
      // 更新修改后的名称并保存到数据库中
      recordingEntity.name = binding.editNickname.getText().toString();

      repository.updateRecording(recordingEntity);

      Intent resultIntent = new Intent();
      resultIntent.putExtra("modifiedRecordingEntity", recordingEntity);
      resultIntent.putExtra("position", position); // 传递录音对象在列表中的位置
      setResult(RESULT_OK, resultIntent);
      finish();
    }
  }
}
