/*
 * Collects a new account email and requests a verification code for it. The send button is enabled
 * only for input of two or more characters that StringUtil.isValidEmail accepts. Tapping it shows
 * a progress dialog and calls LoginViewModel.requestEmailCode with type "3". The result comes back
 * through codeResult to onSendCodeResult: code 1 moves on to InputEmailCodeActivity with the typed
 * address, 1001 shows a retry-later dialog, and any other code goes to handleResultCode.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityNewEmailNumberBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.InputEmailCodeActivity;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;
import com.pelrerel.glasses.phone.utils.StringUtil;

public class NewEmailNumberActivity extends BaseActivity implements View.OnClickListener {
    public ActivityNewEmailNumberBinding binding;
    public LoginViewModel viewModel;

    public String mobile = "";
    public String pageIndex = "";

    /**
     * Holds the retry-later dialog built for response code 1001.
     */
    public CommonDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewEmailNumberBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        setContentView(binding.getRoot());
        // Observe before wiring the views so a result from the send button is never missed.
        viewModel.codeResult.observe(this, this::onSendCodeResult);

        initViews();
    }

    private void onSendCodeResult(BaseResponse response) {
        // Close the progress dialog first, so even a null response leaves the screen usable.
        dismissDialog();
        if (response == null) {
            return;
        }
        if (response.code == 1) {
            // OK, Go to next page
            showShortToast(getString(R.string.email_code_send_success));
            Intent intent = new Intent(NewEmailNumberActivity.this, InputEmailCodeActivity.class);
            intent.putExtra("area", "");
            // msgType "3" matches the type sent with the request; the address is re-read from the
            // field rather than from the mobile extra.
            intent.putExtra("msgType", "3");
            intent.putExtra("isSettingPwd", "");
            intent.putExtra("mobile", binding.editPhoneNum.getText().toString());
            intent.putExtra("pageIndex", "4");
            startActivity(intent);
            finish();
        } else if (response.code == 1001) {    // Need to display a dialog to tell its meaning
            // The OK button routes to onClick, which only acts on sendCode.
            dialog = new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.common_dialog_title))
                    .setContent(getString(R.string.service_request_not_responded_please_again_later))
                    .setOkText(getString(R.string.understand_ok))
                    .setCancelText("")
                    .setOkListener(this)
                    .setCanceledOnTouchOutside(false).build();
            dialog.show();
        } else {
            handleResultCode(response.code, response.message);
        }
    }
    // 初始化视图
    public void initViews() {
        setActionBarBack(R.string.change_account_email);
        mobile = getIntent().getStringExtra("mobile");
        pageIndex = getIntent().getStringExtra("pageIndex");
        binding.editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    if (StringUtil.isValidEmail(s)) {
                        binding.sendCode.setEnabled(true);
                    } else {
                        binding.sendCode.setEnabled(false);
                    }
                } else {
                    binding.sendCode.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.sendCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Identity check, because the retry dialog's OK button also calls this method with a
        // different view, which must do nothing.
        if (v == binding.sendCode) {
            showMessageDialog("");
            viewModel.requestEmailCode(binding.editPhoneNum.getText().toString(), "3");
        }
    }
}
