/*
 * Runs the forgot-password flow by email: the send-code button is enabled while the field holds a
 * valid email address. Each press shows a progress dialog and asks LoginViewModel for an email
 * code with type "2". handleResponse observes codeResult and dismisses that dialog first. It then
 * opens InputEmailCodeActivity on success, shows a no-response notice for code 1001, or passes any
 * other code to the base class.
 */
package com.pelrerel.glasses.phone.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityForgotEmailPasswordBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;
import com.pelrerel.glasses.phone.utils.StringUtil;

public class ForgotEmailPasswordActivity extends BaseActivity implements View.OnClickListener {
    public ActivityForgotEmailPasswordBinding binding;
    public LoginViewModel viewModel;
    /**
     * Taken from the launching Intent's isSettingPwd extra in onCreate and forwarded on success;
     * it is null if the extra is missing.
     */
    public String settingPwdFlag;
    /**
     * Rebuilt on every 1001 result, each new notice replacing the previous one in this field.
     */
    public CommonDialog noResponseDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityForgotEmailPasswordBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        setContentView(binding.getRoot());

        settingPwdFlag = getIntent().getStringExtra("isSettingPwd");
        viewModel.codeResult.observe(this, this::handleResponse);

        setupViews();
    }

    private void handleResponse(BaseResponse response) {
        // Closes the progress dialog opened before the request, including when the response is
        // null.
        dismissDialog();
        if (response == null) return;

        switch (response.code) {
            case 1:
                showShortToast(getString(R.string.email_code_send_success));
                // The area extra is a literal empty string, msgType and pageIndex are "2" and "3",
                // and finish() drops this screen from the back stack.
                Intent intent = new Intent(this, InputEmailCodeActivity.class);
                intent.putExtra("area", "");
                intent.putExtra("msgType", "2");
                intent.putExtra("isSettingPwd", settingPwdFlag);
                intent.putExtra("mobile", binding.editPhoneNum.getText().toString());
                intent.putExtra("pageIndex", "3");
                startActivity(intent);
                finish();
                break;
            case 1001:
                noResponseDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.common_dialog_title))
                        .setContent(getString(R.string.service_request_not_responded_please_again_later))
                        .setOkText(getString(R.string.understand_ok))
                        .setCancelText("")
                        .setOkListener(this)
                        .setCanceledOnTouchOutside(false)
                        .build();
                noResponseDialog.show();
                break;
            default:
                handleResultCode(response.code, response.message);
                break;
        }
    }

    public void setupViews() {
        setActionBarBack(R.string.forgot_pawword);

        binding.editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single character disables the button without validation, and longer input is
                // enabled only while isValidEmail accepts it.
                if(s.length() > 1){
                    if (StringUtil.isValidEmail(s)) {
                        binding.tvSendCode.setEnabled(true);
                    } else {
                        binding.tvSendCode.setEnabled(false);
                    }
                } else {
                    binding.tvSendCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.tvSendCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unlike registration, there is no agreement check here. Every press sends the request at
        // once with type "2", the same value passed as msgType on success.
        if (v == binding.tvSendCode) {
            showMessageDialog("");
            viewModel.requestEmailCode(binding.editPhoneNum.getText().toString(), "2");
        }
    }
}
