/*
 * Progress dialog for note uploads that uses the same layout, arguments and sizing as the media
 * upload dialog, but has no cancel handler or completion callback. newInstance stores total and
 * title in arguments, setupViews reads them when the view is created, and updateProgress advances
 * the bar and the "done/total" label.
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

import com.pelrerel.glasses.phone.databinding.DialogMediaUploadBinding;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.Locale;

public class NoteUploadDialog extends DialogFragment {

    public DialogMediaUploadBinding binding;
    /**
     * Stays 0 until setupViews reads the arguments, so progress formatted before then shows over
     * 0.
     */
    public int total = 0;

    public void updateProgress(int progress) {
        String text = String.format(Locale.getDefault(), "%d/%d", progress, total);
        // Before onCreateView the binding is null and the call changes no view; the update is not
        // queued, so the next call must carry the current count.
        if (binding != null) {
            binding.pbSeeker.setProgress(progress);
            binding.tvProgress.setText(text);
        }
    }

    public static NoteUploadDialog newInstance(Integer total, String title) {
        NoteUploadDialog dialog = new NoteUploadDialog();
        Bundle args = new Bundle();
        args.putInt("total", total);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    private void setupViews(DialogMediaUploadBinding binding) {
        this.binding = binding;
        try {
            // A missing arguments Bundle throws here; the error is logged and total stays 0, which
            // dismisses the dialog below.
            total = getArguments().getInt("total");
            binding.tvTitle.setText(getArguments().getString("title", ""));
        } catch (Exception e) {
            NLog.e(NoteUploadDialog.class.getSimpleName(), e);
        }
        // A zero or negative total closes the dialog during view creation; for example,
        // newInstance(0, title) never shows a bar.
        if (total <= 0) {
            dismiss();
            return;
        }
        binding.pbSeeker.setMax(total);
        String text = String.format(Locale.getDefault(), "%d/%d", 0, total);
        binding.tvProgress.setText(text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches do not dismiss the dialog; back-press handling keeps the
            // DialogFragment defaults.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0x88000000));
            }
        }
        binding = DialogMediaUploadBinding.inflate(inflater, container, false);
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
                    // Width and height both derive from the screen width at 333/394 and 236/394.
                    // For example, a 720 px screen gives 608 by 431 px.
                    window.setLayout(screenWidth * 333 / 394, ((screenWidth * 236) / 394));
                }
            }
        }
    }
}
