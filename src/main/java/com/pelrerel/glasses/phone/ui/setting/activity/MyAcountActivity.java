/*
 * Builds the account page and handles its actions: changing the account, the password, the two
 * agreement pages, deletion and logout. Each action picks the email or the mobile variant of its
 * target screen through isEmailAccount. Deletion and logout first ask for confirmation in a
 * CommonDialog. Logout then waits for the view model's resetResult before it clears the session
 * and restarts at the login screen.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.databinding.ActivityMyAcountBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.common.WebviewActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.CodeLoginActivity;
import com.pelrerel.glasses.phone.ui.login.EmailLoginActivity;
import com.pelrerel.glasses.phone.ui.login.ForgotEmailPasswordActivity;
import com.pelrerel.glasses.phone.ui.login.ForgotPasswordActivity;
import com.pelrerel.glasses.phone.ui.login.InputCodeActivity;
import com.pelrerel.glasses.phone.ui.login.InputEmailCodeActivity;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;
import com.pelrerel.glasses.phone.utils.StringUtil;

/**
 * 我的账号: shows the signed-in account and leads to changing it, setting the password, the
 * agreements, deleting the account and logging out. A user without a mobile is an email account.
 */
public class MyAcountActivity extends BaseActivity implements View.OnClickListener {
    public ActivityMyAcountBinding binding;
    public LoginViewModel viewModel;
    /**
     * Holds whichever confirmation dialog was built last; the OK lambdas dismiss it through this
     * field.
     */
    public CommonDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyAcountBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        setContentView(binding.getRoot());
        // logout posts to resetResult. The session ends here whatever the server answers.
        viewModel.resetResult.observe(this, this::onLogoutResult);
        // The observer is registered before the views are wired, so a logout result can never
        // arrive unobserved.
        initViews();
    }

    public void initViews() {
        setActionBarBack(R.string.my_acount);
        UserEntity user = AcountManager.getInstance().getUser();
        binding.tvUserAcount.setText(AcountManager.getInstance().getAccountName());
        // A user who logged in by code has no password yet ("N") and sets one.
        if (user != null && "N".equals(user.isSettingPwd)) {
            // Only the label changes; the password row opens the same screens either way.
            binding.forgotPasswordText.setText(R.string.setting_pawword);
        } else {
            binding.forgotPasswordText.setText(R.string.forgot_pawword);
        }
        binding.lineUpdateAcount.setOnClickListener(this);
        binding.lineForgotPaswword.setOnClickListener(this);
        binding.lineXieyi.setOnClickListener(this);
        binding.lineYinsi.setOnClickListener(this);
        binding.lineDeleteAcount.setOnClickListener(this);
        binding.tvLoginOut.setOnClickListener(this);
    }

    /**
     * A missing user counts as an email account, so with no user signed in every branch routes to
     * the email screens.
     */
    public boolean isEmailAccount() {
        UserEntity user = AcountManager.getInstance().getUser();
        return user == null || StringUtil.isEmpty(user.mobile);
    }

    private void onLogoutResult(BaseResponse response) {
        dismissDialog();
        // The intent is built before logout(), so the account type comes from the user who is
        // still signed in.
        Intent intent = new Intent(this, isEmailAccount() ? EmailLoginActivity.class : CodeLoginActivity.class);
        AcountManager.getInstance().logout();
        // Clearing the task empties the back stack, so Back cannot return to the signed-in pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The user is read once per click and captured by the dialog lambdas below.
        UserEntity user = AcountManager.getInstance().getUser();
        if (v == binding.lineUpdateAcount) {
            startActivity(new Intent(this, isEmailAccount() ? NewEmailNumberActivity.class : NewMobileNumberActivity.class));
        } else if (v == binding.lineForgotPaswword) {
            Intent intent = new Intent(this, isEmailAccount() ? ForgotEmailPasswordActivity.class : ForgotPasswordActivity.class);
            // isSettingPwd is always "Y" here, whichever label initViews chose.
            intent.putExtra("isSettingPwd", "Y");
            startActivity(intent);
        } else if (v == binding.lineXieyi) {
            // Both agreement pages open in the same web view, with only the title and URL extras
            // differing.
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title", getString(R.string.login_user_xieyi));
            intent.putExtra("loadUrl", NetServiceConfiguration.getXieyieUrl());
            startActivity(intent);
        } else if (v == binding.lineYinsi) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title", getString(R.string.login_user_yinsi));
            intent.putExtra("loadUrl", NetServiceConfiguration.getYinsiUrl());
            startActivity(intent);
        } else if (v == binding.lineDeleteAcount) {
            // Deletion needs two steps: this confirmation, then the code screen.
            dialog = new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.delete_acount))
                    .setContent(getString(R.string.after_account_deleted_the_account_deleted_device_bound_unbound))
                    .setOkText(getString(R.string.queren))
                    .setCancelText(getString(R.string.cancle))
                    .setOkListener(view -> {
                        dialog.dismiss();
                        // The code page sends a code to the account itself and deletes it with
                        // that code (pageIndex "5").
                        Intent intent = new Intent(this, isEmailAccount() ? InputEmailCodeActivity.class : InputCodeActivity.class);
                        intent.putExtra("area", user.country);
                        intent.putExtra("msgType", "9");
                        intent.putExtra("isSettingPwd", user.isSettingPwd);
                        // The "mobile" extra carries the email address for email accounts.
                        intent.putExtra("mobile", isEmailAccount() ? user.email : user.mobile);
                        intent.putExtra("pageIndex", "5");
                        // Asks the code screen to send the code on arrival, without waiting for a
                        // tap.
                        intent.putExtra("isAutoSendCode", true);
                        startActivity(intent);
                    })
                    .setCancelable(true)
                    .build();
            dialog.show();
        } else if (v == binding.tvLoginOut) {
            dialog = new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.login_out))
                    .setContent(getString(R.string.after_logging_out_data_not_deleted_and_next_login_account))
                    .setOkText(getString(R.string.queren))
                    .setCancelText(getString(R.string.cancle))
                    .setOkListener(view -> {
                        dialog.dismiss();
                        // Shows the waiting dialog that onLogoutResult dismisses once the server
                        // answers.
                        showMessageDialog("");
                        viewModel.logout(user.sessionId);
                    })
                    .setCancelable(true)
                    .build();
            dialog.show();
        }
    }
}
