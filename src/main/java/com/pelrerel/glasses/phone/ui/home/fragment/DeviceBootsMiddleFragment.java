/*
 * Boot-guide page that inflates its layout through view binding and keeps the binding in a public
 * field. Other code can reach its views only after onCreateView has run; before that the field is
 * null.
 */
package com.pelrerel.glasses.phone.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrerel.glasses.phone.databinding.FragmentDeviceBootsMiddleBinding;
import com.pelrerel.glasses.phone.ui.BaseFragment;

public class DeviceBootsMiddleFragment extends BaseFragment {

    public FragmentDeviceBootsMiddleBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentDeviceBootsMiddleBinding.inflate(inflater);
        return binding.getRoot();
    }


}
