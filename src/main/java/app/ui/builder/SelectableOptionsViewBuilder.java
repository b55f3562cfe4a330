/*
 * Builds a list-style option view: the option's labels fill a vertical RecyclerView, and tapping a
 * row marks it and reports the tapped index through the data callback.
 */
package app.ui.builder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.annotations.WidgetType;
import com.pelrerel.glasses.phone.core.IViewBuilder;
import com.pelrerel.glasses.phone.ui.custom.adapter.CustomSelectAdapter;
import com.pelrerel.glasses.phone.ui.custom.callback.IDataCallback;

/**
 * A list of the option labels with a mark on the selected one. A tap marks the row and reports
 * its position under the option's name.
 */
@WidgetType("SelectableOptions")
public class SelectableOptionsViewBuilder implements IViewBuilder<Integer> {

    @Override
    public BuiltView build(Context context, ExpertSetting expert, IDataCallback<Integer> dataCallback) {
        // Inflated without a parent, so the layout that later adds this view supplies its layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_select_view, null);
        ((TextView) view.findViewById(R.id.ctv_custom_opt)).setText(expert.desc);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_custom_select);
        CustomSelectAdapter adapter = new CustomSelectAdapter();
        // Row positions are indexes into labels, and that index is what the callback reports, so
        // labels must stay in the order of the option's values.
        adapter.submitList(expert.labels);
        adapter.setOnItemClickListener((a, v, position) -> {
            adapter.setPosition(position);
            // The row is marked locally first, then its index is reported under expert.name.
            dataCallback.onCallback(expert.name, position);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // setSelectedPosition only moves the mark and never calls dataCallback, so restoring a
        // saved value is not reported back.
        return new BuiltView(view) {
            @Override
            public void setSelectedPosition(int position) {
                adapter.setPosition(position);
            }
        };
    }
}
