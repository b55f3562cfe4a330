/*
 * Handles login with an email and a password. The login button is enabled once the password has at
 * least 6 characters and the account at least 2. A click with the agreement box ticked, or the
 * agreement dialog's OK, sends the credentials through LoginViewModel.emailLogin. A successful
 * loginResult stores the user and requests the bound device list. The bindDeviceInfo reply then
 * updates or clears the shared DeviceStatusManager state before proceedAfterLogin picks the next
 * screen. Codes 50002 and 50003 show inline error labels, and any other code goes to
 * BaseActivity's handleResultCode.
 */
package com.pelrerel.glasses.phone.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityEmailLoginBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.BindDeviceInfo;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.common.WebviewActivity;
import com.pelrerel.glasses.phone.ui.device.BindGlassOneActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

/**
 * 邮箱登录页面
 */
public class EmailLoginActivity extends BaseActivity implements View.OnClickListener {
    public String areaCode = "";
    /**
     * Copied from the input fields at the moment login is clicked.
     */
    public String account;
    public String password;
    public LoginViewModel viewModel;
    /**
     * Built on each login click made without agreement. The ok_button branch of onClick dismisses
     * it, so it exists whenever that button can be clicked.
     */
    public CommonDialog agreementDialog;
    public ActivityEmailLoginBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmailLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.loginResult.observe(this, response -> {
                    handleLoginResponse(response);
                }
        );

