/*
 * Shows and hides the soft keyboard through InputMethodManager and tells whether a touch falls
 * outside an EditText. The class holds no state; its lazily created singleton only gives callers
 * one shared instance.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardUtils {
    private static volatile SoftKeyboardUtils softKeyboardUtils;
    private SoftKeyboardUtils() {};
    /**
     * Uses double-checked locking on a volatile field, so concurrent first calls create only one
     * instance.
     */
    public static SoftKeyboardUtils getInstance() {
        if (softKeyboardUtils == null) {
            synchronized (SoftKeyboardUtils.class) { if (softKeyboardUtils == null)  softKeyboardUtils = new SoftKeyboardUtils();  }
        }
        return softKeyboardUtils;
    }

    /**
     * A null token, as a view that is not attached returns, is skipped rather than passed to the
     * manager.
     */
    public void hideKeyboard(Context context, IBinder iBinder) {
        if (iBinder != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 隐藏软键盘
    public void hideSoftKeyboard(View view) {
        if (view == null)  return;
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 request an unconditional hide, unlike the HIDE_NOT_ALWAYS used by
        // hideKeyboard.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // 点击位置是否在输入框之外
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds come from the view's position in its window. The comparisons are strict, so a
            // point exactly on an edge counts as outside and returns true. Example: a 100 by 40
            // field at (10, 50) returns false only for x strictly between 10 and 110 and y
            // strictly between 50 and 90.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        //如果不是EditText则忽略
        return false;
    }

    public void showSoftKeyboard(View view) {
        if (view == null)  return;
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
