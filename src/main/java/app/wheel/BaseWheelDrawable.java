package app.wheel;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.wx.wheelview.widget.WheelView;

/**
 * Fills the fixed width × height given at construction with one colour, whatever bounds are set on
 * the drawable.
 */
public class BaseWheelDrawable extends Drawable {
    public int width;
    public int height;
    public WheelView.WheelViewStyle colorConfig;

    public Paint paint;

    public BaseWheelDrawable(int width, int height, WheelView.WheelViewStyle colorConfig) {
        this.width = width;
        this.height = height;
        this.colorConfig = colorConfig;

        initPaint();
    }

    /**
     * Private, so the subclasses' initPaint methods do not override it. The base constructor
     * always runs this one. -1 in colorConfig.backgroundColor selects opaque white.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(colorConfig.backgroundColor == -0x1 ? 0xFFFFFFFF : colorConfig.backgroundColor);
    }


    /*
     * (non-Javadoc)
     *
     * @see android.graphics.drawable.Drawable#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, paint);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.graphics.drawable.Drawable#setAlpha(int)
     */
    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    /*
     * (non-Javadoc)
     *
     * @see android.graphics.drawable.Drawable#setColorFilter(android.graphics.ColorFilter
     * )
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    /*
     * (non-Javadoc)
     *
     * @see android.graphics.drawable.Drawable#getOpacity()
     */
    @Override
    public int getOpacity() {
        // Reports unknown opacity because the colour may or may not be opaque.
        return PixelFormat.UNKNOWN;
    }

}
