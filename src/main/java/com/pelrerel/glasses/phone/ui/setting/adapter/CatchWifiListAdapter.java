/*
 * Adapter for a list of saved Wi-Fi entries, where each row shows the entry's name, a state icon
 * and a connect button. The button appears only when the entry has both a name and a password.
 * Every button shares one click listener, and each button's tag holds its row position so that
 * listener can tell which entry was tapped.
 */
package com.pelrerel.glasses.phone.ui.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.entity.WifiEntity;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

public class CatchWifiListAdapter extends BaseQuickAdapter<WifiEntity, QuickViewHolder> {

    /**
     * Every row's button shares this listener. Assign it before rows are bound, because rows
     * already bound keep the listener they got at bind time.
     */
    public View.OnClickListener clickListener;
    public boolean showConnectedState = false;

    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.catch_wifi_list_item, parent);
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, int position, WifiEntity item) {
        CustomTextView button = holder.getView(R.id.tv_conect);
        if (item != null) {
            holder.setText(R.id.tv_name, item.getWifiName());
            ImageView ivConectState = holder.getView(R.id.iv_is_conected);
            // Logs the device's current Wi-Fi name and state next to this row's name, on every
            // bind.
            NLog.d("成功连接到Wi-Fi", "成功连接到Wi-Fi:"+ DeviceStatusManager.getInstance().getDeviceStatus().getWifiName()+" ssid:"+item.getWifiName()+" state:"+ DeviceStatusManager.getInstance().getDeviceStatus().getWifiState());
            String wifiName = item.getWifiName();
            String password = item.password;
            // An entry missing either its name or its password gets the disconnected icon and no
            // button, so it cannot be tapped.
            if (StringUtil.isEmpty(wifiName) || StringUtil.isEmpty(password)){
                ivConectState.setImageResource(R.drawable.icon_wifi_dis_conected2);
                button.setTag(position);
                button.setVisibility(View.GONE);
                button.setOnClickListener(null);
            }else {
                ivConectState.setImageResource(R.drawable.icon_wifi_conected);
                button.setTag(position);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(clickListener);
            }

        }else {
            // A null entry keeps the position tag but loses its listener, so its button does
            // nothing.
            button.setTag(position);
            button.setOnClickListener(null);
        }

    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
