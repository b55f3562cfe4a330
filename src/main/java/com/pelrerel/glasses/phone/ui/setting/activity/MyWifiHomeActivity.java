/*
 * Shows the Wi-Fi networks the glasses report and lets the user pick one for the glasses to join.
 * Scan results arrive on the "wifi_conection" bus event and go through handleScanResponse into
 * wifiListAdapter. Networks found in the saved map are put at the top, and foundSsids drops
 * repeated names within a scan. Tapping a row either sends stored credentials straight to the
 * device, with connecting and connectAttempt guarding a 20-second timeout, or opens
 * GlassesSetWifiActivity. The auto-connect switch gates everything: scans are requested and
 * responses handled only while isAutoWifi is true.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.OnBackPressedCallback;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityMyWifiHomeBinding;
import com.pelrerel.glasses.phone.entity.WifiEntity;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.WifiScanResponse;
import com.pelrerel.glasses.phone.protobuf.WifiScanResponseOuterClass.WifiStateCode;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.setting.adapter.CatchWifiListAdapter;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import kotlin.ranges.IntRange;

import java.util.HashMap;
import java.util.Map;

public class MyWifiHomeActivity extends BaseActivity implements View.OnClickListener {


public static String logTag = "MyWifiHomeActivity";
public ActivityMyWifiHomeBinding binding;
public CatchWifiListAdapter wifiListAdapter;
/**
 * Row last tapped in the list; the connection-failed dialog's cancel path passes it on to
 * GlassesSetWifiActivity through onClick(View).
 */
public WifiEntity selectedWifi;
/**
 * Saved networks keyed by SSID, read from the device status; onCreate and onResume reload it, so
 * entries saved on another screen are seen on return.
 */
public Map<String, WifiEntity> savedWifiNetworks;
/**
 * SSIDs already added during the current scan; only key presence is checked, and a refresh or
 * enabling the switch clears it.
 */
public HashMap<String, Boolean> foundSsids;
/**
 * Consecutive SCAN_FAILED responses since the last SCAN_SUCCESS: failures 1 to 4 each resend
 * SCANNING, and the fifth (5 > 4) gives up with a toast.
 */
public int scanRetryCount;
/**
 * True from sending saved credentials until a device_wifi_state event, CONNECTED,
 * CONNECTION_FAILED or the timeout clears it; the timeout reports failure only while it is still
 * true.
 */
public boolean connecting = false;
/**
 * Incremented per saved-credential tap so each timeout knows whether it is still current: tap at 0
 * s (attempt 1), tap again at 5 s (attempt 2), and the first timer at 20 s sees 1 != 2 and does
 * nothing.
 */
private int connectAttempt;

    @Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflate the binding before setContentView, because every handler below reaches its views
    // through the binding.
    binding = ActivityMyWifiHomeBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    foundSsids = new HashMap<>();
    savedWifiNetworks = DeviceStatusManager.getInstance().getDeviceStatus().getWifiNetworks();

    // Any value from this event clears connecting, which stops the 20-second timeout from
    // reporting failure; only state 2 closes the progress dialog and shows the success toast.
    EventBusClient.getEventTyped("device_wifi_state", Integer.class).observe(this, new EventObserver<Integer>() {
        @Override
        public void dispatchValue(Integer state) {
            connecting = false;
            NLog.d(logTag, "成功连接到Wi-Fi。");
            if (state == 2) {
                dismissDialog();
                showLoadingDialog(getString(R.string.wifi_conect_success), R.drawable.toast_success);
            }
        }
    });

    EventBusClient.getEventTyped("wifi_conection", WifiScanResponse.class).observe(this, new EventObserver<WifiScanResponse>() {
        @Override
        public void dispatchValue(WifiScanResponse scanResponse) {
            // Responses are dropped while auto-Wi-Fi is off, and that includes the connection
            // outcomes handled in handleScanResponse.
            if (DeviceStatusManager.getInstance().getDeviceStatus().isAutoWifi()) {
                handleScanResponse(scanResponse);
            }
        }
    });

    // Back does not pop the stack: it starts MainActivity and finishes this screen, the same as
    // goToMain.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Intent intent = new Intent(MyWifiHomeActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    });

    // Runs last because it creates wifiListAdapter, which handleScanResponse and the switch
    // listener both use.
    setupViews();
}

/**
 * Dispatches on the reported status. Only SCAN_SUCCESS changes the list, and it reads just the
 * first network of each response, so networks arrive one per event.
 */
