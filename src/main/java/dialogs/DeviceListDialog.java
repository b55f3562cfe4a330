/*
 * Shows scanned glasses in a list and returns the one the user picks. Builder collects the texts,
 * the device list, a callback and the cancel settings. build() inflates the layout, puts a
 * DeviceListAdapter into the RecyclerView, wires both buttons and returns the dialog unshown.
 * addDevice can add rows while a scan goes on, but only on a dialog from build(), which is what
 * sets the adapter. Ok confirms the adapter's selected row, closes the dialog and then calls back;
 * cancel closes the dialog and then runs the cancel listener.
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
import com.pelrerel.glasses.phone.common.ICommonCallback;
import com.pelrerel.glasses.phone.entity.DeviceEntity;
import com.pelrerel.glasses.phone.ui.dialog.adapter.DeviceListAdapter;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.util.ArrayList;

/**
 * Lists the glasses found by a scan (device_list_dialog); ok hands the checked one to the callback.
 */
public class DeviceListDialog extends Dialog {
    /**
     * Null until Builder.build() assigns it; addDevice and both button handlers depend on it.
     */
    public DeviceListAdapter adapter;

    public DeviceListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void addDevice(DeviceEntity device) {
        // Hands the device to the same adapter the list shows, so rows can be added after build().
        adapter.add(device);
    }

    public static class Builder {
        public Context context;
        public String title, okText, cancelText;
        /**
         * Starts as an empty list, so build() has something to submit even when setDevices is
         * never called.
         */
        public ArrayList<DeviceEntity> devices = new ArrayList<>();
        public ICommonCallback<DeviceEntity> callback;
        public View.OnClickListener cancelListener;
        /**
         * Both default to false, so only the two buttons close the dialog unless a caller changes
         * them.
         */
        public boolean cancelable = false, canceledOnTouchOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDevices(ArrayList<DeviceEntity> devices) {
            this.devices = devices;
            return this;
        }

        public Builder setCallback(ICommonCallback<DeviceEntity> callback) {
            this.callback = callback;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public DeviceListDialog build() {
            // Inflated with no parent; the view is attached only by setContentView at the end.
            View view = LayoutInflater.from(context).inflate(R.layout.device_list_dialog, null);
            DeviceListDialog dialog = new DeviceListDialog(context, R.style.MyProgressDialog);
            TextView titleView = view.findViewById(R.id.titleTextView);
            RecyclerView listView = view.findViewById(R.id.recycleView);
            TextView okView = view.findViewById(R.id.ok_button);
            TextView cancelView = view.findViewById(R.id.ok_cancle);
            titleView.setText(title);
            okView.setText(okText);
            // A null or empty cancel text hides the cancel button, leaving ok, and any Back or
            // outside-touch settings, as the ways out.
            if (StringUtil.isEmpty(cancelText)) {
                cancelView.setVisibility(View.GONE);
            } else {
                cancelView.setText(cancelText);
            }

            dialog.adapter = new DeviceListAdapter();
            // Shows the builder's list as the first rows; later devices come in through addDevice.
            dialog.adapter.submitList(devices);
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(dialog.adapter);

            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null device means no row is chosen; the click then does nothing and the
                    // dialog stays open.
                    DeviceEntity device = dialog.adapter.getItem(dialog.adapter.getSelectedPosition());
                    if (device == null) {
                        return;
                    }
                    // The dialog is closed before the callback runs, so whatever the callback
                    // starts happens after this dialog is gone.
                    dialog.dismiss();
                    if (callback != null) {
                        callback.callback(device);
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as ok: close the dialog first, then pass the clicked view to the
                    // listener.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });

            dialog.setContentView(view);
            // The cancel flags are applied after the content is set, as the last step before
            // returning.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
