/*
 * Checks that the three-tab guide screen opens with its left tab selected, and that clicking the
 * right tab moves the view pager to page index 2, the third page, and moves the selection from
 * left to right.
 */
package com.pelrerel.glasses.phone.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide screen with three tabs. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBootsGuideTest {

    @Test
    public void tabsSwitchThePages() {
        DeviceBootsActivity activity = Robolectric.buildActivity(DeviceBootsActivity.class).setup().get();
        assertTrue(activity.binding.tvLeft.isSelected());
        activity.binding.tvRight.performClick();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        assertTrue(activity.binding.tvRight.isSelected());
        assertFalse(activity.binding.tvLeft.isSelected());
    }
}
