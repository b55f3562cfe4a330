/*
 * Shared base for the app's activities. It hides the soft keyboard when a touch lands outside the
 * focused input, and builds a custom action bar from views that the subclass layout must provide.
 * It keeps at most one LoadingDialog in the dialog field, and maps server result codes to toasts
 * or a forced logout. Every action bar helper funnels into setActionBar, which stores actionBar;
 * the title color and right-side helpers do nothing until setActionBar has run. onCreate sets the
 * status bar style and fills the pull-to-refresh texts, and onDestroy dismisses and drops whatever
 * dialog is still held.
 */
package com.pelrerel.glasses.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.ui.login.CodeLoginActivity;
import com.pelrerel.glasses.phone.ui.login.EmailLoginActivity;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.utils.SoftKeyboardUtils;
import com.pelrerel.glasses.phone.utils.StringUtil;

import dialogs.LoadingDialog;

public class BaseActivity extends AppCompatActivity {


    /**
     * Holds the single dialog that the show methods create. Each show method replaces it, so
     * dismissDialog and onDestroy only reach the latest one.
     */
    public LoadingDialog dialog;

    public RelativeLayout actionBar;

    /**
     * When false, dispatchTouchEvent leaves the keyboard alone; subclasses change it through
     * setHideInputOnTouch.
     */
    public boolean hideInputOnTouch = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the ACTION_DOWN that starts a gesture is checked, so moves and the release never
        // repeat the check.
        if (hideInputOnTouch && ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            // SoftKeyboardUtils decides from the focused view and the touch point whether to hide,
            // and the window token comes from that same view.
            if (SoftKeyboardUtils.getInstance().isShouldHideInput(v, ev)) {
                SoftKeyboardUtils.getInstance().hideKeyboard(this, v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }


    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform dimension by name. getIdentifier returns 0 when no such resource
        // exists, which leaves the height at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Returns true only for 40001 and 40002, after logging the user out and opening a login screen
     * in a cleared task. Every other code returns false, after showing the timeout string for 1001
     * or the message when it is non-empty.
     */
    public boolean handleResultCode(int code, String message) {
        switch (code) {
            case 1001:
                showShortToast(getString(R.string.time_out));
                return false;
            case 40001:
            case 40002:
                if(!StringUtil.isEmpty(message)){
                    showShortToast(message);
                }
                // The user is read before logout, which leaves an empty user behind.
                UserEntity user = AcountManager.getInstance().getUser();
                AcountManager.getInstance().logout();
                // A user with a mobile number goes to CodeLoginActivity. No user, or an empty
                // mobile such as "", goes to EmailLoginActivity.
                if (user == null || StringUtil.isEmpty(user.mobile)) {
                    Intent intent = new Intent(BaseActivity.this, EmailLoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back
                    // from the login screen cannot return to screens opened before the logout.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BaseActivity.this, CodeLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                return true;
            default:
                if (StringUtil.isEmpty(message)) return false;
                showShortToast(message);
                return false;
        }
    }

    public void dismissDialog() {
        // Only dismisses the latest dialog and keeps the reference, unlike onDestroy, which also
        // sets it to null.
        if (dialog != null)
            dialog.dismiss();
    }

    public void setHideInputOnTouch(boolean hideInputOnTouch) {
        this.hideInputOnTouch = hideInputOnTouch;
    }

    public void setActionBarBack(int title) {
        // The title is a string resource id, resolved here before it reaches setActionBar.
        setActionBar(R.drawable.icon_actionbar_back, getString(title), false, true);
    }

    public void setActionBar(int imgres, String title, boolean isClose, boolean usePadding) {
        // Needs a layout containing rel_action_bar and the other action bar ids to be set already,
        // so call it after setContentView.
        actionBar = findViewById(R.id.rel_action_bar);
        if (usePadding) {
            int statusbar = getStatusBarHeight();
            // The cast requires the bar's parent to be a RelativeLayout. The top margin becomes
            // the status bar height (a 63 px status bar gives a 63 px margin), and the left, right
            // and bottom margins are reset to 0.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actionBar.getLayoutParams();
            lp.setMargins(0, statusbar, 0, 0);
            actionBar.setLayoutParams(lp);
        }
        ImageView actionBarBack = findViewById(R.id.action_bar_back);
        ImageView actionBarClose = findViewById(R.id.action_bar_close);
        LinearLayout line_back = findViewById(R.id.line_back);
        // The listener is read at this moment, so a replacement given to showActionBarClick only
        // affects this bar if it is set before this call.
        line_back.setOnClickListener(backClickListener);
        // Exactly one of the back and close icons is visible, and imgres goes to that one.
        if (isClose) {
            actionBarClose.setVisibility(View.VISIBLE);
            actionBarBack.setVisibility(View.GONE);
            actionBarClose.setImageResource(imgres);
        } else {
            actionBarBack.setVisibility(View.VISIBLE);
            actionBarClose.setVisibility(View.GONE);
            actionBarBack.setImageResource(imgres);
        }
        // A null or empty title keeps whatever text the layout already has, which is how
        // setActionBarClose keeps the layout's title.
        if (!StringUtil.isEmpty(title)) {
            CustomTextView barTitle = findViewById(R.id.action_bar_title);
            barTitle.setText(title);
        }
    }


    /**
     * isClose picks both the icon resource and which image view shows it.
     */
    public void setActionBarIcon(int title, boolean isClose) {
        if (isClose)
            setActionBar(R.drawable.icon_actionbar_close, getString(title), isClose, true);
        else
            setActionBar(R.drawable.icon_actionbar_back, getString(title), isClose, true);
    }

    public void setActionBarTitle(String title) {
        setActionBar(R.drawable.icon_actionbar_back, title, false, true);
    }

    public void setActionBarTitle(String title, boolean usePadding) {
        setActionBar(R.drawable.icon_actionbar_back, title, false, usePadding);
    }

    public void setActionBarClose(boolean usePadding) {
        setActionBar(R.drawable.icon_actionbar_close, null, true, usePadding);
    }

    public void setActionBarTitleColor(int color) {
        // These color and right-side helpers treat a non-null actionBar as proof that setActionBar
        // ran; before that they silently do nothing.
        if (actionBar != null) {
            CustomTextView barTitle = findViewById(R.id.action_bar_title);
            barTitle.setVisibility(View.VISIBLE);
            barTitle.setTextColor(color);
        }
    }

    public void setActionBarRightText(String text, View.OnClickListener listener) {
        if (actionBar != null) {
            // Empty text leaves the right text view untouched, including its visibility and any
            // earlier listener.
            if (!StringUtil.isEmpty(text)) {
                CustomTextView rightText = findViewById(R.id.action_bar_right);
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(text);
                rightText.setOnClickListener(listener);
            }
        }
    }

    public void setActionBarRightIcon(int res, View.OnClickListener listener) {
        if (actionBar != null) {
            ImageView rightIcon = findViewById(R.id.icon_bar_right);
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(res);
            rightIcon.setOnClickListener(listener);
        }
    }

    /**
     * Default back action closes this activity; showActionBarClick can replace it.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showActionBarClick(View.OnClickListener listener) {
        // Replaces only the field; a bar already set up keeps the listener it was given.
        backClickListener = listener;
    }

    /**
     * A result message with its icon; a touch outside closes it. setCancelable(false) keeps Back
     * from closing the dialog.
     */
    public void showLoadingDialog(String msg, int icon) {
        // The previous dialog is closed first because the field is overwritten next. Otherwise it
        // would stay on screen with no reference left to dismiss it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog.Builder(this)
                .setShowMessage(true)
                .setMessage(msg)
                .setIcon(icon)
                .setCancelOutside(true)
                .setCancelable(false)
                .create();
        dialog.show();

    }

    public void showMessageDialog(String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Same as showLoadingDialog but with no icon and no setCancelOutside call, so the
        // builder's default decides what an outside touch does.
        dialog = new LoadingDialog.Builder(this)
                .setShowMessage(true)
                .setMessage(msg)
                .setCancelable(false)
                .create();
        dialog.show();

    }

    public void showMessageDialogWithIcon(String msg, int icon) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Like showLoadingDialog except that setCancelOutside is not called, so outside touches
        // follow the builder's default.
        dialog = new LoadingDialog.Builder(this)
                .setShowMessage(true)
                .setMessage(msg)
                .setCancelable(false)
                .setIcon(icon)
                .create();
        dialog.show();

    }


    /**
     * Hook for subclasses whose data loads after onCreate; empty here.
     */
    public void onDataLoaded() {
    }

    public void showShortToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns off dark status bar text for every activity that extends this one.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // These static fields are shared by every refresh header and footer in the process.
        // Setting them on each onCreate keeps them in step with the current string resources.
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.srl_header_pulling);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.srl_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.srl_header_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.srl_header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.srl_header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.srl_header_failed);
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.srl_header_update);
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.srl_footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.srl_footer_release);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.srl_footer_loading);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.srl_footer_refreshing);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.srl_footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.srl_footer_failed);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.srl_footer_nothing);
    }


    @Override
    public void onDestroy() {
        // The dialog belongs to this activity's window, so it is closed before super.onDestroy,
        // and the field is cleared to drop the reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }
}
