/*
 * Shows a foldable banner that tracks file transfers from the glasses. It listens on the
 * "download_state" event bus channel, keeps the latest FileReceiveEntity, and shows one child
 * panel at a time according to the entity's state and errorCode. init must run before any event
 * arrives, because updateView uses the handler and view model it stores. startFileReceive checks
 * permissions and Wi‑Fi, then either starts FileReceiverService or posts an error state back onto
 * the same channel, which comes round again to updateView. The banner folds in and out with
 * rotationX animations, and a completed fold-out posts true to the view model's statusLiveData.
 */
package com.pelrerel.glasses.phone.ui.home.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ViewFileSyncBinding;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.file.FileReceiverService;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.ui.home.HomeViewModel;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.NLog;

import app.fragment.PermissionHelper;

import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class FileSyncView extends LinearLayout implements View.OnClickListener {

    /**
     * Inflated once in bindViews with this view as parent; every panel toggle below goes through
     * it.
     */
    public ViewFileSyncBinding binding;

    /**
     * Null until a bus event arrives or startFileReceive creates one. startFileReceive and the
     * close-hotspot click change this same object and repost it, so the bus observer sees the same
     * instance again.
     */
    public FileReceiveEntity fileEntity;

    /**
     * Static, so all instances share one tap count. Taps run 0→1 and 1→2, each starting a receive;
     * the third tap finds 2 > 1, resets to 0 and shows the dialog instead.
     */
    public static int clickCount = 0;

    /**
     * Set in init and cleared in onDetachedFromWindow; the bus observer and hideRunnable test it
     * to skip work after detach.
     */
    public FragmentActivity activity;

    public Handler handler;

    /**
     * True from an animation's start until its end; animateHide and animateShow return early while
     * it is set, so one fold cannot start on top of another.
     */
    public boolean animating;

    public HomeViewModel viewModel;

    public FileSyncView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    /**
     * Called once from the constructor; inflates into this layout and routes the four clickable
     * children to onClick.
     */
    public final void bindViews(Context context) {
        binding = ViewFileSyncBinding.inflate(LayoutInflater.from(context), this, true);

        binding.tvInputPhone.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvCloseAp.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);
    }

    /**
     * Lets refresh drive the banner from the device's file count only when there is no entity yet
     * or the state is 0, 1, 5, 6 or 9. For any other state refresh leaves the banner alone, so a
     * panel such as state 4's progress bar is not replaced by the count.
     */
    public boolean getIsFileCountShow() {
        if (fileEntity == null) {
            return true;
        }
        int typerState = fileEntity.state;
        if (typerState == 0 || typerState == 1 ||
                typerState == 5 || typerState == 6 || typerState == 9) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the host references and subscribes to "download_state" for the activity's lifecycle.
     * Each dispatched entity replaces fileEntity and redraws, but only while activity is still
     * set, that is, before onDetachedFromWindow.
     */
    public void init(FragmentActivity activity, Handler handler, HomeViewModel viewModel) {
        this.activity = activity;
        this.handler = handler;
        this.viewModel = viewModel;
        EventBusClient.getEventTyped("download_state", FileReceiveEntity.class)
                .observe(activity, new EventObserver<FileReceiveEntity>() {
                    @Override
                    public void dispatchValue(FileReceiveEntity fileReceiveEntity) {
                        fileEntity = fileReceiveEntity;
                        if (FileSyncView.this.activity != null) {
                            updateView();
                        }
                    }
                });
    }

    /**
     * Makes one panel visible for the current state and hides the rest; any state not listed
     * leaves the panels unchanged. fileEntity must be non-null. State 2 also needs viewModel, and
     * states 5 and 6 need handler.
     */
    public void updateView() {

        switch (fileEntity.state) {
            case 1:
                binding.lineHaveNewFile.setVisibility(View.VISIBLE);
                binding.lineFileReceveSuccess.setVisibility(GONE);
                binding.lineHaveConnecting.setVisibility(GONE);
                binding.lineHaveDownloadFile.setVisibility(GONE);
                binding.lineNoWifi.setVisibility(GONE);
                binding.lineError.setVisibility(GONE);
                // Here the count label shows totalFileSize; refresh fills the same label from the
                // device status instead.
                binding.tvFilesNum.setText(String.valueOf(fileEntity.totalFileSize));
                binding.lineNoWifi.setVisibility(GONE);
                binding.lineCloseAp.setVisibility(GONE);
                binding.lineError.setVisibility(GONE);
                break;
            case 2:
                binding.lineHaveConnecting.setVisibility(View.VISIBLE);
                binding.lineFileReceveSuccess.setVisibility(GONE);
                binding.lineHaveDownloadFile.setVisibility(GONE);
                binding.lineHaveNewFile.setVisibility(GONE);
                binding.lineNoWifi.setVisibility(GONE);
                binding.lineCloseAp.setVisibility(GONE);
                binding.lineError.setVisibility(GONE);
                // Besides showing the connecting panel, state 2 asks the view model to connect
                // using the entity's address, device name and connect type.
                viewModel.requestConnection(fileEntity.ipAddress, fileEntity.deviceName, fileEntity.conectType);
                break;
            case 4:
                binding.lineHaveDownloadFile.setVisibility(View.VISIBLE);
                binding.lineFileReceveSuccess.setVisibility(GONE);
                binding.lineHaveConnecting.setVisibility(GONE);
                binding.lineHaveNewFile.setVisibility(GONE);

                binding.lineNoWifi.setVisibility(GONE);
                binding.lineError.setVisibility(GONE);
                binding.lineCloseAp.setVisibility(GONE);

                binding.downProgress.setProgress(fileEntity.progress);

                // Shown as "received/total", e.g. fileSize 3 and totalFileSize 10 give "3/10".
                binding.tvFileRecevesize.setText(fileEntity.fileSize + "/" + fileEntity.totalFileSize);


                break;
            case 5:
            case 6:

                binding.lineFileReceveSuccess.setVisibility(View.VISIBLE);

                binding.lineHaveNewFile.setVisibility(GONE);
                binding.lineHaveConnecting.setVisibility(GONE);
                binding.lineHaveDownloadFile.setVisibility(GONE);
                binding.lineNoWifi.setVisibility(GONE);
                binding.lineError.setVisibility(GONE);
                binding.lineCloseAp.setVisibility(GONE);
                binding.tvRecevesSuccess.setText(String.format(getContext().getString(R.string.down_in_file_success), fileEntity.fileSize));
                // Removing before reposting makes repeated success events restart the 1500 ms
                // timer instead of queuing several hides.
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 1500);
                break;
            case 7:
            case 8:
                binding.lineHaveConnecting.setVisibility(View.VISIBLE);
                binding.lineFileReceveSuccess.setVisibility(GONE);
                binding.lineHaveDownloadFile.setVisibility(GONE);
                binding.lineHaveNewFile.setVisibility(GONE);
                binding.lineNoWifi.setVisibility(GONE);
                binding.lineError.setVisibility(GONE);
                binding.lineCloseAp.setVisibility(GONE);
                break;

            case 3:
                // For state 3, errorCodes 3 and 5 share the no‑Wi‑Fi panel with different
                // messages, 4 shows the close-hotspot panel, and any other code shows the generic
                // error panel.
                if (fileEntity.errorCode == 3) {
                    binding.lineNoWifi.setVisibility(View.VISIBLE);
                    binding.tvErrorMessage.setText(R.string.down_plese_open_wifi);
                    binding.lineCloseAp.setVisibility(GONE);
                    binding.lineError.setVisibility(GONE);
                } else if (fileEntity.errorCode == 4) {
                    binding.lineCloseAp.setVisibility(View.VISIBLE);
                    binding.lineNoWifi.setVisibility(View.GONE);
                    binding.lineError.setVisibility(GONE);
                } else if (fileEntity.errorCode == 5) {
                    binding.lineNoWifi.setVisibility(View.VISIBLE);
                    binding.tvErrorMessage.setText(R.string.file_down_fail_message);
                    binding.lineCloseAp.setVisibility(GONE);
                    binding.lineError.setVisibility(GONE);
                } else {
                    binding.lineError.setVisibility(View.VISIBLE);
                    binding.lineCloseAp.setVisibility(GONE);
                    binding.lineNoWifi.setVisibility(GONE);
                }
                binding.lineFileReceveSuccess.setVisibility(GONE);
                binding.lineHaveDownloadFile.setVisibility(GONE);
                binding.lineHaveNewFile.setVisibility(GONE);
                binding.lineHaveConnecting.setVisibility(GONE);
                break;
            case 9:
                // State 9 shows no panel; it folds the whole banner away.
                animateHide();
                break;
        }
    }

    /**
     * Posted on the handler after a success state. It skips the fold once the activity is cleared
     * or destroyed, because the view may already be detached by then.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (activity != null && !activity.isDestroyed()) {
                animateHide();
            }
        }
    };

    /**
     * Folds the banner up from 0 to -90 degrees over 300 ms. It is ignored while another fold runs
     * or when the view is already gone. On end it hides every panel and itself, calls
     * MessageUtils.getFileCount, and posts true to statusLiveData, which MediaAndCloudView uses to
     * flush or reload its grid.
     */
    public final void animateHide() {
        if (animating || getVisibility() == View.GONE) return;

        // Pivot at the horizontal centre and the top edge, so the rotation hinges on the top like
        // a flap.
        setPivotX(getWidth() / 2);
        setPivotY(0f);
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "rotationX", 0f, -90f);
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.lineFileReceveSuccess.setVisibility(GONE);
                binding.lineHaveConnecting.setVisibility(GONE);
                binding.lineHaveNewFile.setVisibility(GONE);
                binding.lineNoWifi.setVisibility(GONE);
                binding.lineError.setVisibility(GONE);
                binding.lineCloseAp.setVisibility(GONE);
                binding.lineHaveDownloadFile.setVisibility(GONE);

                setVisibility(GONE);
                MessageUtils.getFileCount();
                animating = false;
                viewModel.statusLiveData.postValue(true);
            }
        });
        anim.start();
    }

    /**
     * Resets to the new-file panel only, makes the view visible and unfolds from -90 to 0 degrees
     * over 500 ms; it is skipped while animating or when already visible.
     */
    public final void animateShow() {
        if (animating || getVisibility() == View.VISIBLE) return;

        binding.lineFileReceveSuccess.setVisibility(GONE);
        binding.lineHaveConnecting.setVisibility(GONE);
        binding.lineNoWifi.setVisibility(GONE);
        binding.lineError.setVisibility(GONE);
        binding.lineCloseAp.setVisibility(GONE);
        binding.lineHaveDownloadFile.setVisibility(GONE);
        binding.lineHaveNewFile.setVisibility(VISIBLE);

        setVisibility(View.VISIBLE);
        setRotationX(90);
        setPivotX(getWidth() / 2f);
        setPivotY(0);
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "rotationX", -90f, 0f);
        anim.setDuration(500);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        anim.start();
    }
    /**
     * Checks permissions first, then the device's Wi‑Fi state, then picks hotspot or Wi‑Fi mode
     * for FileReceiverService. From Q (API 29) on, it needs NEARBY_WIFI_DEVICES from TIRAMISU (API
     * 33) and ACCESS_FINE_LOCATION below that. Earlier versions need both external-storage
     * permissions. A missing permission starts a request and returns at once.
     */
    public void startFileReceive() {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        NLog.d("FileSyncView", "收到wifi状态 state: " + " fileStateEntity.state:" + currentAPIVersion);
        //先确认权限
        if (currentAPIVersion >= Build.VERSION_CODES.Q) {
            List<String> permissionsList = new ArrayList<>();
            if (currentAPIVersion >= Build.VERSION_CODES.TIRAMISU) {
                permissionsList.add(Manifest.permission.NEARBY_WIFI_DEVICES);
            } else {
                permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // The list holds a single permission, so checking index 0 covers it. On grant the
            // method calls itself, and the checks rerun with the permission now held.
            if (ContextCompat.checkSelfPermission(getContext(), permissionsList.get(0)) != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.createActivityHelper(activity)
                        .permissions(permissionsList)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (!allGranted) {
                                showToast(R.string.file_device_fail);
                            } else {
                                startFileReceive();
                            }
                        });
                return;
            }
        } else {
            int readPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // In this branch a grant does not retry; the user must tap again. A denial shows a
            // toast and opens this app's details page in Settings, and a missing settings activity
            // is silently ignored.
            if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.createActivityHelper(activity)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (!allGranted) {
                                showToast(R.string.file_promission_fail);
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                try {
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException ignored) {

                                }
                            }
                        });
                return;
            }
        }
        // Created here so the error paths below have an entity to change and post when no event
        // has arrived yet.
        if (fileEntity == null) {
            fileEntity = new FileReceiveEntity();
        }
        // Unless device status reports Wi‑Fi state 2, it posts state 3 with errorCode 5. That
        // event reaches updateView through init's observer and shows the no‑Wi‑Fi panel with the
        // download-failed message.
        if (DeviceStatusManager.getInstance().getDeviceStatus().getWifiState() != 2) {
            fileEntity.state = 3;
            fileEntity.errorCode = 5;
            EventBusClient.getEvent("download_state").post(fileEntity);
            return;
        }

        //先是热点连接
        if (AndroidUtil.isHotspotEnabled()) {
            Intent serviceIntent = new Intent(getContext(), FileReceiverService.class);
            serviceIntent.putExtra("isHotspotEnabled", true);
            getContext().startService(serviceIntent);
            //后是wifi连接
        } else {
            WifiManager wifiManager = (WifiManager) App.app.getSystemService(Context.WIFI_SERVICE);

            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                Intent serviceIntent = new Intent(getContext(), FileReceiverService.class);
                getContext().startService(serviceIntent);
            } else {
                fileEntity.state = 3;
                fileEntity.errorCode = 3;
                EventBusClient.getEvent("download_state").post(fileEntity);
            }
        }
    }

    //控制显示和隐藏
    public void refresh() {
        // Without a BLE connection the banner always folds away. With a connected and ready
        // device, and only when getIsFileCountShow allows, a positive file count goes to the label
        // and the banner unfolds, while a count of zero or less folds it. A connected device that
        // is not ready, or a blocking state, leaves the banner untouched.
        if (DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection()) {
            if (DeviceStatusManager.getInstance().isBleDeviceReady() && getIsFileCountShow()) {
                if (DeviceStatusManager.getInstance().getDeviceStatus().getFileCount() > 0) {
                    binding.tvFilesNum.setText(String.valueOf(DeviceStatusManager.getInstance().getDeviceStatus().getFileCount()));
                    animateShow();
                } else {
                    animateHide();
                }
            }
        } else {
            animateHide();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.ivClose.getId()) {
            // The close icon retries receiving on the first two taps; the third shows an
            // acknowledgement dialog and starts the count over.
            if (clickCount > 1) {
                clickCount = 0;
                new CommonDialog.Builder(getContext())
                        .setOkText(getContext().getString(R.string.understood))
                        .setCancelable(true)
                        .build().show();
            } else {
                clickCount++;
                startFileReceive();
            }
        } else if (v.getId() == binding.tvCloseAp.getId()) {

            // Opens the system hotspot settings and posts state 9, so updateView folds the banner
            // away. fileEntity must already exist when this button is tapped.
            AndroidUtil.openHotspotSettings(getContext());
            fileEntity.state = 9;
            EventBusClient.getEvent("download_state").post(fileEntity);
        } else if (v.getId() == binding.tvInputPhone.getId() || v.getId() == binding.tvRetry.getId()) {
            startFileReceive();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the references makes later bus events skip updateView and makes a pending
        // hideRunnable skip its fold.
        activity = null;
        handler = null;
        viewModel = null;
        super.onDetachedFromWindow();
    }

    public void showToast(int message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
