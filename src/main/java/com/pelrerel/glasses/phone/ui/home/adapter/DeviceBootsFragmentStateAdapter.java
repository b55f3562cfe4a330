/*
 * Feeds the boot-guide fragments to a ViewPager2: position 1 is the middle page, position 2 is the
 * right page, and any other position is the left page, with a new fragment built on every request.
 */
package com.pelrerel.glasses.phone.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelrerel.glasses.phone.ui.home.fragment.DeviceBootsLeftFragment;
import com.pelrerel.glasses.phone.ui.home.fragment.DeviceBootsMiddleFragment;
import com.pelrerel.glasses.phone.ui.home.fragment.DeviceBootsRightFragment;

public class DeviceBootsFragmentStateAdapter extends FragmentStateAdapter {
   /**
    * Reported as the page count. With a value of 2, only positions 0 and 1 exist, so only the left
    * and middle pages show.
    */
   public int pageCount = 3;

    public DeviceBootsFragmentStateAdapter(FragmentActivity fragmentActivity){
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {

        return switch (position){
            case 1->new DeviceBootsMiddleFragment();
            case 2->new DeviceBootsRightFragment();
            default -> new DeviceBootsLeftFragment();
        };
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }
}
