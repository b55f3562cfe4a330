/*
 * Runs 300 ms after the code 6 result. It posts the media refresh events only if at least one item
 * downloaded, then zeroes both counters so the next download counts from 0.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import app.bus.EventBusClient;

public class ResetDownloadCountsTask implements Runnable {
    private final CloudSelectorActivity activity;

    public ResetDownloadCountsTask(CloudSelectorActivity cloudSelectorActivity) {
        this.activity = cloudSelectorActivity;
    }

    @Override
    public void run() {
        CloudSelectorActivity activity = this.activity;
        if (activity.successCount > 0) {
            EventBusClient.getEvent("download_media").post(true);
            EventBusClient.getEvent("update_local_medias").post(true);
        }
        activity.successCount = 0;
        activity.failCount = 0;
    }
    
}
