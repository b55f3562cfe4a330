/*
 * Builds a switch row for an on/off option, mapping the checked state to 1 and 0 both when reading
 * expert.selected and when reporting changes.
 */
package app.ui.builder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.annotations.WidgetType;
import com.pelrerel.glasses.phone.core.IViewBuilder;
import com.pelrerel.glasses.phone.ui.custom.callback.IDataCallback;

/**
 * An on/off switch: position 1 is on, 0 is off. A change is reported under the option's name.
 */
@WidgetType("switch")
public class SwitchViewBuilder implements IViewBuilder<Integer> {

    @Override
    public BuiltView build(Context context, ExpertSetting expert, IDataCallback<Integer> dataCallback) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_switch_view, null);
        ((TextView) view.findViewById(R.id.ctv_custom_opt)).setText(expert.desc);
        SwitchButton switchButton = view.findViewById(R.id.swt_custom);
        // Only a selected value of exactly 1 starts checked; any other value shows off.
        switchButton.setChecked(expert.selected == 1);
        // Fires on user toggles and on setChecked calls, reporting 1 or 0 under expert.name.
        switchButton.setOnCheckedChangeListener((button, checked) -> dataCallback.onCallback(expert.name, checked ? 1 : 0));
        return new BuiltView(view) {
            @Override
            public void setSelectedPosition(int position) {
                // setCheckedNoEvent changes the state without running the listener above, so an
                // outside update is not reported back through dataCallback.
                switchButton.setCheckedNoEvent(position == 1);
            }
        };
    }
}
