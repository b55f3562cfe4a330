/*
 * Hosts a local and a cloud media fragment in one container and switches between them through the
 * ContentViewModel's selectedTab value. Tab clicks and several event-bus events post a tab index
 * to the view model, and observeState routes each change to updateTabs, which restyles the two tab
 * labels and shows one fragment while hiding the other. A drop-down filter menu ticks the current
 * filter for the visible tab and passes the chosen option to the view model. onCreate must obtain
 * the view model before initViews and observeState, since both use it, and the forever observer it
 * registers is removed in onDestroy.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityMediaCloudBinding;
import com.pelrerel.glasses.phone.databinding.WindowMediaFilterMenuBinding;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.protobuf.MessageUtils;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.gllary.CloudMediaFragment;
import com.pelrerel.glasses.phone.ui.gllary.LocalMediaFragment;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentViewModel;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.Objects;

import gallery.model.GalleryViewModels;

public class MediaCloudActivity extends BaseActivity implements View.OnClickListener {

    public ActivityMediaCloudBinding binding;
    public LocalMediaFragment localFragment;
    public CloudMediaFragment cloudFragment;
    public ContentViewModel viewModel;

    /**
     * Fragments already attached under the tags "local" and "cloud", as after the activity is
     * recreated, are reused so a second copy is not added to the container; only a missing one is
     * created and added.
     */
    private void initViews() {
        binding.tvTabLocal.setOnClickListener(this::onLocalTabClick);
        binding.tvTabCloud.setOnClickListener(this::onCloudTabClick);
        binding.lineBack.setOnClickListener(this::onClick);

        FragmentManager fm = getSupportFragmentManager();
        localFragment = (LocalMediaFragment) fm.findFragmentByTag("local");
        cloudFragment = (CloudMediaFragment) fm.findFragmentByTag("cloud");
        if (localFragment == null) {
            localFragment = new LocalMediaFragment();
            fm.beginTransaction().add(R.id.fragment_container, localFragment, "local").commit();
        }
        if (cloudFragment == null) {
            cloudFragment = new CloudMediaFragment();
            fm.beginTransaction().add(R.id.fragment_container, cloudFragment, "cloud").commit();
        }
        // Starts with local visible; the tab observer set up afterwards decides what is finally
        // shown.
        fm.beginTransaction().show(localFragment).hide(cloudFragment).commit();

        binding.flFilter.setOnClickListener(this::onFilterClick);
        binding.flEdite.setOnClickListener(this::onSelectClick);

        binding.tvInputPhone.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);
        binding.tvCloseAp.setOnClickListener(this);
    }

    /**
     * The tab UI changes only through this observer; click handlers never touch the fragments
     * directly.
     */
    private void observeState() {
        viewModel.selectedTab.observe(this, this::updateTabs);
    }

    private void onLocalTabClick(View v) {
        NLog.e("locationSetOnClickListener", "0");
        // Index 0 means local and 1 means cloud, matching updateTabs, where any value other than 0
        // selects cloud.
        viewModel.postSelectedTab(0);
    }

    private void onCloudTabClick(View v) {
        NLog.e("locationSetOnClickListener", "1");
        viewModel.postSelectedTab(1);
    }

    private void onFilterClick(View v) {
        showFilterMenu();
    }

    /**
     * The same extra key "datalistSize" carries the local media count when the local tab is
     * selected but the cloud page limit otherwise. A null tab value fails Objects.equals against 0
     * and so opens the cloud selector.
     */
    public final void onSelectClick(View v) {
        if (Objects.equals(viewModel.selectedTab.getValue(), 0)) {
            Intent intent = new Intent(this, MediaSelectorActivity.class);
            intent.putExtra("datalistSize", viewModel.getMediaCount());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CloudSelectorActivity.class);
            intent.putExtra("datalistSize", viewModel.getPageLimit());
            startActivity(intent);
        }
    }

    // 云媒体设置通知
    public final EventObserver cloudSettingObserver = new EventObserver() {
        @Override
        public void dispatchValue(Object event) {
            // Reloads cloud settings each time "cloud_setting_update" fires; since it is
            // registered with observeForever, it keeps firing outside the activity's lifecycle
            // until onDestroy removes it.
            viewModel.loadCloudSettingsAsync();
        }
    };

    /**
     * The int comparison unboxes selectedTab, so a null value throws. Both fragments must already
     * exist, which is why initViews runs before observeState.
     */
    public final void updateTabs(Integer selectedTab) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (selectedTab == 0) {
            // 本地
            binding.tvTabLocal.setBackgroundResource(R.drawable.bg_greenjianbian_radius_18);
            binding.tvTabLocal.setTextColor(Color.BLACK);
            binding.tvTabCloud.setBackgroundColor(Color.TRANSPARENT);
            binding.tvTabCloud.setTextColor(Color.WHITE);
            if (localFragment == null) {
                localFragment = new LocalMediaFragment();
            }
            ft.show(localFragment)
              .hide(cloudFragment);
        } else {
            binding.tvTabLocal.setBackgroundColor(Color.TRANSPARENT);
            binding.tvTabLocal.setTextColor(Color.WHITE);
            binding.tvTabCloud.setBackgroundResource(R.drawable.bg_greenjianbian_radius_18);
            binding.tvTabCloud.setTextColor(Color.BLACK);
            ft.show(cloudFragment)
              .hide(localFragment);
        }
        // The transaction is committed once here, after both the label styling and the show/hide
        // pair are set up.
        ft.commit();
    }

    /**
     * The four filter options pass 0 for all, 1 for image, 2 for video and 3 for audio, the same
     * numbering showFilterMenu uses to place its tick.
     */
    public final void onFilterOption0(PopupWindow window, View v) {
        viewModel.selectTab(0);
        window.dismiss();
    }
    public final void onFilterOption1(PopupWindow window, View v) {
        viewModel.selectTab(1);
        window.dismiss();
    }
    public final void onFilterOption2(PopupWindow window, View v) {
        viewModel.selectTab(2);
        window.dismiss();
    }
    public final void onFilterOption3(PopupWindow window, View v) {
        viewModel.selectTab(3);
        window.dismiss();
    }

    /**
     * A fresh binding and PopupWindow are built on every call. The tick follows mediaFilter on the
     * local tab and cloudMediaType on the cloud tab; for example, cloudMediaType 2 ticks the video
     * row, and any value outside 1 to 3 ticks the all row.
     */
    public final void showFilterMenu() {
        WindowMediaFilterMenuBinding menuBinding = WindowMediaFilterMenuBinding.inflate(LayoutInflater.from(binding.flFilter.getContext()), null, false);
        if (Objects.equals(viewModel.selectedTab.getValue(), 0)) {
            switch (viewModel.mediaFilter) {
                case 1: menuBinding.vTickImage.setVisibility(View.VISIBLE); break;
                case 2: menuBinding.vTickVideo.setVisibility(View.VISIBLE); break;
                case 3: menuBinding.vTickAudio.setVisibility(View.VISIBLE); break;
                default: menuBinding.vTickAll.setVisibility(View.VISIBLE); break;
            }
        } else {
            switch (viewModel.cloudMediaType) {
                case 1: menuBinding.vTickImage.setVisibility(View.VISIBLE); break;
                case 2: menuBinding.vTickVideo.setVisibility(View.VISIBLE); break;
                case 3: menuBinding.vTickAudio.setVisibility(View.VISIBLE); break;
                default: menuBinding.vTickAll.setVisibility(View.VISIBLE); break;
            }
        }

        // getDimension returns pixels as a float, so the cast truncates any fraction.
        int width = (int) getResources().getDimension(R.dimen.dp_127);
        int height = (int) getResources().getDimension(R.dimen.dp_215);
        PopupWindow window = new PopupWindow(menuBinding.getRoot(), width, height);
        // Each option handler dismisses this same window after passing its value, so the lambdas
        // capture the local window.
        menuBinding.llBtnAll.setOnClickListener(v -> onFilterOption0(window, v));
        menuBinding.llBtnImage.setOnClickListener(v -> onFilterOption1(window, v));
        menuBinding.llBtnVideo.setOnClickListener(v -> onFilterOption2(window, v));
        menuBinding.llBtnAudio.setOnClickListener(v -> onFilterOption3(window, v));
        window.setOutsideTouchable(true);
        // Drops below flFilter 5 px lower, with END gravity aligning the popup to the anchor's end
        // edge.
        PopupWindowCompat.showAsDropDown(window, binding.flFilter, 0, 5, Gravity.END | Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Only the back control finishes the activity.
        if (v == binding.lineBack) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMediaCloudBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initViews and observeState, which read viewModel right away.
        viewModel = GalleryViewModels.init(this).get(ContentViewModel.class);

        // Registered with observeForever, so it is not tied to this activity's lifecycle and has
        // to be removed by hand in onDestroy.
        EventBusClient.getEvent("cloud_setting_update").observeForever(cloudSettingObserver);
        // Each download state is stored in fileEntity before handleFileState runs, meeting that
        // method's precondition.
        EventBusClient.getEventTyped("download_state", FileReceiveEntity.class).observeSticky(this, new EventObserver() {
            @Override
            public void dispatchValue(Object event) {
                onEntity((FileReceiveEntity) event);
            }

            public void onEntity(FileReceiveEntity entity) {
                fileEntity = entity;
                handleFileState();
            }
        });
        // Upload events switch to the cloud tab and download events to the local tab; the Boolean
        // payload is ignored in all four observers.
        EventBusClient.getEventTyped("upload_media", Boolean.class).observe(this, new EventObserver() {
            @Override
            public void dispatchValue(Object event) {
                onEvent((Boolean) event);
            }

            public void onEvent(Boolean available) {
                viewModel.postSelectedTab(1);
            }
        });
        EventBusClient.getEventTyped("download_media", Boolean.class).observe(this, new EventObserver() {
            @Override
            public void dispatchValue(Object event) {
                onEvent((Boolean) event);
            }

            public void onEvent(Boolean available) {
                viewModel.postSelectedTab(0);
            }
        });
        EventBusClient.getEventTyped("upload_note", Boolean.class).observe(this, new EventObserver() {
            @Override
            public void dispatchValue(Object event) {
                onEvent((Boolean) event);
            }

            public void onEvent(Boolean available) {
                viewModel.postSelectedTab(1);
            }
        });
        EventBusClient.getEventTyped("download_note", Boolean.class).observe(this, new EventObserver() {
            @Override
            public void dispatchValue(Object event) {
                onEvent((Boolean) event);
            }

            public void onEvent(Boolean available) {
                viewModel.postSelectedTab(0);
            }
        });

        // initViews has to come first so both fragments exist before the first updateTabs call
        // shows and hides them.
        initViews();
        observeState();
    }

    public FileReceiveEntity fileEntity;

    /**
     * fileEntity must be set before this runs. States 5 and 6 switch to local only when media or
     * recordings were received, state 9 requests the file count, and other states are ignored.
     */
    public void handleFileState() {
        // For example, state 5 with mediaSize 0 and audioSize 3 switches to local, but state 6
        // with both sizes 0 changes nothing. A null fileEntity would throw here.
        switch (fileEntity.state)
        {
            case 5:
            case 6:
                if (fileEntity.mediaSize > 0 || fileEntity.audioSize > 0) viewModel.postSelectedTab(0);
                break;
            case 9: MessageUtils.getFileCount(); break;
        }
    }

    @Override
    public void onDestroy() {
        viewModel.clearSubscriptions();
        binding = null;
        // Needed because observeForever does not end with the activity's lifecycle; without it the
        // event bus keeps a reference to this observer and its activity.
        EventBusClient.getEvent("cloud_setting_update").removeObserver(cloudSettingObserver);
        super.onDestroy();
    }

}
