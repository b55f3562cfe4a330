/*
 * Runnable posted 300 ms after a code-5 upload result. It toasts the failure count when that count
 * is above zero, posts true on upload_media and update_cloud_medias whatever the outcome, then
 * finishes the activity. Unlike ResetCountsTask, it leaves both counters as they are.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.R;

/**
 * 上传完成任务类
 */
public class UploadCompleteTask implements Runnable {
    private final MediaSelectorActivity activity;

    public UploadCompleteTask(MediaSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.failCount > 0) {
            activity.showShortToast(String.format(
                    activity.getString(R.string.media_upload_fail),
                    activity.failCount));
        }

        // 通知媒体已上传
        EventBusClient.getEvent("upload_media").post(true);
        // 通知刷新云端媒体列表
        EventBusClient.getEvent("update_cloud_medias").post(true);

        activity.finish();
    }
}
