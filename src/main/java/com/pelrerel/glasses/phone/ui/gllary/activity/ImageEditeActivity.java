/*
 * Shows a swipeable full-screen pager of the gallery images and videos passed in the launching
 * intent, starting at the chosen entry, and lets the user play videos, share, delete or download
 * the item on screen. onCreate reads the list and start index, and setupViews builds the
 * MediaAdapter and the page callback. Each page change updates currentIndex and currentEntity,
 * which the click handlers, updateControls and playCurrentVideo all read. Video playback goes
 * through the VideoView found in the current page's view holder, and updateProgress polls it on
 * the shared handler every 500 ms. A deletion goes through MediaRepository and returns an
 * "imageDeleted" result, while a download runs on a pool thread and reports back on the main
 * thread.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.database.RecordingDao;
import com.pelrerel.glasses.phone.databinding.ActivityImageEditeBinding;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.gllary.adapter.MediaAdapter;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.Request;
import okhttp3.Response;

import app.media.MediaRepository;

public class ImageEditeActivity extends BaseActivity implements View.OnClickListener {

    public ActivityImageEditeBinding binding;
    /**
     * Raw list of GllaryEntity read from the intent. Items whose isLable is set are removed before
     * the list is handed to the adapter, so pager positions count media items only.
     */
    public List entityList;

    public CommonDialog deleteDialog;

    /**
     * VideoView of the page now playing, taken from that page's view holder. It is null when the
     * shown page is not a video or its holder was not found, and then the play button, seek bar
     * and progress polling do nothing.
     */
    public VideoView videoView;
    /**
     * Main-thread handler used for the 500 ms progress polling. Each
     * removeCallbacksAndMessages(null) on it stops that loop.
     */
    public Handler handler = new Handler();
    /**
     * Adapter position of the page on screen. onPageSelected keeps it in step with currentEntity.
     */
    public int currentIndex;
    public GllaryEntity currentEntity;
    public MediaAdapter adapter;
    /**
     * Set once a deletion succeeds and sent back as the "imageDeleted" extra by every exit path.
     */
    public boolean isImageDeleted;
    public boolean flag = false;


    /**
     * When the list is missing or empty, only the toolbar buttons get listeners; no adapter is set
     * and no video setup runs.
     */
    private void setupViews() {
        binding.ivDelete.setVisibility(View.VISIBLE);

        if (entityList != null && !entityList.isEmpty()) {
            // Dropping label entries shifts positions, so currentIndex is recomputed below from
            // the entity instead of reusing the intent index.
            entityList.removeIf(new Predicate<GllaryEntity>() {
                @Override
                public boolean test(GllaryEntity entity) {
                    return entity.isLable;
                }
            });

            binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The video is repositioned only when the drag ends, not on every step.
                    // Progress uses the same millisecond units as the video, because
                    // updateProgress fills it from getCurrentPosition.
                    if (videoView != null) {
                        videoView.seekTo(seekBar.getProgress());
                    }
                }
            });

            binding.ivPlay.setOnClickListener(this);

            // For example, an entry at intent index 3 with one label entry before it is found at
            // page 2.
            currentIndex = entityList.indexOf(currentEntity);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            NLog.d("DisplayMetrics", "width:" + width + " height:" + height);

            // The adapter is given the screen size in pixels as its target width and height.
            adapter = new MediaAdapter();
            adapter.setTargetWidth(width);
            adapter.setTargetHeight(height);

            adapter.submitList(entityList);

            adapter.setOnClickListener(this);

            binding.viewPager.setAdapter(adapter);

            // Jumps to the start page without a smooth scroll. The page callback is registered
            // only after this call, so the start page's controls are set up here by hand.
            binding.viewPager.setCurrentItem(currentIndex, false);
            updateControls();

            binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    NLog.d("", "onPageSelected");
                    currentIndex = position;
                    // The entity is read back from the adapter so it matches the filtered list
                    // that the pager positions index.
                    currentEntity = adapter.getItem(currentIndex);
                    // Any held video, playing or paused, is paused and released before the new
                    // page is handled.
                    if (videoView != null) {
                        videoView.pause(); // 暂停当前播放的视频
                        videoView = null; // 清除引用
                    }

                    if (currentEntity.type == 2) { // video
                        playCurrentVideo();
                    }

                    updateControls();
                }
            });

            // The start page gets no onPageSelected call, so a starting video is set up here.
            if (currentEntity.type == 2) { // video
                binding.tvTotalDuration.setText(TimeUtil.formatTime(currentEntity.totalTime));
                binding.tvCurrentTime.setText(TimeUtil.formatTime(0L));

                // 设置SeekBar
                binding.seekbar.setMax((int) currentEntity.totalTime);

                // Posting on a view runs the call on the main thread after 200 ms. This gives the
                // pager time to create the start page's holder; if the holder is still missing,
                // playCurrentVideo plays nothing.
                binding.tvTotalDuration.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playCurrentVideo();
                    }
                }, 200);
            }
        }

        binding.ivShare.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.lineBack.setOnClickListener(this);
        binding.actionBarTitle.setOnClickListener(this);
        binding.ivDownload.setOnClickListener(this);
    }

    /**
     * Error callback for the delete subscription; it only logs the failure.
     */
    public static void logError(Throwable throwable) {
        NLog.e(ImageEditeActivity.class.getSimpleName(), throwable);
    }

    /**
     * Polls the held video twice a second. While it is playing, the seek bar, time label and pause
     * icon follow it; while it is paused, the play icon is shown. In the paused branch pending
     * posts are cleared first, so only the new post stays queued. Once videoView is null, all
     * posts are cleared and nothing is queued again.
     */
    private void updateProgress() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                binding.seekbar.setProgress(videoView.getCurrentPosition());
                binding.tvCurrentTime.setText(TimeUtil.formatTime(videoView.getCurrentPosition()));
                binding.ivPlay.setImageResource(R.drawable.icon_white_pause);
            } else {
                binding.ivPlay.setImageResource(R.drawable.icon_white_play);
                binding.seekbar.setProgress(videoView.getCurrentPosition());
                handler.removeCallbacksAndMessages(null);
            }
            handler.postDelayed(() -> updateProgress(), 500); // 每隔500ms更新一次进度条
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageEditeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This index points into the raw list, before label entries are removed.
        currentIndex = getIntent().getIntExtra("select_entity", 0);
        entityList = getIntent().getParcelableArrayListExtra("gllary_entity_list");

        // When the index is out of range or the list is empty, currentEntity stays null.
        if (entityList != null && !entityList.isEmpty() && currentIndex < entityList.size()) {
            currentEntity = (GllaryEntity) entityList.get(currentIndex);
        }

        setupViews();
    }

    /**
     * Binds the VideoView in the current page's holder, points it at currentEntity.uri, starts it,
     * sets the seek bar range and starts polling. When no holder exists for currentIndex, the
     * method returns and leaves videoView unchanged.
     */
    public final void playCurrentVideo() {
        RecyclerView.ViewHolder holder = adapter.getRecyclerView().findViewHolderForAdapterPosition(currentIndex);
        if (holder != null) {
            videoView = holder.itemView.findViewById(R.id.videoView);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(currentEntity.uri);
            binding.ivPlay.setImageResource(R.drawable.icon_white_pause);
            videoView.start();

            // 设置SeekBar
            binding.seekbar.setMax((int) currentEntity.totalTime);

            updateProgress();
        }
    }

    /**
     * Changes the controls only while the footer bar is visible. Type 2 gets video controls with
     * share and delete. Type 3 hides play, share and delete and shows download instead. Any other
     * type gets image controls with share and delete.
     */
    public void updateControls() {
        if (binding.lineFooterbar.getVisibility() == View.VISIBLE) {
            if (currentEntity.type == 2) { // video
                binding.tvTotalDuration.setText(TimeUtil.formatTime(currentEntity.totalTime));
                binding.tvCurrentTime.setText(TimeUtil.formatTime(0L));
                binding.seekbar.setVisibility(View.VISIBLE);
                binding.lineTime.setVisibility(View.VISIBLE);
                binding.actionBarTitle.setText(R.string.videos);
                binding.ivPlay.setVisibility(View.VISIBLE);

                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivShare.setVisibility(View.VISIBLE);
                binding.ivDownload.setVisibility(View.GONE);
            } else if (currentEntity.type == 3) {
                binding.actionBarTitle.setText(R.string.images);
                binding.seekbar.setVisibility(View.GONE);
                binding.lineTime.setVisibility(View.GONE);
                binding.ivPlay.setVisibility(View.GONE);
                binding.ivDelete.setVisibility(View.GONE);
                binding.ivShare.setVisibility(View.GONE);
                binding.ivDownload.setVisibility(View.VISIBLE);
            } else {
                binding.actionBarTitle.setText(R.string.images);
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivShare.setVisibility(View.VISIBLE);
                binding.seekbar.setVisibility(View.GONE);
                binding.lineTime.setVisibility(View.GONE);
                binding.ivPlay.setVisibility(View.GONE);
                binding.ivDownload.setVisibility(View.GONE);
            }

            // A timestamp of zero or less leaves the previous right-hand text in place.
            if (currentEntity.dataTimestamp > 0) {
                binding.actionBarRight.setText(TimeUtil.getPreviewTime(this, currentEntity.dataTimestamp));
            }
        }
    }

    /**
     * Used to delete recordings and to create the target entry for downloads.
     */
    public MediaRepository repository = new MediaRepository();

    @Override
    public void onBackPressed() {
        // The system back action returns the same deletion result as the back button and title.
        Intent intent = new Intent();
        intent.putExtra("imageDeleted", isImageDeleted);
        setResult(RESULT_OK, intent);

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // A tap on a photo toggles the footer and action bar. When they are shown, the image
        // controls are reset, and type 3 gets download instead of share and delete. This branch
        // has no return, but none of the later ids match a photo view.
        if (v.getId() == R.id.photo_view) {
            if (binding.lineFooterbar.getVisibility() == View.GONE) {

                binding.lineFooterbar.setVisibility(View.VISIBLE);
                binding.relActionBar.setVisibility(View.VISIBLE);

                binding.actionBarTitle.setText(R.string.images);
                binding.seekbar.setVisibility(View.GONE);
                binding.lineTime.setVisibility(View.GONE);
                binding.ivPlay.setVisibility(View.GONE);

                if (currentEntity.type == 3) {
                    binding.ivDelete.setVisibility(View.GONE);
                    binding.ivShare.setVisibility(View.GONE);
                    binding.ivDownload.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDelete.setVisibility(View.VISIBLE);
                    binding.ivShare.setVisibility(View.VISIBLE);
                    binding.ivDownload.setVisibility(View.GONE);
                }

                binding.actionBarRight.setText(TimeUtil.getPreviewTime(this, currentEntity.dataTimestamp));
            } else {
                binding.lineFooterbar.setVisibility(View.GONE);
                binding.relActionBar.setVisibility(View.GONE);
            }
        }

        // A tap on a video toggles the bars the same way. When they are shown, the video controls
        // are shown and the time labels reset.
        if (v.getId() == R.id.videoView) {
            if (binding.lineFooterbar.getVisibility() == View.GONE) {
                binding.lineFooterbar.setVisibility(View.VISIBLE);
                binding.relActionBar.setVisibility(View.VISIBLE);

                binding.seekbar.setVisibility(View.VISIBLE);
                binding.lineTime.setVisibility(View.VISIBLE);
                binding.ivPlay.setVisibility(View.VISIBLE);

                binding.ivPlay.setImageResource(R.drawable.icon_white_pause);

                binding.tvTotalDuration.setText(TimeUtil.formatTime(currentEntity.totalTime));
                binding.tvCurrentTime.setText(TimeUtil.formatTime(0L));

                binding.actionBarTitle.setText(R.string.videos);

                if (!StringUtil.isEmpty(currentEntity.data)) {
                    // The data string is read as four dash-separated parts in the order hour,
                    // month, day, year. For example, "a-b-c-d" is passed to the format as year d,
                    // month b, day c, hour a. Any other part count leaves the right-hand text
                    // unchanged.
                    String[] array = currentEntity.data.split("-");
                    if (array.length == 4) {
                        String year = array[3];
                        String month = array[1];
                        String day = array[2];
                        String hour = array[0];
                        binding.actionBarRight.setText(String.format(getString(R.string.gallry_data_time), year, month, day, hour));
                    }
                }
            } else {
                binding.lineFooterbar.setVisibility(View.GONE);
                binding.relActionBar.setVisibility(View.GONE);
            }
            return;
        }

        if (v.getId() == R.id.iv_share) {
            shareMedia();
            return;
        }

        if (v.getId() == R.id.iv_delete) {

            // Only types 1 and 2 get a confirmation dialog, so the delete button does nothing for
            // other types.
            if (currentEntity.type == 1) {

                this.deleteDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.delete_photo))
                        .setContent(getString(R.string.delete_photo_info))
                        .setOkText(getString(R.string.queding))
                        .setCancelText(getString(R.string.cancle))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteCurrentEntity();
                            }
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build();
                this.deleteDialog.show();

            } else if (currentEntity.type == 2) {

                this.deleteDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.delete_vedio))
                        .setContent(getString(R.string.delete_vedio_info))
                        .setOkText(getString(R.string.queding))
                        .setCancelText(getString(R.string.cancle))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteCurrentEntity();
                            }
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build();
                this.deleteDialog.show();
            }
            return;
        }

        // Ends the activity with the same deletion result that onBackPressed returns.
        if (v.getId() == R.id.line_back || v.getId() == R.id.action_bar_title) {
            Intent intent = new Intent();
            intent.putExtra("imageDeleted", isImageDeleted);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // Toggles play and pause on the held video. Resuming calls updateProgress again so the
        // seek bar and icon follow the restarted video.
        if (v.getId() == R.id.iv_play) {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    binding.ivPlay.setImageResource(R.drawable.icon_white_play);
                } else {
                    videoView.start();
                    binding.ivPlay.setImageResource(R.drawable.icon_white_pause);
                    updateProgress();
                }
            }
            return;
        }

        if (v.getId() == R.id.iv_download) {
            downloadMedia();
            return;
        }

    }

    /**
     * The dialog is dismissed first, whatever the type. Type 1 maps to recording type 3 and type 2
     * to recording type 4. Any other type returns without deleting. On success onRecordingDeleted
     * finishes the activity.
     */
    public void deleteCurrentEntity() {

        this.deleteDialog.dismiss();

        RecordingEntity recording = new RecordingEntity();

        if (this.currentEntity.type == 1) {
            recording.id = this.currentEntity.dbId;
            recording.type = 3;
            recording.uri = Uri.parse(this.currentEntity.url);
        } else if (this.currentEntity.type == 2) {
            recording.id = this.currentEntity.dbId;
            recording.type = 4;
            recording.uri = Uri.parse(this.currentEntity.url);
        } else {
            return;
        }

        // The recording's uri is parsed from the entity url. Success runs onRecordingDeleted, and
        // an error is only logged.
        repository.deleteRecording(getApplication(), recording)
                .subscribe(entity -> this.onRecordingDeleted(entity), throwable -> logError(throwable));
    }

    /**
     * Fetches currentEntity.url with the shared OkHttp client on a pool thread and streams the
     * body into a new recording entry from MediaRepository. The entry is inserted into the
     * database unless one with the same type and name already exists, and then update events are
     * posted. Every outcome hides the progress dialog and shows a toast on the main thread.
     */
    public void downloadMedia() {
        showMessageDialog("");

        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                try {

                    Request request = new Request.Builder()
                            .url(currentEntity.url)
                            .get()
                            .build();

                    // The try-with-resources closes the response on every path out of this block.
                    try (Response response = RetrofitClient.getInstance().getmOkHttpClient().newCall(request).execute()) {


                    if (!response.isSuccessful()) {
                        MainHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // UI work is skipped if the activity was destroyed while the
                                // request ran.
                                if (isDestroyed()) {
                                    return;
                                }
                                dismissDialog();
                                showShortToast(getString(R.string.photo_down_fail));
                            }
                        });
                        return;
                    }

                    InputStream inputStream = response.body().byteStream();
                    NLog.d("selectGllaryEntity", StringUtil.getImageName(currentEntity.url));

                    // The new entry is named from the image name in the url and carries the
                    // entity's total time.
                    RecordingEntity recordingEntity = repository.createRecordingEntity(App.instance, StringUtil.getImageName(currentEntity.url), currentEntity.totalTime);

                    // Mode "rwt" opens the uri for reading and writing and truncates it, so any
                    // existing content is replaced rather than appended.
                    try (ParcelFileDescriptor pfd = App.instance.getContentResolver().openFileDescriptor(recordingEntity.uri, "rwt");
                         FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor())) {

                        // Copies the body in 4096-byte chunks until read returns -1 at end of
                        // stream.
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, bytesRead);
                        }
                        inputStream.close();
                        fos.close();
                    }

                    RecordingDao recordingDao = AppDatabase.getInstance(App.instance).recordingDao();

                    // Type plus name serves as the duplicate key, so downloading the same file
                    // twice keeps one database row.
                    RecordingEntity history = recordingDao.getRecordingByFile(recordingEntity.type, recordingEntity.name);
                    if (history == null) {
                        recordingDao.insert(recordingEntity);
                    }

                    MainHandler.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed()) {
                                return;
                            }
                            dismissDialog();
                            showShortToast(getString(R.string.photo_down_success));
                        }
                    });

                    // These events are posted from the worker thread only after the file is
                    // written and the row is checked.
                    EventBusClient.getEvent("download_media").post(true);
                    EventBusClient.getEvent("update_local_medias").post(true);
                    }

                } catch (Exception e) {
                    // Any exception in the request, the file copy or the database step ends up
                    // here, is logged and shows the failure toast.
                    NLog.e(MediaRepository.class.getSimpleName(), e.getMessage());
                    MainHandler.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed()) {
                                return;
                            }
                            dismissDialog();
                            showShortToast(getString(R.string.photo_down_fail));
                        }
                    });
                }
            }
        });
    }

    /**
     * After a deletion the viewer closes and returns the result instead of removing the page from
     * the pager, and the local media list is told to refresh.
     */
    public final void onRecordingDeleted(RecordingEntity entity) {
        EventBusClient.getEvent("update_local_medias").post(true);
        isImageDeleted = true;
        Intent intent = new Intent();
        intent.putExtra("imageDeleted", isImageDeleted);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shares the current item only, as a one-element uri list with a mime type chosen by type. The
     * read grant lets the receiving app open a content uri.
     */
    public void shareMedia() {
        ArrayList<Uri> imageUris = new ArrayList<>();
        imageUris.add(currentEntity.uri);
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType(currentEntity.type == 2 ? "video/*" : "image/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Media"));
    }

    // 在Activity的onPause中停止视频播放和进度更新
    @Override
    public void onPause() {
        super.onPause();
        // Progress posts are cleared on every pause, so no poll runs while the activity is in the
        // background.
        handler.removeCallbacksAndMessages(null);
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            savedPosition = videoView.getCurrentPosition();
        }
    }

    /**
     * Millisecond position of a video that onPause paused while it was playing.
     */
    public int savedPosition = -1;

    // 在onResume中恢复进度更新
    @Override
    public void onResume() {
        super.onResume();
        // savedPosition is -1 unless onPause paused a playing video, so only that video is sought
        // and restarted on resume.
        if (savedPosition >= 0 && videoView != null) {
            videoView.seekTo(savedPosition);
            videoView.start();
            updateProgress();
        }
        // Reset so that a later resume without a paused playing video does not seek again.
        savedPosition = -1;
    }

    @Override
    public void onDestroy() {
        // Pending polls are removed before binding is cleared, because updateProgress reads
        // binding.
        handler.removeCallbacksAndMessages(null);
        binding = null;
        super.onDestroy();
    }
}
