/*
 * Drives the emailed verification-code screen, whose behaviour depends on the "pageIndex" and
 * "msgType" extras that initView reads. Tapping confirm either sends the code to LoginViewModel
 * (code login, email binding or account deletion) or passes it to InputEmailPassWordActivity. Each
 * request answers through a LiveData observed in onCreate, and the handlers end in
 * navigateAfterLogin or in a fresh EmailLoginActivity task. A code login takes two server steps:
 * onLoginResult stores the user and calls loadBindDeviceList, then the bindDeviceInfo observer
 * syncs DeviceStatusManager and navigates. CountdownHandler ticks once a second to unlock
 * resending, and codeError carries a rejected-code state from the result handlers to onClick.
 */
package com.pelrerel.glasses.phone.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityInputEmailCodeBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.BindDeviceInfo;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.device.BindGlassOneActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

public class InputEmailCodeActivity extends BaseActivity implements View.OnClickListener {
    public ActivityInputEmailCodeBinding binding;
    public LoginViewModel viewModel;
    public String email;
    public String area;
    public String msgType;
    /**
     * Milliseconds left before the resend button unlocks; CountdownHandler subtracts 1000 per
     * tick, and each resend in onClick resets it to 60000.
     */
    public long countdownMillis = 60000;
    public String isSettingPwd;
    /**
     * Copied from the intent in initView: "5" deletes the account, "4" binds the email and returns
     * to MainActivity with show_index 4, "3" only changes the title, and "1" labels the confirm
     * button as login.
     */
    public String pageIndex;
    // "Y" once the server rejected the entered code
    public String codeError = "N";
    /**
     * Created only when a send-code request answers 1001; its OK click comes back through onClick,
     * which dismisses it.
     */
    public CommonDialog noResponseDialog;
    /**
     * Created in a field initializer while the activity is being constructed, so its ticks run on
     * that thread's looper and update binding directly.
     */
    public Handler handler = new CountdownHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInputEmailCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Every handler below treats response code 1 as success; a null response is ignored
        // everywhere except onCancelAccountResult.
        viewModel.codeResult.observe(this, this::onSendCodeResult);
        viewModel.loginResult.observe(this, this::onLoginResult);
        viewModel.updateEmailResult.observe(this, this::onBindEmailResult);
        // Runs after a successful code login, once loadBindDeviceList answers. It aligns the stored
        // device state with the server's bound device and then always navigates. It also dismisses
        // the loading shown during login.
        viewModel.bindDeviceInfo.observe(this, new Observer<BindDeviceInfo>() {
            @Override
            public void onChanged(BindDeviceInfo info) {
                dismissDialog();
                if (info != null) {
                    // When the server returns a named device, its name, serial and MAC overwrite
                    // the stored state, which is then persisted.
                    if (!StringUtil.isEmpty(info.deviceName)) {
                        DeviceStatusManager.getInstance().getDeviceStatus().setDeviceName(info.deviceName);
                        DeviceStatusManager.getInstance().getDeviceStatus().setDeviceSn(info.serial);
                        DeviceStatusManager.getInstance().getDeviceStatus().setBleMac(info.mac);
                        DeviceStatusManager.getInstance().persistDeviceStatus();
                    } else {
                        // With no device name, the stored state is kept only if its serial equals
                        // the server's; a differing serial replaces it with an empty
                        // DeviceStatusData.
                        if (!StringUtil.areStringsEqual(info.serial, DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn())) {
                            DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
                        }
                    }
                } else {
                    // A null answer also clears the stored device state before navigating.
                    DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
                }
                navigateAfterLogin();
            }
        });
        viewModel.resetResult.observe(this, this::onCancelAccountResult);