        // Fires after a successful login has requested the bound device list. It is the only
        // caller of proceedAfterLogin, so leaving this screen after login depends on this reply.
        viewModel.bindDeviceInfo.observe(this, new Observer<BindDeviceInfo>() {
            @Override
            public void onChanged(BindDeviceInfo bindDeviceInfo) {
                if (bindDeviceInfo != null) {
                    // A non-empty deviceName means the server returned a device: its name, serial
                    // and MAC are copied into the shared status and persisted.
                    if (!StringUtil.isEmpty(bindDeviceInfo.deviceName)) {
                        DeviceStatusManager.getInstance().getDeviceStatus().setDeviceName(bindDeviceInfo.deviceName);
                        DeviceStatusManager.getInstance().getDeviceStatus().setDeviceSn(bindDeviceInfo.serial);
                        DeviceStatusManager.getInstance().getDeviceStatus().setBleMac(bindDeviceInfo.mac);
                        DeviceStatusManager.getInstance().persistDeviceStatus();
                    } else if (!StringUtil.areStringsEqual(bindDeviceInfo.serial, DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn())) {
                        //服务器暂时没有这个设备，清空设备信息
                        DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
                    }
                } else {
                    //服务器暂时没有这个设备，清空设备信息
                    DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
                }
                // Navigation happens whichever branch ran, including both reset branches.
                proceedAfterLogin();
            }
        });
        initListeners();
    }


    private void handleLoginResponse(BaseResponse response) {
        dismissDialog();
        // On code 1 both error labels are hidden and the returned user is saved. The device list
        // request then leads to navigation through the bindDeviceInfo observer; if data is null
        // nothing further happens and the screen stays.
        if (response.code == 1) {
            binding.acountError.setVisibility(View.GONE);
            binding.tvLoginError.setVisibility(View.GONE);
            UserEntity userEntity = (UserEntity) response.data;
            if (userEntity != null) {
                AcountManager.getInstance().updateUser(userEntity);
                viewModel.loadBindDeviceList();
            }

        } else if (response.code == 50002) {
            // 50002 shows the account error label and 50003 shows the login error label. Each
            // hides the other, so at most one message is visible.
            binding.acountError.setVisibility(View.VISIBLE);
            binding.tvLoginError.setVisibility(View.GONE);
        } else if (response.code == 50003) {
            binding.acountError.setVisibility(View.GONE);
            binding.tvLoginError.setVisibility(View.VISIBLE);
        } else {
            binding.acountError.setVisibility(View.GONE);
            binding.tvLoginError.setVisibility(View.GONE);
            handleResultCode(response.code, response.message);
        }
    }

    private void proceedAfterLogin() {
        // is_first_start reads as true when it was never stored. On a first start MainActivity
        // opens only if a BLE device is ready, otherwise the bind flow opens. On later starts
        // MainActivity always opens. Every path finishes this screen.
        if (WtContextSpUtil.getDefault().getBoolean("is_first_start", true)) {
            if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
                startActivity(new Intent(EmailLoginActivity.this, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(EmailLoginActivity.this, BindGlassOneActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(EmailLoginActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Both login click paths call this method, which forwards to loginWithCredentials.
     */
    public final void login(String areaCode, String account, String password) {
        loginWithCredentials(areaCode, account, password);
    }

    public final void loginWithCredentials(String areaCode, String account, String password) {
        viewModel.emailLogin(account, password);
    }


    public void initListeners() {
        binding.xieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.xieyi.getPaint().setAntiAlias(true);
        binding.yinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.yinsi.getPaint().setAntiAlias(true);
        binding.editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both watchers run the same check because a change in either field can cross a
                // threshold. For example, with the account "ab", a password growing from 5 to 6
                // characters enables the button.
                if (binding.editPws.getText().length() >= 6 && binding.editPhoneNum.getText().length() > 1) {
                    binding.sendCode.setEnabled(true);
                } else {
                    binding.sendCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.editPws.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads both fields rather than s, because s here holds only the password.
                if (binding.editPws.getText().length() >= 6 && binding.editPhoneNum.getText().length() > 1) {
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
        binding.xieyi.setOnClickListener(this);
        binding.yinsi.setOnClickListener(this);
        binding.tvRigister.setOnClickListener(this);
        binding.tvForgotPws.setOnClickListener(this);
        binding.actionBarBack.setOnClickListener(this);
        // Toggles visibility by swapping only the password variation flag while keeping
        // TYPE_CLASS_TEXT.
        binding.checkShowPws.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果选中，显示密码
                binding.editPws.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                //否则隐藏密码
                binding.editPws.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            //将光标移动到末尾
            binding.editPws.setSelection(binding.editPws.getText().length());
        });
    }

    @Override
    public void onClick(View v) {
        // sendCode acts as the login button on this screen.
        if (v == binding.sendCode) {
            if (binding.checkboxAgree.isChecked()) {
                account = binding.editPhoneNum.getText().toString();
                password = binding.editPws.getText().toString();
                //邮箱登录(不需要区域代码)
                login(areaCode, account, password);
            } else {
                agreementDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.common_dialog_title))
                        .setContent(getString(R.string.xieyi_dialog_count))
                        .setOkText(getString(R.string.xieyi_dialog_ok))
                        .setCancelText(getString(R.string.xieyi_dialog_cancle))
                        .setOkListener(this)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build();
                agreementDialog.show();
            }

        } else if (v.getId() == R.id.ok_button) {
            // Agreeing through the dialog ticks the box and then logs in with the current field
            // values, just as the direct path does.
            agreementDialog.dismiss();
            binding.checkboxAgree.setChecked(true);

            account = binding.editPhoneNum.getText().toString();
            password = binding.editPws.getText().toString();
            //邮箱登录(不需要区域代码)
            login(areaCode, account, password);
        } else if (v.getId() == R.id.tv_code_loging) {
            startActivity(new Intent(EmailLoginActivity.this, CodeLoginActivity.class));
            finish();
        } else if (v.getId() == R.id.tv_rigister) {
            //邮箱注册
            Intent intent = new Intent(EmailLoginActivity.this, EmailRegesterActivity.class);
            // The register and forgot-password screens both receive isSettingPwd set to Y, and
            // this screen stays open underneath them.
            intent.putExtra("isSettingPwd", "Y");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_forgot_pws) {
            //邮箱找回密码
            Intent intent = new Intent(EmailLoginActivity.this, ForgotEmailPasswordActivity.class);
            intent.putExtra("isSettingPwd", "Y");
            startActivity(intent);
        } else if (v.getId() == R.id.xieyi) {
            Intent intent = new Intent(EmailLoginActivity.this, WebviewActivity.class);
            intent.putExtra("title", getString(R.string.login_user_xieyi));
            intent.putExtra("loadUrl", NetServiceConfiguration.getXieyieUrl());
            startActivity(intent);
        } else if (v.getId() == R.id.yinsi) {
            Intent intent = new Intent(EmailLoginActivity.this, WebviewActivity.class);
            intent.putExtra("title", getString(R.string.login_user_yinsi));
            intent.putExtra("loadUrl", NetServiceConfiguration.getYinsiUrl());
            startActivity(intent);
        } else if (v.getId() == R.id.action_bar_back) {
            // The back button closes this screen without logging in.
            finish();
        }
    }
}
