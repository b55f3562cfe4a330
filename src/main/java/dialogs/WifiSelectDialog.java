/*
 * Lets the user choose one of the glasses' saved Wi-Fi networks. The constructor builds the whole
 * view at once, filling the adapter from a copy of the values in DeviceStatusManager's network
 * map, so later changes to the map don't reach the list. The setters change the texts, preselect a
 * row or set the callback, and can be called before or after show. Ok closes the dialog and passes
 * the checked network, if there is one, to the callback; cancel only closes it.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.common.ICommonCallback;
import com.pelrerel.glasses.phone.entity.WifiEntity;
import com.pelrerel.glasses.phone.ui.dialog.adapter.WifiListAdapter;

import java.util.ArrayList;

/**
 * Picks one of the glasses' saved networks (wifi_list_dialog); ok hands the checked one to the
 * callback.
 */
public class WifiSelectDialog extends Dialog {
    /**
     * Created with the field, so it exists before the constructor body submits the list.
     */
    public WifiListAdapter adapter = new WifiListAdapter();
    public TextView titleView, okView, cancelView;
    public ICommonCallback<WifiEntity> callback;

    public WifiSelectDialog(@NonNull Context context) {
        super(context, R.style.MyProgressDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.wifi_list_dialog, null);
        titleView = view.findViewById(R.id.titleTextView);
        okView = view.findViewById(R.id.ok_button);
        cancelView = view.findViewById(R.id.ok_cancle);
        RecyclerView listView = view.findViewById(R.id.wifi_list);
        // Rows follow the map's values() order; DeviceStatusManager must already hold a status
        // with a network map when the dialog is made.
        adapter.submitList(new ArrayList<>(DeviceStatusManager.getInstance().getDeviceStatus().getWifiNetworks().values()));
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike DeviceListDialog, ok closes the dialog even when nothing is checked; the
                // callback is then skipped.
                WifiEntity wifi = adapter.getItem(adapter.getSelectedPosition());
                dismiss();
                if (wifi != null && callback != null) {
                    callback.callback(wifi);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no cancel listener, so closing is all cancel does.
                dismiss();
            }
        });
        setContentView(view);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOkText(String okText) {
        okView.setText(okText);
    }

    public void setCancelText(String cancelText) {
        cancelView.setText(cancelText);
    }

    /**
     * Checks the network listed under this name, if any.
     */
    public void setSelectedWifi(String wifiName) {
        // Every matching row is selected in turn, so with duplicate names the last one stays
        // checked; with no match the selection is left as it was.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getWifiName().equals(wifiName)) {
                adapter.setSelectedPosition(i);
            }
        }
    }

    public void setCallback(ICommonCallback<WifiEntity> callback) {
        // The callback is read when ok is clicked, so it can be set after the dialog is shown.
        this.callback = callback;
    }
}
