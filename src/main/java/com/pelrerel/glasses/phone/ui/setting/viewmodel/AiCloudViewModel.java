/*
 * Holds the state of the AI cloud settings screen: two on/off switches stored in shared
 * preferences and a storage usage figure fetched from a media repository. loadSettings reads both
 * preferences into LiveData and starts the usage fetch. Each toggle flips its LiveData at once,
 * then writes the preference on an IO thread and posts the current time on the
 * cloud_setting_update event. Every Rx subscription goes into one CompositeSubscription, which
 * release ends.
 */
package com.pelrerel.glasses.phone.ui.setting.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.ui.setting.activity.AiCloudActivity;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import app.media.MediaRepository;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AiCloudViewModel extends AndroidViewModel {

    // 用于管理所有的订阅
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public MutableLiveData<Integer> usagePercent = new MutableLiveData<>(0);
    public MutableLiveData<String> usageText = new MutableLiveData<>("0MB/0GB");
    public MutableLiveData<String> usedSpaceText = new MutableLiveData<>("0");
    public MutableLiveData<String> totalSpaceText = new MutableLiveData<>("0GB");
    public MutableLiveData<Long> usageAmount = new MutableLiveData<>(0L);

    public final MediaRepository repository;

    public MutableLiveData<Boolean> aiCloudEnabled = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> cloudSyncEnabled = new MutableLiveData<>(false);


    public AiCloudViewModel(@NonNull Application application) {
        super(application);
        repository = new MediaRepository();
    }

    public static void logError(Throwable throwable) {
        NLog.e(AiCloudActivity.class.getSimpleName(), throwable);
    }

    /**
     * Both save methods post the same event, so a listener cannot tell from the event which
     * setting changed.
     */
    public static void saveAiCloudEnabled(Boolean enabled) {
        WtContextSpUtil.getDefault().put("enabled_ai_cloud", enabled);
        EventBusClient.getEvent("cloud_setting_update").post(System.currentTimeMillis());
    }

    public static void saveCloudSyncEnabled(Boolean enabled) {
        WtContextSpUtil.getDefault().put("enabled_cloud_sync", enabled);
        EventBusClient.getEvent("cloud_setting_update").post(System.currentTimeMillis());

    }

    public final void loadUsage() {
        // The fetched value lands in usageAmount. Errors are only logged, so the LiveData keeps
        // its last value, which is 0 at start.
        subscriptions.add(repository.fetchSpaceUsage().subscribe(this::postUsage, AiCloudViewModel::logError));
    }

    public final void postUsage(Long usage) {
        usageAmount.postValue(usage);
    }

    public void toggleAiCloud() {
        // Yields true only when the current value is exactly false; both true and null give false.
        // For example, the default true flips to false.
        Boolean enabled = Boolean.FALSE.equals(aiCloudEnabled.getValue());
        // The new value is posted before the background write starts, so the switch shows the
        // change even if saving later fails.
        aiCloudEnabled.postValue(enabled);
        Subscription subscribe = Observable.just(enabled)
                .subscribeOn(Schedulers.io()) // 在后台线程中执行
                .subscribe(AiCloudViewModel::saveAiCloudEnabled, Throwable::printStackTrace);
        subscriptions.add(subscribe);
    }

    public void toggleCloudSync() {
        Boolean enabled = Boolean.FALSE.equals(cloudSyncEnabled.getValue());
        cloudSyncEnabled.postValue(enabled);
        Subscription subscribe = Observable.just(enabled)
                .subscribeOn(Schedulers.io()) // 在后台线程中执行
                .subscribe(AiCloudViewModel::saveCloudSyncEnabled, Throwable::printStackTrace);
        subscriptions.add(subscribe);
    }

    public void release() {
        // Once a CompositeSubscription is unsubscribed, it unsubscribes anything added to it right
        // away, so later load or toggle calls may not complete their background work.
        subscriptions.unsubscribe();
    }

    public void loadSettings() {

        // These defaults match the LiveData initial values: AI cloud on, sync off.
        aiCloudEnabled.postValue(WtContextSpUtil.getDefault().getBoolean("enabled_ai_cloud", true));
        cloudSyncEnabled.postValue(WtContextSpUtil.getDefault().getBoolean("enabled_cloud_sync", false));
        loadUsage();
    }
}
