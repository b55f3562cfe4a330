/*
 * Lets the user enter an SMS verification code for the phone number passed in the launching
 * Intent. Depending on the pageIndex and msgType extras, it then logs in, updates the mobile
 * account, cancels the account or forwards the code to InputPassWordActivity. Requests go through
 * LoginViewModel, and the replies come back through LiveData observed in onCreate, so each handle
 * method runs after the matching view-model call. A successful login chains into
 * loadBindDeviceList, whose answer updates the shared DeviceStatusManager and then picks the next
 * screen. A Handler counts the resend button down in one-second steps, and a text watcher swaps
 * that button for the confirm button once enough characters are typed.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityInputCodeBinding;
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

public class InputCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the launching Intent in initView and reused for every request and every
     * forwarded Intent.
     */
    public String area;
    public String mobile;
    public String msgType;
    public String isSettingPwd;
    /**
     * Entry code compared as a string: "5" cancels the account, "4" submits with the session, "3"
     * sets the forgot-password title and "1" labels the button as login. It must be present, since
     * equals is called on it without a null check.
     */
    public String pageIndex;
    /**
     * Remaining countdown in milliseconds; it drops by 1000 on each tick and is set back to 60
     * seconds each time a code is resent.
     */
    public long countdownMillis = 60 * 1000;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; only message
     * what=1 is used.
     */
    public Handler countdownHandler = new CountdownHandler();
    /**
     * Built when the send-code request answers 1001; its OK button routes back to onClick through
     * the ok_button id.
     */
    public CommonDialog noResponseDialog;
    /**
     * Set to "Y" after the server rejects the code with 50015, which turns notReceiveCode into a
     * resend action; set back to "N" once that action is used.
     */
    public String resendFlag="N";
    public ActivityInputCodeBinding binding;
    public LoginViewModel viewModel;



    /**
     * Each message is one tick. Starting from 60000, the ticks show 59, 58 … 1. The tick that
     * takes 1000 down to 0 falls below 1000, so the chain stops and the button is enabled with the
     * send label, 60 seconds after the last restart.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            countdownMillis -= 1000;
            if (countdownMillis < 1000) {
                binding.sendCode.setEnabled(true);
                binding.sendCode.setText(R.string.login_send_check_code);

            } else {
                binding.sendCode.setText(String.format(getString(R.string.re_send_code), countdownMillis / 1000));
                // Reschedules itself; the chain ends only through the branch above or through
                // removeMessages(1).
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInputCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ViewModelProvider keeps the same LoginViewModel across configuration changes, while the
        // observers below are registered again on each onCreate.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.codeResult.observe(this, this::handleSendResponse);
        viewModel.loginResult.observe(this, this::handleVerifyResponse);
        // Runs after loadBindDeviceList answers and ends in navigateAfterLogin whatever the reply
        // is.
        viewModel.bindDeviceInfo.observe(this, new Observer<BindDeviceInfo>() {
            @Override
            public void onChanged(BindDeviceInfo bindDeviceInfo) {
                dismissDialog();
                if (bindDeviceInfo != null) {
                    // A non-empty device name replaces the cached name, serial and MAC, and the
                    // result is persisted.
                    if (!StringUtil.isEmpty(bindDeviceInfo.deviceName)) {
                        DeviceStatusManager.getInstance().getDeviceStatus().setDeviceName(bindDeviceInfo.deviceName);
                        DeviceStatusManager.getInstance().getDeviceStatus().setDeviceSn(bindDeviceInfo.serial);
                        DeviceStatusManager.getInstance().getDeviceStatus().setBleMac(bindDeviceInfo.mac);
                        DeviceStatusManager.getInstance().persistDeviceStatus();
                    } else {
                        // With no name, the cached status is kept only if its serial matches the
                        // reported one; otherwise it is replaced by an empty DeviceStatusData.
                        String storeSn = DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn();
                        if (!StringUtil.areStringsEqual(bindDeviceInfo.serial, storeSn)) {
                            DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
                        }
                    }
                } else {
                    // A null reply also clears the cached device.
                    DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
                }
                navigateAfterLogin();
            }
        });
        viewModel.resetResult.observe(this, this::handleCodeLoginResponse);
        // A true "get_sms_code" event returns the screen to the waiting state: the input is
        // cleared, the confirm button is hidden and disabled, and the send button is shown and
        // enabled. A false value changes nothing.
        EventBusClient.getEventTyped("get_sms_code", Boolean.class).observe(this, new EventObserver() {
            @Override
            public void dispatchValue(Object value) {
                handleSmsCodeEvent((Boolean) value);
            }

            public void handleSmsCodeEvent(Boolean value) {
                if(value){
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

    /**
     * Result of requestSmsCode. Code 1 only confirms with a toast, because the countdown was
     * already restarted by the click.
     */
    private void handleSendResponse(BaseResponse<Boolean> response) {
        dismissDialog();
        if (response == null) return;
        if (response.code == 1) {
            showShortToast(getString(R.string.code_send_success));
        } else if(response.code ==1001){
            // Code 1001 shows a modal notice with empty cancel text that a touch outside cannot
            // dismiss; its OK click is handled in onClick.
            noResponseDialog =new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.common_dialog_title))
                    .setContent(getString(R.string.service_request_not_responded_please_again_later))
                    .setOkText(getString(R.string.understand_ok))
                    .setCancelText("")
                    .setOkListener(this)
                    .setCanceledOnTouchOutside(false).build();
            noResponseDialog.show();
        }else {
            // Every other code goes to BaseActivity's shared handler.
            handleResultCode(response.code, response.message);
        }
    }

    public final void handleVerifyResponse(BaseResponse<UserEntity> response) {
        if (response == null) return;
        // On success with a user, the progress dialog stays open. The bindDeviceInfo
        // observer dismisses it after loadBindDeviceList answers.
        if (response.code == 1) {
            binding.tvErrorMessage.setVisibility(View.GONE);
            UserEntity user = response.data;
            if (user != null) {
                user.isSettingPwd = isSettingPwd;
                AcountManager.getInstance().updateUser(user);
                viewModel.loadBindDeviceList();
            } else {
                dismissDialog();
            }
        } else if (response.code == 50015) {
            dismissDialog();
            //验证码错误，resendFlag 设置为 Y
            resendFlag = "Y";
            // The relabeled link is read by the resendFlag branch of onClick, so the next tap
            // resets the screen instead of opening CodeNoRecActivity.
            binding.notReceiveCode.setText(getString(R.string.re_send_code_1));
            binding.notReceiveCode.setVisibility(View.VISIBLE);
            binding.tvErrorMessage.setVisibility(View.VISIBLE);
        } else {
            dismissDialog();
            // Other failures hide any earlier wrong-code message before the shared handler reports
            // this one.
            binding.tvErrorMessage.setVisibility(View.GONE);
            handleResultCode(response.code, response.message);
        }
    }

    /**
     * Picks the screen after a login. Example: pageIndex "4" opens MainActivity with show_index 4.
     * Otherwise, on a first start a ready BLE device leads to the main screen and no device leads
     * to BindGlassOneActivity, and later starts always go to the main screen.
     */
    private void navigateAfterLogin() {
        if (pageIndex.equals("4")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("show_index", 4);
            startActivity(intent);
            finish();
        } else {
            // A missing "is_first_start" entry counts as a first start.
            boolean isFirstStart = WtContextSpUtil.getDefault().getBoolean("is_first_start", true);
            if (isFirstStart) {
                if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
                    openMain();
                } else {
                    openBindGlass();
                }
            } else {
                openMain();
            }
        }
    }

    /**
     * This handles resetResult. On success the user is cleared and a fresh task opens at
     * CodeLoginActivity. A null response is reported as code 1001 with an empty message.
     */
    public final void handleCodeLoginResponse(BaseResponse<BindDeviceInfo> response) {
        // Dismissed before any branch, since every path ends the request.
        dismissDialog();
        if (response == null) {
            handleResultCode(1001, "");
            return;
        }
        if (response.code == 1) {
            Intent intent = new Intent(this, CodeLoginActivity.class);
            // The clear-task flags drop the existing back stack, so the new login screen starts
            // alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            AcountManager.getInstance().clearUser();
            finish();
        } else {
            handleResultCode(response.code, response.message);
        }
    }

    /**
     * Must run after viewModel is assigned, because it may call requestSmsCode at once.
     */
    public void initView() {
        msgType = getIntent().getStringExtra("msgType");
        area = getIntent().getStringExtra("area");
        mobile = getIntent().getStringExtra("mobile");
        isSettingPwd = getIntent().getStringExtra("isSettingPwd");
        pageIndex = getIntent().getStringExtra("pageIndex");
        boolean isAutoSendCode = getIntent().getBooleanExtra("isAutoSendCode", false);
        // Both the title and its color depend on the entry point; "5" uses its own color resource.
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
        // A code is requested on opening only when the caller sets isAutoSendCode; the countdown
        // below starts either way.
        if (isAutoSendCode) viewModel.requestSmsCode(area, mobile, msgType);
        binding.tvYifasong.setText(String.format(getString(R.string.have_send_code), mobile));
        binding.inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing: required by the TextWatcher interface
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six or more characters count as a full code. Typing the sixth character shows
                // the confirm button and hides the send and not-received views, and deleting one
                // brings them back.
                if (s.length() > 5) {
                    binding.tvLogin.setVisibility(View.VISIBLE);
                    //销毁账号入口，显示确认注销
                    if (pageIndex.equals("5")) {
                        binding.tvLogin.setText(getString(R.string.confirm_account_cancellation));
                    //入口 1 显示登录，其余显示确认
                    } else if (pageIndex.equals("1")) {
                        binding.tvLogin.setText(getString(R.string.login));
                    } else {
                        binding.tvLogin.setText(getString(R.string.queren));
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
                // do nothing: required by the TextWatcher interface
            }
        });
        // The send button's label counts down from 60, with the first tick queued at the end of
        // this method.
        binding.sendCode.setText(String.format(getString(R.string.re_send_code), countdownMillis / 1000));
        //触发按钮执行action
        binding.sendCode.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.notReceiveCode.setOnClickListener(this);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onDestroy() {
        // Drops pending ticks so the handler does not touch the binding after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void openBindGlass() {
        Intent intent = new Intent(this, BindGlassOneActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike openBindGlass it does not call finish; the clear-task flag removes this activity
     * together with the rest of the task.
     */
    public final void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Takes the sessionId of the stored user, so a user must already be stored, because getUser()
     * is dereferenced directly.
     */
    public final void submitWithSession(String area, String mobile, String code) {
        String sessionId = AcountManager.getInstance().getUser().sessionId;
        viewModel.updateMobileAccount(sessionId, area, mobile, code);
    }

    /**
     * The result arrives through loginResult in handleVerifyResponse.
     */
    public final void verifyBindCode(String area, String mobile, String code) {
        viewModel.loginBySmsCode(area, mobile, code);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvLogin) {
            // The cancellation request is sent only when a session exists; with an empty session
            // the tap does nothing.
            if (pageIndex.equals("5")) {
                String sessionId = AcountManager.getInstance().getUser().sessionId;
                String inputCode = binding.inputCode.getText().toString();
                if (!TextUtils.isEmpty(sessionId)) {
                    showMessageDialog(getString(R.string.account_cancellation));
                    viewModel.exitUserByMobile(area, sessionId, mobile, inputCode);
                }
            } else if (pageIndex.equals("4")) {
                String code = binding.inputCode.getText().toString();
                submitWithSession(area, mobile, code);
            } else {
                String code = binding.inputCode.getText().toString();
                // msgType "1" and "2" pass the code to the password screen without checking it
                // here, "9" verifies it directly, and any other value makes the tap do nothing.
                if (msgType.equals("1")) {
                    Intent intent = new Intent(this, InputPassWordActivity.class);
                    intent.putExtra("area", area);
                    intent.putExtra("code", code);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("msgType", "1");
                    intent.putExtra("isSettingPwd", isSettingPwd);
                    intent.putExtra("pageIndex", pageIndex);
                    startActivity(intent);
                } else if (msgType.equals("9")) {
                    verifyBindCode(area, mobile, code);
                } else if (msgType.equals("2")) {
                    Intent intent = new Intent(this, InputPassWordActivity.class);
                    intent.putExtra("area", area);
                    intent.putExtra("code", code);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("msgType", "2");
                    intent.putExtra("isSettingPwd", isSettingPwd);
                    intent.putExtra("pageIndex", pageIndex);
                    startActivity(intent);
                }
            }
        } else if (v == binding.sendCode) {
            viewModel.requestSmsCode(area, mobile, msgType);
            // Removing the pending tick before restarting keeps a single chain; two chains would
            // count down twice per second.
            countdownHandler.removeMessages(1);
            countdownMillis = 60 * 1000;
            binding.sendCode.setEnabled(false);
            binding.sendCode.setText(String.format(getString(R.string.re_send_code), countdownMillis / 1000));
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (v == binding.notReceiveCode) {
            // "Y" means the last code was rejected, so the tap resets the screen for a new request
            // instead of opening the help screen.
            if(resendFlag.equals("Y")){
                resendFlag="N";
                countdownHandler.removeMessages(1);
                binding.inputCode.setText("");
                binding.sendCode.setText(getString(R.string.login_send_check_code));
                binding.sendCode.setVisibility(View.VISIBLE);
                binding.tvLogin.setVisibility(View.GONE);
                binding.sendCode.setEnabled(true);
                binding.notReceiveCode.setText(getString(R.string.not_recive_code));
            }else {
                startActivity(new Intent(this, CodeNoRecActivity.class));
            }
        } else if (v.getId() == R.id.ok_button) {
            // The dialog's OK listener is this activity, so its click lands here and is matched by
            // id.
            noResponseDialog.dismiss();
        }
    }
}
