/*
 * Runs a three-tab screen (chat, notes, lock) whose pages sit in a ViewPager that the user cannot
 * swipe, so only tab clicks change the page. Each tab click restyles all three tabs, shows or
 * hides the toolbar buttons for that tab and moves the pager. `currentTab` lives on the fragment
 * instance, so it outlives the view, and initViews replays it when the view is rebuilt. A
 * "download_state" bus event with state 5 or 6 and a positive `aiNoteSize` jumps to the notes tab.
 * The other buttons open activities or finish the host activity.
 */
package com.pelrerel.glasses.phone.ui.ai;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.FragmentAiBinding;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.ui.BaseFragment;
import com.pelrerel.glasses.phone.ui.ai.activity.ExpertStoreActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.MyExpertActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.NoteSelectorActivity;
import com.pelrerel.glasses.phone.ui.home.adapter.ContentFragmentStateAdapter;

public class AiFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and nulled in onDestroyView; onClick and the bus callback dereference
     * it, so they only work while the view exists.
     */
    public FragmentAiBinding binding;


    public ContentFragmentStateAdapter adapter;
    /**
     * 0 is chat, 1 is notes, 2 is lock, matching the pager positions passed to setCurrentItem in
     * onClick.
     */
    public int currentTab=0;

    private void initViews(){
        binding.lineExpertShop.setOnClickListener(this::onClick);
        binding.lineMyExpert.setOnClickListener(this);
        binding.lineBack.setOnClickListener(this);
        binding.tabChat.setOnClickListener(this);
binding.tvTabAinote.setOnClickListener(this);
binding.tvTabLock.setOnClickListener(this);
        // With swiping off, the visible page can only come from onClick, which keeps `currentTab`
        // and the tab styling in step with the pager.
        binding.viewPager.setUserInputEnabled(false);
        binding.flUpload.setOnClickListener(this);
        binding.flFilter.setOnClickListener(this);

        adapter = new ContentFragmentStateAdapter(getActivity());
        binding.viewPager.setAdapter(adapter);

        // Restores the saved tab by simulating its click, which runs the full restyle branch; for
        // tab 0 no click is replayed, so the layout's initial state and pager position 0 stand.
        if(currentTab==1){
            binding.tvTabAinote.callOnClick();
        }else if(currentTab ==2){
            binding.tvTabLock.callOnClick();
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the binding, so only the views wired in initViews
        // are handled and any other view falls through.
        if (view == binding.lineMyExpert) {
            startActivity(new Intent(getActivity(), MyExpertActivity.class));
        }else if(view == binding.lineExpertShop) {
            startActivity(new Intent(getActivity(), ExpertStoreActivity.class));
        }else if(view == binding.lineBack){
            getActivity().finish();
        }else if(view == binding.tabChat){
            // Every tab branch highlights its own tab (gradient background, black text) and resets
            // the other two to transparent with white text, so a new tab needs matching changes in
            // all branches.
            currentTab = 0;
            binding.tabChat.setBackgroundResource(R.drawable.bg_greenjianbian_radius_18);
            binding.tabChat.setTextColor(Color.BLACK);
            binding.tvTabAinote.setBackgroundColor(Color.TRANSPARENT);
            binding.tvTabAinote.setTextColor(Color.WHITE);
            binding.tvTabLock.setBackgroundColor(Color.TRANSPARENT);
            binding.tvTabLock.setTextColor(Color.WHITE);
            // Only the chat tab shows the expert entry points; the filter is hidden.
            binding.flFilter.setVisibility(View.GONE);
            binding.lineMyExpert.setVisibility(View.VISIBLE);
            binding.lineExpertShop.setVisibility(View.VISIBLE);
            binding.viewPager.setCurrentItem(0);
        }else if(view == binding.tvTabAinote){
            currentTab = 1;
            binding.tvTabAinote.setBackgroundResource(R.drawable.bg_greenjianbian_radius_18);
            binding.tvTabAinote.setTextColor(Color.BLACK);
            binding.tabChat.setBackgroundColor(Color.TRANSPARENT);
            binding.tabChat.setTextColor(Color.WHITE);
            binding.tvTabLock.setBackgroundColor(Color.TRANSPARENT);
            binding.tvTabLock.setTextColor(Color.WHITE);
            // Only the notes tab shows the filter, and the expert entry points are hidden.
            binding.flFilter.setVisibility(View.VISIBLE);
            binding.lineMyExpert.setVisibility(View.GONE);
            binding.lineExpertShop.setVisibility(View.GONE);
            binding.viewPager.setCurrentItem(1);
        }else if(view == binding.tvTabLock){
            currentTab = 2;
            binding.tvTabLock.setBackgroundResource(R.drawable.bg_greenjianbian_radius_18);
            binding.tvTabLock.setTextColor(Color.BLACK);
            binding.tvTabAinote.setBackgroundColor(Color.TRANSPARENT);
            binding.tvTabAinote.setTextColor(Color.WHITE);
            binding.tabChat.setBackgroundColor(Color.TRANSPARENT);
            binding.tabChat.setTextColor(Color.WHITE);
            //隐藏筛选按钮
            binding.flFilter.setVisibility(View.GONE);

            binding.lineMyExpert.setVisibility(View.GONE);
            binding.lineExpertShop.setVisibility(View.GONE);
            binding.viewPager.setCurrentItem(2);
        }else if(view == binding.flUpload){
            // Upload and filter both open the note selector.
            startActivity(new Intent(getActivity(), NoteSelectorActivity.class));
        }else if(view == binding.flFilter){
            startActivity(new Intent(getActivity(), NoteSelectorActivity.class));
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentAiBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        //接受文件下载完成事件
        EventBusClient.getEventTyped("download_state", FileReceiveEntity.class).observe(getViewLifecycleOwner(), new EventObserver<FileReceiveEntity>(){

            @Override
            public void dispatchValue(FileReceiveEntity event) {
                // For example, state 5 with `aiNoteSize` 3 switches to the notes tab, while state
                // 5 with size 0, or any other state, changes nothing.
                if (event.state == 5 || event.state == 6) {
                   if(event.aiNoteSize >0){
                    binding.tvTabAinote.callOnClick();
                   }
                }
        }
        });
        // Runs after inflation because it needs the binding and may replay the saved tab.
        initViews();
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view reference is dropped; `currentTab` keeps the last tab for the next view.
        binding = null;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
