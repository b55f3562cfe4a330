/*
 * Handles login with an SMS code: the user enters a phone number, can pick a country code, accepts
 * the agreement and requests a code, then moves on to InputCodeActivity. areaCode drives both the
 * phone-length check and the code request. A send click shows a loading dialog and calls
 * LoginViewModel.requestSmsCode. The reply arrives through codeResult, and handleResponse turns it
 * into navigation, a retry dialog or BaseActivity's result handling. The screen also opens the
 * agreement and privacy pages and can switch to password login.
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
import com.pelrerel.glasses.phone.databinding.ActivityLoginBinding;
import com.pelrerel.glasses.phone.entity.AddressBookEntity;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.common.WebviewActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.login.viewmodel.LoginViewModel;

/**
 * 验证码登录页面
 */
public class CodeLoginActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Holds the country code digits without the plus sign, for example 86. It is set in initView and
   * replaced when a country is picked.
   */
  public String areaCode = "";
  public String mobile = "";

  public LoginViewModel viewModel;
  public CommonDialog commonDialog;
  public ActivityLoginBinding binding;

  public void initView() {
    setActionBarClose(true);
    String areaCodeTv = binding.tvCountry.getText().toString();
    if (!TextUtils.isEmpty(areaCodeTv)) {
      // Drops the first character, taken to be the plus sign, so "+86" gives "86". An empty label
      // falls back to 86.
      areaCode = areaCodeTv.substring(1);
    } else {
      areaCode = "86";
    }

    mobile = getIntent().getStringExtra("mobile");
    // A prefilled number longer than 10 characters enables the send button from the start.
    if (mobile != null && mobile.length() > 10) {
      binding.sendCode.setEnabled(true);
    }
    // The text watcher is added after this setText, so the prefill does not run the length check;
    // the check above sets the initial state instead.
    binding.editPhoneNum.setText(mobile);

    binding.lineSelectContry.setOnClickListener(this);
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
        // With areaCode 86 the number needs at least 11 characters; any other code needs at least
        // 2. Picking a new country changes areaCode, but this check runs again only on the next
        // edit.
        if ("86".equals(areaCode)) {
          if (s.length() > 10) {
            binding.sendCode.setEnabled(true);
          } else {
            binding.sendCode.setEnabled(false);
          }
        } else {
          if (s.length() > 1) {
            binding.sendCode.setEnabled(true);
          } else {
            binding.sendCode.setEnabled(false);
          }
        }

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    binding.sendCode.setOnClickListener(this);
    binding.xieyi.setOnClickListener(this);
    binding.yinsi.setOnClickListener(this);
    binding.tvPaswordLoging.setOnClickListener(this);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding is inflated first because initView and the response handler both read its views.
    binding = ActivityLoginBinding.inflate(getLayoutInflater());
    viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    setContentView(binding.getRoot());
    initData();
    viewModel.codeResult.observe(this, response -> handleResponse(response));
    initView();
  }

  public final void handleResponse(BaseResponse response) {
    // Hides the loading dialog shown in onClick before handling any outcome, including a null
    // reply.
    dismissDialog();
    if (response == null) {
      return;
    }
    // Code 1 means the SMS was sent. Code 1001 shows a dialog with an empty cancel text asking to
    // try again later. Every other code is passed to handleResultCode.
    if (response.code == 1) {
      showShortToast(getString(R.string.code_send_success));
      navigateToInputCode();
    } else if (response.code == 1001) {
      commonDialog = new CommonDialog.Builder(this)
          .setTitle(getString(R.string.common_dialog_title))
          .setContent(getString(R.string.service_request_not_responded_please_again_later))
          .setOkText(getString(R.string.understand_ok))
          .setCancelText("")
          .setCanceledOnTouchOutside(false)
          .build();
      commonDialog.show();
    } else {
      handleResultCode(response.code, response.message);
    }
  }

  public final void navigateToInputCode() {
    // msgType "9" matches the type passed to requestSmsCode. The number is read from the field, so
    // edits made after the prefill are used.
    Intent intent = new Intent(CodeLoginActivity.this, InputCodeActivity.class);
    intent.putExtra("area", areaCode);
    intent.putExtra("msgType", "9");
    intent.putExtra("type", "");
    intent.putExtra("isSettingPwd", "N");
    intent.putExtra("mobile", binding.editPhoneNum.getText().toString());
    intent.putExtra("pageIndex", "1");
    startActivity(intent);
  }

  public final void initData() {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 pairs with the country picker started in onClick. The result carries the
    // chosen AddressBookEntity under selectCountry, and its code updates both areaCode and the
    // label.
    if (resultCode == RESULT_OK && requestCode == 1) {
      AddressBookEntity country = (AddressBookEntity) data.getSerializableExtra("selectCountry");
      areaCode = String.valueOf(country.code);
      binding.tvCountry.setText("+" + country.code);
    }
  }

  @Override
  public void onClick(View v) {
    // The first two branches compare view identity and the rest compare ids. ok_button belongs to
    // the agreement dialog, which is given this activity as its OK listener.
    if (v == binding.lineSelectContry) {
      startActivityForResult(new Intent(this, SelectContryActivity.class), 1);
    } else if (v == binding.sendCode) {
      // A code is requested directly only when the agreement box is ticked. Otherwise a dialog
      // asks for agreement, and its OK button ticks the box and sends the same request.
      if (binding.checkboxAgree.isChecked()) {
        showMessageDialog("");
        viewModel.requestSmsCode(areaCode, binding.editPhoneNum.getText().toString(), "9");
      } else {
        commonDialog = new CommonDialog.Builder(this)
            .setTitle(getString(R.string.common_dialog_title))
            .setContent(getString(R.string.xieyi_dialog_count))
            .setOkText(getString(R.string.xieyi_dialog_ok))
            .setCancelText(getString(R.string.xieyi_dialog_cancle))
            .setOkListener(this)
            .setCancelable(true)
            .setCanceledOnTouchOutside(false)
            .build();
        commonDialog.show();
      }
    } else if (v.getId() == R.id.ok_button) {
      commonDialog.dismiss();
      binding.checkboxAgree.setChecked(true);
      showMessageDialog("");
      viewModel.requestSmsCode(areaCode, binding.editPhoneNum.getText().toString(), "9");
    } else if (v.getId() == R.id.xieyi) {
      Intent intent = new Intent(CodeLoginActivity.this, WebviewActivity.class);
      intent.putExtra("title", getString(R.string.login_user_xieyi));
      intent.putExtra("loadUrl", NetServiceConfiguration.getXieyieUrl());
      startActivity(intent);
    } else if (v.getId() == R.id.yinsi) {
      Intent intent = new Intent(CodeLoginActivity.this, WebviewActivity.class);
      intent.putExtra("title", getString(R.string.login_user_yinsi));
      intent.putExtra("loadUrl", NetServiceConfiguration.getYinsiUrl());
      startActivity(intent);
    } else if (v.getId() == R.id.tv_pasword_loging) {
      startActivity(new Intent(CodeLoginActivity.this, PwsLoginActivity.class));
      // Finishing here means Back from the password screen does not return to this one.
      finish();
    }
  }
}
