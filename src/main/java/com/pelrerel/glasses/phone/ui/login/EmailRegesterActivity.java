/*
 * Runs the email sign-up screen: the send-code button is enabled only while the field holds a
 * valid email address. Pressing it requests an email code through LoginViewModel once the
 * agreement box is ticked, or after the user accepts the agreement dialog. handleResponse observes
 * codeResult, closes the progress dialog, and then opens InputEmailCodeActivity, shows a notice
 * dialog, or hands the code to the base class. The commonDialog field is shared by the agreement
 * prompt and the notice, so it holds whichever was built last.
 */
package com.pelrerel.glasses.phone.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityEmailRegesterBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.common.WebviewActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;
import com.pelrerel.glasses.phone.utils.StringUtil;

public class EmailRegesterActivity extends BaseActivity implements View.OnClickListener {
    public ActivityEmailRegesterBinding binding;
    public LoginViewModel viewModel;
    /**
     * Country code passed on to the code-entry screen; nothing in this class assigns it again, so
     * it is always sent as the empty string.
     */
    public String area = "";
    /**
     * Read from the launching Intent's isSettingPwd extra and forwarded unchanged; it is null when
     * that extra is absent.
     */
    public String settingPwdFlag;
    public CommonDialog commonDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEmailRegesterBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        setContentView(binding.getRoot());
        settingPwdFlag = getIntent().getStringExtra("isSettingPwd");

        // Registered with this activity as lifecycle owner, so results are delivered only while
        // the screen is active and the observer is dropped when it is destroyed.
        viewModel.codeResult.observe(this, this::handleResponse);

        setupViews();
    }

    private void handleResponse(BaseResponse response) {
        // Closes the progress dialog opened by showMessageDialog before each request, and does so
        // even when the response is null.
        dismissDialog();
        if (response == null) return;

        // Code 1 is handled as a successful send, 1001 gets a fixed notice, and every other code
        // goes to handleResultCode along with the server message.
        switch (response.code) {
            case 1:
                showShortToast(getString(R.string.email_code_send_success));
                navigateToEmailCode();
                break;
            case 1001:
                // This dialog has no OK listener, so its button never reaches onClick. Assigning
                // it to commonDialog replaces any agreement dialog held there.
                commonDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.common_dialog_title))
                        .setContent(getString(R.string.service_request_not_responded_please_again_later))
                        .setOkText(getString(R.string.understand_ok))
                        .setCancelText("")
                        .setCanceledOnTouchOutside(false)
                        .build();
                commonDialog.show();
                break;
            default:
                handleResultCode(response.code, response.message);
                break;
        }
    }

    private void navigateToEmailCode() {
        // The typed address travels under the key mobile, with msgType "1" and pageIndex "2",
        // while the forgot-password screens send "2" and "3". finish() removes this screen, so
        // Back from the code screen does not return here.
        Intent intent = new Intent(this, InputEmailCodeActivity.class);
        intent.putExtra("area", area);
        intent.putExtra("msgType", "1");
        intent.putExtra("isSettingPwd", settingPwdFlag);
        intent.putExtra("mobile", binding.editPhoneNum.getText().toString());
        intent.putExtra("pageIndex", "2");
        startActivity(intent);
        finish();
    }

    public void setupViews() {
        setActionBarBack(R.string.user_regester);

        // setFlags replaces all existing paint flags with underline alone, which is why
        // anti-aliasing is switched back on in the next line.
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
                // Text shorter than two characters disables the button without calling
                // isValidEmail, so "a" keeps it off. Longer text is enabled only if isValidEmail
                // accepts it, and this check reruns on every edit.
                if(s.length() > 1){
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
        binding.xieyi.setOnClickListener(this);
        binding.yinsi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // sendCode is matched by reference, while the other branches compare view ids, which is
        // how the dialog's ok_button is recognised.
        if (v == binding.sendCode) {
            if (binding.checkboxAgree.isChecked()) {
                showMessageDialog("");
                viewModel.requestEmailCode(binding.editPhoneNum.getText().toString(), "1");
            } else {
                // Built afresh on each press with the box unticked. This activity is the OK
                // listener, so accepting comes back through the ok_button branch below.
                commonDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.common_dialog_title))
                        .setContent(getString(R.string.xieyi_dialog_count))
                        .setOkText(getString(R.string.xieyi_dialog_ok))
                        .setCancelText(getString(R.string.disagree))
                        .setOkListener(this)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build();
                commonDialog.show();
            }
        }  else if (v.getId() == R.id.ok_button) {
            // Expects commonDialog to still hold the agreement dialog built above. Accepting there
            // counts as ticking the box and then sends the same request as a direct click.
            commonDialog.dismiss();
            binding.checkboxAgree.setChecked(true);
            showMessageDialog("");
            viewModel.requestEmailCode(binding.editPhoneNum.getText().toString(), "1");
        }  else  if(v.getId() == R.id.tv_pws_login){
            // Opens password login and closes this screen.
            startActivity(new Intent(this, PwsLoginActivity.class));
            finish();
        } else if(v.getId() == R.id.xieyi){
            // Both links open WebviewActivity with a title and a URL from NetServiceConfiguration,
            // and this screen stays on the back stack beneath it.
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title", getString(R.string.login_user_xieyi));
            intent.putExtra("loadUrl", NetServiceConfiguration.getXieyieUrl());
            startActivity(intent);
        } else if(v.getId() == R.id.yinsi){
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title", getString(R.string.login_user_yinsi));
            intent.putExtra("loadUrl", NetServiceConfiguration.getYinsiUrl());
            startActivity(intent);
        }
    }
}
