/*
 * Holds a list set from outside before showing. On view creation it hands the list to a
 * RecordingAdapter laid out in a grid.
 */
package com.pelrerel.glasses.phone.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.home.adapter.RecordingAdapter;

import java.util.List;

/**
 * Lists the given media items in a three-column grid.
 */
public class RecordingBootomSheetFrament extends BottomSheetDialogFragment {
    public List<GllaryEntity> items;

    /**
     * Must be called before the view is created; items are read once in onViewCreated, and a later
     * call does not update the grid.
     */
    public void setItems(List<GllaryEntity> items) {
        this.items = items;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogCustomTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recording_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rv_media);
        RecordingAdapter adapter = new RecordingAdapter();
        // Span count 3: items fill rows of three, so seven items take three rows with one in the
        // last.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        adapter.submitList(items);
    }
}
