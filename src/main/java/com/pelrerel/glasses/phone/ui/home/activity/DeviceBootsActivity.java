/*
 * Shows a three-page ViewPager2 with a row of three text tabs kept in step with it. currentPage is
 * the shared state: onPageSelected writes it and updateTabs reads it to mark one tab selected. Tab
 * clicks only move the pager and let the page callback update the tabs.
 */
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
    /**
     * Page index expected to be 0, 1 or 2; it starts at 0, so the first updateTabs call selects
     * the left tab.
     */
    public int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceBootsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // Runs once before any page callback, so the left tab shows as selected at start.
        updateTabs();
    }

    private void initViews() {
        setActionBarBack(R.string.ts_pelrerel_ai_glasse_a1);
        binding.tvLeft.setOnClickListener(this);
        binding.tvCenter.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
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
        // Any index outside 0–2 leaves the tab selection as it was, but the pager is still moved
        // below.
        if(currentPage == 0){
            binding.tvLeft.setSelected(true);
            binding.tvCenter.setSelected(false);
            binding.tvRight.setSelected(false);
        }else if(currentPage == 1){
            binding.tvLeft.setSelected(false);
            binding.tvCenter.setSelected(true);
            binding.tvRight.setSelected(false);
        }else if(currentPage == 2){
            binding.tvLeft.setSelected(false);
            binding.tvCenter.setSelected(false);
            binding.tvRight.setSelected(true);
        }
         // When reached from onPageSelected the pager is already on currentPage, so this call
         // selects no new page and does not loop.
         binding.viewPager.setCurrentItem(currentPage);
    }


    @Override
    public void onClick(View v) {
        // Clicks only change the pager item; the tab highlight follows through onPageSelected.
        if (v.getId() == binding.tvLeft.getId()) {
            binding.viewPager.setCurrentItem(0);
        } else if (v.getId() == binding.tvCenter.getId()) {
            binding.viewPager.setCurrentItem(1);
        } else if (v.getId() == binding.tvRight.getId()) {
            binding.viewPager.setCurrentItem(2);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy() so the view binding is not kept after the activity is
        // destroyed.
        binding = null;
    }
}
