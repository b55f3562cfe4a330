/*
 * Shows the home screen for the paired glasses: their connection, battery, work, Wi-Fi, volume and
 * file-transfer state, plus a voice broadcast line and a floating button. Event-bus observers
 * registered in onCreateView feed status changes, download states, memory warnings and connection
 * changes into uiHandler. uiHandler collapses bursts with delayed messages: what 1 redraws the
 * status, what 2 starts a reconnect scan, and what 3 asks the view model for device state.
 * scanCallback connects to a scan result whose name equals the stored device name, while
 * deviceFound and lastScanTime stop it from connecting twice. onResume and onPause hand this
 * callback to and from the shared BleManager. LiveData from VoiceMessageRequester drives a loading
 * spinner and a scrolling text line.
 */
package com.pelrerel.glasses.phone.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ble.BleManager;
import app.bus.EventBusClient;
import app.bus.EventObserver;
import app.language.VoiceMessageRequester;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.FragmentHomeBinding;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.ui.BaseFileFragment;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.ai.activity.VoiceMasterActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.VoiceMasterTempActivity;
import com.pelrerel.glasses.phone.ui.device.BindGlassOneActivity;
import com.pelrerel.glasses.phone.ui.home.activity.ClockInH5Activity;
import com.pelrerel.glasses.phone.ui.home.activity.DeviceBootsActivity;
import com.pelrerel.glasses.phone.ui.home.activity.LedIndicatorActivity;
import com.pelrerel.glasses.phone.ui.home.activity.NoteCapsuleActivity;
import com.pelrerel.glasses.phone.ui.home.activity.QuickOperateTipsActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.MyWifiActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.UnbindDeviceActivity;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;


