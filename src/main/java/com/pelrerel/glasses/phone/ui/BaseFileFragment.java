/*
 * Fragment base for starting a file receive. Each created view subscribes to the
 * "device_wifi_state" event and forwards every value to onWifiStateChanged, which subclasses
 * implement. startFileReceive checks storage permissions on older Android versions, then starts
 * FileReceiverService over hotspot or wifi. With neither available, it marks receiveEntity as
 * failed and posts it on "download_state". isReceivable reads that same receiveEntity to tell
 * whether a new receive may begin.
 */
package com.pelrerel.glasses.phone.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.permissionx.guolindev.callback.RequestCallback;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.file.FileReceiverService;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.List;

import app.fragment.PermissionHelper;

/**
 * Base for fragments that receive files. Passes wifi state events to subclasses and starts
 * FileReceiverService.
 */
public abstract class BaseFileFragment extends BaseFragment {

    /**
     * Receive status read by isReceivable. startFileReceive creates it lazily, so it stays null
     * until the first call gets past the permission check.
     */
    public FileReceiveEntity receiveEntity;

    public static int sequence = 0;

    public abstract void onWifiStateChanged(int state);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The observer is bound to the view lifecycle owner rather than the fragment, so it
        // follows each created view.
        EventBusClient.getEventTyped("device_wifi_state", Integer.class)
                .observe(getViewLifecycleOwner(), new EventObserver<Integer>() {

                    @Override
                    public void dispatchValue(Integer state) {
                        NLog.d("BaseFileFragment", "收到wifi状态"+" state: "+state+" fileStateEntity.state:" + "");
                        onWifiStateChanged(state);
                    }

                });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void startFileReceive() {
        NLog.d("BaseFileFragment", "收到wifi状态 state:  fileStateEntity.state:");
        // Below API 29 both storage permissions must be granted. If either is missing, the method
        // requests them and returns without starting a receive, so it must be called again after a
        // grant.
        if (Build.VERSION.SDK_INT < 29) {
            int readPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.createFragmentHelper(this).permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List grantedList, List deniedList) {
                        // On denial the user is sent to this app's details screen in system
                        // settings. If no activity handles that intent, nothing more happens.
                        if (!allGranted) {
                            showToast(getString(R.string.file_promission_fail));
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    }
                });
                return;
            }

        }
        // Created here so the no-network branch below has an object to post.
        if (receiveEntity == null) {
            receiveEntity = new FileReceiveEntity();
        }
        // Hotspot takes precedence over wifi: with the hotspot on, the service starts with
        // isHotspotEnabled set to true even when wifi is off.
        if (AndroidUtil.isHotspotEnabled()) {
            Intent intent = new Intent(getActivity(), FileReceiverService.class);
            intent.putExtra("isHotspotEnabled", true);
            getActivity().startService(intent);
        } else {
            WifiManager wifiManager = (WifiManager) App.context.getSystemService(Context.WIFI_SERVICE);
            if (null != wifiManager&& wifiManager.isWifiEnabled()) {
                Intent intent = new Intent(getActivity(), FileReceiverService.class);
                getActivity().startService(intent);
            } else {
                // With neither hotspot nor wifi, state and errorCode are both set to 3. Because 3
                // is not a receivable state, isReceivable returns false until the state changes.
                receiveEntity.state = 3;
                receiveEntity.errorCode = 3;
                EventBusClient.getEvent("download_state").post(receiveEntity);
            }
        }

    }

    /**
     * No entity yet means no receive has been tried, so a new one is allowed. Otherwise only
     * states 0, 1, 5, 6 and 9 allow it; state 3, for example, returns false.
     */
    public boolean isReceivable() {
        if (receiveEntity == null) {
            return true;
        }
        // only these states allow a new receive to start
        return receiveEntity.state == 0 ||
                receiveEntity.state == 1 ||
                receiveEntity.state == 5 ||
                receiveEntity.state == 6 ||
                receiveEntity.state == 9;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
