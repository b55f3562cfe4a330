/*
 * Form for registering a custom expert. It collects a source, credentials, a name, a description
 * and voice samples. Choosing OpenAI or Coze shows that source's field group. An icon can be
 * picked from the gallery or the camera, after storage and camera permissions are granted, and is
 * shown with rounded corners. Submitting builds a RegisterExpert and passes it to ExpertViewModel.
 * Result code 0 shows the server message and closes the form; any other code goes to
 * handleResultCode.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.databinding.ActivityRigestExpertBinding;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.RegisterExpert;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.ai.viewmodel.ExpertViewModel;
import com.pelrerel.glasses.phone.ui.dialog.SelectPicSheetFrament;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.UUID;

import app.image.transform.CenterCropRoundedCorners;

public class ExpertRegistActivity extends BaseActivity implements  View.OnClickListener{

    public ActivityRigestExpertBinding binding;
    public ExpertViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRigestExpertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ExpertViewModel.class);
        viewModel.getResultLiveData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if(baseResponse.code==0){
                    NLog.d("BaseResponse:",baseResponse.message);
                    showShortToast(baseResponse.message);
                    finish();
                }else{
                    handleResultCode(baseResponse.code,baseResponse.message);
                }
            }
        });
        initViews();
    }

    private void initViews() {
        setActionBarTitle(getString(R.string.creat_expert),false);
        // The two radio buttons are kept exclusive by hand: each handler checks one, unchecks the
        // other and switches the visible field group.
        binding.radioButton1.setOnClickListener(this::selectOpenAiSource);
        binding.radioButton2.setOnClickListener(this::selectCozeSource);
        binding.ivAddExpertIcon.setOnClickListener(this);
        binding.registExpert.setOnClickListener(this);
        binding.editExpertName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows a counter such as "7/10"; it does not cut the text to the limit.
                binding.expertNameLen.setText(s.length()+"/10");

            }
        });

        binding.editExpertDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.expertDescriptionLen.setText(s.length()+"/100");
            }
        });

        binding.editExpertVoiceShortcut.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.expertVoiceShortcutLen.setText(s.length()+"/100");
            }
        });

    }

    private void showPicSheet() {
        SelectPicSheetFrament fragment = new SelectPicSheetFrament();
        fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // edit_title starts the camera (source 2) and share opens the gallery (source 1).
                if (view.getId() == R.id.edit_title) {
                    fragment.dismiss();
                    requestMediaSource(2);
                } else if (view.getId() == R.id.share) {
                    fragment.dismiss();
                    requestMediaSource(1);
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "CustomBottomSheet");
    }

    /**
     * Source chosen before the permission dialog, kept so the request can continue once access is
     * granted. 1 is gallery and 2 is camera.
     */
    public int pendingMediaSource;

    public final void requestMediaSource(int mediaSource){
        // Both permissions are needed for either source. Request code 100 is matched in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startMediaIntent(mediaSource);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
            // 设置待执行的 Intent 所需的信息
            this.pendingMediaSource = mediaSource;
        }
    }

    public final void selectOpenAiSource(View view) {
        binding.radioButton1.setChecked(true);
        binding.radioButton2.setChecked(false);
        binding.lineOpenai.setVisibility(View.VISIBLE);
        binding.lineCoze.setVisibility(View.GONE);
    }

    public final void selectCozeSource(View view) {
        binding.radioButton2.setChecked(true);
        binding.radioButton1.setChecked(false);
        binding.lineOpenai.setVisibility(View.GONE);
        binding.lineCoze.setVisibility(View.VISIBLE);
    }




    /**
     * The request code equals the source, so onActivityResult can tell the gallery (1) from the
     * camera (2). Any other value does nothing.
     */
    public final void startMediaIntent(int mediaSource){
        Intent intent = null;
        if (mediaSource == 1) {
            // 图库
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1);
        } else if (mediaSource == 2) {
            // 拍照
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick needs RESULT_OK and a Uri. The image is set directly, then Glide loads it
        // again with a centre crop and rounded corners.
        if(requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            binding.ivExpertIcon.setImageURI(imageUri);
            Glide.with(this)
                    .load(imageUri)
                    .apply(RequestOptions.bitmapTransform(new CenterCropRoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_26))))
                    .into(binding.ivExpertIcon);
        }else if(requestCode == 2 && data != null) {
            Bundle bundle = data.getExtras();
            if(bundle!=null){
                Bitmap bitmap = (Bitmap) bundle.get("data");
                Glide.with(this)
                        .load(bitmap)
                        .apply(RequestOptions.bitmapTransform(new CenterCropRoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_26))))
                        .into(binding.ivExpertIcon);
            }
        }

    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // The results follow the order of the request: storage first, then camera. Both must
            // be granted to continue with the pending source.
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // 权限已获取，执行待处理的选图或拍照
                startMediaIntent(pendingMediaSource);
            } else {
                Toast.makeText(this, "Permission denied to access camera and storage", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @SuppressLint("NonConstantResourceId")

    @Override
    public void onClick(View view) {
        if(view==binding.ivAddExpertIcon){
            showPicSheet();
        }else if(view==binding.registExpert){
            // Random UUID with its dashes removed, which gives a 32-character hex id.
            RegisterExpert registerExpert = new RegisterExpert();
            registerExpert.expert_id = UUID.randomUUID().toString();
            registerExpert.expert_id = registerExpert.expert_id.replaceAll("-","");
            registerExpert.user_id = AcountManager.getInstance().getUserId();
            // Fields from both sources are sent whichever is selected; only expert_source follows
            // the radio choice.
            if(binding.radioButton1.isChecked()){
                registerExpert.expert_source = "openai";
            }else{
                registerExpert.expert_source = "coze";
            }
            registerExpert.url = binding.editUrl.getText().toString();
            registerExpert.api_key = binding.editApikey.getText().toString();
            registerExpert.expert_name = binding.editExpertName.getText().toString();
            registerExpert.capability = binding.editExpertDescription.getText().toString();

            // Splits only on the full-width semicolon, so "a；b" gives ["a","b"] while "a;b" stays
            // one sample. Empty text gives one empty string.
            registerExpert.samples = binding.editExpertVoiceShortcut.getText().toString().split("；");
            registerExpert.bot_id = binding.editBotid.getText().toString();
            registerExpert.auth_mode = "channel_oauth_jwt";
            viewModel.registerExpert(registerExpert);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
