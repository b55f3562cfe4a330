/*
 * Collects a new mobile number and country code and requests an SMS verification code. The area
 * starts from the country label and is replaced when SelectContryActivity returns a country. The
 * send button enables once the number exceeds 10 characters, and tapping it calls
 * LoginViewModel.requestSmsCode with area, number and type "2". onSendCodeResult handles the
 * reply: code 1 goes to InputCodeActivity with area and number, 1001 shows a retry-later dialog,
 * and others go to handleResultCode.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityNewMobileNumberBinding;
import com.pelrerel.glasses.phone.entity.AddressBookEntity;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.InputCodeActivity;
import com.pelrerel.glasses.phone.ui.login.SelectContryActivity;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;

public class NewMobileNumberActivity extends BaseActivity implements View.OnClickListener {
    public ActivityNewMobileNumberBinding binding;
    public LoginViewModel viewModel;

    /**
     * Dial code as digits without "+", which is the form requestSmsCode and the next screen
     * receive.
     */
    public String area = "";
    public String mobile = "";
    public String pageIndex = "";

    public CommonDialog dialog;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewMobileNumberBinding.inflate(getLayoutInflater());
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
            showShortToast(getString(R.string.code_send_success));
            Intent intent = new Intent(NewMobileNumberActivity.this, InputCodeActivity.class);
            // Passes the current area and the typed number; msgType "2" matches the request, and
            // pageIndex is fixed at "4".
            intent.putExtra("area", area);
            intent.putExtra("msgType", "2");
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
        setActionBarBack(R.string.new_mobile_number);
        mobile = getIntent().getStringExtra("mobile");
        pageIndex = getIntent().getStringExtra("pageIndex");
        // Derive the area from the label by dropping its first character, e.g. "+86" gives "86";
        // an empty label falls back to "86".
        String countryCode = binding.tvCountry.getText().toString();
        if(!TextUtils.isEmpty(countryCode)){
            area = countryCode.substring(1);
        }else{
            area = "86";
        }
        binding.lineSelectContry.setOnClickListener(this);

        binding.editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 10 characters are needed: 11 digits enable sending, 10 do not.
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick counts; request code 1 is the one used when starting
        // SelectContryActivity in onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Stores the code as the area and shows it as "+code", the same form initViews
                    // parses from the label.
                    AddressBookEntity selectCountry = (AddressBookEntity) data.getSerializableExtra("selectCountry");
                    area = String.valueOf(selectCountry.code);
                    binding.tvCountry.setText("+" + selectCountry.code);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.lineSelectContry) {
            // Request code 1 ties the reply to the country case in onActivityResult.
            startActivityForResult(new Intent(this, SelectContryActivity.class), 1);
        } else if (v == binding.sendCode) {
            showMessageDialog("");
            // Uses area as it is at tap time, so a country picked after startup replaces the
            // initial value.
            viewModel.requestSmsCode(area, binding.editPhoneNum.getText().toString(), "2");
        }
    }



}
