/*
 * Runnable posted 300 ms after a code-6 upload result. When at least one upload succeeded, it
 * posts true on upload_media and update_cloud_medias. In every case it then zeroes the activity's
 * success and fail counters, so the next run starts from zero.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import app.bus.EventBusClient;

/**
 * 重置计数任务类
 */
public class ResetCountsTask implements Runnable {
    private final MediaSelectorActivity activity;

    public ResetCountsTask(MediaSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.successCount > 0) {
            // 通知媒体已上传
            EventBusClient.getEvent("upload_media").post(true);
            // 通知刷新云端媒体列表
            EventBusClient.getEvent("update_cloud_medias").post(true);
        }

        activity.successCount = 0;
        activity.failCount = 0;
    }
}
