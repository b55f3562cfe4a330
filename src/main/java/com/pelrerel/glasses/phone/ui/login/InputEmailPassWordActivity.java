/*
 * Collects a password for the email and code that InputEmailCodeActivity forwards in extras, and
 * submits all three to LoginViewModel. msgType "1" registers through emailRegister, and "2" resets
 * through resetEmailPassword. The answer returns through loginResult: a returned user is stored
 * and MainActivity opens, while a success without data restarts at EmailLoginActivity. The
 * password must pass RegexUtils.validatePassword both while typing and on tap.
 */
package com.pelrerel.glasses.phone.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.databinding.ActivityInputPassWordBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;
import com.pelrerel.glasses.phone.utils.RegexUtils;

public class InputEmailPassWordActivity extends BaseActivity implements View.OnClickListener {
    public ActivityInputPassWordBinding binding;
    public LoginViewModel viewModel;
    public String area = "";
    // 账号
    public String account;
    // 验证码
    public String code;
    public String msgType;
    public String isSettingPwd;
    public String pageIndex = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInputPassWordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.loginResult.observe(this, this::onLoginResult);
        initView();
    }

    public void initView() {
        setActionBarBack(R.string.input_pawword);
        area = getIntent().getStringExtra("area");
        // The email travels under the "mobile" extra key.
        account = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        msgType = getIntent().getStringExtra("msgType");
        isSettingPwd = getIntent().getStringExtra("isSettingPwd");
        pageIndex = getIntent().getStringExtra("pageIndex");
        // "1" gets the plain password hint; any other msgType, including "2", asks for a new
        // password.
        if (msgType.equals("1")) {
            binding.editPws.setHint(getString(R.string.please_input_psw));
        } else {
            binding.editPws.setHint(getString(R.string.please_input_new_psw));
        }
        binding.editPws.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation runs on every edit, so the verify button is enabled only while the
                // current text passes.
                String pwd = binding.editPws.getText().toString();
                if (RegexUtils.getInstance().validatePassword(pwd)) {
                    binding.pwdError.setVisibility(View.GONE);
                    binding.tvVerify.setEnabled(true);
                } else {
                    binding.pwdError.setVisibility(View.VISIBLE);
                    binding.tvVerify.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvVerify.setOnClickListener(this);
        binding.checkShowPws.setOnCheckedChangeListener(this::onShowPasswordChanged);
    }

    private void onShowPasswordChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            binding.editPws.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            binding.editPws.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        binding.editPws.setSelection(binding.editPws.getText().length());
    }


    private void onLoginResult(BaseResponse response) {
        switch (response.code) {
            case 1:
                handleUserResult((UserEntity) response.data);
                break;
            // Code 50015 triggers AcountManager.sendSmsCodeEvent and shows the server message, and
            // this screen stays open.
            case 50015:
                AcountManager.getInstance().sendSmsCodeEvent();
                showToast(response.message);
                break;
            default:
                handleResultCode(response.code, response.message);
                break;
        }
    }

    public final void resetPassword(String countryCode, String phone, String password, String code) {
        viewModel.resetEmailPassword(phone, password, code);
    }

    public final void setPassword(String countryCode, String phone, String password, String code) {
        viewModel.emailRegister(phone, password, code);
    }

    /**
     * A success without a user entity still passes null to updateUser, then starts
     * EmailLoginActivity in a new task that clears the back stack. Either way this screen
     * finishes.
     */
    public final void handleUserResult(UserEntity data) {
        if (data != null) {
            data.isSettingPwd = isSettingPwd;
            AcountManager.getInstance().updateUser(data);
            startActivity(new Intent(this, MainActivity.class));
        } else {
            AcountManager.getInstance().updateUser(data);
            Intent intent = new Intent(this, EmailLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.tvVerify) {
            String psw = binding.editPws.getText().toString();
            // Checked again on tap. A msgType other than "1" or "2" passes validation but sends
            // nothing.
            if (RegexUtils.getInstance().validatePassword(psw)) {
                binding.pwdError.setVisibility(View.GONE);
                if (msgType.equals("2")) {
                    resetPassword(area, account, psw, code);
                } else if (msgType.equals("1")) {
                    setPassword(area, account, psw, code);
                }
            } else {
                binding.pwdError.setVisibility(View.VISIBLE);
            }
        }
    }
}
