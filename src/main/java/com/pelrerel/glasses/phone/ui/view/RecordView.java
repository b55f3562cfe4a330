/*
 * Implements a press-and-hold voice input bar for the chat screen. Pressing the bar switches it to
 * its recording look and calls startCapture, which records 16 kHz mono PCM on a worker thread and
 * streams each chunk through the WebSocket manager. Sliding above the bar's top edge switches to
 * the cancel look. Releasing calls stopCapture, which ends the worker loop, restores the idle look
 * and posts an "audio_asr" event marked as cancel or send. While aiLoading is set, presses and
 * releases only post type 2 and type 3 events and no audio is recorded.
 */
package com.pelrerel.glasses.phone.ui.view;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Arrays;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.AudioEntity;
import com.pelrerel.glasses.phone.network.WebSocketManager;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;

/**
 * 聊天对话中中部录音和AI loading视图处理
 */
public class RecordView extends LinearLayout {
    public ImageView inputTextIcon;
    public ImageView checkPhotoIcon;
    public ImageView aiStopIcon;

    /**
     * Both flags are volatile because the capture thread polls them while the UI thread changes
     * them.
     */
    public volatile boolean recording;
    public volatile boolean stopRequested;
    public int bufferSize;

    public LinearLayout buttonLine;
    public RecordingIndicatorView indicator;

    public CustomTextView hintText;    // 按住说话，松开发送
    public LinearLayout cancelLayout;  // 取消
    public LinearLayout sendLayout;    // 发送

    /**
     * The worker compares this to the record instance it started with and stops once another
     * capture has replaced it.
     */
    public volatile AudioRecord audioRecord;
    public boolean aiLoading;
    public int selectPhotoSize;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 显示闲置录音状态
     */
    public void showIdle() {
        // Setting stopRequested ends the capture loop, and the !stopRequested check in stopCapture
        // means no send or cancel event is posted afterwards.
        stopRequested = true;
        if (recording) {
            recording = false;
        }
        indicator.stopWave();

        inputTextIcon.setVisibility(View.VISIBLE);
        // The photo icon is shown only when no photos are selected.
        if (selectPhotoSize <= 0) {
            checkPhotoIcon.setVisibility(View.VISIBLE);
        }
        sendLayout.setVisibility(View.GONE);
        cancelLayout.setVisibility(View.GONE);
        hintText.setTextColor(getContext().getColor(R.color.white));
        buttonLine.setBackgroundResource(R.drawable.bg_4d4d4d_radius_8);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.record_view_layout, this);

        buttonLine = findViewById(R.id.line_button);

        inputTextIcon = findViewById(R.id.iv_input_text);
        checkPhotoIcon = findViewById(R.id.check_photo);
        aiStopIcon = findViewById(R.id.ai_stop);

        sendLayout = findViewById(R.id.line_fasong);
        cancelLayout = findViewById(R.id.line_quxiao);

        indicator = findViewById(R.id.recordingIndicator);

        hintText = findViewById(R.id.anZhuShuohua);

        setOrientation(VERTICAL);

