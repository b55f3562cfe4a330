/*
 * Fragment base that mirrors the activity helpers. It maps server result codes to toasts or a
 * forced logout, and keeps at most one loading dialog and one tip dialog, each replaced when shown
 * again. onAttach stores the host activity, and onDestroyView dismisses and clears both dialogs.
 */
package com.pelrerel.glasses.phone.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.ui.login.CodeLoginActivity;
import com.pelrerel.glasses.phone.ui.login.EmailLoginActivity;
import com.pelrerel.glasses.phone.utils.StringUtil;

import dialogs.LoadingDialog;
import dialogs.TipDialog;

public class BaseFragment extends Fragment {

    public LoadingDialog loadingDialog;
    public TipDialog tipDialog;


    /**
     * Same code handling as BaseActivity.handleResultCode but with no return value. For 40001 and
     * 40002 it opens CodeLoginActivity when the user had a mobile number and EmailLoginActivity
     * otherwise, in a cleared task.
     */
    public void handleResultCode(int code, String message) {
        switch (code) {
            case 1001:
                showToast(getString(R.string.time_out));
                break;
            case 40001:
            case 40002:
                if(!StringUtil.isEmpty(message)){
                    showToast(message);
                }
                UserEntity user = AcountManager.getInstance().getUser();
                AcountManager.getInstance().logout();
                if (user == null || StringUtil.isEmpty(user.mobile)) {
                    Intent intent = new Intent(getContext(), EmailLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), CodeLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
            default:
                if (StringUtil.isEmpty(message)) return;
                showToast(message);
                break;
        }
    }

    /**
     * Leaves tipDialog alone; only the loading dialog is closed, and its reference is kept.
     */
    public void dismissDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Unlike showLoadingDialog, this dialog closes on an outside touch, while setCancelable(false)
     * still keeps Back from closing it.
     */
    public void showWarning(String msg) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new TipDialog.Builder(getContext())
                .setShowMessage(true)
                .setMessage(msg)
                .setCancelOutside(true)
                .setCancelable(false)
                .create();
        tipDialog.show();
    }

    public void showLoadingDialog(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog.Builder(getContext())
                .setShowMessage(true)
                .setMessage(msg)
                .setCancelable(false)
                .create();
        loadingDialog.show();
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Set in onAttach. The cast requires every host to be an AppCompatActivity; any other host
     * throws ClassCastException when the fragment attaches.
     */
    public AppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onDestroyView() {
        // Both dialogs were built with this fragment's context, so they are closed and dropped
        // before the view goes away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = null;
        super.onDestroyView();
    }
}
