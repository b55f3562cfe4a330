/*
 * Shows a gallery of recordings in a swipeable full-screen pager, one item at a time, with video
 * playback, sharing and deletion. onCreate reads the starting RecordingEntity from the intent,
 * observes the view model's paged results and asks for the first page of 20. Each page is appended
 * to the MediaPagerAdapter, and swiping onto the last loaded item asks for the next page. The
 * fields recording, currentPosition and videoView hold the shown item and are shared by the page
 * callback, the click handler, the progress loop and the lifecycle callbacks.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityImageEditeBinding;
import com.pelrerel.glasses.phone.entity.BasePageResponse;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.dialog.CommonDialog;
import com.pelrerel.glasses.phone.ui.gllary.adapter.MediaPagerAdapter;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.MedialistViewModel;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaRepository;

/**
 * A single onClick serves both the toolbar buttons and the views inside pages, because the adapter
 * is given this activity as its click listener too.
 */
public class MediaListActivity extends BaseActivity implements View.OnClickListener {

    public ActivityImageEditeBinding binding;
    public MedialistViewModel viewModel;

    public MediaPagerAdapter pagerAdapter;

    public CommonDialog deleteDialog;

    /**
     * Returned to the caller under the extra imageDeleted when leaving by back, the back button or
     * the title.
     */
    public boolean imageDeleted = false;

    /**
     * Drives the updateProgress polling loop on the thread that created the activity; onPause and
     * onDestroy clear every pending post.
     */
    public Handler handler = new Handler();


    /**
     * True while a page request is outstanding; any response clears it, including an empty one, so
     * a later swipe can ask again.
     */
    public boolean loading;

    /**
     * Starts as the intent's entity and is replaced by the adapter's item on every page selection;
     * all toolbar actions act on it.
     */
    public RecordingEntity recording;

    /**
     * The VideoView inside the current page's holder, or null when the current item is not playing
     * as a video or its holder was not found.
     */
    public VideoView videoView;

    public int currentPosition;

    /**
     * Set together with hasPendingSeek in onPause, only when a video was playing, and consumed
     * once by onResume.
     */
    public int savedSeekPosition;

    public boolean hasPendingSeek = false;

    public MediaRepository repository = new MediaRepository();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageEditeBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(MedialistViewModel.class);
        setContentView(binding.getRoot());
        // The caller must supply a RecordingEntity under this key; the log line and setupViews
        // dereference it straight away.
        recording = (RecordingEntity) getIntent().getSerializableExtra("selectGllaryEntity");
        NLog.d("MediaListActivity", "selectGllaryEntity:" + recording.toString());
        viewModel.pageLiveData.observe(this, new Observer<BasePageResponse<List<RecordingEntity>>>() {
            @Override
            public void onChanged(BasePageResponse<List<RecordingEntity>> response) {
                loading = false;
                // A null or empty page only clears loading, so at the end of the list the pager
                // stays as it is.
                if (response != null && response.data != null && !response.data.isEmpty()) {
                    pagerAdapter.addAll(response.data);
                    // startIndex 0 marks the first page, so the pager jumps without animation to
                    // the view model's selectedIndex; with selectedIndex 7 it opens on item 7 of
                    // the first 20.
                    if (response.startIndex == 0) {
                        currentPosition = viewModel.selectedIndex;
                        binding.viewPager.setCurrentItem(currentPosition, false);
                    }
                }
            }
        });

        // The adapter must exist before the observer's addAll runs on the first response.
        setupViews();

