/*
 * Runs network checks through the Retrofit Service and, when the server reports something new,
 * shows a dialog over the activity held in App.activityRef, posting dialog creation to
 * MainHandler. checkAppUpdate compares the server's versionCode with the installed one and shows
 * an update dialog that cannot be dismissed by touching outside. checkSysNotification fetches
 * announcements, skips one whose id matches the id read from the "SysNotifycationDialog"
 * preference, and, when the announcement has an image, downloads it with Glide before showing it.
 * saveConfig uploads config items and only logs the outcome.
 */
package com.pelrerel.glasses.phone.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.SysNotifycation;
import com.pelrerel.glasses.phone.entity.UpdateEntity;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.DeviceStatusUtils;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import dialogs.SysNotifyDialog;
import dialogs.UpdateDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppServiceManager {

    public static AppServiceManager INSTANCE;

    public AppServiceManager() {
    }

    public static AppServiceManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AppServiceManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppServiceManager();
                }
            }
        }
        return INSTANCE;
    }

    public void checkAppUpdate() {
        // Without a network connection the check returns at once, with no request and no log.
        if (!DeviceStatusUtils.isNetworkConected()) {
            return;
        }

        // The installed version code is both sent to the server and compared locally with the
        // reply.
        int version = DeviceStatusUtils.getAppVersion();

        Map<String, Object> params = new HashMap<>();
        params.put("versionCode", version);
        params.put("device", 1);
        // The callback is raw, so the body is cast to BaseResponse and its data to UpdateEntity.
        RetrofitClient.getInstance().getService(Service.class).checkUpdate(params).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable e) {
                NLog.e("LogUtils", e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                BaseResponse baseResponse = (BaseResponse) response.body();
                // Only code 1 counts as success; a null body or any other code shows nothing.
                if (baseResponse != null && baseResponse.code == 1) {
                    UpdateEntity updateEntity = (UpdateEntity) baseResponse.data;
                    // Example: installed 12 and server 13 shows the dialog; server 12 or lower
                    // does nothing.
                    if (updateEntity.versionCode > version) {
                        // The dialog needs a live activity; if none is held, this update notice is
                        // dropped for this check.
                        if (App.activityRef != null && App.activityRef.get() != null) {
                            // Dialog construction is posted to the main-thread handler because
                            // Android views must be built on the main thread.
                            MainHandler.get().post(new Runnable() {
                                @Override
                                public void run() {
                                    UpdateDialog updateDialog = new UpdateDialog(App.activityRef.get(), (UpdateEntity) ((BaseResponse) response.body()).data);
                                    //设置对话框点击外部是否关闭
                                    updateDialog.setTouchOutsideCancelable(false);
                                    updateDialog.show();
                                }
                            });
                        }
                    }
                }

            }
        });
    }

    public void checkSysNotification() {

        Map<String, String> params = new HashMap<>();
        // The previously stored notification id is sent as "id" only when non-empty, and is also
        // used below to skip showing the same announcement again.
        String notifyId = WtContextSpUtil.getDefault().getString("SysNotifycationDialog", "");
        if (!StringUtil.isEmpty(notifyId)) {
            params.put("id", notifyId);
        }
        params.put("os", "android");
        String version = DeviceStatusUtils.getAppVersionName();
        params.put("appVersion", version);
        params.put("noticeType", "announcement_app_upgraded");
        RetrofitClient.getInstance().getService(Service.class).getSysNotifycation(params).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable e) {
                NLog.d("getSysNotifyCation", "getSysNotifyCation2" + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // A null body, null data or empty list ends here without a dialog.
                if (response.body() == null || ((BaseResponse) response.body()).data == null || ((List<SysNotifycation>) ((BaseResponse) response.body()).data).isEmpty()) {
                    return;
                }
                // The last element of the list is chosen; with three announcements, index 2 is
                // shown.
                SysNotifycation sysNotifycation = ((List<SysNotifycation>) ((BaseResponse) response.body()).data).get(((List<SysNotifycation>) ((BaseResponse) response.body()).data).size() - 1);
                // An announcement whose id equals the stored id is not shown again.
                if (StringUtil.areStringsEqual(notifyId, sysNotifycation.id)) {
                    return;
                }
                if (!StringUtil.isEmpty(sysNotifycation.imageUrl)) {
                    // With an image URL, Glide downloads the image to a File first, and the dialog
                    // is shown only once that file is ready.
                    Glide.with(App.context)
                            .asFile()
                            .load(sysNotifycation.imageUrl) // 指定要加载的图片URL
                            .addListener(new RequestListener() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                    // Returning true marks the failure as handled; no dialog is
                                    // shown when the image cannot be loaded.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource source, boolean isFirstResource) {
                                    // The resource is a File because the request was built with
                                    // asFile().
                                    return onImageReady((File) resource, model, target, source, isFirstResource);
                                }

                                public boolean onImageReady(File file, Object model, Target target, DataSource source, boolean isFirstResource) {

                                    // With no activity the downloaded image is consumed and no
                                    // dialog appears.
                                    if (App.activityRef == null || App.activityRef.get() == null) {
                                        return true;
                                    }
                                    MainHandler.get().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            SysNotifyDialog.SysNotifyBuilder notifyBuilder = new SysNotifyDialog.SysNotifyBuilder(App.activityRef.get());
                                            notifyBuilder.setCancelable(false).setCanceledOnTouchOutside(false).setNotification(sysNotifycation).setImage(file).create().show();
                                        }
                                    });

                                    // Returning true consumes the resource, so the submitted
                                    // target is not notified.
                                    return true;
                                }
                            }).submit();
                } else {
                    // The no-image path shows the same dialog, only without setImage.
                    if (App.activityRef == null || App.activityRef.get() == null) {
                        return;
                    }
                    MainHandler.get().post(new Runnable() {
                        @Override
                        public void run() {
                            SysNotifyDialog.SysNotifyBuilder notifyBuilder = new SysNotifyDialog.SysNotifyBuilder(App.activityRef.get());
                            notifyBuilder.setCancelable(false).setCanceledOnTouchOutside(false).setNotification(sysNotifycation).create().show();
                        }
                    });
                }
            }
        });
    }


    /**
     * 保存配置
     *
     * @param configs config
     */
    public void saveConfig(List configs) {

        // Fire and forget: the request is queued and its outcome is only logged, so callers get no
        // result.
        RetrofitClient.getInstance().getService(Service.class).saveConfig(configs)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                        NLog.e("ConfigManager", "配置保存失败：" + t.getMessage());
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        // Any response that arrives, whatever its status or body, is logged as a
                        // successful save.
                        NLog.d("ConfigManager", "配置保存成功");
                    }
                });
    }
}
