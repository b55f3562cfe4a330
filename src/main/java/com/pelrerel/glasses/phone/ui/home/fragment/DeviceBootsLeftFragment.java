/*
 * Boot-guide page that inflates its layout through view binding and returns the root. The binding
 * is kept only as a local variable, so nothing outside onCreateView can reach its views.
 */
package com.pelrerel.glasses.phone.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrerel.glasses.phone.databinding.FragmentDeviceBootsLeftBinding;
import com.pelrerel.glasses.phone.ui.BaseFragment;

public class DeviceBootsLeftFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is ignored; only the binding root is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        com.pelrerel.glasses.phone.databinding.FragmentDeviceBootsLeftBinding binding = com.pelrerel.glasses.phone.databinding.FragmentDeviceBootsLeftBinding.inflate(inflater);
        return binding.getRoot();
    }


}
