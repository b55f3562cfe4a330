package com.pelrerel.glasses.phone.ui.ai.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.network.VoiceFileUploader;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.utils.MainHandler;

public class AiAndNotActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_and_not);
        setHideInputOnTouch(false);

        MainHandler.get().postDelayed(new Runnable() {

            private void uploadVoice(){
               VoiceFileUploader.getInstance().startUpload();
            }

            @Override
            public void run() {
                // The upload runs on the pool thread 30 s after creation, off the main thread.
                // Nothing here removes the posted callback.
                PoolThreadExecutor.getInstance().execute(()->uploadVoice());

            }
        },30 * 1000);
    }
}
