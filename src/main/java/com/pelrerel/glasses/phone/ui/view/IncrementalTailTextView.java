/*
 * displayedText holds the whole text, while the view shows only a computed tail of it.
 * typeRunnable adds new characters one every 100 ms. dotsRunnable ticks every 500 ms. Both run on
 * a main-thread handler and share the typing, dotsEnabled and dotCount flags. Each change goes
 * through updateTailText, which queues a single layout-dependent redraw with View.post.
 * setTextIncremental chooses between typing the new text, replacing it or leaving it as it is, and
 * setTextImmediate replaces the text without typing.
 */
package com.pelrerel.glasses.phone.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.utils.TypefaceManager;

/**
 * IncrementalTailTextView
 * 1. 显示尾部 maxLines 行
 * 2. 支持自动补点
 * 3. 新增文本逐字显示
 */
public class IncrementalTailTextView extends AppCompatTextView {
    public int maxLines = 3;

    public final StringBuilder displayedText = new StringBuilder();
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public int dotCount = 0;
    public boolean dotsEnabled = false;
    public Runnable updateRunnable;

    /**
     * Reschedules itself every 500 ms whether or not it changed anything, so the chain ends only
     * when a caller removes it. dotCount cycles 1,2,3,0.
     */
    public final Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            if (dotsEnabled && !typing) {
                dotCount = (dotCount + 1) % 4;
                updateTailText();
            }
            uiHandler.postDelayed(this, 500);
        }
    };

    public boolean typing = false;
    public String pendingText = "";
    public int typeIndex = 0;

    /**
     * When the last character is out, it clears the typing state and restarts the dots instead of
     * posting again. A 5-character chunk takes about 0.5 s.
     */
    public final Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            if (typeIndex < pendingText.length()) {
                displayedText.append(pendingText.charAt(typeIndex));
                typeIndex++;
                updateTailText();
                uiHandler.postDelayed(this, 100);
            } else {
                typing = false;
                pendingText = "";
                typeIndex = 0;
                startDots();
            }
        }
    };

    public IncrementalTailTextView(@NonNull Context context) {
        super(context);
        applyAttributes(null);
    }

    public IncrementalTailTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public IncrementalTailTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextViewAttrs);
            try {
                String fontName = typedArray.getString(R.styleable.CustomTextViewAttrs_myTypeface);
                Typeface typeface = TypefaceManager.getInstance().getTypeface(fontName);
                if (typeface != null) super.setTypeface(typeface);
            } finally {
                typedArray.recycle();
            }
        }
        // Every constructor reaches this point, so the dots start ticking as soon as the view
        // exists.
        startDots();
    }

    public final void finishTyping() {
        // Flushes the untyped rest in one step. With pendingText "hello" and typeIndex 2, "llo" is
        // appended at once.
        if (typing && pendingText.length() > typeIndex) {
            displayedText.append(pendingText.substring(typeIndex));
            updateTailText();
        }
        typing = false;
        pendingText = "";
        typeIndex = 0;
        // Removing the queued typing step keeps it from running later and restarting the dots.
        uiHandler.removeCallbacks(typeRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAll();
        if (updateRunnable != null) {
            // stopAll has just queued a redraw, and removing it keeps that runnable from running
            // for a detached view.
            removeCallbacks(updateRunnable);
            updateRunnable = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final int countLines(String text) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so a fixed width of 500 px is used as an estimate.
        if (width <= 0) width = 500;
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width).build();
        return layout.getLineCount();
    }

    public void startDots() {
        if (!typing) {
            dotsEnabled = true;
            // Removing before posting keeps a single dot chain even if this is called repeatedly.
            uiHandler.removeCallbacks(dotsRunnable);
            uiHandler.post(dotsRunnable);
        }
    }

    public final void startTyping(String newText) {
        // Text still being typed is flushed first, so the new chunk follows it in order.
        if (typing) finishTyping();
        typing = true;
        pendingText = newText;
        typeIndex = 0;
        // The dots stop while typing, and typeRunnable restarts them when it is done.
        uiHandler.removeCallbacks(dotsRunnable);
        uiHandler.post(typeRunnable);
    }

    public void setMaxLinesToShow(int lines) {
        maxLines = lines;
        updateTailText();
    }

    public void stopAll() {
        uiHandler.removeCallbacks(dotsRunnable);
        uiHandler.removeCallbacks(typeRunnable);
        typing = false;
        dotsEnabled = false;
        updateTailText();
    }

    public final void updateTailText() {
        // Only the latest queued redraw runs, so rapid updates cost one layout pass.
        if (updateRunnable != null) {
            removeCallbacks(updateRunnable);
            updateRunnable = null;
        }
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                // This runs after layout, once getWidth is known. Before that the whole text is
                // shown without dots.
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                if (width <= 0) {
                    setText(displayedText.toString());
                    return;
                }
                String tailText;
                StaticLayout layout = StaticLayout.Builder.obtain(displayedText, 0, displayedText.length(), getPaint(), width)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                        .setIncludePad(getIncludeFontPadding())
                        .build();

                int totalLines = layout.getLineCount();
                if (totalLines <= maxLines) {
                    tailText = displayedText.toString();
                } else {
                    // The kept text starts at the first of the last maxLines lines. With 5 lines
                    // and maxLines 3, the text from line index 2 onward is kept.
                    int startOffset = layout.getLineStart(totalLines - maxLines);
                    tailText = displayedText.substring(startOffset);
                }

                StringBuilder dots = new StringBuilder();
                // Dots are added only while idle, so they never follow half-typed text.
                if (dotsEnabled && !typing) {
                    for (int i = 0; i < dotCount; i++) dots.append(".");
                }

                setText(tailText + dots);
            }
        };
        post(updateRunnable);
    }

    public void setTextIncremental(String newFullText) {
        // Stops the dots and typing first, and each branch below restarts what it needs. A null
        // input returns with both stopped.
        stopAll();
        if (newFullText == null) return;
        // An empty input leaves displayedText as it is and only redraws and restarts the dots.
        if (TextUtils.isEmpty(newFullText)) {
            updateTailText();
            startDots();
            return;
        }

        String current = displayedText.toString();
        if (newFullText.equals(current)) {
            startDots();
            return;
        }

        // Only text that extends the current text by a prefix is typed. Anything else replaces
        // everything at once.
        if (newFullText.startsWith(current)) {
            String appended = newFullText.substring(current.length());
            if (!appended.isEmpty()) {
                // A chunk that by itself wraps to more than maxLines lines is shown at once rather
                // than typed.
                if (countLines(appended) > maxLines) {
                    displayedText.setLength(0);
                    displayedText.append(newFullText);
                    updateTailText();
                    startDots();
                } else {
                    startTyping(appended);
                }
            } else {
                startDots();
            }
        } else {
            displayedText.setLength(0);
            displayedText.append(newFullText);
            updateTailText();
            startDots();
        }
    }

    public void setTextImmediate(String fullText) {
        // Unlike setTextIncremental, this method does not restart the dots.
        stopAll();
        displayedText.setLength(0);
        if (fullText != null) displayedText.append(fullText);
        updateTailText();
    }
}
