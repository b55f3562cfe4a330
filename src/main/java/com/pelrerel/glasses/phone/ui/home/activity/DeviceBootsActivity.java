package com.pelrerel.glasses.phone.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityDeviceBootsBinding;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.home.adapter.DeviceBootsFragmentStateAdapter;

/**
 * 启动展示，快捷操作指令
 */

public class DeviceBootsActivity extends BaseActivity implements View.OnClickListener {
    public ActivityDeviceBootsBinding binding;
    public int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceBootsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        updateTabs();
    }

    private void initViews() {
        setActionBarBack(R.string.ts_pelrerel_ai_glasse_a1);
        binding.leftText.setOnClickListener(this);
        binding.centerText.setOnClickListener(this);
        binding.rightText.setOnClickListener(this);
        DeviceBootsFragmentStateAdapter adapter = new DeviceBootsFragmentStateAdapter(this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                updateTabs();
            }
        });
    }

    public final void updateTabs() {
        if(currentPage == 0){
            binding.leftText.setSelected(true);
            binding.centerText.setSelected(false);
            binding.rightText.setSelected(false);
        }else if(currentPage == 1){
            binding.leftText.setSelected(false);
            binding.centerText.setSelected(true);
            binding.rightText.setSelected(false);
        }else if(currentPage == 2){
            binding.leftText.setSelected(false);
            binding.centerText.setSelected(false);
            binding.rightText.setSelected(true);
        }
         binding.viewPager.setCurrentItem(currentPage);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == binding.leftText.getId()) {
            binding.viewPager.setCurrentItem(0);
        } else if (v.getId() == binding.centerText.getId()) {
            binding.viewPager.setCurrentItem(1);
        } else if (v.getId() == binding.rightText.getId()) {
            binding.viewPager.setCurrentItem(2);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
