/*
 * Draws the common wheel skin: a background, a highlighted band with divider lines marking the
 * middle row, fading shadows over the first and last rows, and vertical borders at both edges.
 * Paint colours come from colorConfig and WheelColors.
 */
package app.wheel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import com.wx.wheelview.widget.WheelView;

import wheelcolor.WheelColors;

public class CommonWheelDrawable extends BaseWheelDrawable {
    /**
     * Opaque dark grey fading to transparent, so each shadow starts dark at its outer edge.
     */
    public static final int[] gradientColors = new int[]{ 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };

    public Paint backgroundPaint;
    public Paint selectedPaint;
    public Paint dividerPaint;
    public Paint borderPaint;
    public GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
    public GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);

    public int count;
    public int itemHeight;

    public CommonWheelDrawable(int width, int height, WheelView.WheelViewStyle colorConfig, int count, int itemHeight) {
        super(width, height, colorConfig);
        this.count = count;
        this.itemHeight = itemHeight;

        // The base initPaint is private, so this call reaches the method below. Draw here uses
        // backgroundPaint, not the base paint.
        initPaint();
    }

    public final void initPaint() {
        backgroundPaint = new Paint();
        // -1 in colorConfig.backgroundColor falls back to WheelColors.COMMON_BACKGROUND.
        backgroundPaint.setColor(colorConfig.backgroundColor == -0x1 ? WheelColors.COMMON_BACKGROUND : colorConfig.backgroundColor);

        selectedPaint = new Paint();
        selectedPaint.setColor(WheelColors.COMMON_SELECTED);

        dividerPaint = new Paint();
        dividerPaint.setColor(WheelColors.COMMON_DIVIDER);
        dividerPaint.setStrokeWidth(2);

        borderPaint = new Paint();
        borderPaint.setStrokeWidth(6);
        borderPaint.setColor(WheelColors.COMMON_BORDER);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.graphics.drawable.Drawable#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        // With itemHeight 0, only the background is drawn, because every band and shadow would
        // have zero height.
        if(itemHeight == 0) {
            return;
        }

        // draw the divider line
        canvas.drawRect(0, (count / 2) * itemHeight,
                width,
                (count / 2 + 1) * itemHeight, selectedPaint);
        // The middle row spans count / 2 to count / 2 + 1 item heights, using integer division.
        // For example, count 5 with itemHeight 40 puts the band and lines at 80 and 120; an even
        // count of 4 gives the same values, which mark the third of four rows.
        canvas.drawLine(0, (count / 2) * itemHeight,
                width,
                (count / 2) * itemHeight, dividerPaint);
        canvas.drawLine(0, (count / 2 + 1) * itemHeight,
                width,
                (count / 2 + 1) * itemHeight, dividerPaint);

        topShadow.setBounds(0, 0, width, itemHeight);
        topShadow.draw(canvas);

        bottomShadow.setBounds(0, height - itemHeight, width, height);
        bottomShadow.draw(canvas);

        // draw the border line
        canvas.drawLine(0, 0, 0, height, borderPaint);
        // The borders sit on x = 0 and x = width, so half of each 6-pixel stroke falls outside the
        // drawable's bounds.
        canvas.drawLine(width, 0, width, height, borderPaint);
    }

}
