/*
 * Chooses a wheel background drawable by skin: Common and Holo get their own drawables, and any
 * other skin gets the plain base drawable.
 */
package app.wheel;

import android.graphics.drawable.Drawable;

import com.wx.wheelview.widget.WheelView;

public abstract class WheelDrawableFactory {
    public static Drawable create(WheelView.Skin style, int width, int height, WheelView.WheelViewStyle colorConfig, int count, int itemHeight) {
        Drawable dr = null;

        // create a new drawable
        if (style.equals(WheelView.Skin.Common)) {
            dr = new CommonWheelDrawable(width, height, colorConfig, count, itemHeight);
        } else if (style.equals(WheelView.Skin.Holo)) {
            dr = new HoloWheelDrawable(width, height, colorConfig, count, itemHeight);
        } else {
            dr = new BaseWheelDrawable(width, height, colorConfig);
        }

        return dr;
    }
}