        // A true value on "get_sms_code" returns the screen to its waiting state: empty input,
        // confirm hidden and disabled, resend and "not received" shown and resend enabled. False
        // changes nothing.
        EventBusClient.getEventTyped("get_sms_code", Boolean.class).observe(this, new EventObserver() {
            @Override
            public void dispatchValue(Object aBoolean) {
                updateSmsCodeView((Boolean) aBoolean);
            }

            private void updateSmsCodeView(Boolean aBoolean) {
                if (aBoolean) {
                    binding.inputCode.setText("");
                    binding.tvLogin.setVisibility(View.GONE);
                    binding.sendCode.setVisibility(View.VISIBLE);
                    binding.notReceiveCode.setVisibility(View.VISIBLE);
                    binding.tvLogin.setEnabled(false);
                    binding.sendCode.setEnabled(true);
                }
            }
        });
        initView();
    }

    private void onSendCodeResult(BaseResponse response) {
        dismissDialog();
        if (response == null) {
            return;
        }
        // Only success and 1001 get their own UI here; every other code goes to handleResultCode
        // with the server's message.
        switch (response.code) {
            case 1:
                showToast(getString(R.string.email_code_send_success));
                break;
            case 1001:
                // Built with setCancelable(false) and an empty cancel text. The OK listener is
                // this activity, so the click reaches onClick's R.id.ok_button branch.
                noResponseDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.common_dialog_title))
                        .setContent(getString(R.string.service_request_not_responded_please_again_later))
                        .setOkText(getString(R.string.understand_ok))
                        .setCancelText("")
                        .setOkListener(this)
                        .setCancelable(false)
                        .build();
                noResponseDialog.show();
                break;
            default:
                handleResultCode(response.code, response.message);
                break;
        }
    }

    private void onLoginResult(BaseResponse response) {
        if (response == null) {
            return;
        }
        switch (response.code) {
            case 1:
                binding.tvErrorMessage.setVisibility(View.GONE);
                UserEntity data = (UserEntity) response.data;
                // Loading stays visible on success because loadBindDeviceList follows. The
                // bindDeviceInfo observer dismisses it.
                if (data != null) {
                    // The isSettingPwd extra is copied onto the user before AcountManager stores
                    // it.
                    data.isSettingPwd = isSettingPwd;
                    AcountManager.getInstance().updateUser(data);
                    viewModel.loadBindDeviceList();
                } else {
                    dismissDialog();
                }
                break;
            // Marks the code as rejected: codeError becomes "Y", the "not received" link shows
            // resend text, and the error line appears. The next tap on that link reads codeError
            // in onClick.
            case 50015:
                dismissDialog();
                codeError = "Y";
                binding.notReceiveCode.setText(getString(R.string.re_send_code_1));
                binding.notReceiveCode.setVisibility(View.VISIBLE);
                binding.tvErrorMessage.setVisibility(View.VISIBLE);
                break;
            default:
                dismissDialog();
                binding.tvErrorMessage.setVisibility(View.GONE);
                handleResultCode(response.code, response.message);
                break;
        }
    }

    /**
     * Unlike onLoginResult, this dismisses the loading dialog first in every case. On success the
     * cached user gets the new email and is saved again through setUser before navigating.
     */
    private void onBindEmailResult(BaseResponse response) {
        dismissDialog();
        if (response == null) {
            return;
        }
        switch (response.code) {
            case 1:
                binding.tvErrorMessage.setVisibility(View.GONE);
                AcountManager.getInstance().getUser().email = email;
                AcountManager.getInstance().setUser(AcountManager.getInstance().getUser());
                navigateAfterLogin();
                break;
            case 50015:
                codeError = "Y";
                binding.notReceiveCode.setText(getString(R.string.re_send_code_1));
                binding.notReceiveCode.setVisibility(View.VISIBLE);
                binding.tvErrorMessage.setVisibility(View.VISIBLE);
                break;
            default:
                binding.tvErrorMessage.setVisibility(View.GONE);
                handleResultCode(response.code, response.message);
                break;
        }
    }

    public final void onCancelAccountResult(BaseResponse response) {
        dismissDialog();
        if (response == null) {
            // A null answer is reported as if code 1001 had arrived with an empty message.
            handleResultCode(1001, "");
            return;
        }
        switch (response.code) {
            case 1:
                // The new task with EmailLoginActivity clears the whole back stack. The stored
                // user is cleared afterwards and this screen finishes.
                Intent intent = new Intent(this, EmailLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                AcountManager.getInstance().clearUser();
                finish();
                break;
            default:
                handleResultCode(response.code, response.message);
                break;
        }
    }

    /**
     * pageIndex "4" always opens MainActivity with show_index 4. Otherwise, on a first start
     * ("is_first_start" defaults to true when unset) with no ready BLE device, the user goes to
     * BindGlassOneActivity; every other case opens MainActivity. Each branch finishes this screen.
     */
    private void navigateAfterLogin() {
        if (pageIndex.equals("4")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("show_index", 4);
            startActivity(intent);
            finish();
        } else {
            boolean isFirstStart = WtContextSpUtil.getDefault().getBoolean("is_first_start", true);
            if (isFirstStart) {
                if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
                    startMain();
                } else {
                    startBindGlass();
                }
            } else {
                startMain();
            }
        }
    }

    private void loginWithCode(String area, String mobile, String code) {
        // The email is passed as the mobile argument; the answer arrives in onLoginResult.
        viewModel.loginBySmsCode(area, mobile, code);
    }

    private void startBindGlass() {
        startActivity(new Intent(this, BindGlassOneActivity.class));
        finish();
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Fills the fields that every click and text handler reads, so it must run before any input.
     * onCreate calls it only after all observers are attached.
     */
    public void initView() {
        msgType = getIntent().getStringExtra("msgType");
        area = getIntent().getStringExtra("area");
        // The email arrives under the "mobile" extra key, the same key this screen uses when it
        // forwards the email to InputEmailPassWordActivity.
        email = getIntent().getStringExtra("mobile");
        isSettingPwd = getIntent().getStringExtra("isSettingPwd");
        pageIndex = getIntent().getStringExtra("pageIndex");
        if (pageIndex.equals("5")) {
            setActionBarBack(R.string.delete_acount);
            setActionBarTitleColor(ContextCompat.getColor(getApplicationContext(), R.color.color_FF4646));
        } else if (pageIndex.equals("3")) {
            setActionBarBack(R.string.forgot_pawword);
            setActionBarTitleColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        } else {
            setActionBarBack(R.string.input_code);
            setActionBarTitleColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        }
        // With "isAutoSendCode" true, the first code is requested as soon as the screen opens.
        boolean autoSermdCode = getIntent().getBooleanExtra("isAutoSendCode", false);
        if (autoSermdCode) {
            viewModel.requestEmailCode(email, msgType);
        }
        binding.tvYifasong.setText(String.format(getString(R.string.have_send_email_code), email));
        binding.inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Six or more characters reveal the confirm button, so "12345" keeps resend
                // visible and "123456" shows confirm. Its label follows pageIndex: "5" confirms
                // deletion, "1" logs in, and anything else shows a generic confirm.
                if (charSequence.length() > 5) {
                    binding.tvLogin.setVisibility(View.VISIBLE);
                    if (pageIndex.equals("5")) {
                        binding.tvLogin.setText(InputEmailCodeActivity.this.getString(R.string.confirm_account_cancellation));
                    } else if (pageIndex.equals("1")) {
                        binding.tvLogin.setText(InputEmailCodeActivity.this.getString(R.string.login));
                    } else {
                        binding.tvLogin.setText(InputEmailCodeActivity.this.getString(R.string.queren));
                    }
                    binding.sendCode.setVisibility(View.GONE);
                    binding.notReceiveCode.setVisibility(View.GONE);
                    binding.tvLogin.setEnabled(true);
                } else {
                    binding.tvLogin.setVisibility(View.GONE);
                    binding.sendCode.setVisibility(View.VISIBLE);
                    binding.notReceiveCode.setVisibility(View.VISIBLE);
                    binding.tvLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The countdown starts immediately: the button shows 60 seconds and the first tick is due
        // in 1000 ms.
        binding.sendCode.setText(String.format(getString(R.string.re_send_code), countdownMillis / 1000));
        binding.sendCode.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.notReceiveCode.setOnClickListener(this);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private void bindEmail(String countryCode, String phone, String code) {
        // Only the email and code reach updateEmailAccount; the answer is handled in
        // onBindEmailResult.
        viewModel.updateEmailAccount(phone, code);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.tvLogin) {
            if (pageIndex.equals("5")) {
                String sessionId = AcountManager.getInstance().getUser().sessionId;
                String code = binding.inputCode.getText().toString();
                // Deletion needs a stored session id; without one the tap does nothing and no
                // loading dialog appears.
                if (!TextUtils.isEmpty(sessionId)) {
                    showMessageDialog(getString(R.string.account_cancellation));
                    viewModel.exitUser(sessionId, email, code);
                }
            } else if (pageIndex.equals("4")) {
                String code = binding.inputCode.getText().toString();
                bindEmail(area, email, code);
            } else {
                String code = binding.inputCode.getText().toString();
                // msgType "1" and "2" forward the code unchecked to the password screen, "9" logs
                // in with it directly, and any other value makes the tap do nothing.
                if (msgType.equals("1")) {
                    Intent intent = new Intent(this, InputEmailPassWordActivity.class);
                    intent.putExtra("area", area);
                    intent.putExtra("code", code);
                    intent.putExtra("mobile", email);
                    intent.putExtra("msgType", "1");
                    intent.putExtra("isSettingPwd", isSettingPwd);
                    intent.putExtra("pageIndex", pageIndex);
                    startActivity(intent);
                } else if (msgType.equals("9")) {
                    loginWithCode(area, email, code);
                } else if (msgType.equals("2")) {
                    Intent intent = new Intent(this, InputEmailPassWordActivity.class);
                    intent.putExtra("area", area);
                    intent.putExtra("code", code);
                    intent.putExtra("mobile", email);
                    intent.putExtra("msgType", "2");
                    intent.putExtra("isSettingPwd", isSettingPwd);
                    intent.putExtra("pageIndex", pageIndex);
                    startActivity(intent);
                }
            }
        } else if (view == binding.sendCode) {
            viewModel.requestEmailCode(email, msgType);
            // Pending ticks are removed before the countdown restarts, so only one chain runs; two
            // chains would subtract 2000 ms per second.
            handler.removeMessages(1);
            countdownMillis = 60000;
            binding.sendCode.setEnabled(false);
            binding.sendCode.setText(String.format(getString(R.string.re_send_code), countdownMillis / 1000));
            handler.sendEmptyMessageDelayed(1, 1000);
        } else if (view == binding.notReceiveCode) {
            // After a rejected code, this link resets the screen so a new code can be requested,
            // and codeError goes back to "N". Otherwise it opens EmailCodeNoRecActivity.
            if (codeError.equals("Y")) {
                codeError = "N";
                handler.removeMessages(1);
                binding.inputCode.setText("");
                binding.sendCode.setText(getString(R.string.login_send_check_code));
                binding.sendCode.setVisibility(View.VISIBLE);
                binding.tvLogin.setVisibility(View.GONE);
                binding.sendCode.setEnabled(true);
                binding.notReceiveCode.setText(getString(R.string.not_recive_email_code));
            } else {
                startActivity(new Intent(this, EmailCodeNoRecActivity.class));
            }
        } else if (view.getId() == R.id.ok_button) {
            noResponseDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending ticks so CountdownHandler never touches the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each message subtracts 1000 ms and schedules the next tick while at least a second remains.
     * From 60000, ticks show 59 down to 1, and the tick that reaches 0 enables the button with the
     * send text and stops. That is 60 ticks.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            countdownMillis -= 1000;
            if (countdownMillis < 1000) {
                binding.sendCode.setEnabled(true);
                binding.sendCode.setText(R.string.login_send_check_code);
            } else {
                binding.sendCode.setText(String.format(getString(R.string.re_send_code), countdownMillis / 1000));
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
