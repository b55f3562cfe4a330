/*
 * Shows one cloud-stored photo as a thumbnail and lets the user save the full image into local
 * media. onCreate inflates the binding, then initView reads the cloud path and timestamp from the
 * intent, loads the thumbnail through Glide with session and authorization headers, and wires the
 * click handlers. Tapping the photo shows the action bar, the footer and the download button.
 * Download runs downloadMedia, which streams the object on a pool thread into a new media entry,
 * adds it to the database if needed and reports back on the main thread. The delete and share
 * icons are hidden here.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;

import app.bus.EventBusClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.ortiz.touchview.TouchImageView;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.database.RecordingDao;
import com.pelrerel.glasses.phone.databinding.ActivityImageCloudPreviewBinding;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.utils.DateUtils;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

import app.media.MediaRepository;

public class ImageCloudActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy; the main-thread callbacks posted by downloadMedia
     * check isDestroyed before they touch the activity.
     */
    public ActivityImageCloudPreviewBinding binding;
    public TouchImageView imageView;
    public String cloudPath;
    /**
     * Capture time taken from the intent, defaulting to 0 when absent; it is shown in the action
     * bar and formatted as yyyyMMdd for the date-time request header.
     */
    public long dataTime;

    @Override
    public void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    private void initView() {
        binding.lineBack.setOnClickListener(this);
        cloudPath = getIntent().getStringExtra("cloud_path");
        dataTime = getIntent().getLongExtra("dataTime", 0);
        if (cloudPath == null) {
            finish();
        }
        imageView = binding.photoView;
        binding.actionBarRight.setText(TimeUtil.getPreviewTime(this, dataTime));
        // The name derived from the cloud path is used both as the thumbnail query parameter and
        // as the filename header, so the URL and the headers point at the same file.
        String imageNameUrl = StringUtil.getYunpanName(cloudPath);
        String url = StringUtil.getImageDownUrl() + "&thumbnail=" + imageNameUrl;

        // The date-time, resource-type and filename headers match the ones downloadMedia sends, so
        // the preview and the saved file come from the same object.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("sessionId", AcountManager.getInstance().getUser().sessionId)
                .addHeader("Authorization", AcountManager.getInstance().getAuthorization())
                .addHeader("resource-type", "images")
                .addHeader("date-time", DateUtils.formatToStr(dataTime, "yyyyMMdd"))
                .addHeader("filename", imageNameUrl)
                .build());

        Glide.with(this).load(glideUrl).into(imageView);

        // This screen offers only the download action.
        binding.ivDelete.setVisibility(View.GONE);
        binding.ivShare.setVisibility(View.GONE);

        binding.photoView.setOnClickListener(this);
        binding.ivDownload.setOnClickListener(this);
    }

    /**
     * 下载媒体文件
     */
    public void downloadMedia() {
        // The dialog stays up until one of the main-thread callbacks below calls dismissDialog.
        showMessageDialog("");
        // The OkHttp call and the file copy block, so they run on the pool thread and not on the
        // UI thread.
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                MediaRepository repository = new MediaRepository();
                Response response = null;
                RecordingEntity image = null;
                ParcelFileDescriptor pfd = null;
                FileOutputStream fos = null;
                // Becomes true only after the whole body has been written; the finally block uses
                // it to delete an entry that was created but never filled.
                boolean copied = false;
                try {
                    String imageNameUrl = StringUtil.getYunpanName(cloudPath);
                    Request request = new Request.Builder()
                            .url(NetServiceConfiguration.getBaseUrl() + "/wangpan/get_object?user_id=" + AcountManager.getInstance().getUserId())
                            .header("date-time", DateUtils.formatToStr(dataTime, "yyyyMMdd"))
                            .header("resource-type", "images")
                            .header("filename", imageNameUrl)
                            .get()
                            .build();
                    // A synchronous execute, so the body can be read directly on this thread.
                    response = RetrofitClient.getInstance().getmOkHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        InputStream inputStream = response.body().byteStream();
                        // The media entry is created before any bytes arrive, with 0L as the size
                        // argument; if the copy fails, finally removes this entry.
                        image = repository.createRecordingEntity(App.instance, imageNameUrl, 0L);
                        // Mode "rwt" opens for writing and truncates, so the entry starts empty.
                        pfd = App.instance.getContentResolver().openFileDescriptor(image.uri, "rwt");
                        fos = new FileOutputStream(pfd.getFileDescriptor());
                        int bytesRead;
                        byte[] buffer = new byte[4096];
                        // Copies in 4096-byte chunks until read returns -1 at the end of the body.
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, bytesRead);
                        }
                        inputStream.close();
                        fos.close();
                        copied = true;
                        RecordingDao dao = AppDatabase.getInstance(App.instance).recordingDao();
                        //如果没有下载过，则入库
                        if (dao.getRecordingByFile(image.type, image.name) == null) {
                            dao.insert(image);
                        }
                        MainHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The task can finish after the user has left the screen, so the
                                // dialog and toast are skipped then.
                                if (isDestroyed()) return;

                                dismissDialog();
                                showShortToast(getString(R.string.photo_down_success));
                            }
                        });

                        // Posted from the worker thread after the UI update is queued; subscribers
                        // to these keys refresh their download and local media lists.
                        EventBusClient.getEvent("download_media").post(true);
                        EventBusClient.getEvent("update_local_medias").post(true);
                    } else {
                        MainHandler.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isDestroyed()) return;

                                        dismissDialog();
                                        showShortToast(getString(R.string.photo_down_fail));
                                    }
                                }
                        );
                    }
                } catch (Exception e) {
                    // Catches network, content-resolver and database failures alike; each one ends
                    // with the same failure toast as a non-successful response.
                    NLog.e(MediaRepository.class.getSimpleName(), e.getMessage());
                    MainHandler.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) return;

                                    dismissDialog();
                                    showShortToast(getString(R.string.photo_down_fail));
                                }
                            }
                    );
                } finally {
                    // Resources are released whether or not the copy succeeded; each may still be
                    // null if the failure came early.
                    closeQuietly(fos);
                    closeQuietly(pfd);
                    closeQuietly(response);
                    // A created but incomplete entry is deleted so no empty or partial image is
                    // left in local media.
                    if (image != null && !copied) {
                        try {
                            App.instance.getContentResolver().delete(image.uri, null, null);
                        } catch (Exception e) {
                            NLog.e(MediaRepository.class.getSimpleName(), e.getMessage());
                        }
                    }
                }

            }
        });
    }

    /**
     * Does nothing on null and swallows only IOException; any other exception from close still
     * propagates.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.photo_view) {
            binding.relActionBar.setVisibility(View.VISIBLE);
            binding.lineFooterbar.setVisibility(View.VISIBLE);
            binding.ivDownload.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.line_back) {
            finish();
        } else if (view.getId() == R.id.iv_download) {
            downloadMedia();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageCloudPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }
}
