/*
 * Runs the home screen for the paired glasses: it shows device state, the user's budget and
 * several child views bound to HomeViewModel, and it keeps the BLE link alive by scanning for the
 * device or querying it. Event-bus events, LiveData results and lifecycle callbacks mostly do not
 * act at once. Instead they post numbered messages to one shared Handler, first removing any
 * pending copy, so a burst of events collapses into a single delayed run. The Handler then reads
 * DeviceStatusManager and calls the ViewModel or BleManager. onCreate binds the views and
 * observers, onResume re-syncs the connection and reloads data, and onPause stops this screen's
 * scan. Bluetooth and location permissions are requested with codes 100 and 101, and granted
 * results re-enter the same connection and location paths.
 */
package com.pelrerel.glasses.phone;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import app.ble.BleManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ActivityMainBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.OTAVsersonInfo;
import com.pelrerel.glasses.phone.entity.UserCosts;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.home.HomeViewModel;
import com.pelrerel.glasses.phone.ui.home.activity.ClockInH5Activity;
import com.pelrerel.glasses.phone.ui.setting.SettingActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.DownloadFirmwareActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.FirmwareUpgradeActivity;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate before any listener, observer or handler message can read it.
     */
    public ActivityMainBinding binding;


    /**
     * Obtained from ViewModelProvider in onCreate. It is handed to the child views in
     * initListeners and supplies the scan callback that message 2 installs.
     */
    public HomeViewModel viewModel;
    /**
     * While this is non-null, later ota_message events build no second dialog; it stays set after
     * dismissal until onDestroy clears it.
     */
    public CommonDialog otaDialog;

    /**
     * True once the current touch on draggableButton has passed the move threshold. It is reset on
     * each ACTION_DOWN and read on ACTION_UP to tell a tap from a drag.
     */
    public boolean dragged = false;
    /**
     * Handler bound to the main looper and shared with the device, file-sync and AI views. Its
     * messages are: 1 refreshes the device UI, 2 rescans for the device, 3 requests device state,
     * 4 fetches experts and 5 queries network status.
     */
    public final Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Delayed messages can arrive after destruction; returning here keeps them away from
            // released views and the ViewModel.
            if (isDestroyed()) return;
            switch (msg.what) {
                case 1:
                    // Reads the newest status from the singleton rather than from the message, so
                    // one refresh after coalesced updates shows the latest state.
                    DeviceStatusData deviceStatus = DeviceStatusManager.getInstance().getDeviceStatus();
                    binding.deviceView.updateDeviceStatus(deviceStatus);
                    binding.aiAndNote.onDeviceStatus(deviceStatus);
                    binding.fileSyncView.refresh();
                    // The floating button is visible only while a BLE device is ready.
                    if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
                        binding.draggableButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.draggableButton.setVisibility(View.GONE);
                    }
                    break;

                case 2:
                    //检查蓝牙权限
                    if (!hasBluetoothPermission()) return;

                    //检查手机蓝牙是否打开
                    if (BleManager.getInstance().isBluetoothEnabled()) {
                        NLog.d("MainActivity", "ble未连接，重新扫描设备");
                        // The callback has to be set again before each scan, because onPause and a
                        // successful connection both clear it.
                        BleManager.getInstance().setScanCallback(viewModel.scanCallback);
                        BleManager.getInstance().startScan();
                    } else {
                        NLog.d("MainActivity", "ble未连接，手机蓝牙未开启");
                    }
                    break;
                case 3:
                    NLog.d("MainActivity", "ble已连接，获取设备状态");
                    viewModel.requestDeviceState();
                    break;
                case 4:
                    // Callers that fetch with true remove this message first, so a pending fetch
                    // with false does not follow them.
                    viewModel.fetchExperts(false);
                    break;
                case 5:
                    viewModel.queryNetworkStatus();
                    break;

            }
        }
    };

    public void onStateChanged(int state) {
    }

    public void onDataLoaded() {
    }

    public boolean hasBluetoothPermission() {
        // From API 31 only the scan and connect permissions are checked, and location is not part
        // of the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//若API 级别大于等于 31（即 Android 12）
            return checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        } else {// 对于 Android 12 以下
            boolean basicPermissions = checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
            // Starts true so that below API 29 only the legacy pair decides the result; on API 29
            // and 30 fine location is also required.
            boolean locationPermission = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                locationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            }
            return basicPermissions && locationPermission;
        }
    }

    public final boolean hasLocationPermission() {
        // Either fine or coarse location is enough for the last-location lookup.
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Must run after binding and viewModel are set, because each child view receives them together
     * with the shared handler.
     */
    private void initListeners() {
        binding.rlUser.setOnClickListener(this);
        binding.deviceView.setup(handler, this);
        binding.fileSyncView.init(this, handler, viewModel);
        binding.aiAndNote.bind(viewModel, this, handler);
        binding.mediaAndCloudView.observeData(viewModel, this);
        // Pull-to-refresh reloads costs and recordings and forces an expert fetch; the costs
        // observer stops the spinner.
        binding.srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadUserCosts();
                viewModel.loadRecordings();
                handler.removeMessages(4);
                viewModel.fetchExperts(true);
            }
        });
        // Runs once per creation, reading the OTA record for whichever device DeviceStatusManager
        // holds at that moment.
        checkOtaState();
        setupDragListener();
        viewModel.restoreCachedData();
    }

    /**
     * 添加并设置拖拽按钮监听
     */
    public final void setupDragListener() {

        binding.draggableButton.setOnTouchListener(new View.OnTouchListener() {
            // dX and dY hold the offset from the finger to the view's corner, so the view keeps
            // its grip point while it follows the finger; downX and downY are the press point.
            public float dX, dY, downX, downY;
            public boolean canCheckDrag = true;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dragged = false;
                        // Example: a view at x 500 pressed at raw x 540 gives dX -40; moving the
                        // finger to 700 places the view at 660.
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        canCheckDrag = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The threshold is tested only until it is first crossed; after that the
                        // gesture stays a drag until release.
                        if (canCheckDrag) {
                            float moveX = event.getRawX();
                            float moveY = event.getRawY();
                            float deltaX = Math.abs(moveX - downX);
                            float deltaY = Math.abs(moveY - downY);
                            NLog.e("132131313", String.valueOf(Math.max(deltaX, deltaY)));
                            // Raw coordinates are in pixels, so moving more than 30 px on either
                            // axis counts as a drag. For example, from (100,200) to (120,235) the
                            // larger delta is 35, which sets dragged.
                            if (Math.max(deltaX, deltaY) > 30) {
                                dragged = true;
                                canCheckDrag = false;
                            }
                        }
                        // A zero duration moves the view at once on every move event, including
                        // moves still under the threshold.
                        view.animate()
                                .x(event.getRawX() + dX)
                                .y(event.getRawY() + dY)
                                .setDuration(0)
                                .start();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release without a drag is a tap and opens ClockInH5Activity; after a
                        // drag the button is pulled to a side edge instead.
                        if (!dragged) {
                            startActivity(new Intent(MainActivity.this, ClockInH5Activity.class));
                        } else {
                            snapToScreenEdge(view);
                        }
                        break;
                    default:
                        // Other actions, cancel included, are not consumed and leave the view
                        // where the last move placed it.
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * 检查未完成的OTA状态，需要时打开固件下载页
     */
    public final void checkOtaState() {
        // The record is keyed by the current device serial, so each device keeps its own pending
        // OTA state; a missing key yields the empty default.
        String otaVersionInfoStr = WtContextSpUtil.getDefault().getString("ota_state_info" + DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn(), "");
        if (StringUtil.isEmpty(otaVersionInfoStr)) {
            return;
        }
        OTAVsersonInfo otaVsersonInfo = new Gson().fromJson(otaVersionInfoStr, OTAVsersonInfo.class);
        // Gson gives null for a JSON null literal; that case stops here as well.
        if (otaVsersonInfo == null) {
            return;
        }


        int stateCode = otaVsersonInfo.stateCode;
        // Only stateCode 108, 51 or 52 reopens the download screen, and only if Bluetooth
        // permission is already held; otherwise nothing happens and the stored record is kept.
        if (stateCode == 108 || stateCode == 51 || stateCode == 52) {
            if (hasBluetoothPermission()) {
                Intent downIntent = new Intent(this, DownloadFirmwareActivity.class);
                downIntent.putExtra("otaVsersonInfo", otaVsersonInfo);
                startActivity(downIntent);
            }
        }
    }

    /**
     * Chooses from DeviceStatusManager whether to query the linked device (message 3), rescan for
     * it (message 2) or stop scanning. Both messages are debounced by 500 ms, and it runs from
     * onResume and after a Bluetooth permission grant.
     */
    public void syncDeviceConnection() {
        if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
            //已连接 判断是否已连接ble
            //ble已连接 获取设备状态
            if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
                // A link already exists, so any running scan is stopped before the state request.
                BleManager.getInstance().stopScan();
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 500);
            } else {
                //ble未连接 连接ble
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 500);
            }
            binding.draggableButton.setVisibility(View.VISIBLE);
        } else {
            // With no ready device, scanning stops and the button is hidden, and no message is
            // posted.
            BleManager.getInstance().stopScan();
            binding.draggableButton.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the same set that hasBluetoothPermission checks at this API level; the answer comes
     * to onRequestPermissionsResult with code 100.
     */
    public final void requestBluetoothPermissions() {
        // 使用列表来收集所需权限
        List<String> permissionsNeeded = new ArrayList<>();

        // 根据Android版本添加相应的权限到列表中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {  // Android 12 及以上版本
            permissionsNeeded.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionsNeeded.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {  // Android 12 以下版本
            permissionsNeeded.add(Manifest.permission.BLUETOOTH);
            permissionsNeeded.add(Manifest.permission.BLUETOOTH_ADMIN);

            // 在 Android 10 (Q) 和以上版本需要位置权限来扫描BLE设备
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }

        // 使用 Stream.distinct() 去除重复的权限
        requestPermissions(permissionsNeeded.stream().distinct().toArray(String[]::new), 100); // 请求权限，并以requestCode = 100 标识
    }

    public final void requestLocationPermissions() {
        List<String> locationPermissions = new ArrayList<>();
        // Only missing permissions are requested; if both are granted nothing is requested and no
        // result callback follows.
        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!locationPermissions.isEmpty()) {
            requestPermissions(locationPermissions.toArray(new String[0]), 101);
        }
    }

    /**
     * Called after a drag ends. It animates the view over 200 ms to a side margin and then clamps
     * it vertically into the lower part of the screen, using display sizes in pixels.
     */
    public final void snapToScreenEdge(View view) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        float x = view.getX();
        float y = view.getY();

        // Snap to the left or right edge
        if (x < screenWidth / 2) {
            // Example: on a 1080 px wide display, x 300 is under 540 (integer half), so the view's
            // left edge moves to the dp_12 margin.
            view.animate().x(getResources().getDimension(R.dimen.dp_12)).setDuration(200).start();
        } else if (x > screenWidth - view.getWidth() - screenWidth / 2) {
            // Reached when x is at least half the width; the test compares x with that half minus
            // the view width, so for any non-negative width it holds and the view lands dp_12 from
            // the right edge.
            view.animate().x(screenWidth - view.getWidth() - getResources().getDimension(R.dimen.dp_12)).setDuration(200).start();
        }

        // Keep the button within the lower half of the screen
        if (y < screenHeight / 2) {
            // Example: on a 2000 px tall screen with a 100 px view, y 300 moves to 1000, and y
            // 1850 gives 1850 + 200 > 2000, so it moves to 1800, leaving one view height free
            // below.
            view.animate().y(screenHeight / 2).setDuration(200).start();
        } else if (y + (view.getHeight() * 2) > screenHeight) {
            view.animate().y(screenHeight - (view.getHeight() * 2)).setDuration(200).start();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the user row is handled; any other view passed in is ignored.
        if (view == binding.rlUser) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NLog.d("handleOnBackPressed", "handleOnBackPressed");
                finish();
            }
        });
        // Each result posted to tokenResultLiveData goes to handleResultCode with its code and
        // message.
        viewModel.tokenResultLiveData.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                handleResultCode(response.code, response.message);
            }
        });
        // The Boolean payload is ignored. The event only triggers a location lookup when
        // permission is already held and does not request it.
        EventBusClient.getEventTyped("get_location", Boolean.class).observe(this, new EventObserver<Boolean>() {
            @Override
            public void dispatchValue(Boolean aBoolean) {
                NLog.d("getLastLocation", "getLastLocation1");
                if (hasLocationPermission()) {
                    AndroidUtil.getLastLocation();
                }
            }
        });
        EventBusClient.getEventTyped("ota_message", OTAVsersonInfo.class).observe(this, new EventObserver<OTAVsersonInfo>() {
            @Override
            public void dispatchValue(OTAVsersonInfo otaVsersonInfo) {
                NLog.d("livebus_key_ota_message", "livebus_key_ota_message：" + otaVsersonInfo);
                // Only stateCode 105 shows the update dialog, and only if none has been built in
                // this activity instance.
                if (otaVsersonInfo.stateCode == 105) {
                    if (otaDialog == null) {
                        // Stores the release notes under the version code before showing them.
                        WtContextSpUtil.getDefault().put(otaVsersonInfo.versionCode, otaVsersonInfo.versionInfo);
                        // OK dismisses the dialog and opens FirmwareUpgradeActivity with the same
                        // info under the extra otaVsersonInfo.
                        otaDialog = new CommonDialog.Builder(MainActivity.this).setTitle(getString(R.string.ota_update_title)).setContent(String.format(getString(R.string.ota_update_version), otaVsersonInfo.versionCode) + "\n" + otaVsersonInfo.versionInfo).setOkText(getString(R.string.ota_update)).setCancelText(getString(R.string.later)).setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                otaDialog.dismiss();
                                Intent downIntent = new Intent(MainActivity.this, FirmwareUpgradeActivity.class);
                                downIntent.putExtra("otaVsersonInfo", otaVsersonInfo);
                                startActivity(downIntent);
                            }
                        }).setCancelable(true).setCanceledOnTouchOutside(false).build();
                        otaDialog.show();
                    }
                }
            }
        });
        EventBusClient.getEventTyped("update_device", DeviceStatusData.class).observe(this, new EventObserver<DeviceStatusData>() {
            @Override
            public void dispatchValue(DeviceStatusData deviceStatusData) {
                NLog.d("upateDevice1", "收到消息 更新设备状态3: " + DeviceStatusManager.getInstance().isBleDeviceReady());
                // Each update restarts the 500 ms delay, so one UI refresh covers a burst of
                // status events.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
        EventBusClient.getEventTyped("device_wifi_state", Integer.class).observe(this, new EventObserver<Integer>() {
            @Override
            public void dispatchValue(Integer integer) {
                // Only state 2 schedules a network-status query, 2 s later, and a repeat within
                // that time restarts the wait.
                if (integer == 2) {
                    handler.removeMessages(5);
                    handler.sendEmptyMessageDelayed(5, 2000);
                }
            }
        });
        EventBusClient.getEventTyped("have_memory", Integer.class).observe(this, new EventObserver<Integer>() {
            @Override
            public void dispatchValue(Integer memory) {
                // Below 2048 a confirm dialog appears whose OK starts file reception; a new dialog
                // is built for every such event.
                if (memory < 2048) {
                    CommonDialog exitDialog = new CommonDialog.Builder(MainActivity.this).setTitle(getString(R.string.no_memory)).setContent(getString(R.string.no_memory_info)).setOkText(getString(R.string.queding)).setCancelText(getString(com.pelrerel.glasses.phone.R.string.cancle)).setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            binding.fileSyncView.startFileReceive();
                        }
                    }).setCancelable(true).setCanceledOnTouchOutside(false).build();
                    exitDialog.show();
                }
            }
        });
        EventBusClient.getEventTyped("ble_state_update", Boolean.class).observe(this, new EventObserver<Boolean>() {
            @Override
            public void dispatchValue(Boolean aBoolean) {
                NLog.d("MainActivity", "ble连接：" + aBoolean);
                // Reset on every link change, whether connected or not.
                viewModel.deviceFound = false;
                handler.removeMessages(1);
                // The UI refresh is scheduled even when the screen is not resumed.
                handler.sendEmptyMessageDelayed(1, 500);
                // 获取当前宿主的 Lifecycle 的当前状态，并判断它是否不为 null 以及是否至少已经进入了 RESUMED 状态
                if (getLifecycle() != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    // Scanning and state requests run only while resumed; otherwise onResume's
                    // syncDeviceConnection posts the right message later.
                    if (aBoolean) {
                        handler.removeMessages(3);
                        // A new link gets its state 500 ms later.
                        handler.sendEmptyMessageDelayed(3, 500);
                        //连接成功后 取消定时扫描设备
                        BleManager.getInstance().stopScan();
                        //取消扫描监听
                        BleManager.getInstance().setScanCallback(null);
                    } else {
                        //断开ble
                        NLog.d("MainActivity", "ble未连接，重新扫描设备1");
                        handler.removeMessages(2);
                        // After a drop the rescan waits 8 s, far longer than the 500 ms used by
                        // syncDeviceConnection.
                        handler.sendEmptyMessageDelayed(2, 8000);
                    }
                }
            }
        });
        viewModel.costsLiveData.observe(this, new Observer<BaseResponse<UserCosts>>() {
            @Override
            public void onChanged(BaseResponse<UserCosts> userCostsBaseResponse) {
                // Ends the pull-to-refresh animation after a 1 s delay, whatever the result.
                binding.srlRefresh.finishRefresh(1000);
                // Code 1 with data returns here even when the ring is not updated; code 1 with
                // null data, or any other code, goes to handleResultCode.
                if (userCostsBaseResponse.code == 1) {
                    if (userCostsBaseResponse.data != null) {
                        // A zero budget leaves the ring unchanged instead of setting a zero
                        // maximum. Example: a budget of 100 with 40 remaining shows 40 of 100.
                        if (userCostsBaseResponse.data.dailyBudget > 0) {
                            binding.progressCircular.setMax(userCostsBaseResponse.data.dailyBudget);
                            binding.progressCircular.setProgress(userCostsBaseResponse.data.remainingBudget);
                        }
                        return;
                    }
                }
                handleResultCode(userCostsBaseResponse.code, userCostsBaseResponse.message);
            }
        });
        // Session and costs start loading before initListeners binds the child views.
        viewModel.refreshSession();
        viewModel.loadUserCosts();
        setHideInputOnTouch(false);
        initListeners();
        // Permission prompts begin only when a device is ready, and the location step waits 3 s
        // after the Bluetooth request.
        if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
            //检查权限
            if (!hasBluetoothPermission()) {
                requestBluetoothPermissions();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The task runs on the shared handler and may fire after destruction, so it
                    // stops in that case.
                    if (isDestroyed()) return;
                    //请求位置权限
                    NLog.d("getLastLocation", "getLastLocation1");
                    if (hasLocationPermission()) {
                        AndroidUtil.getLastLocation();
                    } else {
                        requestLocationPermissions();
                    }
                }
            }, 3000);

        }
    }

    @Override
    public void onDestroy() {
        NLog.d("MainActivity", "onDestroy");
        // Pending handler messages are not removed here; the isDestroyed check in handleMessage
        // discards them. BleManager is released before the base class tears down.
        otaDialog = null;
        BleManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // Voice work pauses here and resumes in onResume.
        binding.aiAndNote.pauseVoiceMaster();
        // A scan still running with this screen's callback is stopped while paused; message 2 sets
        // the callback again before the next scan.
        if (BleManager.getInstance().scanCallback == viewModel.scanCallback) {
            BleManager.getInstance().stopScan();
        }
        BleManager.getInstance().setScanCallback(null);
        // Drops a pending expert fetch while paused; onResume fetches again.
        handler.removeMessages(4);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches requestBluetoothPermissions, and one denied entry skips the sync. An
        // empty grantResults array leaves hasAllPermissions true.
        if (requestCode == 100) {  // 检查蓝牙权限
            boolean hasAllPermissions = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermissions = false;
                    break;
                }
            }
            if (hasAllPermissions) {
                NLog.d("MainActivity", "请求权限3");
                // A grant restarts the same connection path that onResume runs.
                syncDeviceConnection();
            }
        } else if (requestCode == 101) {//位置权限
            boolean hasAllPermissions = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermissions = false;
                    break;
                }
            }

            if (hasAllPermissions) {
                AndroidUtil.getLastLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NLog.d("MainActivity", "请求权限1");
        // The device view is drawn from the cached status at once, ahead of the debounced message
        // 1 refresh.
        binding.deviceView.updateDeviceStatus(DeviceStatusManager.getInstance().getDeviceStatus());
        syncDeviceConnection();
        // A pending message-4 fetch is removed so that only this forced fetch runs.
        handler.removeMessages(4);
        viewModel.fetchExperts(true);
        binding.aiAndNote.resumeVoiceMaster();
        viewModel.loadRecordings();
        // A device already in wifi state 2 gets a network query 1 s later, without waiting for a
        // device_wifi_state event.
        if (DeviceStatusManager.getInstance().getDeviceStatus().getWifiState() == 2) {
            handler.removeMessages(5);
            handler.sendEmptyMessageDelayed(5, 1000);
        }
    }
}
