/*
 * Builds a single-row option that cycles through its labels on tap. It reads expert.selected as
 * the current index and writes each new index back into it.
 */
package app.ui.builder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.annotations.WidgetType;
import com.pelrerel.glasses.phone.core.IViewBuilder;
import com.pelrerel.glasses.phone.ui.custom.callback.IDataCallback;

/**
 * One text row: the option's description and the label of its selected value. A tap steps to the
 * next value and reports its position under the option's name.
 */
@WidgetType("TextOptions")
public class TextOptionsViewBuilder implements IViewBuilder<Integer> {

    @Override
    public BuiltView build(Context context, ExpertSetting expert, IDataCallback<Integer> dataCallback) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_select_view, null);
        ((TextView) view.findViewById(R.id.ctv_custom_opt)).setText(expert.desc);
        TextView valueView = view.findViewById(R.id.ctv_custom_sub_tip);
        // The shared layout's list is hidden; this builder shows only the value text.
        view.findViewById(R.id.recycle_custom_select).setVisibility(View.GONE);
        BuiltView builtView = new BuiltView(view) {
            @Override
            public void setSelectedPosition(int position) {
                // Out-of-range positions are ignored, leaving both expert.selected and the text as
                // they were.
                if (position >= 0 && position < expert.labels.size()) {
                    expert.selected = position;
                    valueView.setText(expert.labels.get(position));
                }
            }
        };
        view.setOnClickListener(v -> {
            // Wraps to the first label after the last: with three labels and selected 2, next is
            // (2+1)%3 = 0.
            int next = (expert.selected + 1) % expert.labels.size();
            // Goes through setSelectedPosition so the model and the text change together before
            // the callback reports next.
            builtView.setSelectedPosition(next);
            dataCallback.onCallback(expert.name, next);
        });
        return builtView;
    }
}
