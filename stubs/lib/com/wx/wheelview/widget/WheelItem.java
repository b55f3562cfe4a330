package com.wx.wheelview.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for the WheelView library's row view (com.wx.wheelview, served by no registry here):
 * one centred line of text.
 */
public class WheelItem extends TextView {

    public WheelItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
