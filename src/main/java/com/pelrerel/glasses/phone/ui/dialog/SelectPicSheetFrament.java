package com.pelrerel.glasses.phone.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelrerel.glasses.phone.R;

/**
 * Bottom sheet to choose where a picture comes from: edit_title is the camera, share the gallery.
 * Both hand the tap to the listener set by the caller; cancel closes the sheet.
 */
public class SelectPicSheetFrament extends BottomSheetDialogFragment {
    public View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogCustomTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_pic_sheet_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.edit_title).setOnClickListener(onClickListener);
        view.findViewById(R.id.share).setOnClickListener(onClickListener);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }
}