public class HomeFragment extends BaseFileFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. uiHandler's what-1 branch and
     * hideFileCountTask check it for null because they can run after the view is gone; the other
     * methods assume the view exists.
     */
    public FragmentHomeBinding binding;
    /**
     * Only used by uiHandler's what-3 branch, to request device state.
     */
    public HomeViewModel viewModel;

    /**
     * Kept in fields so each dialog's ok listener can dismiss it. Every icon click or low-memory
     * event builds a new dialog and replaces the previous reference.
     */
    public CommonDialog memoryDialog, blueRetryDialog;

    /**
     * Wall-clock milliseconds of the last accepted scan match; scanCallback ignores any result
     * that arrives less than 1000 ms after it.
     */
    public long lastScanTime;
    /**
     * Set when scanCallback starts a connection so that later results are ignored. It is reset on
     * every ble_state_update event, which lets the next disconnect lead to a new connect.
     */
    public boolean deviceFound = false;
    /**
     * Written by the drag listener. It becomes true once a gesture moves more than 30 px from its
     * down point, and then ACTION_UP snaps the button instead of opening ClockInH5Activity.
     */
    public boolean dragging = false;
    /**
     * 是否已展示过主动播报的文字。
     */
    public boolean voiceTextShown = false;
    /**
     * 主动播报后端指定的用于确定唯一性记录的id。
     */
    public long voiceMasterId = 0;
    /**
     * 请求获取主动播报后端数据接口。
     */
    public VoiceMessageRequester voiceMaster;

    /**
     * Messages are keyed by what. Each sender removes pending messages with the same what before
     * posting a delayed one, so a burst of events results in a single run. The no-argument Handler
     * constructor binds to the looper of the thread that creates the fragment. onDestroy clears
     * every pending message.
     */
    public final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Delayed messages can still arrive after the fragment detaches; with no activity,
            // startActivity and resource lookups would fail, so the message is dropped.
            if (getActivity() == null) {
                return;
            }
            if (msg.what == 1) {
                // The fragment can stay attached after onDestroyView has nulled binding, so a
                // redraw is skipped until a new view exists.
                if (binding != null) {
                    updateDeviceStatus(DeviceStatusManager.getInstance().getDeviceStatus());
                }
            } else if (msg.what == 2) {
                // 连接断开后，没有重连成功，介入进行扫描重连
                if (!BleManager.getInstance().isBluetoothEnabled()) {
                    // Only the system enable prompt is shown here; the scan below is started
                    // whether or not the user turns Bluetooth on.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(enableBtIntent);
                }
                NLog.d("HomeFragment", "ble未连接，重新扫描设备");
                // 需要扫描并连接设备
                BleManager.getInstance().setScanCallback(scanCallback);
                BleManager.getInstance().startScan();
            } else if (msg.what == 3) {
                // Posted 500 ms after a connect event, or from onResume while the glasses report a
                // connection.
                viewModel.requestDeviceState();
            }
        }
    };

    /**
     * A result is accepted only when no match is pending, at least 1000 ms have passed since the
     * last accepted match, and the stored status says not connected. The device name must equal
     * the stored name exactly; String.equals is case-sensitive.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Example: lastScanTime is 10000 and a result arrives at 10400. The difference is 400,
            // which is below 1000, so the result is skipped even if deviceFound has already been
            // reset.
            if (!deviceFound && (System.currentTimeMillis() - lastScanTime >= 1000) && !DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
                BluetoothDevice device = result.getDevice();
                // getName can return null for devices that advertise no name, so those are skipped
                // before the comparison.
                if (device != null && device.getName() != null) {
                    if (device.getName().equals(DeviceStatusManager.getInstance().getDeviceStatus().getDeviceName())) {
                        NLog.d("HomeFragment", "发现设备: " + device.getName());
                        lastScanTime = System.currentTimeMillis();
                        deviceFound = true;
                        // 连接到设备
                        BleManager.getInstance().stopScan();
                        BleManager.getInstance().setScanCallback(null);
                        BleManager.getInstance().connectDevice(result.getDevice());
                    }
                }

            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void setupDragListener() {
        binding.draggableButton.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state lives in the anonymous listener. The offset keeps the grab point
            // under the finger instead of jumping the view's corner to it; the down coordinates
            // feed the drag threshold.
            private float offsetX, offsetY;
            private float downRawX, downRawY;
            private boolean checkingDrag = true;

            @Override
            public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Resetting the drag flag on each down stops an earlier drag from turning
                        // this tap into a snap.
                        dragging = false;
                        // Example: the view is at x=100 and the finger's raw x is 150, so offsetX
                        // is -50. When the finger moves to 250, the view is placed at 200, keeping
                        // the same grab point.
                        offsetX = v.getX() - event.getRawX();
                        offsetY = v.getY() - event.getRawY();
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        checkingDrag = true;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The threshold is tested only until it is first exceeded. Moving back
                        // within 30 px afterwards still counts as a drag.
                        if (checkingDrag) {
                            float dx = Math.abs(event.getRawX() - downRawX);
                            float dy = Math.abs(event.getRawY() - downRawY);

                            NLog.e("132131313", String.valueOf(Math.max(dx, dy)));
                            // The larger axis distance decides, in raw pixels rather than dp.
                            // Example: dx=20 and dy=35 give 35 > 30, so this is a drag. dx=25 and
                            // dy=25 give 25, so the gesture is still a tap.
                            if (Math.max(dx, dy) > 30) {
                                dragging = true;
                                checkingDrag = false;
                            }
                        }

                        // The view follows every move event, even below the threshold. Duration 0
                        // makes it track the finger without easing.
                        v.animate()
                                .x(event.getRawX() + offsetX)
                                .y(event.getRawY() + offsetY)
                                .setDuration(0)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP:
                        // 如果不是拖动，就认为是点击
                        if (!dragging) {
                            // 跳转到 H5 页面
                            Intent intent = new Intent(getActivity(), ClockInH5Activity.class);
                            startActivity(intent);
                        } else {
                            // Only a drag that ends with ACTION_UP snaps to an edge.
                            snapToEdge(v);
                        }
                        break;

                    default:
                        // Other actions such as ACTION_CANCEL return false without snapping, and
                        // dragging keeps its value until the next down.
                        return false;
                }
                return true;
            }
        });


    }

    /**
     * Observers use the view lifecycle owner, so they stop when the view is destroyed, and binding
     * is set whenever they fire. This runs at the end of onCreateView; resumeVoiceMaster and
     * onPause rely on voiceMaster being assigned here.
     */
    private void observeVoiceMaster() {
        voiceMaster = VoiceMessageRequester.getInstance();
        voiceMaster.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onVoiceRecordingChanged);
        voiceMaster.getTextLiveData().observe(getViewLifecycleOwner(), this::onVoiceTextChanged);
        voiceMaster.getTimestampLiveData().observe(getViewLifecycleOwner(), this::onVoiceIdChanged);
    }

    /**
     * When loading starts, the spinner appears only if no text has arrived yet, so text that is
     * already streaming stays visible. When loading ends, the spinner hides and scrolling stops.
     * The row stays visible only if text was shown at some point.
     */
    private void onVoiceRecordingChanged(Boolean loading) {
        if (loading) {
            if (TextUtils.isEmpty(voiceMaster.getCurrentText())) {
                // 还没播报文字内容之前，展示loading
                binding.progressVoiceMaster.setVisibility(View.VISIBLE);
                binding.rolTvVoiceMasterTemp.setVisibility(View.GONE);
            }
        } else {
            binding.progressVoiceMaster.setVisibility(View.GONE);
            binding.rolTvVoiceMasterTemp.stopAll();
            if (voiceTextShown) {
                binding.lineVoiceMaster.setVisibility(View.VISIBLE);
            } else {
                binding.lineVoiceMaster.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles three cases. Empty text while streaming is treated as request-sent, with the spinner
     * showing. Empty text after streaming ends is treated as finished. Non-empty text shows the
     * scrolling line.
     */
    private void onVoiceTextChanged(String text) {
        if (TextUtils.isEmpty(text)) {
            if (voiceMaster.isStreaming()) {
                // text内容为空，并且还在传输中，认为是请求发出状态
                binding.lineVoiceMaster.setVisibility(View.VISIBLE);
                binding.progressVoiceMaster.setVisibility(View.VISIBLE);
                binding.rolTvVoiceMasterTemp.setVisibility(View.GONE);
            } else {
                binding.progressVoiceMaster.setVisibility(View.GONE);
                binding.rolTvVoiceMasterTemp.stopAll();
                if (voiceTextShown) {
                    binding.lineVoiceMaster.setVisibility(View.VISIBLE);
                } else {
                    binding.lineVoiceMaster.setVisibility(View.GONE);
                }
            }
        } else {
            // 播报文字有效
            voiceTextShown = true;
            // voiceTextShown is set just above and is never cleared in this class. After the first
            // real text, later empty or finished updates therefore keep the row visible.
            binding.lineVoiceMaster.setVisibility(View.VISIBLE);
            binding.progressVoiceMaster.setVisibility(View.GONE);
            binding.rolTvVoiceMasterTemp.setVisibility(View.VISIBLE);
            // Each emitted text value is handed to the scrolling view's incremental setter.
            binding.rolTvVoiceMasterTemp.setTextIncremental(text);
        }
    }

    private void onVoiceIdChanged(Long id) {
        // The stored id is passed to VoiceMasterTempActivity when lineVoiceMaster is clicked; it
        // stays 0 until an id is received.
        voiceMasterId = id;
    }

    /**
     * Chooses one of three layouts: no bound device, bound but disconnected, or connected. It is
     * called from onResume and from uiHandler what 1. It mixes the passed status with the work,
     * low-power and network fields read directly from DeviceStatusManager.
     */
    private void updateDeviceStatus(DeviceStatusData deviceStatus) {
        // When isBleDeviceReady is false, only the bind prompt layout is applied; no scan,
        // file-count or Wi-Fi work happens.
        if (DeviceStatusManager.getInstance().isBleDeviceReady()) {

            if (deviceStatus.isBleConnection()) {
                // 连接成功，停止扫描
                BleManager.getInstance().stopScan();
                binding.lineDeviceConected.setVisibility(View.VISIBLE);
                binding.tvDeviceNotConect.setVisibility(View.GONE);
                binding.iconBlueWhyNot.setVisibility(View.GONE);
                binding.lineGlassesBind.setVisibility(View.VISIBLE);
                binding.lineWifi.setVisibility(View.VISIBLE);
                binding.tvBindDevice.setVisibility(View.GONE);
                binding.tvDeviceName.setText(deviceStatus.getDeviceLikeName());

                // The Wi-Fi icon is redrawn through the same handler the base class calls, so both
                // paths apply identical rules.
                onWifiStateChanged(deviceStatus.getWifiState());
                // Only lowPowerState 2 shows the warning; any other value hides it.
                if (DeviceStatusManager.getInstance().lowPowerState == 2) {
                    binding.tvGlassLowpower.setVisibility(View.VISIBLE);
                } else {
                    binding.tvGlassLowpower.setVisibility(View.GONE);
                }
                // 充电状态信息
                if (deviceStatus.isDeviceCharging()) {
                    binding.ivDianliang.setImageResource(R.drawable.icon_chongdian);
                } else {
                    //非充电状态
                    if (deviceStatus.getBatteryLevel() < 20) {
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
                }
                binding.tvDianliang.setText(deviceStatus.getBatteryLevel() + "%");

                // 眼镜工作状态
                if (DeviceStatusManager.getInstance().workState == 0) {
                    binding.lineGlassesWork.setVisibility(View.GONE);
                } else if (DeviceStatusManager.getInstance().workState == 1) {
                    binding.lineGlassesWork.setVisibility(View.VISIBLE);
                    binding.tvWorkState.setText(R.string.glasses_luyin);
                } else if (DeviceStatusManager.getInstance().workState == 2) {
                    binding.lineGlassesWork.setVisibility(View.VISIBLE);
                    binding.tvWorkState.setText(R.string.glasses_luxiang);
                }

                // 配网返回标签
                if (DeviceStatusManager.getInstance().networkState == 1) {
                    // 从配网页面返回的
                    if (StringUtil.isEmpty(deviceStatus.getWifiName())) {
                        // 从配网返回，无网络
                        binding.tvWifissid.setText(R.string.set_glasses_net_work);
                        binding.tvNetWork.setVisibility(View.VISIBLE);
                        binding.tvNetWork.setText(R.string.set_glasses_net_work_info);
                        binding.ivNetWork.setVisibility(View.VISIBLE);
                        binding.ivNetWork.setImageResource(R.drawable.icon_net_nowork);
                    } else {
                        // 从配网返回，有网络
                        binding.tvWifissid.setText(deviceStatus.getWifiName());
                        binding.tvNetWork.setVisibility(View.VISIBLE);
                        binding.tvNetWork.setText(R.string.glasses_net_ok);
                        binding.ivNetWork.setVisibility(View.VISIBLE);
                        binding.ivNetWork.setImageResource(R.drawable.icon_net_work);
                    }
                } else {
                    // 普通配网返回的
                    if (deviceStatus.getWifiState() == 2) {
                        binding.tvWifissid.setText(deviceStatus.getWifiName());
                    } else {
                        binding.tvWifissid.setText(R.string.set_glasses_net_work);
                        binding.tvNetWork.setText(R.string.set_glasses_net_work_info);
                    }
                    if (DeviceStatusManager.getInstance().networkState == 0) {
                        binding.ivNetWork.setVisibility(View.GONE);
                        binding.tvNetWork.setVisibility(View.GONE);
                    } else {
                        // 从配网页面返回：连接失败
                        binding.ivNetWork.setVisibility(View.VISIBLE);
                        binding.ivNetWork.setImageResource(R.drawable.icon_net_nowork);
                        binding.tvNetWork.setVisibility(View.VISIBLE);
                        binding.tvNetWork.setText(R.string.glasses_net_no);
                    }
                }


                // 眼镜音量信息
                if (deviceStatus.getGalssesValume() != 0) {
                    binding.lineSetGlasseValume.setVisibility(View.VISIBLE);
                    binding.tvGlassVolume.setText(getString(R.string.glasses_volume) + deviceStatus.getGalssesValume() + "%");
                    binding.volumeSeekBar.setMin(0);
                    binding.volumeSeekBar.setMax(100);
                    binding.volumeSeekBar.setProgress(deviceStatus.getGalssesValume());
                }

                // The floating button is shown only while connected and is hidden in both other
                // layouts.
                binding.draggableButton.setVisibility(View.VISIBLE);

            } else {
                binding.lineDeviceConected.setVisibility(View.GONE);
                binding.lineGlassesWork.setVisibility(View.GONE);
                binding.tvDeviceNotConect.setVisibility(View.VISIBLE);
                binding.iconBlueWhyNot.setVisibility(View.VISIBLE);
                // 设备未连接
                binding.lineWifi.setVisibility(View.GONE);
                binding.lineSetGlasseValume.setVisibility(View.GONE);
                binding.tvGlassLowpower.setVisibility(View.GONE);
                binding.draggableButton.setVisibility(View.GONE);
            }
            // Runs for both bound layouts; when disconnected, updateFileCount hides the new-file
            // row.
            updateFileCount();
        } else {// 如果没有绑定设备
            binding.tvBindDevice.setVisibility(View.VISIBLE);
            // The bind text gets its click listener only here, not in onCreateView, so it responds
            // only after this branch has run once.
            binding.tvBindDevice.setOnClickListener(this);
            binding.lineGlassesBind.setVisibility(View.GONE);
            binding.lineSetGlasseValume.setVisibility(View.GONE);
            binding.draggableButton.setVisibility(View.GONE);
            binding.lineWifi.setVisibility(View.GONE);
            binding.tvGlassLowpower.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a denied permission to its message. BLUETOOTH, BLUETOOTH_ADMIN and any unlisted
     * permission fall through to the default text.
     */
    private String permissionErrorMessage(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return getString(R.string.error_location_needed);
            case Manifest.permission.BLUETOOTH_CONNECT:
                return getString(R.string.error_connect_needed);
            case Manifest.permission.BLUETOOTH_SCAN:
                return getString(R.string.error_scan_needed);
        }
        return getString(R.string.error_default_permission);
    }

    /**
     * Android 12 and later need scan, connect and fine location; earlier versions need BLUETOOTH,
     * fine location and BLUETOOTH_ADMIN. getActivity is dereferenced, so this must run while
     * attached; it is called from onResume.
     */
    private boolean hasBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return getActivity().checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            return getActivity().checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestBluetoothPermissions() {
        // Request code 100 is matched in onRequestPermissionsResult. Fine location is added to the
        // request from Q on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION}, 100);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            } else {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN}, 100);
            }
        }
    }

    /**
     * Example with width 1080 and a 150 px button. x=400 is below 540, so the button moves to 20
     * dp from the left. x=700 exceeds 1080-150-540=390, so it moves to 1080-150 minus 20 dp. Any x
     * at or above half the width is past that second bound, so the button always lands on one
     * side. Integer division halves the screen size.
     */
    private void snapToEdge(View v) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int buttonWidth = v.getWidth();
        int buttonHeight = v.getHeight();
        float currentX = v.getX();
        float currentY = v.getY();

        // 左右吸附
        if (currentX < screenWidth / 2) {
            v.animate().x(getResources().getDimension(R.dimen.dp_20)).setDuration(200).start();
        } else if (currentX > screenWidth - buttonWidth - screenWidth / 2) {
            v.animate().x(screenWidth - buttonWidth - getResources().getDimension(R.dimen.dp_20)).setDuration(200).start();
        }

        // 上下吸附
        if (currentY < screenHeight / 2) {
            v.animate().y(screenHeight / 2).setDuration(200).start();
        } else if (currentY + buttonHeight * 2> screenHeight ) {
            v.animate().y(screenHeight - buttonHeight * 2).setDuration(200).start();
        }
    }


    /**
     * During streaming, the current text is pushed again because the scroll view may be new since
     * the text was last set. Otherwise scrolling stops. resumeRequest pairs with pauseRequest in
     * onPause; this method is reached from onResume only when a device is bound.
     */
    public final void resumeVoiceMaster() {
        NLog.d("HomeFragment", " resumeRequestVoiceMaster.");
        if (voiceMaster.isStreaming()) {
            // 文字显示还需要赋值
            String text = VoiceMessageRequester.getInstance().getCurrentText();
            if (!TextUtils.isEmpty(text)) {
                binding.rolTvVoiceMasterTemp.setTextIncremental(text);
            }
        } else {
            //如果不是请求状态，直接停止
            binding.rolTvVoiceMasterTemp.stopAll();
        }

        voiceMaster.resumeRequest();
    }

    /**
     * Driven by receiveEntity, which the download_state observer replaces. Each state hides the
     * other rows and shows one. 1 shows the new-file count, 2, 7 and 8 show connecting, 3 splits
     * on errorCode, 4 shows progress, 5 and 6 show success, and 9 hides all and asks for the file
     * count. Unlisted states change nothing.
     */
    public void updateFileState() {
        switch (receiveEntity.state) {
            case 1:
                binding.lineFileReceveSuccess.setVisibility(View.GONE);
                binding.lineHaveConnecting.setVisibility(View.GONE);

                binding.lineHaveDownloadFile.setVisibility(View.GONE);
                binding.lineNoWifi.setVisibility(View.GONE);
                binding.lineError.setVisibility(View.GONE);
                binding.lineHaveNewFile.setVisibility(View.VISIBLE);
                // In the new-file state, the count shown is totalFileSize.
                binding.tvFilesNum.setText(String.valueOf(receiveEntity.totalFileSize));
                binding.lineNoWifi.setVisibility(View.GONE);
                binding.lineCloseAp.setVisibility(View.GONE);
                binding.lineError.setVisibility(View.GONE);
                break;
            case 2:
                binding.lineFileReceveSuccess.setVisibility(View.GONE);
                binding.lineHaveDownloadFile.setVisibility(View.GONE);
                binding.lineHaveNewFile.setVisibility(View.GONE);
                binding.lineHaveConnecting.setVisibility(View.VISIBLE);
                binding.lineNoWifi.setVisibility(View.GONE);
                binding.lineCloseAp.setVisibility(View.GONE);
                binding.lineError.setVisibility(View.GONE);
                break;
            case 3:
                binding.lineFileReceveSuccess.setVisibility(View.GONE);
                binding.lineHaveDownloadFile.setVisibility(View.GONE);
                binding.lineHaveNewFile.setVisibility(View.GONE);
                binding.lineHaveConnecting.setVisibility(View.GONE);
                // errorCode 3 shows the no-Wi-Fi row and 4 shows the close-hotspot row; every
                // other code shows the generic error row.
                if (receiveEntity.errorCode == 3) {
                    binding.lineCloseAp.setVisibility(View.GONE);
                    binding.lineNoWifi.setVisibility(View.VISIBLE);
                    binding.lineError.setVisibility(View.GONE);
                } else if (receiveEntity.errorCode == 4) {
                    binding.lineCloseAp.setVisibility(View.VISIBLE);
                    binding.lineNoWifi.setVisibility(View.GONE);
                    binding.lineError.setVisibility(View.GONE);
                } else {
                    binding.lineCloseAp.setVisibility(View.GONE);
                    binding.lineNoWifi.setVisibility(View.GONE);
                    binding.lineError.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                binding.lineFileReceveSuccess.setVisibility(View.GONE);
                binding.lineHaveConnecting.setVisibility(View.GONE);
                binding.lineHaveNewFile.setVisibility(View.GONE);
                binding.lineNoWifi.setVisibility(View.GONE);
                binding.lineError.setVisibility(View.GONE);
                binding.lineCloseAp.setVisibility(View.GONE);
                binding.lineHaveDownloadFile.setVisibility(View.VISIBLE);
                binding.downProgress.setProgress(receiveEntity.progress);
                // The label shows fileSize and totalFileSize joined by a slash, for example 3 and
                // 10 give "3/10".
                binding.tvFileRecevesize.setText(receiveEntity.fileSize + "/" + receiveEntity.totalFileSize);
                break;
            case 5:
            case 6:
                binding.lineHaveNewFile.setVisibility(View.GONE);
                binding.lineHaveConnecting.setVisibility(View.GONE);
                binding.lineHaveDownloadFile.setVisibility(View.GONE);
                binding.lineNoWifi.setVisibility(View.GONE);
                binding.lineError.setVisibility(View.GONE);
                binding.lineCloseAp.setVisibility(View.GONE);
                binding.lineFileReceveSuccess.setVisibility(View.VISIBLE);
                binding.tvRecevesSuccess.setText(String.format(getString(R.string.down_in_file_success), receiveEntity.fileSize));

                // Removing before posting means a repeated success event restarts the 2000 ms
                // timer instead of queuing a second hide.
                MainHandler.get().removeCallbacks(hideFileCountTask);
                MainHandler.get().postDelayed(hideFileCountTask, 2000);

                // 根据是否收到媒体或音频文件决定后续处理
                if ((receiveEntity.mediaSize <= 0) && (receiveEntity.audioSize <= 0)) {
                    MainHandler.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).onDataLoaded();
                            }
                        }
                    }, 2000);
                } else {
                    MainHandler.get().postDelayed(new Runnable() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                //通知更新页面
                                ((MainActivity) getActivity()).onStateChanged(1);
                            }
                        }
                    }, 2000);
                }

                break;
            case 7:
            case 8:
                binding.lineFileReceveSuccess.setVisibility(View.GONE);
                binding.lineHaveDownloadFile.setVisibility(View.GONE);
                binding.lineHaveNewFile.setVisibility(View.GONE);
                binding.lineNoWifi.setVisibility(View.GONE);
                binding.lineError.setVisibility(View.GONE);
                binding.lineCloseAp.setVisibility(View.GONE);
                binding.lineHaveConnecting.setVisibility(View.VISIBLE);
                break;
            case 9:
                binding.lineFileReceveSuccess.setVisibility(View.GONE);
                binding.lineHaveConnecting.setVisibility(View.GONE);
                binding.lineHaveNewFile.setVisibility(View.GONE);
                binding.lineNoWifi.setVisibility(View.GONE);
                binding.lineError.setVisibility(View.GONE);
                binding.lineCloseAp.setVisibility(View.GONE);
                binding.lineHaveDownloadFile.setVisibility(View.GONE);
                // State 9 is posted by the tvCloseAp click after the hotspot settings open, so the
                // file count is queried again.
                MessageUtils.getFileCount();
                break;

        }
    }

    /**
     * Runs on MainHandler and can outlive the view, so binding is checked before hiding the row.
     * The count query is sent even when the view is gone.
     */
    public Runnable hideFileCountTask = new Runnable() {
        @Override
        public void run() {
            if (binding != null) {
                binding.lineFileReceveSuccess.setVisibility(View.GONE);
            }
            NLog.d("getFileCount", "查询文件数量3");
            MessageUtils.getFileCount();
        }
    };

    /**
     * The new-file row is shown only when the glasses are connected and bound, isReceivable is
     * true, and the count is above 0. When connected but not receivable, the row is left alone so
     * a transfer display is not overwritten.
     */
    public void updateFileCount() {
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
                // 当前处于不在导出的状态，就去查询设备中的文件
                if (isReceivable()) {
                    if (DeviceStatusManager.getInstance().getDeviceStatus().getFileCount() > 0) {
                        binding.lineHaveNewFile.setVisibility(View.VISIBLE);
                        binding.tvFilesNum.setText(String.valueOf(DeviceStatusManager.getInstance().getDeviceStatus().getFileCount()));
                    } else {
                        binding.lineHaveNewFile.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            binding.lineHaveNewFile.setVisibility(View.GONE);
        }
    }


    @Override
    public void onWifiStateChanged(int wifiState) {
        // 2 shows the Wi-Fi icon, 1 and 3 hide it, and any other value leaves it unchanged.
        if (wifiState == 2) {
            binding.ivWifi.setVisibility(View.VISIBLE);
        } else if (wifiState == 3 || wifiState == 1) {
            binding.ivWifi.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Some branches compare view ids and others compare view references; both identify the
        // clicked view from binding.
        if (v.getId() == binding.lineDeviceBoots.getId()) {
            startActivity(new Intent(getActivity(), DeviceBootsActivity.class));
        } else if (v.getId() == binding.lineLedYd.getId()) {
            startActivity(new Intent(getActivity(), LedIndicatorActivity.class));
        } else if (v.getId() == binding.lineNote.getId()) {
            startActivity(new Intent(getActivity(), NoteCapsuleActivity.class));
        } else if (v.getId() == binding.tvBindDevice.getId()) {
            // 跳转添加我的设备
            BleManager.getInstance().setScanCallback(null);
            startActivity(new Intent(getActivity(), BindGlassOneActivity.class));
        } else if (v.getId() == binding.ivClose.getId()) {
            // sequence is a field shared with the base class. Starting from 0 with no other
            // change, the first two presses raise it to 1 and 2 and restart receiving. The third
            // press sees 2, shows the dialog instead, and resets sequence to 0.
            if (sequence > 1) {
                //显示弹窗
                sequence = 0;
                new CommonDialog.Builder(getActivity())
                        .setContent(getString(R.string.understood)).setOkText(getString(R.string.queding)).setCancelable(true).setCanceledOnTouchOutside(false)
                        .build().show();
                return;
            }
            sequence++;
            startFileReceive();
        } else if (v.getId() == binding.tvCloseAp.getId()) {
            AndroidUtil.openHotspotSettings(getContext());
            // Posting state 9 on download_state makes the observer run updateFileState, which
            // hides the rows and requests the file count.
            receiveEntity.state = 9;
            EventBusClient.getEvent("download_state").post(receiveEntity);
        } else if (v.getId() == binding.tvInputPhone.getId() ||
                v.getId() == binding.tvRetry.getId()) {
            startFileReceive();
        } else if (v.getId() == binding.lineOperaTips.getId()) {
            startActivity(new Intent(getActivity(), QuickOperateTipsActivity.class));
        } else if (v == binding.lineGlassesWork) {
            // Tapping the work-state row sends SET_WORK with true to the glasses.
            MessageUtils.sendBooleanCommand(DeviceCommandOuterClass.CommandType.SET_WORK, true);
        } else if (v == binding.draggableButton) {
            Intent intent = new Intent(getActivity(), ClockInH5Activity.class);
            startActivity(intent);
        } else if (v == binding.iconBlueWhyNot) {
            // 显示对话框
            blueRetryDialog = new CommonDialog.Builder(getActivity()).setTitle(getString(R.string.blue_retry_dialog_title)).setContent(getString(R.string.blue_retry_dialog_content)).setOkText(getString(R.string.setting_delete_device)).setCancelText(getString(R.string.cancle)).setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blueRetryDialog.dismiss();
                    Intent unbindIntent = new Intent(getActivity(), UnbindDeviceActivity.class);
                    unbindIntent.putExtra("unbind_type", 1);
                    startActivity(unbindIntent);

                }
            }).setCancelable(true).setCanceledOnTouchOutside(false).build();
            blueRetryDialog.show();
        } else if (v == binding.lineWifi) {
            startActivity(new Intent(getActivity(), MyWifiActivity.class));
        } else if (v == binding.llShanji) {
            FragmentActivity activity = getActivity();
            // The host is checked before the cast, so a different host activity ignores the tap.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).onDataLoaded();
            }
        } else if (v.getId() == binding.llVoiceMaster.getId()) {
            NLog.d("HomeFragment", " jump to voice master list page.");
            VoiceMasterActivity.start(getActivity());
        } else if (v == binding.lineVoiceMaster) {
            NLog.d("HomeFragment", " jump to voice master page.");
            // Passes the latest broadcast id, or 0 if none has been received.
            VoiceMasterTempActivity.start(getActivity(), voiceMasterId);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base onCreateView runs first; binding must be inflated before setupDragListener and
        // the listener setup, since both read it.
        super.onCreateView(inflater, container, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();

        setupDragListener();

        binding.lineDeviceBoots.setOnClickListener(this);
        binding.lineNote.setOnClickListener(this);
        binding.tvInputPhone.setOnClickListener(this);
        binding.lineLedYd.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvCloseAp.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);
        binding.lineOperaTips.setOnClickListener(this);
        binding.lineGlassesWork.setOnClickListener(this);
        binding.iconBlueWhyNot.setOnClickListener(this);
        binding.lineWifi.setOnClickListener(this);
        binding.llShanji.setOnClickListener(this);
        binding.lineVoiceMaster.setOnClickListener(this);
        binding.llVoiceMaster.setOnClickListener(this);

        // Only onStopTrackingTouch acts, so one volume command is sent per drag, not one per step.
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.tvGlassVolume.setText(getString(R.string.glasses_volume) + seekBar.getProgress() + "%");
                //发送指令
                MessageUtils.setGlassesVolume(seekBar.getProgress());
            }
        });

        // 监听设备信息更新
        EventBusClient.getEventTyped("update_device", DeviceStatusData.class).observe(getViewLifecycleOwner(), new EventObserver<DeviceStatusData>() {
            @Override
            public void dispatchValue(DeviceStatusData data) {
                NLog.d("upateDevice1", "收到消息 更新设备状态3: " + DeviceStatusManager.getInstance().isBleDeviceReady());
                uiHandler.removeMessages(1);
                uiHandler.sendEmptyMessageDelayed(1, 500);
            }
        });
        // 监听文件下载状态
        EventBusClient.getEventTyped("download_state", FileReceiveEntity.class).observe(getViewLifecycleOwner(), new EventObserver<FileReceiveEntity>() {
            @Override
            public void dispatchValue(FileReceiveEntity value) {
                // Stores the entity in the base-class field that updateFileState reads.
                receiveEntity = value;
                updateFileState();
            }
        });
        // 监听眼镜内存状况
        EventBusClient.getEventTyped("have_memory", Integer.class).observe(getViewLifecycleOwner(), new EventObserver<Integer>() {
            @Override
            public void dispatchValue(Integer value) {
                // Values below 2 * 1024 = 2048, in the sender's unit, show the dialog, whose ok
                // button restarts receiving. Values of 2048 or more do nothing.
                if (value < 2 * 1024) {// 空间不足时显示提示
                    memoryDialog = new CommonDialog.Builder(getActivity()).setTitle(getString(R.string.no_memory)).setContent(getString(R.string.no_memory_info)).setOkText(getString(R.string.queding)).setCancelText(getString(R.string.cancle)).setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            memoryDialog.dismiss();
                            startFileReceive();
                        }
                    }).setCancelable(true).setCanceledOnTouchOutside(false).build();
                    memoryDialog.show();

                }
            }

        });
        // 设备初次连接完成，或者连接断开，重连的情况
        EventBusClient.getEventTyped("ble_state_update", Boolean.class).observe(getViewLifecycleOwner(), new EventObserver<Boolean>() {
            @Override
            public void dispatchValue(Boolean value) {
                NLog.d("HomeFragment", "ble连接：" + value);
                // Resetting deviceFound on every event lets the next scan connect again. The
                // status redraw is scheduled even when the page is not visible.
                deviceFound = false;
                uiHandler.removeMessages(1);
                uiHandler.sendEmptyMessageDelayed(1, 500);
                // A hidden page only redraws; it neither scans nor requests state.
                if (!isVisible()) {
                    //页面不可见，不处理连接逻辑
                    return;
                }
                if (value) {
                    // 连接成功，去请求设备信息
                    uiHandler.removeMessages(3);
                    uiHandler.sendEmptyMessageDelayed(3, 500);
                    // 连接成功，停止扫描
                    BleManager.getInstance().stopScan();
                    BleManager.getInstance().setScanCallback(null);
                } else {
                    // 连接断开后，没有重连成功，介入进行扫描重连
                    uiHandler.removeMessages(2);
                    // Repeated false events push the 8000 ms deadline back. A later true event
                    // does not remove a pending what 2, but scanCallback ignores results while the
                    // status reports a connection.
                    uiHandler.sendEmptyMessageDelayed(2, 8000);
                }
            }
        });

        observeVoiceMaster();

        return root;
    }

    @Override
    public void onDestroy() {
        // BleManager is a shared singleton; release runs on fragment destroy, and only uiHandler's
        // queue is cleared, not MainHandler's.
        BleManager.getInstance().release();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling binding tells late callbacks that the view is gone.
        binding = null;
    }

    @Override
    public void onPause() {
        // A scan that is still running with this page's callback is stopped, so it cannot connect
        // while the page is paused; onResume scans again when the glasses are not connected.
        if (BleManager.getInstance().scanCallback == scanCallback) {
            BleManager.getInstance().stopScan();
        }
        BleManager.getInstance().setScanCallback(null);
        // The request paused here is resumed by resumeVoiceMaster from onResume when a device is
        // bound.
        voiceMaster.pauseRequest();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 100 from requestBluetoothPermissions is handled. The first denied
        // permission shows its message and stops. An empty grantResults array skips the loop and
        // goes on to scan.
        if (requestCode == 100) {
            // 检查是否授予了所有权限
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    showToast(permissionErrorMessage(permissions[i]));
                    return;
                }
            }
            // 所有权限已授予
            if (BleManager.getInstance().isBluetoothEnabled()) {
                BleManager.getInstance().setScanCallback(scanCallback);
                BleManager.getInstance().startScan();
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The enable prompt returns its result with request code 1.
                startActivityForResult(enableBtIntent, 1);
            }
        }
    }

    /**
     * The scan callback is cleared first, so only the branch below can register it again. With a
     * bound device, the voice request resumes. When connected, scanning stops and state is
     * requested after 500 ms. Otherwise, with permissions, a scan starts or the enable prompt
     * opens; without them, permissions are requested and onRequestPermissionsResult continues.
     */
    @Override
    public void onResume() {
        super.onResume();
        NLog.d("HomeFragment", " onResume.");
        BleManager.getInstance().setScanCallback(null);
        updateDeviceStatus(DeviceStatusManager.getInstance().getDeviceStatus());
        if (DeviceStatusManager.getInstance().isBleDeviceReady()) {
            //启动主动播报后端的请求
            resumeVoiceMaster();
            if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
                // 连接成功，停止扫描
                BleManager.getInstance().stopScan();
                BleManager.getInstance().setScanCallback(null);
                uiHandler.removeMessages(3);
                uiHandler.sendEmptyMessageDelayed(3, 500);
            } else {
                if (hasBluetoothPermissions()) {
                    if (BleManager.getInstance().isBluetoothEnabled()) {
                        BleManager.getInstance().setScanCallback(scanCallback);
                        BleManager.getInstance().startScan();
                    } else {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 1);
                    }
                } else {
                    requestBluetoothPermissions();
                }
            }
        }
    }
}
