/*
 * Shows a fixed layout and, if the screen is still open after its delay, starts the voice-file
 * upload once. The delayed job is posted on the shared main handler, and the upload is started
 * from the pool thread.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.network.VoiceFileUploader;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.utils.MainHandler;

public class AiAndNotActivity extends BaseActivity {
    private Runnable mUploadRunnable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_and_not);
        // Turns off the base activity's hide-input-on-touch behaviour for this screen.
        setHideInputOnTouch(false);

        mUploadRunnable = new Runnable() {

            private void uploadVoice(){
               VoiceFileUploader.getInstance().startUpload();
            }

            @Override
            public void run() {
                // The upload runs on the pool thread 30 s after creation, off the main thread.
                // The posted callback is removed in onDestroy.
                PoolThreadExecutor.getInstance().execute(()->uploadVoice());

            }
        };
        MainHandler.get().postDelayed(mUploadRunnable, 30 * 1000);
    }

    @Override
    public void onDestroy() {
        // Leaving the screen before the delay ends means the upload never starts.
        if (mUploadRunnable != null) {
            MainHandler.get().removeCallbacks(mUploadRunnable);
            mUploadRunnable = null;
        }
        super.onDestroy();
    }
}
