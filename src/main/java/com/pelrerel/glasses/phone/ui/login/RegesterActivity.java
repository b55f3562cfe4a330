/*
 * Collects an area code and phone number for registration and requests an SMS code for them,
 * moving to InputCodeActivity once sending succeeds. onCreate registers handleSendCodeResponse on
 * the view model's codeResult before initView wires the views. A sendCode click, gated by the
 * agreement checkbox or its dialog, shows a progress dialog and calls requestSmsCode with type
 * "1". The success path hands the area code, phone number and the caller's isSettingPwd extra to
 * the next screen.
 */
package com.pelrerel.glasses.phone.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityRegesterBinding;
import com.pelrerel.glasses.phone.entity.AddressBookEntity;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.common.WebviewActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;

public class RegesterActivity extends BaseActivity implements View.OnClickListener {

    public String areaCode = "";
    public CommonDialog commonDialog;
    public ActivityRegesterBinding binding;
    public LoginViewModel viewModel;
    /**
     * Copied from the incoming "isSettingPwd" extra in initView (PwsLoginActivity passes "Y") and
     * forwarded unchanged in navigateToInputCode; null if the caller omitted it.
     */
    public String settingPwdFlag;

    /**
     * 验证码发送成功后跳到输入验证码页面
     */
    private void handleSendCodeResponse(BaseResponse response) {
        // Closes the progress dialog shown in onClick before requestSmsCode. A null response just
        // returns, leaving the user on this screen.
        dismissDialog();
        if (response == null) {
            return;
        }
        if (response.code == 1) {
            showShortToast(getString(R.string.code_send_success));
            navigateToInputCode();
        } else if(response.code == 1001){
            commonDialog = new CommonDialog.Builder(RegesterActivity.this)
                    .setTitle(getString(R.string.common_dialog_title))
                    .setContent(getString(com.pelrerel.glasses.phone.R.string.service_request_not_responded_please_again_later))
                    .setOkText(getString(com.pelrerel.glasses.phone.R.string.understand_ok))
                    .setCancelText("")
                    .setCanceledOnTouchOutside(false)
                    .build();
            commonDialog.show();
        } else {
            handleResultCode(response.code, response.message);
        }
    }

    /**
     * "msgType" "1" matches the type sent to requestSmsCode, and "mobile" is read from the field
     * at this moment, so it is the current text. finish removes this screen, so Back from the code
     * screen skips it.
     */
    private void navigateToInputCode() {
        Intent intent = new Intent(RegesterActivity.this, InputCodeActivity.class);
        intent.putExtra("area", areaCode);
        intent.putExtra("msgType", "1");
        intent.putExtra("isSettingPwd", settingPwdFlag);
        intent.putExtra("mobile", binding.editPhoneNum.getText().toString());
        intent.putExtra("pageIndex", "2");
        startActivity(intent);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegesterBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        setContentView(binding.getRoot());
        viewModel.codeResult.observe(this, response -> handleSendCodeResponse(response));

        initView();
    }

    public void initView() {
        setActionBarBack(R.string.user_regester);
        settingPwdFlag = getIntent().getStringExtra("isSettingPwd");
        String areaCodeStr = binding.tvCountry.getText().toString();
        if (!TextUtils.isEmpty(areaCodeStr)) {
            // "+86" becomes "86"; empty text falls back to "86".
            areaCode = areaCodeStr.substring(1);
        } else {
            areaCode = "86";
        }
        binding.lineSelectContry.setOnClickListener(this);
        binding.tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvAgreement.getPaint().setAntiAlias(true);

        binding.tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvPrivacy.getPaint().setAntiAlias(true);

        binding.editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the phone length counts here: more than 10 characters enables the button,
                // so 11 digits enable it and 10 do not.
                if (s.length() > 10) {
                    binding.sendCode.setEnabled(true);
                } else {
                    binding.sendCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.sendCode.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.tvPwsLogin.setOnClickListener(this);
    }

    /**
     * Same contract as PwsLoginActivity: request code 1 returns the picked AddressBookEntity under
     * "selectCountry", which updates both areaCode and the shown "+code" text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    AddressBookEntity model = (AddressBookEntity) data.getSerializableExtra("selectCountry");
                    areaCode = String.valueOf(model.code);
                    binding.tvCountry.setText("+" + model.code);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.lineSelectContry) {
            startActivityForResult(new Intent(this, SelectContryActivity.class), 1);
        } else if (v == binding.sendCode) {
            // Ticked: progress dialog, then the SMS request, answered in handleSendCodeResponse.
            // Unticked: the agreement dialog, whose OK button routes back into this method through
            // the ok_button branch.
            if (binding.checkboxAgree.isChecked()) {
                showMessageDialog("");
                viewModel.requestSmsCode(areaCode, binding.editPhoneNum.getText().toString(), "1");
            } else {
                commonDialog = new CommonDialog.Builder(RegesterActivity.this)
                        .setTitle(getString(R.string.common_dialog_title))
                        .setContent(getString(R.string.xieyi_dialog_count))
                        .setOkText(getString(R.string.xieyi_dialog_ok))
                        .setCancelText(getString(R.string.disagree))
                        .setOkListener(RegesterActivity.this)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build();
                commonDialog.show();
            }
        } else if (v.getId() == R.id.ok_button) {
            // Reached only from commonDialog's OK button in the agreement dialog. Agreeing ticks the
            // checkbox and requests the code straight away.
            commonDialog.dismiss();
            binding.checkboxAgree.setChecked(true);
            showMessageDialog("");
            viewModel.requestSmsCode(areaCode, binding.editPhoneNum.getText().toString(), "1");
        } else if (v.getId() == R.id.tv_pws_login) {
            // Switching to password login replaces this screen instead of stacking on it.
            startActivity(new Intent(this, PwsLoginActivity.class));
            this.finish();
        } else if (v.getId() == R.id.xieyi) {
            // Views with id xieyi or yinsi open the agreement or privacy page in WebviewActivity,
            // with the title and URL supplied as extras.
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title", getString(R.string.login_user_xieyi));
            intent.putExtra("loadUrl", NetServiceConfiguration.getXieyieUrl());
            startActivity(intent);
        } else if (v.getId() == R.id.yinsi) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title", getString(R.string.login_user_yinsi));
            intent.putExtra("loadUrl", NetServiceConfiguration.getYinsiUrl());
            startActivity(intent);
        }
    }
}
