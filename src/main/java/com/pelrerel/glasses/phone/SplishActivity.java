/*
 * Decides where app launch goes, using two stored flags read in onCreate: whether this is the
 * first start and whether the terms were accepted. Without consent, a non-cancelable CommonDialog
 * blocks progress; declining finishes the activity, and agreeing saves the flag. After consent, a
 * later start navigates on its own after a one-second MainHandler delay, while a first start waits
 * for a tap on tvStart. proceedToNextScreen sends a logged-in user to MainActivity and anyone else
 * to CodeLoginActivity, then finishes. Stopping the screen triggers notification and update
 * checks, and a logged-in launch starts Umeng on a background thread.
 */
package com.pelrerel.glasses.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.AppServiceManager;
import com.pelrerel.glasses.phone.databinding.ActivitySplishBinding;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.CodeLoginActivity;
import com.pelrerel.glasses.phone.utils.DeviceStatusUtils;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;
import com.umeng.commonsdk.UMConfigure;

public class SplishActivity extends AppCompatActivity implements View.OnClickListener{

    public ActivitySplishBinding binding;
    /**
     * Read once in onCreate; it picks which footer view shows and whether onAgreeClicked schedules
     * navigation.
     */
    public boolean isFirstStart;
    public boolean isAgreedToTerms;
    public CommonDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivitySplishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar().init();

        // 检查是否首次启动
        isFirstStart = WtContextSpUtil.getDefault().getBoolean("is_first_start", true);
        
        // UI响应式初始化
        if (isFirstStart) {
            // A missing is_first_start key counts as a first start. On a first start nothing
            // navigates automatically, and the user must tap tvStart.
            binding.tvStart.setVisibility(View.VISIBLE);
            binding.tvVerson.setVisibility(View.GONE);
            binding.tvStart.setOnClickListener(this);
        } else {
            binding.tvStart.setVisibility(View.GONE);
            binding.tvVerson.setVisibility(View.VISIBLE);
            // A version name of 1.2.0 shows as V1.2.0.
            binding.tvVerson.setText("V"+ DeviceStatusUtils.getAppVersionName());
        }

        // 检查是否已同意协议
        isAgreedToTerms = WtContextSpUtil.getDefault().getBoolean("is_argree_xieyi", false);
        
        // Back presses and outside taps cannot close this dialog, so the user must choose one of
        // its two buttons.
        if (!isAgreedToTerms) {
            dialog = new CommonDialog.Builder(this)
                    .setOkText(this.getString(R.string.agree_and_start))
                    .setCancelText(this.getString(R.string.disagree))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setCancelListener(v -> onDisagreeClicked(v))
                    .setOkListener(v -> onAgreeClicked(v))
                    .build();
            dialog.show();
        } else if (!isFirstStart) {
            // 如果已同意协议且非首次启动，延迟跳转
            MainHandler.get().postDelayed(() -> proceedToNextScreen(), 1000L);
        }

        // 初始化SDK（仅在登录状态下执行）
        if (AcountManager.getInstance().isLoggedIn()) {
            // Runs off the main thread so onCreate is not held up, and only when a login already
            // exists at launch.
            new Thread(this::initUmengSdk).start();
        }
    }

    public final void onDisagreeClicked(View v) {
        // Nothing is saved on decline, so the dialog appears again on the next launch.
        finish();
    }

    public final void onAgreeClicked(View v) {
        // The key spelling is_argree_xieyi must match the read in onCreate. Consent is saved
        // before dismissing, so the next launch skips the dialog. On a first start no navigation
        // is scheduled, and tvStart still has to be tapped.
        WtContextSpUtil.getDefault().put("is_argree_xieyi", true);
        dialog.dismiss();
        if (!isFirstStart) {
            MainHandler.get().postDelayed(() -> proceedToNextScreen(), 1000L);
        }
    }

    public final void proceedToNextScreen() {
        // Login is checked at the moment of navigation, not when onCreate ran.
        if (AcountManager.getInstance().isLoggedIn()) {
            // is_first_start is cleared only on this logged-in path; until a launch ends logged
            // in, later launches keep showing tvStart and wait for a tap.
            WtContextSpUtil.getDefault().put("is_first_start", false);
            startActivity(new Intent(SplishActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(SplishActivity.this, CodeLoginActivity.class));
        }
        // Finishing removes the splash screen, so Back from the next screen does not return here.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvStart) {
            proceedToNextScreen();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, including when proceedToNextScreen leaves this screen and when the
        // app goes to the background.
        AppServiceManager.getInstance().checkSysNotification();
        AppServiceManager.getInstance().checkAppUpdate();
    }

    public final void initUmengSdk() {
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
