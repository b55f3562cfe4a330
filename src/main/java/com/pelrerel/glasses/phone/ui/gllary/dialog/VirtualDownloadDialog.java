/*
 * Download progress dialog whose single button closes it and then forwards the click to an
 * optional listener. newInstance stores total and title, and setupViews reads them during view
 * creation, sets the bar maximum and wires the button. The listener is read at click time, so it
 * can be set at any point before the tap.
 */
package com.pelrerel.glasses.phone.ui.gllary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.pelrerel.glasses.phone.databinding.DialogVirtualDownloadBinding;
import com.pelrerel.glasses.phone.utils.NLog;

public class VirtualDownloadDialog extends DialogFragment {
    public DialogVirtualDownloadBinding binding;
    public int total = 0;
    /**
     * Checked when the button is tapped, not when the view is built, so setOnClickListener may
     * come before or after the dialog is shown.
     */
    public View.OnClickListener clickListener;

    public static VirtualDownloadDialog newInstance(Integer total, String title) {
        VirtualDownloadDialog dialog = new VirtualDownloadDialog();
        Bundle args = new Bundle();
        args.putInt("total", total);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    public final void setupViews(DialogVirtualDownloadBinding binding) {
        this.binding = binding;
        try {
            // Without newInstance there are no arguments; the resulting exception is logged and
            // total stays 0.
            total = getArguments().getInt("total");
            binding.tvTitle.setText(getArguments().getString("title", ""));
        } catch (Exception e) {
            NLog.e(VirtualDownloadDialog.class.getSimpleName(), e);
        }
        // The dismissal returns before the button is wired, so with a zero total the listener is
        // never attached to the button.
        if (total <= 0) {
            dismiss();
            return;
        }
        binding.pbSeeker.setMax(total);

        // With outside taps disabled in onCreateView, this button is the dialog's only touch path
        // to close.
        binding.tvBtnCancel.setOnClickListener(this::onConfirmClick);
    }

    public final void onConfirmClick(View view) {
        // Dismiss comes first, so the listener runs while the dialog is already closing and
        // receives the button view as its argument.
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0x88000000));
            }
        }
        binding = DialogVirtualDownloadBinding.inflate(inflater, container, false);
        setupViews(binding);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getActivity();
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Same ratio-based size as the upload dialogs. For example, a 1440 px wide
                    // screen gives 1217 by 862 px.
                    window.setLayout(screenWidth * 333 / 394, ((screenWidth * 236) / 394));
                }
            }
        }
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
