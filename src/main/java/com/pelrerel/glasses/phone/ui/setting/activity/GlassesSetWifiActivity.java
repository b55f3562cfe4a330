/*
 * Lets the user choose a Wi-Fi network for the glasses, enter its password and send it to them,
 * then reacts to the Wi-Fi state the glasses report back. The network comes from the
 * "selectWifiSsid" extra or from the WifiSelectDialog picker. Submitting stores the entity in
 * DeviceStatusManager, saves it, sends SET_CONNECTION_WIFI and schedules two delayed handler
 * messages. Replies arrive on the "wifi_conection" event channel and go to handleWifiState. The
 * connecting flag is shared by the handler timeout and handleWifiState, so the timeout dialog
 * appears only if no connect result cleared it first.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import static com.pelrerel.glasses.phone.protobuf.MessageUtils.sendWifiStateCommand;
import static com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.WifiStateCode.SELECTING;
import static com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.WifiStateCode.SET_CONNECTION_WIFI;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.common.ICommonCallback;
import com.pelrerel.glasses.phone.databinding.ActivityGlassesSetWifiBinding;
import com.pelrerel.glasses.phone.entity.WifiEntity;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.utils.NLog;

import dialogs.WifiSelectDialog;

public class GlassesSetWifiActivity extends BaseActivity implements View.OnClickListener {

    public ActivityGlassesSetWifiBinding binding;
    public static String TAG = "GlassesNetActivity";

    public WifiManager wifiManager;
    public WifiEntity wifiEntity;
    public WifiSelectDialog wifiPicker;
    /**
     * Set to true on submit, and set back to false by CONNECTED, CONNECTION_FAILED or the timeout
     * message.
     */
    public boolean connecting=false;
    /**
     * Chooses the title (edit or add) and what a successful connection does: open MyWifiActivity
     * when true, or finish when false.
     */
    public Boolean isHome=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        binding = ActivityGlassesSetWifiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        wifiEntity = getIntent().getParcelableExtra("selectWifiSsid");
        isHome = getIntent().getBooleanExtra("isHome",false);
        NLog.d(TAG, "isHome:" + isHome);
        initViews();

    }


    public void initViews() {
        if (isHome) {
            setActionBarBack(R.string.edit_wifi);
        } else {
            setActionBarBack(R.string.add_wifi);
        }

        // The delete icon is shown only for a network already in the saved map, which is keyed by
        // getWifiName(). Deleting removes it, saves the status, tells the glasses DIS_CONNECTED
        // and closes the screen.
        if (wifiEntity != null &&DeviceStatusManager.getInstance().getDeviceStatus().getWifiNetworks().containsKey(wifiEntity.getWifiName())) {
            this.setActionBarRightIcon(R.drawable.icon_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceStatusManager.getInstance().getDeviceStatus().removeWifi(wifiEntity);
                    DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
                    MessageUtils.sendWifiStateCommand(wifiEntity, WifiScanResponseOuterClass.WifiStateCode.DIS_CONNECTED);
                    finish();
                }
            });
        }

        if (wifiEntity != null) {
            binding.tvWifiSsid.setText(wifiEntity.ssid);
            // These setText calls run before the watcher below is added, so a prefilled password
            // does not change the button state here.
            binding.editPws.setText(wifiEntity.password);
        }

        binding.editPws.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button needs at least two characters: "a" disables it and "ab" enables it.
                if (binding.editPws.getText().length() > 1) {
                    binding.sendCode.setEnabled(true);
                } else {
                    binding.sendCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.sendCode.setOnClickListener(this);

        wifiPicker = new WifiSelectDialog(this);
        wifiPicker.setTitle(getString(R.string.device_select_wifi));
        wifiPicker.setOkText(getString(R.string.add));
        wifiPicker.setCancelText(getString(R.string.cancle));
        wifiPicker.setCancelable(false);

        if (wifiEntity != null) {
            // Preselects the current network so the picker opens on it.
            wifiPicker.setSelectedWifi(wifiEntity.getWifiName());
        }
        wifiPicker.setCallback(new ICommonCallback<WifiEntity>() {
            @Override
            public void callback(WifiEntity wifi) {
                // A pick replaces wifiEntity, so a later submit uses this network, and the
                // password field is overwritten with the picked entity's stored password.
                wifiEntity = wifi;
                binding.tvWifiSsid.setText(wifiEntity.ssid);
                binding.editPws.setText(wifiEntity.password);
            }
        });
        // Opened without a network (add Wi-Fi), the saved networks are offered first.
        binding.tvWifiSsid.setOnClickListener(v -> wifiPicker.show());
        if (wifiEntity == null) {
            wifiPicker.show();
        }

        // Every Wi-Fi state reply from the glasses is routed to handleWifiState while this screen
        // observes.
        EventBusClient.getEventTyped("wifi_conection", WifiScanResponseOuterClass.WifiScanResponse.class).observe(this, new EventObserver<WifiScanResponseOuterClass.WifiScanResponse>() {
            @Override
            public void dispatchValue(WifiScanResponseOuterClass.WifiScanResponse value) {
                NLog.d(TAG, "设备  收到眼镜wifi信息: " );
                handleWifiState(value);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.sendCode) {  //发送配网命令
            // With no network chosen, a tap does nothing: no dialog, no timers and nothing is
            // sent.
            if (wifiEntity == null) {
                return;
            }
         showMessageDialog(getString(R.string.device_peiwang));
                connecting=true;
                // Each message is removed before it is re-posted, so a second tap restarts the 8 s
                // query and the 20 s timeout instead of queueing duplicates.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed( 1, 8000);
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed( 2, 20000);
                // The password is read from the field at submit time, so the saved entry and the
                // command carry what was typed, not the picked entity's old password.
                wifiEntity.password = binding.editPws.getText().toString();
                DeviceStatusManager.getInstance().getDeviceStatus().setWifiNetworks(wifiEntity);
                DeviceStatusManager.getInstance().saveDeviceStatus(false, true);
                sendWifiStateCommand(wifiEntity, SET_CONNECTION_WIFI);

        }
    }
    // 1: query the Wi-Fi state, 2: connection timed out
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Delayed messages can arrive while the activity is closing, and they are dropped
            // then.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if(msg.what==1) {
                // A null entity with SELECTING asks the glasses for their current Wi-Fi state, and
                // the reply comes back through the event channel.
                sendWifiStateCommand(null, SELECTING);
            }
            else
            if(msg.what==2){
                // Acts only if no CONNECTED or CONNECTION_FAILED reply has cleared the flag within
                // the 20 s, so a finished attempt gets no second failure dialog.
                if(connecting) {
                    connecting=false;
                    dismissDialog();
                    CommonDialog dialog = new CommonDialog.Builder(GlassesSetWifiActivity.this)
                            .setTitle(getString(R.string.glasses_network_info_connection_failed)).setContent(getString(R.string.glasses_network_info_troubleshooting))
                            .setOkText(getString(R.string.understood)).setCancelListener(GlassesSetWifiActivity.this).setCancelable(true).setCanceledOnTouchOutside(false).build();
                    dialog.show();
                }
            }
        }
    };

    /**
     * Most codes are only logged. SCAN_FAILED, CONNECTED and CONNECTION_FAILED close the progress
     * dialog and show feedback or navigate.
     */
    public final void handleWifiState(WifiScanResponseOuterClass.WifiScanResponse value) {
        switch (value.getWifiStatusCode()) {
            case SCANNING:
                NLog.d(TAG, "开始扫描wifi列表");
                return;
            case SCAN_SUCCESS:
                NLog.d(TAG, "Wi-Fi扫描成功，");
                return;
            case SCAN_FAILED:
                NLog.d(TAG, "Wi-Fi扫描失败，无法建立连接。");
                dismissDialog();
                showToast(getString(R.string.wifi_list_fetch_fail));
                return;
            case CONNECTING:
                NLog.d(TAG, "正在连接Wi-Fi...");
                return;
            case CONNECTED:
                NLog.d(TAG, "成功连接到Wi-Fi。");
                // Clearing the flag disarms the pending timeout dialog. The queued messages
                // themselves stay posted.
                connecting=false;
                dismissDialog();
                // Success is acted on only when the SSID held in the device status matches the
                // submitted network. Otherwise the dialog is simply dismissed.
                if(wifiEntity.ssid.equals(DeviceStatusManager.getInstance().getDeviceStatus().getWifiSsid())) {
                    if(isHome) {
                        showLoadingDialog(getString(R.string.wifi_conect_success), R.drawable.toast_success);
                        Intent intent = new Intent(this, MyWifiActivity.class);
                        intent.putExtra("isHome",isHome);
                        // From home, MyWifiActivity is opened on top and this activity is not
                        // finished.
                        startActivity(intent);
                    }else {
                        finish();
                    }
                }
                return;
            case CONNECTION_FAILED:
                NLog.d(TAG, "Wi-Fi连接失败。");
                // Clearing the flag keeps the 20 s timeout from stacking a second failure dialog
                // on this one.
                connecting=false;
                dismissDialog();
                CommonDialog dialog = new CommonDialog.Builder(this).setTitle(getString(R.string.wifi_conect_fail))
                        .setContent(getString(R.string.wifi_conect_fail_info)).setOkText(getString(R.string.haode))
                        .setCancelListener(this).setCancelable(true).setCanceledOnTouchOutside(false).build();
                dialog.show();
                return;
            case SET_CONNECTION_WIFI:
                NLog.d(TAG, "正在设置Wi-Fi连接...");
                return;
            case SELECTING:
                NLog.d(TAG, "正在查询Wi-Fi...");
                return;
            case SELECT_SUCCESS:
                NLog.d(TAG, "Wi-Fi查询成功。");
                return;
            case SELECT_FAILED:
                NLog.d(TAG, "Wi-Fi查询失败。");
                return;
            default:
                NLog.e(TAG, "未知状态代码: " + value.getWifiStatusCode());
                return;
    }

    }

    @Override
    public void onDestroy() {
        // Drops both pending messages before teardown, so no query or timeout runs after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        binding = null;
    }

}
