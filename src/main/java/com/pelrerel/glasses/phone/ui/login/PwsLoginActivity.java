/*
 * Signs a user in with area code, phone number and password, then reconciles the locally stored
 * glasses device info with the server before leaving the screen. onCreate inflates the binding,
 * gets LoginViewModel and registers both observers before initView wires the views, so every
 * response lands in handleLoginResponse or the bindDeviceInfo observer. A sendCode click, gated by
 * the agreement checkbox or its dialog, calls loginByPassword. A success result stores the user
 * and asks for the bound-device list, whose result updates DeviceStatusManager and then picks the
 * next screen.
 */
package com.pelrerel.glasses.phone.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityPwsLoginBinding;
import com.pelrerel.glasses.phone.entity.AddressBookEntity;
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

public class PwsLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Digits only, without the leading "+". Set in initView from tvCountry and replaced when a
     * country is picked in onActivityResult.
     */
    public String areaCode = "";
    public String account;
    public String password;
    /**
     * Assigned only when sendCode is clicked with the agreement box unchecked; the ok_button
     * branch of onClick dismisses this instance.
     */
    public CommonDialog agreementDialog;
    public ActivityPwsLoginBinding binding;
    public LoginViewModel viewModel;

    /**
     * The login result is not returned here: it arrives asynchronously through
     * viewModel.loginResult and is handled in handleLoginResponse.
     */
    private void doLogin(String area, String account, String pwd) {
        requestLogin(area, account, pwd);
    }

    private void requestLogin(String area, String account, String pwd) {
        viewModel.loginByPassword(area, account, pwd);
    }

    /**
     * Bound to checkShowPws in initView. Each variation is combined with TYPE_CLASS_TEXT so the
     * field stays a text field; the final setSelection puts the caret after the last character,
     * for example at position 8 for an 8-character password.
     */
    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 显示密码
            binding.editPws.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            // 隐藏密码
            binding.editPws.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // 光标移到末尾
        binding.editPws.setSelection(binding.editPws.getText().length());
    }

    /**
     * Runs for every loginResult emission and first closes the progress dialog. Code 1 hides both
     * error views; 50002 shows only acountError; 50003 shows only tvLoginError; any other code
     * hides both and passes code and message to handleResultCode. A null response goes to
     * handleResultCode as code 1001 with an empty message.
     */
    private void handleLoginResponse(BaseResponse response) {
        dismissDialog();
        if (response == null) {
            handleResultCode(1001, "");
        } else if (response.code == 1) {
            binding.acountError.setVisibility(View.GONE);
            binding.tvLoginError.setVisibility(View.GONE);
            UserEntity userEntity = (UserEntity) response.data;
            // Only a non-null user is saved and followed by loadBindDeviceList, whose result
            // continues in the bindDeviceInfo observer; without data the user stays on this
            // screen.
            if (userEntity != null) {
                AcountManager.getInstance().updateUser(userEntity);
                viewModel.loadBindDeviceList();
            }
        } else if (response.code == 50002) {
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

    /**
     * Reads "is_first_start", defaulting to true when it was never stored. Only the first-start
     * case with no ready BLE device leads to BindGlassOneActivity; every other case opens
     * MainActivity. Each branch finishes this activity so Back does not return to login.
     */
    private void navigateAfterLoginCheck() {
        boolean isFirstStart = WtContextSpUtil.getDefault().getBoolean("is_first_start", true);
        if (isFirstStart) {
            if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
                startActivity(new Intent(PwsLoginActivity.this, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(PwsLoginActivity.this, BindGlassOneActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(PwsLoginActivity.this, MainActivity.class));
            finish();
        }
    }

    public void initView() {
        setActionBarBack(R.string.login);
        // tvCountry holds text such as "+86", and dropping the first character gives "86"; empty
        // text falls back to "86".
        String areaCodeStr = binding.tvCountry.getText().toString();
        if (!TextUtils.isEmpty(areaCodeStr)) {
            areaCode = areaCodeStr.substring(1, areaCodeStr.length());
        } else {
            areaCode = "86";
        }
        binding.lineSelectCountry.setOnClickListener(this);
        binding.xieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.xieyi.getPaint().setAntiAlias(true);

        binding.yinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.yinsi.getPaint().setAntiAlias(true);

        // Both watchers apply the same rule, so the button tracks both fields whichever is edited:
        // password at least 6 characters and phone at least 2. Example: phone "13" with password
        // "abcdef" enables it; deleting one password character disables it.
        binding.editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        binding.tvCodeLoging.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.tvForgotPws.setOnClickListener(this);
        binding.checkShowPws.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call for lineSelectCountry; the picker
        // returns the chosen AddressBookEntity under "selectCountry". areaCode and the shown text
        // are updated together so the next login uses the picked code.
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

    /**
     * One listener for all clickable views, including the agreement dialog's OK button handed over
     * through setOkListener, which is why that button is matched by R.id.ok_button rather than by
     * a binding field.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.lineSelectCountry) {
            Intent intent = new Intent(this, SelectContryActivity.class);
            startActivityForResult(intent, 1);
        } else if (v == binding.sendCode) {
            // Login runs only with the agreement ticked; otherwise the dialog appears, and its OK
            // branch below ticks the box and reads the same fields before logging in.
            if (!binding.checkboxAgree.isChecked()) {
                agreementDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.common_dialog_title))
                        .setContent(getString(R.string.xieyi_dialog_count))
                        .setOkText(getString(R.string.xieyi_dialog_ok))
                        .setCancelText(getString(R.string.xieyi_dialog_cancle))
                        .setOkListener(PwsLoginActivity.this)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build();
                agreementDialog.show();
            } else {
                account = binding.editPhoneNum.getText().toString();
                password = binding.editPws.getText().toString();
                doLogin(areaCode, account, password);
            }
        } else if (v.getId() == R.id.ok_button) {
            agreementDialog.dismiss();
            binding.checkboxAgree.setChecked(true);
            account = binding.editPhoneNum.getText().toString();
            password = binding.editPws.getText().toString();
            doLogin(areaCode, account, password);
        } else if (v.getId() == R.id.tv_code_loging) {
            // Switching to code login replaces this screen, whereas register and forgot-password
            // keep it on the back stack. The "isSettingPwd" value "Y" is read by RegesterActivity
            // and forwarded to InputCodeActivity.
            startActivity(new Intent(this, CodeLoginActivity.class));
            finish();
        } else if (v.getId() == R.id.tv_rigister) {
            Intent intent = new Intent(this, RegesterActivity.class);
            intent.putExtra("isSettingPwd", "Y");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_forgot_pws) {
            Intent intent = new Intent(this, ForgotPasswordActivity.class);
            intent.putExtra("isSettingPwd", "Y");
            startActivity(intent);
        } else if (v.getId() == R.id.xieyi) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPwsLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Observers are registered before initView, so no click can start a request before its
        // result has a receiver.
        viewModel.loginResult.observe(this, response -> handleLoginResponse(response));
        viewModel.bindDeviceInfo.observe(this, new Observer<BindDeviceInfo>() {
            @Override
            public void onChanged(BindDeviceInfo deviceInfo) {
                // Non-empty deviceName: copy name, serial and MAC into the local status and
                // persist it. Empty name: replace the local status with a fresh DeviceStatusData
                // only when the server serial differs from the local one. Null info: always
                // replace it. Navigation follows in all three cases.
                if (deviceInfo != null) {
                    // 服务器存在设备
                    if (!StringUtil.isEmpty(deviceInfo.deviceName)) {
                        // 同步更新本地设备信息
                        DeviceStatusManager.getInstance().getDeviceStatus().setDeviceName(deviceInfo.deviceName);
                        DeviceStatusManager.getInstance().getDeviceStatus().setDeviceSn(deviceInfo.serial);
                        DeviceStatusManager.getInstance().getDeviceStatus().setBleMac(deviceInfo.mac);
                        DeviceStatusManager.getInstance().persistDeviceStatus();
                    } else {
                        // 与服务器不一致，更新本地状态，解绑设备
                        if (!StringUtil.areStringsEqual(deviceInfo.serial, DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn())) {
                            DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
                        }
                    }
                } else {
                    // 服务器不存在设备，更新本地状态，解绑设备
                    DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
                }
                navigateAfterLoginCheck();
            }
        });
        initView();
    }
}
