/*
 * Shows the home card for the glasses in one of three states: nothing bound, bound but
 * disconnected, or connected. updateDeviceStatus reads the passed status together with
 * DeviceStatusManager's readiness, low-power and work-state fields, and shows or hides each row to
 * match. Taps open the bind, settings or Wi-Fi screens, send a work command, or post message 2 to
 * the handler given in setup. setup must run before the first tap, because onClick uses the
 * handler and the activity it stores.
 */
package com.pelrerel.glasses.phone.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ble.BleManager;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ViewDeviceLayoutBinding;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.ui.device.BindGlassOneActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesSettingActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.MyWifiActivity;

/**
 * 设备卡片: the bound glasses' name, battery, Wi-Fi, volume and work state, or the bind entry when
 * no glasses are bound.
 */
public class DeviceView extends LinearLayout implements View.OnClickListener {

    /**
     * The binding is created in the constructor; handler and activity stay null until setup is
     * called.
     */
    public ViewDeviceLayoutBinding binding;
    public Handler handler;
    public MainActivity activity;

    public DeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout as this LinearLayout's children.
        binding = ViewDeviceLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Registers this view as the click listener for the five tappable rows; rows left unregistered
     * here never reach onClick.
     */
    public void setup(Handler handler, MainActivity activity) {
        this.handler = handler;
        this.activity = activity;
        binding.tvBindDevice.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
        binding.lineGlassesWork.setOnClickListener(this);
        binding.lineWifi.setOnClickListener(this);
        binding.tvDeviceNotConect.setOnClickListener(this);
    }

    /**
     * Called with each new status; every branch sets the visibility of the rows it owns, so an
     * earlier state does not leak into the next one.
     */
    public void updateDeviceStatus(DeviceStatusData deviceStatus) {
        // Not ready means no device is bound: only the bind entry is shown.
        if (!DeviceStatusManager.getInstance().isBleDeviceReady()) {
            binding.tvBindDevice.setVisibility(View.VISIBLE);
            binding.lineDeviceIsBind.setVisibility(View.GONE);
            binding.tvGlassLowpower.setVisibility(View.GONE);
            return;
        }
        binding.tvBindDevice.setVisibility(View.GONE);
        binding.lineDeviceIsBind.setVisibility(View.VISIBLE);
        // The device name shows in both bound states, whether connected or not.
        binding.tvDeviceName.setText(deviceStatus.getDeviceLikeName());
        if (!deviceStatus.isBleConnection()) {
            binding.lineConected.setVisibility(View.GONE);
            binding.lineGlassesWork.setVisibility(View.GONE);
            binding.lineWifi.setVisibility(View.GONE);
            binding.lineYingliang.setVisibility(View.GONE);
            binding.tvGlassLowpower.setVisibility(View.GONE);
            binding.tvDeviceNotConect.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvDeviceNotConect.setVisibility(View.GONE);
        binding.lineConected.setVisibility(View.VISIBLE);
        binding.lineWifi.setVisibility(View.VISIBLE);
        // Only lowPowerState 2 shows the low-power banner; any other value hides it.
        binding.tvGlassLowpower.setVisibility(DeviceStatusManager.getInstance().lowPowerState == 2 ? View.VISIBLE : View.GONE);

        // 充电状态信息
        if (deviceStatus.isDeviceCharging()) {
            // Charging overrides the level icon. Otherwise the icon steps at 20, 30, 60 and 80;
            // for example, 25% fails the first check and passes the second, which gives
            // icon_dianlian20.
            binding.ivDianliang.setImageResource(R.drawable.icon_chongdian);
        } else if (deviceStatus.getBatteryLevel() < 20) {
            binding.ivDianliang.setImageResource(R.drawable.icon_dianlian10);
        } else if (deviceStatus.getBatteryLevel() < 30) {
            binding.ivDianliang.setImageResource(R.drawable.icon_dianlian20);
        } else if (deviceStatus.getBatteryLevel() < 60) {
            binding.ivDianliang.setImageResource(R.drawable.icon_dianlian30);
        } else if (deviceStatus.getBatteryLevel() < 80) {
            binding.ivDianliang.setImageResource(R.drawable.icon_dianlian60);
        } else {
            binding.ivDianliang.setImageResource(R.drawable.icon_dianlian80);
        }
        // The percentage text shows even while charging.
        binding.tvDianliang.setText(deviceStatus.getBatteryLevel() + "%");

        // 眼镜工作状态
        if (DeviceStatusManager.getInstance().workState == 1) {
            // workState 1 and 2 each show the work row with their own label; any other value hides
            // the row, and with it the tap target that sends SET_WORK.
            binding.lineGlassesWork.setVisibility(View.VISIBLE);
            binding.tvWorkState.setText(R.string.glasses_luyin);
        } else if (DeviceStatusManager.getInstance().workState == 2) {
            binding.lineGlassesWork.setVisibility(View.VISIBLE);
            binding.tvWorkState.setText(R.string.glasses_luxiang);
        } else {
            binding.lineGlassesWork.setVisibility(View.GONE);
        }

        // 眼镜网络
        if (deviceStatus.getWifiState() == 2) {
            // Only wifiState 2 counts as on a network; any other value shows the setup prompt, and
            // the row still opens MyWifiActivity.
            binding.tvWifissid.setText(deviceStatus.getWifiName());
            binding.ivNetWork.setImageResource(R.drawable.icon_net_work);
            binding.tvNetWork.setText(R.string.glasses_net_ok);
        } else {
            binding.tvWifissid.setText(R.string.set_glasses_net_work);
            binding.ivNetWork.setImageResource(R.drawable.icon_net_nowork);
            binding.tvNetWork.setText(R.string.set_glasses_net_work_info);
        }

        // 眼镜音量信息
        if (deviceStatus.getGalssesValume() != 0) {
            // A volume of 0 hides the row rather than showing 0%.
            binding.lineYingliang.setVisibility(View.VISIBLE);
            binding.tvYingliang.setText(getContext().getString(R.string.glasses_volume) + deviceStatus.getGalssesValume() + "%");
        } else {
            binding.lineYingliang.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvBindDevice) {
            // 跳转添加我的设备
            BleManager.getInstance().setScanCallback(null);
            // Any registered scan callback is dropped before the bind flow starts.
            activity.startActivity(new Intent(activity, BindGlassOneActivity.class));
        } else if (v == binding.ivSetting) {
            activity.startActivity(new Intent(activity, GlassesSettingActivity.class));
        } else if (v == binding.lineWifi) {
            activity.startActivity(new Intent(activity, MyWifiActivity.class));
        } else if (v == binding.lineGlassesWork) {
            // Tapping the work row sends SET_WORK true to the glasses.
            MessageUtils.sendBooleanCommand(DeviceCommandOuterClass.CommandType.SET_WORK, true);
        } else if (v == binding.tvDeviceNotConect) {
            // Message 2 of MainActivity's handler scans for the glasses again.
            handler.removeMessages(2);
            // Removing pending messages first means repeated taps queue at most one scan request.
            handler.sendEmptyMessage(2);
        }
    }
}
