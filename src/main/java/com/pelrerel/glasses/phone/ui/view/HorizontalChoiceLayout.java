/*
 * Horizontal row of text choices built from a list of strings, in which one child at a time
 * carries the selected state. setData rebuilds the children and keeps the current selectedPos. A
 * click goes through onItemClicked, which updates the selection and then notifies the listener,
 * and updateSelectedPosition selects an item by its string.
 */
package com.pelrerel.glasses.phone.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.List;

public class HorizontalChoiceLayout extends LinearLayoutCompat {
    /**
     * -1 means nothing is selected. The value survives setData, so a rebuilt row keeps the same
     * index highlighted.
     */
    public int selectedPos = -1;
    public List items;
    public OnItemSelectedListener itemSelectedListener;

    public HorizontalChoiceLayout(Context context) {
        this(context, null);
    }

    public HorizontalChoiceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * The listener is told even when the clicked item was already selected; in that case only the
     * view update is skipped.
     */
    public final void onItemClicked(int pos, View view) {
        setSelectedPos(pos);
        if (itemSelectedListener != null) {
            itemSelectedListener.onSelected(pos);
        }
    }

    public void updateSelectedPosition(String item) {
        if (items == null) {
            return;
        }
        // An unknown string falls back to the first item, so with items ["A","B"] the value "C"
        // selects position 0.
        int pos = items.indexOf(item);
        if (pos == -1) {
            pos = 0;
        }
        NLog.d("updateSelectedPosition", " pos:" + pos);
        setSelectedPos(pos);
    }

    public void setData(List<String> items) {
        this.items = items;
        // Old children are dropped first, and one shared LayoutParams with 8 dp side margins is
        // used for every new child.
        removeAllViews();
        LinearLayoutCompat.LayoutParams params = new LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.dp_8), 0, (int) getResources().getDimension(R.dimen.dp_8), 0);
        for (int i =0; i<items.size(); i++) {
            String item = items.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(item);
            textView.setPadding((int) getResources().getDimension(R.dimen.dp_16), (int) getResources().getDimension(R.dimen.dp_8), (int) getResources().getDimension(R.dimen.dp_16), (int) getResources().getDimension(R.dimen.dp_8));
            textView.setBackgroundResource(R.drawable.horizontal_choice_selector);
            textView.setSelected(i == selectedPos);
            textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            // A size given without a unit is in scaled pixels.
            textView.setTextSize(14);
            // Copied to an effectively final local so each click lambda keeps its own index.
            int finalI = i;
            textView.setOnClickListener(v -> {
                onItemClicked(finalI, v);
            });
            addView(textView, params);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setSelectedPos(int pos) {
        // An unchanged index is skipped, so no child is toggled needlessly.
        if (pos == selectedPos) {
            return;
        }
        // Both indices are checked against the child count, so an index past the end is stored but
        // highlights nothing. With two children, setSelectedPos(3) clears the old child and leaves
        // none selected.
        if (selectedPos >= 0 && selectedPos < getChildCount()) {
            getChildAt(selectedPos).setSelected(false);
        }
        selectedPos = pos;
        if (pos >= 0 && pos < getChildCount()) {
            getChildAt(pos).setSelected(true);
        }
    }


    public interface OnItemSelectedListener {
        void onSelected(int pos);
    }
}
