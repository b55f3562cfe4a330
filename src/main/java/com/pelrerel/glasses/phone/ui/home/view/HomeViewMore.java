/*
 * Shows a menu of three rows on the home screen. Each row opens its own activity when tapped, and
 * the view inflates its layout in the constructor and handles the clicks itself.
 */
package com.pelrerel.glasses.phone.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelrerel.glasses.phone.databinding.ViewHomeMoreBinding;
import com.pelrerel.glasses.phone.ui.home.activity.DeviceBootsActivity;
import com.pelrerel.glasses.phone.ui.home.activity.LedIndicatorActivity;
import com.pelrerel.glasses.phone.ui.home.activity.QuickOperateTipsActivity;

public class HomeViewMore extends LinearLayout implements View.OnClickListener {

    public ViewHomeMoreBinding binding;

    public HomeViewMore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates into this layout, makes the three rows clickable, and forces ctlayoutYuyingzhiling
     * visible whatever the layout sets.
     */
    public final void initViews(Context context) {
        binding = ViewHomeMoreBinding.inflate(LayoutInflater.from(context), this, true);
        binding.lineDeviceBoots.setOnClickListener(this);
        binding.lineLedYd.setOnClickListener(this);
        binding.lineOperaTips.setOnClickListener(this);

        binding.ctlayoutYuyingzhiling.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by id against the bound rows; taps on any other view do
        // nothing. Activities start from the view's own context.
        if (v.getId() == binding.lineDeviceBoots.getId()) {
            getContext().startActivity(new Intent(getContext(), DeviceBootsActivity.class));
        } else if (v.getId() == binding.lineLedYd.getId()) {
            getContext().startActivity(new Intent(getContext(), LedIndicatorActivity.class));
        } else if (v.getId() == binding.lineOperaTips.getId()) {
            getContext().startActivity(new Intent(getContext(), QuickOperateTipsActivity.class));
        }
    }
}