        // Every branch returns true so the bar keeps receiving the move and up events of the same
        // gesture.
        buttonLine.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (aiLoading) {
                            AudioEntity audioEntity = new AudioEntity();
                            audioEntity.type = 2;
                            EventBusClient.getEventTyped("audio_asr", AudioEntity.class).post(audioEntity);
                            return true;
                        }
                        NLog.d("RecordView", "按下开始录音");
                        // 开始录音逻辑
                        inputTextIcon.setVisibility(View.GONE);
                        checkPhotoIcon.setVisibility(View.GONE);
                        sendLayout.setVisibility(View.VISIBLE);
                        hintText.setTextColor(getContext().getColor(R.color.black));
                        buttonLine.setBackgroundResource(R.drawable.gradient_background_lu);
                        indicator.startWave();
                        startCapture();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (aiLoading) {
                            return true;
                        }
                        // A negative y means the finger has moved above the bar's top edge.
                        if (event.getY() < 0) {
                            // 向上滑动取消录音逻辑
                            NLog.d("RecordView", "向上滑动，取消录音");
                            indicator.stopWave();
                            sendLayout.setVisibility(View.GONE);
                            cancelLayout.setVisibility(View.VISIBLE);
                            hintText.setTextColor(getContext().getColor(R.color.black));
                            buttonLine.setBackgroundResource(R.drawable.gradient_background_hong);
                        }
                        break;
                    // Up and cancel are handled alike, so an interrupted gesture still ends the
                    // capture and posts the result.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (aiLoading) {
                            AudioEntity audioEntity = new AudioEntity();
                            audioEntity.type = 3;
                            EventBusClient.getEventTyped("audio_asr", AudioEntity.class).post(audioEntity);
                            return true;
                        }
                        NLog.d("RecordView", "松开停止录音");
                        // 停止录音逻辑
                        stopCapture();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * The type 4 event is posted before the recorder is created. The buffer is the platform's
     * minimum for 16 kHz mono 16-bit input, and flags are set before startRecording so the worker
     * loop is live as soon as it starts.
     */
    public final void startCapture() {
        AudioEntity audioEntity = new AudioEntity();
        audioEntity.type = 4;
        EventBusClient.getEventTyped("audio_asr", AudioEntity.class).post(audioEntity);

        int SAMPLE_RATE = 16000;
        int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
        int FORMAT = AudioFormat.ENCODING_PCM_16BIT;
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, FORMAT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE, CHANNEL, FORMAT, bufferSize);
        recording = true;
        stopRequested = false;
        // The instance and size are copied into finals so the thread keeps using its own recorder
        // even after audioRecord is reassigned.
        final AudioRecord record = audioRecord;
        final int size = bufferSize;
        audioRecord.startRecording();
        new Thread(new Runnable() {
            @Override
            public void run() {
                WebSocketManager.getInstance().sendStartMessage();
                // The loop ends when stopCapture clears recording, showIdle sets stopRequested, or
                // a new capture replaces audioRecord. Only the bytes actually read are copied and
                // sent; reads of zero or less are skipped.
                while (recording && !stopRequested && audioRecord == record) {
                    // Each read gets its own array. Only the bytesRead bytes are sent.
                    byte[] buffer = new byte[size];
                    int bytesRead = record.read(buffer, 0, size);
                    if (bytesRead > 0) {
                        WebSocketManager.getInstance().sendMessage(Arrays.copyOf(buffer, bytesRead));
                    }
                }
                // The stop message follows stop and release. If any of them throws, stopCapture is
                // posted to the main thread so the UI still returns to idle.
                try {
                    record.stop();
                    record.release();
                    WebSocketManager.getInstance().sendStopMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    MainHandler.get().post(new Runnable() {
                        @Override
                        public void run() {
                            stopCapture();
                        }
                    });
                }
            }
        }).start();
    }

    public final void stopCapture() {
        if (recording) {
            recording = false;
        }
        indicator.stopWave();
        inputTextIcon.setVisibility(View.VISIBLE);
        if (selectPhotoSize <= 0) {
            checkPhotoIcon.setVisibility(View.VISIBLE);
        }
        AudioEntity audioEntity = new AudioEntity();
        audioEntity.type = 1;
        // The visible cancel layout left by the upward slide decides whether the event is marked
        // as a cancel or a send.
        if (cancelLayout.getVisibility() == View.VISIBLE) {
            audioEntity.isCancel = true;
        } else {
            audioEntity.isAisend = true;
        }
        // After showIdle has set stopRequested, no event is posted, so an already-reset bar sends
        // nothing.
        if (!stopRequested) {
            stopRequested = false;
            EventBusClient.getEventTyped("audio_asr", AudioEntity.class).post(audioEntity);
        }
        sendLayout.setVisibility(View.GONE);
        cancelLayout.setVisibility(View.GONE);
        hintText.setTextColor(getContext().getColor(R.color.white));
        buttonLine.setBackgroundResource(R.drawable.bg_4d4d4d_radius_8);
    }

    public void setAiLoading(boolean aiLoading) {
        this.aiLoading = aiLoading;
        // While the AI is loading, only the stop icon is shown. Afterwards the text icon returns,
        // and the photo icon returns only if no photos are selected.
        if (aiLoading) {
            aiStopIcon.setVisibility(View.VISIBLE);
            checkPhotoIcon.setVisibility(View.GONE);
            inputTextIcon.setVisibility(View.GONE);
        } else {
            aiStopIcon.setVisibility(View.GONE);
            if (selectPhotoSize<=0){
                checkPhotoIcon.setVisibility(View.VISIBLE);
            }
            inputTextIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A single listener serves all three icons, so it must tell them apart by the view it
     * receives.
     */
    public void setOnListener(OnClickListener onClickListener) {
        inputTextIcon.setOnClickListener(onClickListener);
        aiStopIcon.setOnClickListener(onClickListener);
        checkPhotoIcon.setOnClickListener(onClickListener);
    }

    public void setSelectPhotoSize(int size) {
        this.selectPhotoSize = size;
        if (size <= 0) {
            checkPhotoIcon.setVisibility(View.VISIBLE);
        } else {
            checkPhotoIcon.setVisibility(View.GONE);
        }
    }

}
