/*
 * Lets the user tick notes in a two-column staggered grid, then either delete the ticked notes or
 * ask the view model to refresh. The isSelected flags live on the adapter's items, and
 * updateSelectionState recounts them into selectedCount after every toggle or new list. Delete
 * results arrive one per note on the "delete_ai_note" bus event. The activity tallies successes
 * and errors and finishes once their sum equals selectedCount. View model LiveData opens, advances
 * and closes the progress dialog and triggers the delayed finish.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.bus.EventBusClient;
import app.bus.EventObserver;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivityNoteSelectorBinding;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.AiNoteDelete;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.gllary.adapter.NoteSelectorAdapter;
import com.pelrerel.glasses.phone.ui.gllary.dialog.NoteUploadDialog;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.NoteSelectorViewModel;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.List;

public class NoteSelectorActivity extends BaseActivity {
  public ActivityNoteSelectorBinding binding;
  public NoteSelectorAdapter adapter;
  public NoteSelectorViewModel viewModel;
  public NoteUploadDialog uploadDialog;
  /**
   * When true, the next onResume resets it to false and finishes the activity.
   */
  public Boolean pendingFinish = false;
  /**
   * Per-note delete results counted from the bus event. Both start at zero, and their sum is
   * compared with selectedCount.
   */
  public int successCount;
  public int errorCount;
  /**
   * Number of ticked items, recomputed by updateSelectionState. It is also the total the delete
   * tally must reach before the screen closes.
   */
  public int selectedCount = 0;
  public int datalistSize;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityNoteSelectorBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    viewModel = new ViewModelProvider(this).get(NoteSelectorViewModel.class);
    // Passed to loadNotes. It is 500 when the launching intent carries no datalistSize extra.
    datalistSize = getIntent().getIntExtra("datalistSize", 500);

    // 删除
    EventBusClient.getEventTyped("delete_ai_note", AiNoteDelete.class).observe(this, new EventObserver() {
      @Override
      public void dispatchValue(Object o) {
        handleDelete((AiNoteDelete) o);
      }

      // Code 1001 counts as an error and code 1 as a success. Any other code is only logged and
      // adds to neither count. E.g. with 3 ticked notes, results 1, 1001, 1 give success 2 and
      // error 1; on the third event the dialog closes, a toast reports both counts, and the
      // activity finishes.
      public void handleDelete(AiNoteDelete aiNoteDelete) {
        if (aiNoteDelete.code == 1001) {
          errorCount += 1;
        } else if (aiNoteDelete.code == 1) {
          successCount += 1;
        }
        NLog.d("livebus_key_delete_note", "code:" + aiNoteDelete.code);
        if (selectedCount == successCount + errorCount) {
          dismissDialog();
          showShortToast(String.format(getString(R.string.ai_note_delete_over), successCount, errorCount));
          finish();
        }
      }
    });

    // Views and the adapter must exist before observeViewModel, because delivered notes go
    // straight into adapter.submitList.
    setupViews();
    observeViewModel();
  }

  @Override
  public void onDestroy() {
    viewModel.release();
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (pendingFinish) {
      pendingFinish = false;
      finish();
    }
  }

  private void setupViews() {
    binding.vBtnBack.setOnClickListener(this::onBackClicked);
    // Two columns, scrolling vertically.
    binding.rvNote.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    adapter = new NoteSelectorAdapter();
    binding.rvNote.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the item's own flag in place. notifyItemChanged redraws only that cell, then the
        // count and menu are recomputed from all items.
        NoteSelectorActivity.this.adapter.getItem(position).isSelected = !NoteSelectorActivity.this.adapter.getItem(position).isSelected;
        NoteSelectorActivity.this.adapter.notifyItemChanged(position);
        updateSelectionState();
      }
    });

    binding.flBtnCloud.setOnClickListener(this::onDeleteClicked);
    binding.flBtnDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Shows the base message dialog with empty text. It is closed by dismissDialog once every
        // per-note result has arrived. The whole item list is passed, not only the ticked items.
        NoteSelectorActivity.this.showMessageDialog("");
        viewModel.deleteSelected(NoteSelectorActivity.this.adapter.getItems());
      }
    });
  }

  private void observeViewModel() {
    // Every observer is bound to this activity's lifecycle. loadNotes runs only after all of them
    // are registered.
    viewModel.notesLiveData.observe(this, this::submitNotes);
    viewModel.selectEvent.observe(this, this::showUploadDialog);
    viewModel.countLiveData.observe(this, this::onUploadProgressChanged);
    viewModel.selectedCountLiveData.observe(this, this::onDeleteProgressChanged);
    viewModel.deleteEvent.observe(this, this::dismissUploadDialog);
    viewModel.errorEvent.observe(this, this::onUploadFinished);
    viewModel.totalCountLiveData.observe(this, this::onDeleteFinished);
    viewModel.loadNotes(datalistSize);
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void onDeleteClicked(View view) {
    viewModel.refresh();
  }

  /**
   * Takes the raw List from the LiveData, then refreshes the count and menu for the new items.
   */
  public final void submitNotes(List notes) {
    adapter.submitList(notes);
    updateSelectionState();
  }

  private void updateSelectionState() {
    List<AINoteEntity> renderData = adapter.getItems();
    // With items, the count label is set and either the bottom menu or the empty tips view is
    // shown. With no items, only the count is reset to zero, and both views keep their current
    // visibility.
    if (renderData != null && !renderData.isEmpty()) {
      // 重新计算当前勾选数量
      selectedCount = 0;
      for (int i = 0; i < renderData.size(); i++) {
        if (renderData.get(i).isSelected) {
          selectedCount++;
        }
      }
      binding.tvSelectedCount.setText(getString(R.string.selected_count, selectedCount));

      if (selectedCount > 0) {
        // 有勾选 → 显示底部菜单，隐藏空状态
        binding.clEmptyTips.setVisibility(View.GONE);
        binding.clSelectorMenu.setVisibility(View.VISIBLE);
      } else {
        // 没有勾选 → 显示空状态，隐藏底部菜单
        binding.clEmptyTips.setVisibility(View.VISIBLE);
        binding.clSelectorMenu.setVisibility(View.GONE);
      }
    } else {
      selectedCount = 0;
      binding.tvSelectedCount.setText(getString(R.string.selected_count, 0));
    }

  }

  /**
   * Builds a fresh dialog sized to count. A zero or negative count opens nothing and leaves
   * uploadDialog unchanged.
   */
  public final void showUploadDialog(Integer count) {
    if (count > 0) {
      uploadDialog = NoteUploadDialog.newInstance(count, getResources().getString(R.string.upload_to_cloud));
      uploadDialog.show(getSupportFragmentManager(), NoteUploadDialog.class.getSimpleName());
    }
  }

  public final void dismissUploadDialog(Long event) {
    if (uploadDialog != null) {
      uploadDialog.dismiss();
    }
  }

  private void onUploadProgressChanged(Integer progressCount) {
    if (uploadDialog != null) {
      uploadDialog.updateProgress(progressCount);
    }
  }

  private void onDeleteProgressChanged(Integer progressCount) {
    if (uploadDialog != null) {
      uploadDialog.updateProgress(progressCount);
    }
  }

  /**
   * Expects uploadDialog to have been created by showUploadDialog. Broadcasts upload_note and
   * get_note, fills the dialog to its total, then finishes after 200 ms.
   */
  private void onUploadFinished(Integer total) {
    EventBusClient.getEvent("upload_note").post(true);
    EventBusClient.getEvent("get_note").post(true);
    uploadDialog.updateProgress(uploadDialog.total);
    new Handler().postDelayed(this::finish, 200);
  }

  /**
   * Only a total of exactly 1 sends get_note and finishes 200 ms later. Any other value is
   * ignored.
   */
  public final void onDeleteFinished(Integer total) {
    if (total == 1) {
      EventBusClient.getEvent("get_note").post(true);
      new Handler().postDelayed(this::finish, 200);
    }

  }
}
