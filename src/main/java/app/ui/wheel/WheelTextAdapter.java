/*
 * Text wheel adapter that reuses the recycled view as a WheelItem, or creates one, and sets its
 * text from the items list.
 */
package app.ui.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.widget.WheelItem;

public class WheelTextAdapter extends WheelAdapter {

    public Context context;

    public WheelTextAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        WheelItem wheelItem = (WheelItem) convertView;
        if (wheelItem == null) {
            wheelItem = new WheelItem(context);
        }
        // The position here is already the real item index mapped by WheelAdapter.getView, and
        // items must hold CharSequence values.
        wheelItem.setText((CharSequence) items.get(position));
        return wheelItem;
    }
}
