/*
 * Draws the Holo wheel skin: a background and two 3-pixel divider lines bounding the middle row,
 * with no band, shadows or borders.
 */
package app.wheel;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wx.wheelview.widget.WheelView;

import wheelcolor.WheelColors;

/**
 * The drawable which follow Android Holo style.
 */
public class HoloWheelDrawable extends BaseWheelDrawable {
    public Paint backgroundPaint;
    public Paint dividerPaint;

    public int count;
    public int itemHeight;

    public HoloWheelDrawable(int width, int height, WheelView.WheelViewStyle colorConfig, int count, int itemHeight) {
        super(width, height, colorConfig);
        this.count = count;
        this.itemHeight = itemHeight;

        // Both this initPaint and the base one are private, so this call runs the method below
        // after the base constructor has run its own.
        initPaint();
    }

    private void initPaint() {
        backgroundPaint = new Paint();
        // -1 in colorConfig.backgroundColor falls back to white, and -1 in
        // colorConfig.holoBorderColor falls back to WheelColors.HOLO_DIVIDER.
        backgroundPaint.setColor(colorConfig.backgroundColor == -0x1 ? 0xFFFFFFFF : colorConfig.backgroundColor);

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(0x00000003);
        dividerPaint.setColor(colorConfig.holoBorderColor == -0x1 ? WheelColors.HOLO_DIVIDER : colorConfig.holoBorderColor);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.graphics.drawable.Drawable#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        // When itemHeight is 0, the dividers are skipped and only the background is drawn.
        if(itemHeight == 0) {
            return;
        }

        // draw the divider line
        canvas.drawLine(0, (count / 2) * itemHeight,
                width,
                (count / 2) * itemHeight, dividerPaint);
        // The second line sits one itemHeight below the first. For example, count 3 with
        // itemHeight 50 puts the lines at 50 and 100, around the second row.
        canvas.drawLine(0, (count / 2 + 1) * itemHeight,
                width,
                (count / 2 + 1) * itemHeight, dividerPaint);
    }
}
