/*
 * Inflates the shop layout into this LinearLayout and opens ShopActivity when the rlShop area is
 * tapped.
 */
package com.pelrerel.glasses.phone.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelrerel.glasses.phone.databinding.ViewShopBinding;
import com.pelrerel.glasses.phone.ui.shop.ShopActivity;

/**
 * 商城
 */
public class ShopView extends LinearLayout {

    /**
     * Public so hosting code can reach the inflated child views. It is assigned once, in initView.
     */
    public ViewShopBinding binding;

    public ShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // With attachToRoot set to true, the inflated layout becomes this view's child, so no
        // addView call is needed.
        binding = ViewShopBinding.inflate(LayoutInflater.from(context), this, true);
        binding.rlShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ShopActivity.class));
            }
        });
    }
}
