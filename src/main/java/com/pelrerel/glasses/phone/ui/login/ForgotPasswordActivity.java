/*
 * Runs the forgot-password flow by phone: the user picks a country code, types a number, and the
 * send-code button asks LoginViewModel for an SMS code with type "2". The area field holds the
 * country code without "+". It is first read from tvCountry in setupViews and is then replaced by
 * whatever SelectContryActivity returns through onActivityResult. handleResponse observes
 * codeResult, dismisses the progress dialog, and opens InputCodeActivity on success, shows a
 * notice for code 1001, or hands other codes to the base class.
 */
package com.pelrerel.glasses.phone.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityForgotPasswordBinding;
import com.pelrerel.glasses.phone.entity.AddressBookEntity;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    public ActivityForgotPasswordBinding binding;
    public LoginViewModel viewModel;
    /**
     * Bare country code sent with requestSmsCode and to InputCodeActivity. It is set in setupViews
     * and overwritten by each country the picker returns.
     */
    public String area = "";
    public String settingPwdFlag;
    public CommonDialog noResponseDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        setContentView(binding.getRoot());

        viewModel.codeResult.observe(this, this::handleResponse);

        setupViews();
    }

    private void handleResponse(BaseResponse response) {
        // Closes the progress dialog shown before requestSmsCode, even when the response is null.
        dismissDialog();
        if (response == null) return;

        switch (response.code) {
            case 1:
                showShortToast(getString(R.string.code_send_success));
                // Forwards area, the typed number and settingPwdFlag with msgType "2" and
                // pageIndex "3", then finishes so Back skips this screen.
                Intent intent = new Intent(this, InputCodeActivity.class);
                intent.putExtra("area", area);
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

        // Read here rather than in onCreate, which works because it is only used once a result
        // arrives after setupViews has run.
        settingPwdFlag = getIntent().getStringExtra("isSettingPwd");

        String areaStr = binding.tvCountry.getText().toString();
        // For example, a label of "+44" gives area "44", and an empty label falls back to "86".
        if (!TextUtils.isEmpty(areaStr)) {
            // Drop the leading "+" of the shown country code
            area = areaStr.substring(1);
        } else {
            area = "86";
        }

        binding.lineSelectCountry.setOnClickListener(this);

        binding.editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled at 11 or more characters, so a 10-digit entry keeps it
                // off. Only the length is checked, not the content.
                if(s.length() > 10){
                    binding.tvSendCode.setEnabled(true);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 pairs with the picker started in onClick. A cancelled picker fails
        // RESULT_OK and leaves both area and the label unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            AddressBookEntity entity = (AddressBookEntity) data.getSerializableExtra("selectCountry");
            // area keeps the bare code for the request and the label adds "+", so a code of 44
            // gives area "44" and a label of "+44".
            area = String.valueOf(entity.code);
            binding.tvCountry.setText("+" + entity.code);
        }
    }

    @Override
    public void onClick(View v) {
        // The country row opens the picker (request 1); the send-code button starts a request,
        // and area goes without the "+".
        if (v == binding.lineSelectCountry) {
            startActivityForResult(new Intent(this, SelectContryActivity.class), 1);
        } else if (v == binding.tvSendCode) {
            showMessageDialog("");
            viewModel.requestSmsCode(area, binding.editPhoneNum.getText().toString(), "2");
        }
    }
}