private void handleScanResponse(WifiScanResponse response) {
    NLog.d(logTag, "设备  收到眼镜wifi信息: ");
    switch (response.getWifiStatusCode()) {
        case SCANNING:
            NLog.d(logTag, "开始扫描wifi列表");
            break;
        case SCAN_FINISHED:
            NLog.d(logTag, "wifi扫描完成");
            // Scan is over, so the spinner is hidden; the rows already added stay.
            binding.progressBar.setVisibility(View.GONE);
            break;
        case SCAN_SUCCESS:
            // A success resets the retry budget, so only consecutive failures count toward the
            // limit.
            scanRetryCount = 0;
            WifiEntity wifi = new WifiEntity(response.getWifiNetworks(0));
            NLog.d(logTag, "Wi-Fi扫描成功，" + wifi.getWifiName());
            // A repeated name is skipped while the list has rows. If the list is empty the cache
            // is stale, so it is cleared and the name is added again.
            if (foundSsids.containsKey(wifi.getWifiName())) {
                NLog.d(logTag, "Wi-Fi扫描成功，列表已存在，不添加");
                if (wifiListAdapter.getItemCount() == 0) {
                    foundSsids.clear();  // 列表为空时清空缓存以允许重新加入
                } else {
                    // 如果列表已经包含同名Wi-Fi，停止后续处理
                    break;
                }
            }

            NLog.d(logTag, "扫描到wifi:" + wifi.getWifiName());
            foundSsids.put(wifi.getWifiName(), true);

            // A saved network goes to the top as the saved WifiEntity rather than the scanned one,
            // so the password check in the row click handler sees what was stored; unsaved ones
            // are appended.
            if (savedWifiNetworks.containsKey(wifi.getWifiName())) {
                wifiListAdapter.add(0, savedWifiNetworks.get(wifi.getWifiName()));
                wifiListAdapter.notifyDataSetChanged();
            } else {
                wifiListAdapter.add(wifi);
            }
            break;
        case SCAN_FAILED:
            NLog.d(logTag, "Wi-Fi扫描失败");
            scanRetryCount++;
            if (scanRetryCount > 4 || !DeviceStatusManager.getInstance().getDeviceStatus().isAutoWifi()) {
                binding.progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.wifi_list_fetch_fail));
            } else {
                NLog.d(logTag, "Wi-Fi扫描失败，重试扫描。");
                // A false return means the command could not be sent; the spinner stays and the
                // not-connected toast is shown.
                if(!MessageUtils.sendWifiStateCommand(WifiStateCode.SCANNING)){
                    showShortToast( getString(R.string.refresh_fail_bluetooth_not_conect));
                }
            }
            break;
        case CONNECTING:
        // Intermediate states with no UI change.
        case SET_CONNECTION_WIFI:
            break;
        // Closes the progress dialog; the success toast comes only from the device_wifi_state
        // path.
        case CONNECTED:
            NLog.d(logTag, "成功连接到Wi-Fi。");
            connecting = false;
            dismissDialog();
            break;
        case CONNECTION_FAILED:
            NLog.d(logTag, "Wi-Fi连接失败。");
            connecting = false;
            dismissDialog();
            // The cancel listener is this activity, so cancelling runs onClick(View), which
            // reopens entry for selectedWifi.
            new CommonDialog.Builder(MyWifiHomeActivity.this)
                    .setTitle(getString(R.string.glasses_network_info_connection_failed))
                    .setContent(getString(R.string.glasses_network_info_troubleshooting))
                    .setOkText(getString(R.string.understood))
                    .setCancelListener(this)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .build()
                    .show();
            break;
        case SELECTING:
            NLog.d(logTag, "正在查询Wi-Fi...");
            break;
        case SELECT_SUCCESS:
            NLog.d(logTag, "Wi-Fi查询成功。");
            break;
        case SELECT_FAILED:
            NLog.d(logTag, "Wi-Fi查询失败。");
            break;
        default:
            NLog.e(logTag, "未知状态代码: " + response.getWifiStatusCode());
            break;
    }
}


