package com.wx.wheelview.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * Stands in for the WheelView library's wheel (com.wx.wheelview, served by no registry here):
 * a ListView with the skin and style types that app.wheel and app.ui.wheel read.
 */
public class WheelView extends ListView {

    public WheelView(Context context) {
        super(context);
    }

    /**
     * How the wheel's background marks the middle row.
     */
    public enum Skin {
        Common, Holo, None
    }

    /**
     * Colours of the wheel; -1 leaves the skin's default.
     */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
    }
}
