/*
 * Shows three actions for one list position. The caller sets the listener and the position before
 * showing, and onViewCreated attaches both to each item.
 */
package com.pelrerel.glasses.phone.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelrerel.glasses.phone.R;

/**
 * Rename, share and delete for one recording. Each item carries the recording's position as its
 * tag and reports its click to the listener set by the caller.
 */
public class RecordingEditeSheetFrament extends BottomSheetDialogFragment {
    public View.OnClickListener onClickListener;
    public int position;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogCustomTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recording_bottom_sheet_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same listener serves all three items, so it can tell them apart by view id and read
        // the position back from getTag() as an Integer.
        for (int id : new int[]{R.id.edit_title, R.id.share, R.id.delete}) {
            View item = view.findViewById(id);
            // The position is read only when the view is created, so setPosition must be called
            // before showing.
            item.setTag(position);
            item.setOnClickListener(onClickListener);
        }
    }
}
