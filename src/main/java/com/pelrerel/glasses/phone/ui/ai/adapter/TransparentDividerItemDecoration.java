/*
 * Adds a thin translucent white line below every RecyclerView item except the last. getItemOffsets
 * reserves the line's height under each child, and onDraw paints a rectangle into that space. Both
 * use the same last-item test, so the reserved gap and the drawn line stay in step.
 */
package com.pelrerel.glasses.phone.ui.ai.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TransparentDividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint dividerPaint = new Paint();
    public final int dividerHeight;

    public TransparentDividerItemDecoration(Context context) {
        // Alpha 77 out of 255 makes the white roughly 30 percent opaque.
        dividerPaint.setColor(Color.argb(77, 255, 255, 255));
        // Converts 1 dp to pixels for the current screen, so a density of 3 gives 3 px.
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last adapter position gets no bottom gap, so nothing is reserved after the final
        // item.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) != parent.getAdapter().getItemCount() - 1) {
                // Adding translationY keeps the line attached to a child while it moves during
                // item animations.
                int top = child.getBottom() + (int) child.getTranslationY();
                int bottom = top + dividerHeight;
                canvas.drawRect(child.getLeft(), top, child.getRight(), bottom, dividerPaint);
            }
        }
    }
}
