/*
 * Runs after the code 5 result in CloudSelectorActivity. It shows the failure count when there is
 * one, posts download_media and update_local_medias, then closes the activity.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.R;

public class DownloadFailedFinishTask implements Runnable {
    private final CloudSelectorActivity activity;

    public DownloadFailedFinishTask(CloudSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CloudSelectorActivity activity = this.activity;
        if (activity.failCount > 0) {
            activity.showShortToast(String.format(activity.getString(R.string.media_down_fail), activity.failCount));
        }
        EventBusClient.getEvent("download_media").post(true);
        EventBusClient.getEvent("update_local_medias").post(true);
        activity.finish();
    }

}
