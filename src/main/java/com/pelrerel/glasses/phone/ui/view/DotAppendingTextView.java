/*
 * Text view that shows a fixed base text followed by a space and a cycling run of zero to three
 * dots, redrawn every 400 ms by a runnable on the main-thread handler. Every constructor starts
 * the animation. setStaticText freezes the view on plain text and queues a resume 500 ms later,
 * while stopAnimation and detaching end the cycle and show the base text alone. animating decides
 * whether the runnable keeps rescheduling, and staticMode pauses it without clearing animating.
 */
package com.pelrerel.glasses.phone.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.utils.TypefaceManager;

public class DotAppendingTextView extends AppCompatTextView {
    public final int dotCount = 3;
    public final long dotIntervalMillis = 400;
    public int dotPhase = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final StringBuilder baseText = new StringBuilder();
    public final SpannableStringBuilder displayText = new SpannableStringBuilder();
    public boolean animating = false;
    public boolean staticMode = false;
    /**
     * The phase shown is the one before the increment. With dotCount 3 the phase goes 0,1,2,3,0,
     * so the text reads "base ", "base .", "base ..", "base ..." and repeats every 1.6 s.
     * Returning without reposting ends the chain, and resumeAnimation or startAnimation starts a
     * new one.
     */
    public final Runnable dotRunnable = new Runnable() {
        @Override
        public void run() {
            if (!animating || staticMode) return;
            updateDisplay();
            dotPhase = (dotPhase + 1) % (dotCount + 1);
            handler.postDelayed(this, dotIntervalMillis);
        }
    };
    /**
     * Kept as one instance so setStaticText can remove a pending resume before queuing another.
     */
    private final Runnable resumeRunnable = this::resumeAnimation;
    public DotAppendingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
        startAnimation();
    }

    public DotAppendingTextView(@NonNull Context context) {
        super(context);
        startAnimation();
    }

    public DotAppendingTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(attrs);
        startAnimation();
    }

    private void applyTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextViewAttrs);
            try {
                String fontName = typedArray.getString(R.styleable.CustomTextViewAttrs_myTypeface);
                Typeface typeface = TypefaceManager.getInstance().getTypeface(fontName);
                if (typeface != null) {
                    super.setTypeface(typeface);
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    /** 追加固定文本并刷新显示 */
    public void appendText(String newText) {
        // Appended text stays in baseText for good, and the dots are redrawn with the current
        // phase.
        if (newText == null) return;
        baseText.append(newText);
        updateDisplay();
    }

    /** 恢复动画逻辑 */
    public final void resumeAnimation() {
        staticMode = false;
        // Resets to zero dots, so after a static period the cycle restarts from the bare text.
        dotPhase = 0;
        if (animating) {
            handler.post(dotRunnable);
        }
    }

    /** 启动动画 */
    public void startAnimation() {
        // The guard keeps a second call from posting a second runnable chain, which would double
        // the dot speed.
        if (!animating) {
            animating = true;
            handler.post(dotRunnable);
        }
    }

    /** 停止动画 */
    public void stopAnimation() {
        animating = false;
        handler.removeCallbacks(dotRunnable);
        // Shows baseText without the trailing space or dots.
        setText(baseText.toString());
    }

    public final void updateDisplay() {
        // The builder is reused, so clearing it also drops the span set on the previous pass.
        displayText.clear();
        displayText.append(baseText);

        displayText.append(" ");

        for (int i = 0; i < dotPhase; i++) {
            displayText.append(".");
        }

        // 对补点部分设置相对大小 1.0
        int startIdx = baseText.length() + 1;
        int endIdx = displayText.length();
        if (startIdx < endIdx) {
            displayText.setSpan(
                    new RelativeSizeSpan(1.0f),
                    startIdx,
                    endIdx,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        setText(displayText);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the handler chain and clears animating, so no dot runnable updates the view after
        // it leaves the window.
        stopAnimation();
    }

    public void setStaticText(String text) {
        staticMode = true;
        // Removing the dot runnable stops the cycle at once, and staticMode also makes any run
        // already queued return early.
        handler.removeCallbacks(dotRunnable);
        // Replaces the base text rather than appending to it, unlike appendText.
        baseText.setLength(0);
        if (text != null) baseText.append(text);
        setText(baseText.toString());

        // 0.5 秒后恢复动画
        handler.removeCallbacks(resumeRunnable);
        handler.postDelayed(resumeRunnable, 500);
    }

}
