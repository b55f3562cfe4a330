/*
 * Boot-guide page that inflates its layout through view binding and keeps the binding in a public
 * field. The field is null until onCreateView runs and then gives other code access to the page's
 * views.
 */
package com.pelrerel.glasses.phone.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrerel.glasses.phone.databinding.FragmentDeviceBootsRightBinding;
import com.pelrerel.glasses.phone.ui.BaseFragment;

public class DeviceBootsRightFragment extends BaseFragment {

    public FragmentDeviceBootsRightBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentDeviceBootsRightBinding.inflate(inflater);
        return binding.getRoot();
    }


}
