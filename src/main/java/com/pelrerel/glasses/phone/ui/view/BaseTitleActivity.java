/*
 * Base activity that hides the soft keyboard when a touch lands outside the focused input, gives
 * the status bar a light font on create, and maps network error codes to toasts or a forced return
 * to the login screen. Subclasses share loadingDialog, which is dismissed and dropped on destroy,
 * and actionBarClickListener, which finishes the activity unless it is replaced through
 * showActionBarClick.
 */
package com.pelrerel.glasses.phone.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.ErrorCode;
import com.pelrerel.glasses.phone.ui.login.CodeLoginActivity;
import com.pelrerel.glasses.phone.utils.SoftKeyboardUtils;
import com.pelrerel.glasses.phone.utils.StringUtil;

import dialogs.LoadingDialog;

public class BaseTitleActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v;
        // Only the first touch of a gesture is checked, so a drag does not hide the keyboard again
        // and again. The event is always passed on to super afterwards, so normal dispatch still
        // happens.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            v = getCurrentFocus();
            if (SoftKeyboardUtils.getInstance().isShouldHideInput(v, ev)) {
                SoftKeyboardUtils.getInstance().hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only for the logout and token-expired codes, after the activity has been
     * finished, so a caller can stop handling the response. Timeout and all other codes show a
     * toast (only if the message is non-empty) and return false.
     */
    public boolean handleResponseError(int status, String message) {
        switch (status) {
            case ErrorCode.TIMEOUT:
                showToast(getString(R.string.time_out));
                return false;
            case ErrorCode.LOGIN_OUT:
            case ErrorCode.TOKEN_OUT:
                // 清除登录状态并跳转到登录页
                AcountManager.getInstance().logout();
                startActivity(new Intent(this, CodeLoginActivity.class));
                finish();
                return true;
            default:
                if (!StringUtil.isEmpty(message)) {
                    showToast(message);
                    return false;
                }
                return false;
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dark font of false gives light status bar icons and text.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onDestroy() {
        // A dialog that is still showing is dismissed before the activity goes away, so its window
        // does not outlive the activity. Nulling the field then drops the reference.
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }

    public View.OnClickListener actionBarClickListener = view -> {
        BaseTitleActivity.this.finish();
    };
    /**
     * Only stores the listener, replacing the default one that finishes the activity.
     */
    public void showActionBarClick(View.OnClickListener listener){
        actionBarClickListener = listener;
    }
}
