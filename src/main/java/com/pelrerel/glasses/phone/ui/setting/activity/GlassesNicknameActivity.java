/*
 * Edits the glasses' nickname, stored in the shared device status. The field is filled with the
 * current name after the text watcher is attached, so the clear icon and the "n/20" counter match
 * the initial text. The action-bar save and the clear icon both go to onClick, which tells them
 * apart by view.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityGlassesNicknameBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;

public class GlassesNicknameActivity extends BaseActivity  implements View.OnClickListener{

    public ActivityGlassesNicknameBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGlassesNicknameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupNicknameInput();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public void setupNicknameInput() {
        setActionBarBack(R.string.setting_glasses_nickname);
        // The save text is routed to onClick, where any view other than the clear icon counts as
        // save.
        setActionBarRightText(getString(R.string.save), this::onClick);

        binding.editNickname.requestFocus();
        binding.ivClear.setOnClickListener(this);

        InputMethodManager inputManager = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
        if (inputManager != null) {
            inputManager.showSoftInput(binding.editNickname, InputMethodManager.SHOW_IMPLICIT);
        }

        binding.editNickname.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
                // The counter shows the current length over 20, e.g. "Lens" gives "4/20"; it only
                // displays the count.
                binding.tvTextSize.setText(s.length() + "/20");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        // Set after the watcher is registered so afterTextChanged runs once for the prefilled
        // name.
        binding.editNickname.setText(DeviceStatusManager.getInstance().getDeviceStatus().getDeviceLikeName());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivClear) {
            binding.editNickname.setText("");
        } else {
            // An empty field shows a toast and keeps the screen open; otherwise the name is
            // written to the device status, persisted, and the screen closes.
            if (binding.editNickname.length() ==0) {
                showToast(getString(R.string.input_canot_null));
                return;
            }
            DeviceStatusManager.getInstance().getDeviceStatus().setDeviceLikeName(binding.editNickname.getText().toString());
            DeviceStatusManager.getInstance().persistDeviceStatus();
            finish();

        }
    }

}
