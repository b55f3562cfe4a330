/*
 * Modal dialog that shows upload progress as a bar and a "done/total" label for a count passed in
 * through fragment arguments. newInstance stores total and title, onCreateView inflates the layout
 * and setupViews reads them back, and updateProgress moves the bar afterward. The optional
 * callback receives true when the fragment is destroyed, whatever closed it.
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

import com.pelrerel.glasses.phone.common.ICommonCallback;
import com.pelrerel.glasses.phone.databinding.DialogMediaUploadBinding;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.Locale;

public class MediaUploadDialog extends DialogFragment {
    public DialogMediaUploadBinding binding;
    /**
     * Must be set before the view is created, because setupViews wires the cancel button only when
     * a callback exists; onDestroy calls it with true.
     */
    public ICommonCallback callback;
    public int total = 0;

    public void setCallback(ICommonCallback callback) {
        this.callback = callback;
    }

    /**
     * Writes to binding, which exists only after onCreateView. For example, progress 3 with total
     * 10 shows 3/10 and fills the bar to 3 of 10.
     */
    public void updateProgress(int progress) {
        String text = String.format(Locale.getDefault(), "%d/%d", progress, total);
        binding.pbSeeker.setProgress(progress);
        binding.tvProgress.setText(text);
    }

    /**
     * The arguments go through a Bundle so total and title survive the fragment being recreated by
     * the system.
     */
    public static MediaUploadDialog newInstance(Integer total, String title) {
        MediaUploadDialog dialog = new MediaUploadDialog();
        Bundle args = new Bundle();
        args.putInt("total", total);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    public final void setupViews(DialogMediaUploadBinding binding) {
        try {
            // If the dialog was built without newInstance, getArguments() is null, the exception
            // is logged and total stays 0, which triggers the dismissal below.
            total = getArguments().getInt("total");
            binding.tvTitle.setText(getArguments().getString("title", ""));
            if (callback != null) {
                binding.tvBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        } catch (Exception e) {
            NLog.e(MediaUploadDialog.class.getSimpleName(), e);
        }
        // A non-positive total leaves nothing to track, so the dialog dismisses itself during view
        // creation.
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
            // Taps outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // Semi-transparent black window background with alpha 0x88.
                window.setBackgroundDrawable(new ColorDrawable(0x88000000));
            }
        }
        binding = DialogMediaUploadBinding.inflate(inflater, container, false);
        setupViews(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (callback != null) {
            callback.callback(true);
        }
        super.onDestroy();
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
                    // Both sides are derived from the screen width at 333/394 and 236/394. For
                    // example, a 1080 px wide screen gives 912 by 646 px after integer division,
                    // applied once the dialog window exists in onResume.
                    window.setLayout(screenWidth * 333 / 394, ((screenWidth * 236) / 394));
                }
            }
        }
    }
}