public void setupViews() {
    binding.tvGoHome.setOnClickListener(this::goToMain);
    binding.ivRefreshWifi.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The list is reset only when the scan command was sent; on failure the existing rows
            // stay.
            if(MessageUtils.sendWifiStateCommand(WifiStateCode.SCANNING)) {
                //数据重置
                binding.progressBar.setVisibility(View.VISIBLE);
                foundSsids.clear();
                if (wifiListAdapter.getItemCount() > 0) {
                    wifiListAdapter.removeAtRange(new IntRange(0, wifiListAdapter.getItemCount()));
                }
                binding.progressBar.setVisibility(View.VISIBLE);
                // Spin the refresh icon one full turn over 2 s as visible feedback.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(v, "rotation", 0f, 360f);
                rotation.setDuration(2000);
                rotation.start();
            }else {
                showShortToast( getString(R.string.refresh_fail_bluetooth_not_conect));
            }
        }
        });
        binding.ivWhyNoNet.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new CommonDialog.Builder(MyWifiHomeActivity.this)
                    .setTitle(getString(R.string.glasses_network_info_unable_to_connect))
                    .setContent(getString(R.string.glasses_network_info_instructions))
                    .setOkText(getString(R.string.glasses_network_info_turn_on_hotspot))
                    .setCancelText(getString(R.string.cancle))
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AndroidUtil.openHotspotSettings(MyWifiHomeActivity.this);
                        }
                    })
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .build()
                    .show();
        }
    });

    // Set the initial state without firing the listener, which would otherwise resend the
    // auto-connect command.
    binding.switchLocalNetWork.setCheckedNoEvent(DeviceStatusManager.getInstance().getDeviceStatus().isAutoWifi());
    binding.switchLocalNetWork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            // The device must accept the command first. Only then is the flag saved locally; on
            // failure the switch is flipped back silently so it matches the unchanged setting.
            if(MessageUtils.sendBooleanCommand(DeviceCommandOuterClass.CommandType.SET_WIFI_AUTO_CONNECT, isChecked)) {
                DeviceStatusManager.getInstance().getDeviceStatus().setAutoWifi(isChecked);
                DeviceStatusManager.getInstance().saveDeviceStatus(false,true);
                if (isChecked) {
                    // Enabling starts a fresh scan into an empty list, so old rows and the
                    // duplicate cache are cleared first.
                    foundSsids.clear();
                    if (wifiListAdapter.getItemCount() > 0) {
                        wifiListAdapter.removeAtRange(new IntRange(0, wifiListAdapter.getItemCount() - 1));
                    }
                    MessageUtils.sendWifiStateCommand(WifiStateCode.SCANNING);
                    binding.wifiList.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                } else {
                    binding.wifiList.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.GONE);
                }
            }else{
                binding.switchLocalNetWork.setCheckedNoEvent(!isChecked);
                showToast(getString(R.string.set_fail_bluetooth_not_conect));
            }

        }
    });

    wifiListAdapter = new CatchWifiListAdapter();
    wifiListAdapter.showConnectedState = true;
    // Handles rows with a stored password by connecting directly, and sends the rest to the entry
    // screen.
    wifiListAdapter.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag is read as the row position in the adapter.
            int checkpostion = (int) v.getTag();
            NLog.d(logTag, "checkpostion:" + checkpostion);
            selectedWifi = wifiListAdapter.getItem(checkpostion);
            if (!StringUtil.isEmpty(selectedWifi.password)) {
                showMessageDialog(getString(R.string.device_wifi_check));
                connecting = true;
                // Captured for the timeout below, so a later tap invalidates this attempt's timer.
                final int attempt = ++connectAttempt;
                // After 8 s, ask the device for its Wi-Fi state as a follow-up to the connect
                // request sent below.
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MessageUtils.sendWifiStateCommand(null, WifiStateCode.SELECTING);// 第一次设置后查询wifi信息
                    }
                }, 8000);
                // 二十秒后仍在连接中则提示配网失败
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Report failure only if the activity is still alive, nothing has cleared
                        // connecting, and no newer attempt has started.
                        if (!isFinishing() && connecting && attempt == connectAttempt) {
                            connecting = false;
                            dismissDialog();
                            showShortToast(getString(R.string.peiwang_fail));
                        }

                    }
                }, 20000);
                // Send the credentials after both timers are scheduled; the return skips the entry
                // screen.
                MessageUtils.sendWifiStateCommand(selectedWifi, WifiStateCode.SET_CONNECTION_WIFI);
                return;
            }

            Intent intent = new Intent(MyWifiHomeActivity.this, GlassesSetWifiActivity.class);
            intent.putExtra("selectWifiSsid", selectedWifi);
            intent.putExtra("isHome", true);
            startActivity(intent);
        }

    });
    binding.wifiList.setAdapter(wifiListAdapter);
    // Clicks through the base adapter always open the entry screen, without the stored-password
    // shortcut above.
    wifiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<WifiEntity>() {
        @Override
        public void onClick(BaseQuickAdapter<WifiEntity, ?> adapter, View view, int position) {
            Intent intent = new Intent(MyWifiHomeActivity.this, GlassesSetWifiActivity.class);
            intent.putExtra("selectWifiSsid", wifiListAdapter.getItem(position));
            intent.putExtra("isHome", true);
            startActivity(intent);

        }
    });


    // 根据设备状态判断wifi列表是否加载
    if (DeviceStatusManager.getInstance().getDeviceStatus().isAutoWifi()) {
        MessageUtils.sendWifiStateCommand(WifiStateCode.SCANNING);
        binding.wifiList.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
    } else {
        binding.wifiList.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

}

private void goToMain(View backIcon) {
    Intent intent = new Intent(MyWifiHomeActivity.this, MainActivity.class);
    startActivity(intent);
    finish();
}

@Override
public void onDestroy() {
    super.onDestroy();
    // Drops the binding reference once the views are gone.
    binding = null;
}

@Override
    public void onResume(){
        // Reload before resuming so scan results handled after returning check against the current
        // saved networks.
        savedWifiNetworks = DeviceStatusManager.getInstance().getDeviceStatus().getWifiNetworks();
        super.onResume();
    }

@Override
public void onClick(View v) {
    Intent intent = new Intent(this, GlassesSetWifiActivity.class);
    intent.putExtra("isHome", true);
    intent.putExtra("selectWifiSsid", selectedWifi);
    startActivity(intent);
    finish();
}
}
