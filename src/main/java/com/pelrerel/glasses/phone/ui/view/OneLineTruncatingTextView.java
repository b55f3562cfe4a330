/*
 * Shows streamed text on one line, keeping the tail that fits the view's width and following it
 * with animated dots. setTruncatedText stops the dot ticker and passes the text to appendText,
 * either directly or after layout once the view has a width. appendText updates the buffer, trims
 * the text with truncateToWidth, shows and stores the result, and restarts the ticker. The ticker
 * then redraws currentText with zero to three dots every half second until the next update or
 * detachment.
 */
package com.pelrerel.glasses.phone.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OneLineTruncatingTextView extends AppCompatTextView {

    /**
     * After every appendText call this holds exactly the last argument, untrimmed.
     */
    public final StringBuilder textBuffer = new StringBuilder();
    public String currentText = "";  // 用于动画后重设文本

    // 动画相关
    public final Handler handler = new Handler();
    public boolean animating = false;
    public int dotCount = 0;
    /**
     * Each run steps dotCount through 1, 2, 3, 0, so "Hi" shows as "Hi.", "Hi..", "Hi...", "Hi"
     * and repeats. Clearing animating makes the next run return without rescheduling.
     */
    public final Runnable dotsTicker = new Runnable() {
        @Override
        public void run() {
            if (!animating) return;
            dotCount = (dotCount + 1) % 4;
            StringBuilder sb = new StringBuilder(currentText);
            for (int i = 0; i < dotCount; i++) sb.append(".");
            setText(sb.toString());
            handler.postDelayed(this, 500);
        }
    };

    private void startTicker() {
        animating = true;
        // Removing pending runs first keeps a single ticker chain, so frequent updates do not
        // speed up the dots.
        handler.removeCallbacks(dotsTicker);
        handler.post(dotsTicker);
    }

    private void stopTicker() {
        animating = false;
        handler.removeCallbacks(dotsTicker);
        dotCount = 0;
    }


    public OneLineTruncatingTextView(Context context) {
        super(context);
        initView();
    }

    public OneLineTruncatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OneLineTruncatingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void appendText(String newChar) {
        String displayed = textBuffer.toString();
        // A text that extends the buffer only appends its new suffix; any other text replaces the
        // buffer. For example, "Hel" followed by "Hello" appends "lo", while "Bye" replaces
        // everything.
        if (!newChar.startsWith(displayed)) {
            textBuffer.setLength(0);
            textBuffer.append(newChar);
        } else {
            String newPart = newChar.substring(displayed.length());
            textBuffer.append(newPart);
        }

        String fullText = textBuffer.toString();
        String truncated = truncateToWidth(fullText);
        setText(truncated);
        currentText = truncated;   // 保存
        startTicker();      // 收到新字符后启动动画
    }


    public final void initView() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 视图宽度为 0 时，通过 post 延后到布局完成后调用。
     *
     * @param newChar new coming char
     */
    public final void appendTextSafely(String newChar) {
        appendText(newChar);
    }


    public final synchronized String truncateToWidth(String text) {
        Paint paint = getPaint();
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        // Before layout the width is zero or less, so nothing can be measured and the text is kept
        // whole.
        if (availableWidth <= 0) {
            return text;
        }

        float textWidth = paint.measureText(text + "...");

        if (textWidth <= availableWidth) {
            return text;
        }

        // 从末尾向前取，保留能放下的最后一段文字
        int start = text.length();
        int end = text.length();
        // The window grows leftward from the end one character at a time until the tail plus six
        // dots no longer fits. The tail one character shorter is then returned, so the end of the
        // text stays visible.
        while (start > 0) {
            String subString = text.substring(start, end);
            float subWidth = paint.measureText(subString + "......");
            if (subWidth < availableWidth) {
                start--;
            } else {
                return text.substring(start + 1, end);
            }
        }
        return text.isEmpty() ? "" : text.substring(start + 1, end);
    }

    public void setTruncatedText(String newToken) {
        stopTicker();
        if (newToken == null) {
            newToken = "";
        }

        // A zero width means layout has not happened yet, so the update is posted to run
        // afterwards, when truncateToWidth can measure.
        if (getWidth() == 0) {
            String text = newToken;
            post(() -> appendTextSafely(text));
        } else {
            appendText(newToken);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicker();
    }
}
