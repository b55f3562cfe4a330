/*
 * Checks that SelectCountryViewModel fills its country list by itself after construction, with
 * code 86 and region 中国 first and more than 100 entries. It also checks that code 852 appears past
 * the leading most-used block, in the full list of regions.
 */
package com.pelrerel.glasses.phone.ui.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrerel.glasses.phone.entity.AddressBookEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The country picker's list: the most used dialing codes first, then every region. */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryViewModelTest {

    @Test
    public void mostUsedCodesComeBeforeAllRegions() throws Exception {
        SelectCountryViewModel model = new SelectCountryViewModel();
        long end = System.currentTimeMillis() + 5000;
        // The loop sleeps and idles the main looper every 20 ms until a list has been published or
        // 5 s pass.
        while (model.getCountries().getValue() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<AddressBookEntity> countries = model.getCountries().getValue();
        assertEquals(86, countries.get(0).code);
        assertEquals("中国", countries.get(0).region_cn);
        assertTrue(countries.size() > 100);
        boolean hasHongKong = false;
        // Starting at index 5 skips the leading most-used block, so a match proves 852 is also in
        // the full list.
        for (AddressBookEntity country : countries.subList(5, countries.size())) {
            hasHongKong |= country.code == 852;
        }
        assertTrue(hasHongKong);
    }
}