        loading = true;
        // Pages are asked for by start index and size; this first request covers indexes 0 to 19.
        viewModel.loadPage(recording, 0, 20);
    }

    private void setupViews() {

        binding.ivDelete.setVisibility(View.VISIBLE);

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeking happens only when the user lets go of the thumb; progress holds VideoView
            // positions, so it goes straight to seekTo.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (videoView != null) {
                    videoView.seekTo(seekBar.getProgress());
                }
            }
        });
        binding.ivPlay.setOnClickListener(this);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels;

        int height = displayMetrics.heightPixels;

        NLog.d("DisplayMetrics", "width:" + width + " height:" + height);
        // The screen size is handed to the adapter as the target size for each page.
        pagerAdapter = new MediaPagerAdapter();
        pagerAdapter.setTargetWidth(width);
        pagerAdapter.setTargetHeight(height);
        pagerAdapter.setOnClickListener(this);
        binding.viewPager.setAdapter(pagerAdapter);

        // At this point the adapter is empty, so the controls follow the entity from the intent.
        updateControls();

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With 20 items loaded, selecting position 19 asks for loadPage(recording, 20,
                // 20); recording here is still the item selected before this change.
                if (position == pagerAdapter.getItemCount() - 1 && !loading) {
                    loading = true;
                    viewModel.loadPage(recording, position + 1, 20);
                }
                currentPosition = position;
                recording = pagerAdapter.getItem(currentPosition);
                // Any held video, playing or paused, is paused and released here.
                if (videoView != null) {
                    videoView.pause();
                    videoView = null;
                }

                // playCurrentVideo needs the new page's holder to be bound already; if it is not,
                // nothing plays and videoView stays null.
                if (recording.type == 4) {
                    playCurrentVideo();
                }

                updateControls();
            }
        });

        // The 200 ms delay gives the pager time to bind the first page; if the first page has not
        // arrived by then, the holder lookup finds nothing and playback does not start.
        if (recording.type == 4) {
            binding.tvTotalDuration.setText(TimeUtil.formatTime(recording.totalTime));
            binding.tvCurrentTime.setText(TimeUtil.formatTime(0L));
            binding.seekbar.setMax((int) recording.totalTime);
            binding.tvTotalDuration.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playCurrentVideo();
                }
            }, 200);
        }

        binding.ivShare.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.lineBack.setOnClickListener(this);
        binding.actionBarTitle.setOnClickListener(this);
        binding.ivDownload.setOnClickListener(this);

    }

    /**
     * Finds the page's holder in ViewPager2's inner RecyclerView by currentPosition, so it works
     * only for a page already laid out; the video is loaded from imagePath, started, and the
     * progress loop begun.
     */
    private void playCurrentVideo() {
        RecyclerView recyclerView = pagerAdapter.getRecyclerView();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (holder != null) {
            videoView = holder.itemView.findViewById(R.id.videoView);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(recording.imagePath));
            binding.ivPlay.setImageResource(R.drawable.icon_white_pause);

            videoView.start();
            binding.seekbar.setMax((int) recording.totalTime);
            updateProgress();
        }
    }


    /**
     * Reposts itself every 500 ms while videoView is held, even when paused; when paused, removing
     * all pending posts first merges any duplicate chains left by earlier calls into one.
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
            handler.postDelayed(() -> updateProgress(), 500);
        } else {
            // A null videoView ends the loop, which is how page changes stop it.
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Posts true on the update_local_medias bus so other screens can reload, then closes without
     * setting a result.
     */
    private void onRecordingDeleted(RecordingEntity recordingEntity) {
        EventBusClient.getEvent("update_local_medias").post(true);
        finish();
    }

    private static void logError(Throwable throwable) {
        NLog.e(MediaListActivity.class.getSimpleName(), throwable);
    }

    /**
     * Builds a bare entity from id, type and the uri parsed from imagePath; types other than 3 and
     * 4 just close the dialog. A failure is only logged and the activity stays open.
     */
    public void deleteRecording() {
        deleteDialog.dismiss();
        RecordingEntity deleteEntity = new RecordingEntity();
        if (recording.type == 3) {
            deleteEntity.id = recording.id;
            deleteEntity.type = 3;
            deleteEntity.uri = Uri.parse(recording.imagePath);
        } else if (recording.type == 4) {
            deleteEntity.id = recording.id;
            deleteEntity.type = 4;
            deleteEntity.uri = Uri.parse(recording.imagePath);
        } else {
            return;
        }
        repository.deleteRecording(getApplication(), deleteEntity)
                .subscribe(recording ->{this.onRecordingDeleted(recording);}, throwable -> {logError(throwable); });
    }
    public void shareMedia() {
        // A one-element list is sent with ACTION_SEND_MULTIPLE so images and videos share one
        // path. Rows read from the database carry their uri in imagePath.
        ArrayList<Uri> uri = new ArrayList<>();
        uri.add(Uri.parse(recording.imagePath));
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The MIME wildcard follows the same type 4 video rule as the controls.
        shareIntent.setType(recording.type == 4 ? "video/*" : "image/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Media"));
    }

    // type 4 is shown as a video, type 3 and others as images
    public void updateControls() {
        // Nothing changes while the action bar is hidden; onClick sets the controls itself when it
        // shows the bar again.
        if (binding.relActionBar.getVisibility() == View.VISIBLE) {
            if (recording.type == 4){
                binding.tvTotalDuration.setText(TimeUtil.formatTime(recording.totalTime));
                binding.tvCurrentTime.setText(TimeUtil.formatTime(0L));
                binding.seekbar.setVisibility(View.VISIBLE);
                binding.lineTime.setVisibility(View.VISIBLE);
                binding.actionBarTitle.setText(R.string.videos);
                binding.ivPlay.setVisibility(View.VISIBLE);
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivShare.setVisibility(View.VISIBLE);
                binding.ivDownload.setVisibility(View.GONE);
            }else if (recording.type == 3){
                binding.actionBarTitle.setText(R.string.images);
                binding.seekbar.setVisibility(View.GONE);
                binding.lineTime.setVisibility(View.GONE);
                binding.ivPlay.setVisibility(View.GONE);
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivShare.setVisibility(View.VISIBLE);
                binding.ivDownload.setVisibility(View.GONE);
            }else {
                binding.actionBarTitle.setText(R.string.images);
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivShare.setVisibility(View.VISIBLE);
                binding.seekbar.setVisibility(View.GONE);
                binding.lineTime.setVisibility(View.GONE);
                binding.ivPlay.setVisibility(View.GONE);
                binding.ivDownload.setVisibility(View.GONE);
            }
            if(recording.totalTime > 0) {
                binding.actionBarRight.setText(TimeUtil.getPreviewTime(this, recording.data));
            }

            // The right-hand label shows the preview time built from recording.data for every
            // type.
            binding.actionBarRight.setText(TimeUtil.getPreviewTime(this, recording.data));
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("imageDeleted", imageDeleted);
        // The caller reads imageDeleted from the extra.
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // This is a separate if, so a photo_view tap then runs through the chain below, where no
        // branch matches its id. Showing the bar here always uses the image layout.
        if (v.getId() == R.id.photo_view) {
            if (binding.relActionBar.getVisibility() == View.GONE) {
                binding.relActionBar.setVisibility(View.VISIBLE);
                binding.lineFooterbar.setVisibility(View.VISIBLE);
                binding.actionBarTitle.setText(R.string.images);
                binding.seekbar.setVisibility(View.GONE);
                binding.lineTime.setVisibility(View.GONE);
                binding.ivPlay.setVisibility(View.GONE);
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivShare.setVisibility(View.VISIBLE);
                binding.ivDownload.setVisibility(View.GONE);
                binding.actionBarRight.setText(TimeUtil.getPreviewTime(this, recording.data));
            } else {
                binding.relActionBar.setVisibility(View.GONE);
                binding.lineFooterbar.setVisibility(View.GONE);
            }
        }

        if (v.getId() == R.id.videoView) {
            if (binding.relActionBar.getVisibility() == View.GONE) {
                binding.relActionBar.setVisibility(View.VISIBLE);
                binding.lineFooterbar.setVisibility(View.VISIBLE);
                binding.seekbar.setVisibility(View.VISIBLE);
                binding.lineTime.setVisibility(View.VISIBLE);
                binding.ivPlay.setVisibility(View.VISIBLE);
                binding.ivPlay.setImageResource(R.drawable.icon_white_pause);
                binding.tvTotalDuration.setText(TimeUtil.formatTime(recording.totalTime));
                binding.tvCurrentTime.setText(TimeUtil.formatTime(0L));
                binding.actionBarTitle.setText(R.string.videos);
                // dataStr must split on dashes into exactly four parts, which fill the format as
                // parts 3, 1, 2, 0; for a-b-c-d the arguments are d, b, c, a. Any other count
                // leaves the label unchanged.
                if(!StringUtil.isEmpty(recording.dataStr)) {
                    String[] datas = recording.dataStr.split("-");
                    if(datas.length == 4) {
                        binding.actionBarRight.setText(String.format(getString(R.string.gallry_data_time),datas[3],datas[1],datas[2],datas[0]));
                    }
                }
            } else {
                binding.relActionBar.setVisibility(View.GONE);
                binding.lineFooterbar.setVisibility(View.GONE);
            }

        } else if (v.getId() == R.id.iv_share) {
            shareMedia();

        } else if (v.getId() == R.id.iv_delete) {
            // Only types 3 and 4 get a confirm dialog; for other types the delete button does
            // nothing.
            if (recording.type == 3) {
                deleteDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.delete_photo))
                        .setContent(getString(R.string.delete_photo_info))
                        .setOkText(getString(R.string.queding))
                        .setCancelText(getString(R.string.cancle))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRecording();
                            }
                        }).setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build();
                deleteDialog.show();
            } else if (recording.type == 4) {
                deleteDialog = new CommonDialog.Builder(this)
                        .setTitle(getString(R.string.delete_vedio))
                        .setContent(getString(R.string.delete_vedio_info))
                        .setOkText(getString(R.string.queding))
                        .setCancelText(getString(R.string.cancle))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRecording();
                            }
                        }).setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build();
                deleteDialog.show();
            }
        } else if (v.getId() == R.id.line_back || v.getId() == R.id.action_bar_title) {
            Intent intent = new Intent();
            intent.putExtra("imageDeleted", imageDeleted);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.iv_play) {
            // Without a held VideoView the play button does nothing.
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                binding.ivPlay.setImageResource(R.drawable.icon_white_play);
            } else if (videoView != null) {
                videoView.start();
                binding.ivPlay.setImageResource(R.drawable.icon_white_pause);
                updateProgress();
            }
        } else if (v.getId() == R.id.iv_download) {

        }


    }

    @Override
    public void onDestroy() {
        // The loop is stopped before binding is cleared, since updateProgress reads binding on
        // every tick.
        handler.removeCallbacksAndMessages(null);
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loop stops whether or not a video plays; onResume restarts it only when it resumes
        // playback.
        handler.removeCallbacksAndMessages(null);
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            savedSeekPosition = videoView.getCurrentPosition();
            hasPendingSeek = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A held video resumes from the position saved in onPause only if it was playing then.
        if (hasPendingSeek && videoView != null) {
            videoView.seekTo(savedSeekPosition);
            videoView.start();
            updateProgress();
        }
        // Always cleared, so a saved position is never applied on a later resume.
        hasPendingSeek = false;

    }
}
