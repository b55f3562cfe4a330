/*
 * Draws fifteen rounded gradient bars centred in the view as a recording level effect. An infinite
 * animator triggers randomizeBars and a redraw on every frame, and each call gives two random bars
 * new heights. Animation starts on attach or startWave and stops on detach or stopWave.
 */
package com.pelrerel.glasses.phone.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelrerel.glasses.phone.R;

import java.util.Random;

public class RecordingIndicatorView extends View {

    public Paint barPaint;

    private static final float barWidth= 10;

    private static final float spacing= 4;

    /**
     * Static, so every instance shares it and each init overwrites it with the dp_26 size in
     * pixels.
     */
    public static  int maxBarHeight = 56;
    /**
     * Set to 20% of maxBarHeight.
     */
    public float minBarHeight;  // 随机最小值，避免过短
    private static final int BAR_COUNT = 15;

    public float[] barHeights;
    public Random random = new Random();
    public ValueAnimator animator;

    public RecordingIndicatorView(Context context) {
        super(context);
        init();
    }

    public RecordingIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordingIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        maxBarHeight = (int) getContext().getResources().getDimension(R.dimen.dp_26);
        minBarHeight= maxBarHeight *0.2f;

        barHeights = new float[BAR_COUNT];
        randomizeBars();

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        int[] colors = {0xFFABCD03, 0xFF46FF9D}; // 渐变色
        float[] positions = {0.0f, 1.0f}; // 渐变位置
        // 创建线性渐变
        LinearGradient linearGradient = new LinearGradient(0f, 0f, 10f, maxBarHeight, colors, positions, Shader.TileMode.CLAMP);
        barPaint.setShader(linearGradient);

        // The animated value itself is never read; the animator serves only as a per-frame
        // callback, and its 2600 ms duration just sets the restart period.
        animator= ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(animation -> {
            randomizeBars();
            invalidate();
        });
    }

    public void startWave() {
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    public void stopWave() {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    /**
     * Each call changes two random bars, possibly the same one twice. Heights fall in the range
     * from minBarHeight up to maxBarHeight, and bars not yet chosen keep height 0.
     */
    public final void randomizeBars() {
        for (int i = 0; i < 2; i++) {
            int randIndex = random.nextInt(BAR_COUNT);
            barHeights[randIndex] = Math.max(
                    minBarHeight,
                    Math.min(maxBarHeight, minBarHeight + random.nextFloat() * (maxBarHeight - minBarHeight))
            );
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startWave();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopWave();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The total width is 15 × 10 + 14 × 4 = 206 px. For a 300 px view, startX is (300 − 206) /
        // 2 = 47, and a narrower view gives a negative start.
        int width = BAR_COUNT * (int) barWidth + (BAR_COUNT - 1) * (int) spacing;
        int startX = (getWidth() - width) / 2;
        int centerY = getHeight() / 2;

        for (int i = 0; i < BAR_COUNT; i++) {
            float barHeight = barHeights[i];
            int x = startX + i * ((int) barWidth + (int) spacing);
            RectF bar = new RectF(
                    x,
                    centerY - barHeight / 2,
                    x + (int) barWidth,
                    centerY + barHeight / 2
            );
            canvas.drawRoundRect(bar, 2, 2, barPaint);
        }
    }
}
