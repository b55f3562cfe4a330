/*
 * Shows the glasses' Wi-Fi state: a row for the network they are connected to, a list of scanned
 * networks, and a switch for automatic Wi-Fi. It also lets the user connect to a listed network or
 * edit one. onCreate inflates the view and loads the stored network map. It then subscribes to the
 * "device_wifi_state" and "wifi_conection" event channels, installs back handling and calls
 * setupListeners, which wires the controls and sends the first SCANNING command when auto Wi-Fi is
 * on. Scan responses reach handleScanResponse only while auto Wi-Fi is enabled, and connection
 * codes drive updateWifiState. The fields foundWifiNames, scannedNetworks, connecting and
 * connectAttempt are shared by these paths to drop duplicates and time out connection attempts.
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
import com.pelrerel.glasses.phone.databinding.ActivityMyWifiBinding;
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

import java.util.HashMap;
import java.util.Map;

public class MyWifiActivity extends BaseActivity implements View.OnClickListener {

    public static String logTag = "MyWifiActivity";
    public ActivityMyWifiBinding binding;
    public CatchWifiListAdapter wifiListAdapter;
    public WifiEntity connectedWifi;
    /**
     * Names already added to the list during the current scan round, each mapped to true, so that
     * a repeated name can be detected.
     */
    public HashMap foundWifiNames;

    /**
     * Read from the "isHome" extra; when true, the title and list stay hidden, tvRight replaces
     * the back button, and back navigation goes to MainActivity instead of just closing.
     */
    public Boolean fromHome = false;
    /**
     * Counts consecutive SCAN_FAILED responses; it is reset to zero on a successful scan and when
     * retries are given up.
     */
    public int scanRetryCount;
    public WifiEntity selectedWifi;
    /**
     * Network map from the device status, keyed by Wi-Fi name, with values cast to WifiEntity; it
     * is reloaded in onCreate and again in every onResume.
     */
    public Map scannedNetworks;

    /**
     * True from the moment a network with a stored password is tapped until CONNECTED,
     * CONNECTION_FAILED, any "device_wifi_state" event or the 20-second timeout clears it.
     */
    public boolean connecting = false;

    /**
     * Incremented on each connect tap; each timeout runnable captures its own value, so a timer
     * left over from an earlier tap sees a mismatch and does nothing.
     */
    private int connectAttempt;

    /**
     * Processes a WiFi scan response.
     *
     * @param response The response containing WiFi status information.
     */
    private void handleScanResponse(WifiScanResponse response) {
        NLog.d(logTag, "设备  收到眼镜wifi信息: ");

        // Most codes are only logged; SCAN_FINISHED, SCAN_SUCCESS, SCAN_FAILED, CONNECTED and
        // CONNECTION_FAILED change state or the screen.
        switch (response.getWifiStatusCode()) {
            case SCANNING:
                NLog.d(logTag, "开始扫描wifi列表");
                break;
            case SCAN_FINISHED:
                NLog.d(logTag, "wifi扫描完成");
                binding.progressBar.setVisibility(View.GONE);
                break;
            case SCAN_SUCCESS:
                scanRetryCount = 0;
                // Only the first entry of the response's network list is read, so each
                // SCAN_SUCCESS contributes at most one network.
                WifiEntity wifiEntity = new WifiEntity(response.getWifiNetworks(0));
                NLog.d(logTag, "Wi-Fi扫描成功，" + wifiEntity.getWifiName());
                // 获取眼镜当前已连接的wifi名，已连接的不加入列表
                String currentWifiName = DeviceStatusManager.getInstance().getDeviceStatus().getWifiName();
                // The network the glasses are already on is kept out of the list, because it is
                // shown in the separate connected row.
                if (!wifiEntity.getWifiName().equals(currentWifiName)) {
                    // A repeated name while the list has items is dropped by the return below. If
                    // the list is empty but the name set is not, for example A is in the set and
                    // the list was emptied, then A clears the set and starts a fresh round with A
                    // as its first entry.
                    if (foundWifiNames.containsKey(wifiEntity.getWifiName())) {
                        if (wifiListAdapter.getItemCount() != 0) {
                            // This exits the whole method, so nothing after the switch runs for a
                            // dropped duplicate.
                            return;
                        }
                        foundWifiNames.clear();
                    }
                    NLog.d(logTag, "扫描到wifi:" + wifiEntity.getWifiName());
                    foundWifiNames.put(wifiEntity.getWifiName(), true);
                    // Names present in the device status network map are added at index 0 with a
                    // full refresh, using the stored entity rather than the scanned one; other
                    // names are appended.
                    if (scannedNetworks.containsKey(wifiEntity.getWifiName())) {
                        WifiEntity existingWifi = (WifiEntity) scannedNetworks.get(wifiEntity.getWifiName());
                        wifiListAdapter.add(0, existingWifi);
                        wifiListAdapter.notifyDataSetChanged();
                    } else {
                        wifiListAdapter.add(wifiEntity);
                    }
                } else {
                    NLog.d(logTag, "Wi-Fi为已连接的wifi" + wifiEntity.getWifiName());
                }
                break;
            case SCAN_FAILED:
                NLog.d(logTag, "Wi-Fi扫描失败，无法建立连接。");
                // A failure is retried while the count stays at 4 or below. Failures one to four
                // resend SCANNING, and the fifth (count 5 > 4) gives up with a toast. When auto
                // Wi-Fi is off, the first failure gives up at once.
                scanRetryCount++;
                if (scanRetryCount > 4 || !DeviceStatusManager.getInstance().getDeviceStatus().isAutoWifi()) {
                    scanRetryCount = 0;
                    binding.progressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.wifi_list_fetch_fail));
                } else {
                    NLog.d(logTag, "Wi-Fi扫描失败，重试扫描。");
                    // If the retry cannot be sent, only a toast is shown; the spinner stays
                    // visible and the count keeps its value.
                    if (!MessageUtils.sendWifiStateCommand(WifiStateCode.SCANNING)) {
                        showShortToast(getString(R.string.refresh_fail_bluetooth_not_conect));
                    }
                }
                break;
            case CONNECTING:
                NLog.d(logTag, "正在连接Wi-Fi...");
                break;
            case CONNECTED:
                // 成功连接到Wi-Fi网络
                NLog.d(logTag, "成功连接到Wi-Fi。");
                // Clearing connecting here stops the 20-second timeout from showing its failure
                // toast afterwards.
                connecting = false;
                dismissDialog();
                break;
            case CONNECTION_FAILED:
                // Wi-Fi连接失败
                NLog.d(logTag, "Wi-Fi连接失败。");
                connecting = false;
                dismissDialog();
                // The dialog's cancel listener is this activity, so its onClick runs: it opens
                // GlassesSetWifiActivity without a selected network and closes this screen.
                new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.glasses_network_info_connection_failed))
                        .setContent(getString(R.string.glasses_network_info_troubleshooting))
                        .setOkText(getString(R.string.understood))
                        .setCancelListener(this)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build().show();
                break;

            case SET_CONNECTION_WIFI:
                NLog.d(logTag, "正在设置Wi-Fi连接...");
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

    /**
     * This method only hides views and never shows them again. Code that makes the list visible
     * (the switch handler and the end of setupListeners) calls it afterwards so the home-entry
     * layout still wins.
     */
    public final void updateHomeVisibility() {
        if (fromHome) {
            binding.useWifiTitle.setVisibility(View.GONE);
            binding.wifiList.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty Wi-Fi name maps to state 1, which hides the connected row; any other name
     * maps to state 2, which shows it.
     */
    public final void updateWifiStateFromConnection() {
        String ssid = DeviceStatusManager.getInstance().
                getDeviceStatus().
                getWifiName();
        if (ssid == null || ssid.isEmpty()) {
            updateWifiState(1);
        } else {
            updateWifiState(2);
        }
    }

    /**
     * This must run after binding and foundWifiNames are set in onCreate, because the switch
     * handler and the adapter clicks use both.
     */
    public void setupListeners() {

        if (fromHome) {
            binding.tvRight.setVisibility(View.VISIBLE);
            binding.vBtnBackImage.setVisibility(View.GONE);
            binding.tvRight.setOnClickListener(this::goToMainActivity);

        } else {
            binding.tvRight.setVisibility(View.GONE);
            binding.vBtnBackImage.setVisibility(View.VISIBLE);
            binding.vBtnBack.setOnClickListener(this::finishActivity);
        }

        binding.ivRefreshWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner and the 2-second rotation of the refresh icon start only when
                // sending the scan command reports success; otherwise only a toast appears.
                if (MessageUtils.sendWifiStateCommand(WifiStateCode.SCANNING)) {
                    binding.progressBar.setVisibility(View.VISIBLE);

                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
                    objectAnimator.setDuration(2000);
                    objectAnimator.start();
                } else {
                    showShortToast(getString(R.string.refresh_fail_bluetooth_not_conect));
                }

            }
        });
        binding.ivWhyNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonDialog.Builder(MyWifiActivity.this)
                        .setTitle(getString(R.string.glasses_network_info_unable_to_connect))
                        .setContent(getString(R.string.glasses_network_info_instructions))

                        .setOkText(getString(R.string.glasses_network_info_turn_on_hotspot))
                        .setCancelText(getString(R.string.cancle))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击后 打开手机的热点连接页面
                                AndroidUtil.openHotspotSettings(MyWifiActivity.this);
                            }
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build().show();
            }
        });

        // The initial state is set without firing the listener registered below, so opening the
        // screen sends no auto-connect command.
        binding.switchLocalNetWork.setCheckedNoEvent(DeviceStatusManager.getInstance().getDeviceStatus().isAutoWifi());
        binding.switchLocalNetWork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The stored device status changes only if the command was sent; on a send failure
                // the switch is flipped back instead.
                if (MessageUtils.sendBooleanCommand(DeviceCommandOuterClass.CommandType.SET_WIFI_AUTO_CONNECT, isChecked)) {
                    DeviceStatusManager.getInstance().getDeviceStatus().setAutoWifi(isChecked);
                    DeviceStatusManager.getInstance().saveDeviceStatus(false, true);

                    if (isChecked) {
                        // Turning auto Wi-Fi on clears both the name set and the list before
                        // rescanning, so names from an earlier round are not treated as
                        // duplicates.
                        foundWifiNames.clear();
                        wifiListAdapter.submitList(null);
                        MessageUtils.sendWifiStateCommand(WifiStateCode.SCANNING);
                        binding.wifiList.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        binding.wifiList.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    // The switch is reverted without firing the listener, so the revert itself
                    // sends no command.
                    binding.switchLocalNetWork.setCheckedNoEvent(!isChecked);
                    showToast(getString(R.string.set_fail_bluetooth_not_conect));
                }
                // Re-applied after either branch because the enabled branch may have just made the
                // list visible.
                updateHomeVisibility();
            }
        });
        wifiListAdapter = new CatchWifiListAdapter();
        wifiListAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's tag is read as the item's adapter position.
                int checkpostion = (int) view.getTag();
                NLog.d(logTag, "checkpostion:" + checkpostion);

                selectedWifi = wifiListAdapter.getItem(checkpostion);
                // A network without a stored password opens the edit screen. One with a password
                // is connected directly using the stored entity.
                if (StringUtil.isEmpty(selectedWifi.password)) {
                    Intent intent = new Intent(MyWifiActivity.this, GlassesSetWifiActivity.class);
                    intent.putExtra("selectWifiSsid", selectedWifi);
                    startActivity(intent);
                } else {
                    showMessageDialog(getString(R.string.device_wifi_check));
                    connecting = true;
                    // Timeline of a connect attempt: SET_CONNECTION_WIFI is sent at once, a
                    // SELECTING query follows at 8 s, and at 20 s the attempt fails if still
                    // connecting and no newer tap happened. For example, a tap at t=0 (attempt 1)
                    // and another at t=5 (attempt 2): the t=20 timer sees 1 ≠ 2 and does nothing,
                    // and the t=25 timer decides.
                    final int attempt = ++connectAttempt;
                    MainHandler.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MessageUtils.sendWifiStateCommand(null, WifiStateCode.SELECTING);
                        }
                    }, 8 * 1000);
                    MainHandler.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The isFinishing check keeps the toast and dialog calls away from a
                            // screen that is closing.
                            if (!isFinishing() && connecting && attempt == connectAttempt) {
                                connecting = false;
                                dismissDialog();
                                showShortToast(getString(R.string.peiwang_fail));
                            }
                        }
                    }, 20 * 1000);
                    MessageUtils.sendWifiStateCommand(selectedWifi, WifiStateCode.SET_CONNECTION_WIFI);

                }

            }
        });
        binding.wifiList.setAdapter(wifiListAdapter);
        // A whole-item click always opens the edit screen with that item, whether or not a
        // password is stored.
        wifiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyWifiActivity.this, GlassesSetWifiActivity.class);
                intent.putExtra("selectWifiSsid", wifiListAdapter.getItem(position));
                startActivity(intent);
            }
        });
        // The initial scan is requested only when auto Wi-Fi is on, matching the switch state set
        // above.
        if (DeviceStatusManager.getInstance().getDeviceStatus().isAutoWifi()) {
            MessageUtils.sendWifiStateCommand(WifiStateCode.SCANNING);
            binding.wifiList.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);

        } else {
            binding.wifiList.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
        }
        updateHomeVisibility();
    }

    private void finishActivity(View view) {
        finish();
    }

    private void goToMainActivity(View view) {
        Intent intent = new Intent(MyWifiActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The stored entity for the connected name is used when updateWifiState found one. Otherwise
     * an entity is built from the device status SSID and frequency.
     */
    public final void onConnectedWifiClick(View view) {
        //跳转到链接的wifi信息界面
        Intent intent = new Intent(this, GlassesSetWifiActivity.class);
        if (connectedWifi != null) {
            intent.putExtra("selectWifiSsid", connectedWifi);
            startActivity(intent);
        } else {
            WifiEntity wifiEntity = new WifiEntity(true);
            wifiEntity.ssid = DeviceStatusManager.getInstance().getDeviceStatus().getWifiSsid();
            wifiEntity.frequency = DeviceStatusManager.getInstance().getDeviceStatus().getFrequency();
            intent.putExtra("selectWifiSsid", wifiEntity);
            startActivity(intent);
        }
    }

    /**
     * Codes 1 and 3 hide the connected row and 2 shows it; any other value leaves the row
     * unchanged.
     */
    public void updateWifiState(int state) {

        NLog.d(logTag, "updateWifiState:" + state);

        // 状态码1表示未连接，2表示已连接
        if (state == 1) { // 未连接
            binding.llConnectWifi.setVisibility(View.GONE);
        } else if (state == 3) {
            binding.llConnectWifi.setVisibility(View.GONE);
        } else if (state == 2) { // 已连接
            binding.llConnectWifi.setVisibility(View.VISIBLE);
            binding.tvName.setText(DeviceStatusManager.getInstance().getDeviceStatus().getWifiName());
            // The result is null when the current name is missing from the map, which makes
            // onConnectedWifiClick fall back to building an entity.
            connectedWifi = (WifiEntity) scannedNetworks.get((DeviceStatusManager.getInstance().
                    getDeviceStatus().
                    getWifiName()));
            binding.llConnectWifi.setOnClickListener(this::onConnectedWifiClick);

        }
    }

    /**
     * Also used as the cancel listener of the connection-failed dialog. It opens the edit screen
     * with no network extra and closes this screen.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, GlassesSetWifiActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyWifiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before setupListeners, whose switch handler clears it.
        foundWifiNames = new HashMap();

        scannedNetworks = DeviceStatusManager.getInstance().
                getDeviceStatus().
                getWifiNetworks();
        fromHome = getIntent().getBooleanExtra("isHome", false);

        // Any code on this channel clears connecting, which also stops the timeout toast. Only
        // code 2 dismisses the progress dialog and shows the success dialog, and every code is
        // then passed to updateWifiState.
        EventBusClient.getEventTyped("device_wifi_state", Integer.class).observe(this, new EventObserver() {
            @Override
            public void dispatchValue(Object value) {
                handleConnectionState((Integer) value);
            }

            public void handleConnectionState(Integer code) {
                connecting = false;
                NLog.d(logTag, "成功连接到Wi-Fi。");
                if (code == 2) {
                    // 成功连接
                    dismissDialog();
                    showLoadingDialog(getString(R.string.wifi_conect_success), R.drawable.toast_success);
                }
                updateWifiState(code);
            }
        });

        EventBusClient.getEventTyped("wifi_conection", WifiScanResponse.class).observe(this, new EventObserver() {
            @Override
            public void dispatchValue(Object value) {
                handleScanResult((WifiScanResponse) value);
            }

            public void handleScanResult(WifiScanResponse response) {

                // Scan responses are ignored entirely while auto Wi-Fi is off, so the list and
                // retry count do not change.
                if (DeviceStatusManager.getInstance().getDeviceStatus().isAutoWifi()) {
                    handleScanResponse(response);
                }

            }
        });
        // Back navigation mirrors the top-bar buttons: MainActivity is opened first when the
        // screen was entered from home.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NLog.d("handleOnBackPressed", "handleOnBackPressed");
                if (fromHome) {
                    Intent intent = new Intent(MyWifiActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onResume() {
        // The map is reloaded on each return to the foreground, so list insertions and
        // connectedWifi use the current stored networks. The connected row and home visibility are
        // then re-derived from the device status.
        scannedNetworks = DeviceStatusManager.getInstance().
                getDeviceStatus().
                getWifiNetworks();
        updateWifiStateFromConnection();
        updateHomeVisibility();
        super.onResume();
    }
}
