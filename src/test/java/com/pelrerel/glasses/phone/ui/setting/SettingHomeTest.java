package com.pelrerel.glasses.phone.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.setting.activity.AiCloudActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.ServiceRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen reached from the home's user icon (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class SettingHomeTest {

    @Test
    public void settingsHostTheFragmentAndOpenAiCloudAndServiceRecord() {
        ServerStandIn server = ServerStandIn.start();
        AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", "13800000000", "secret1")));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingFragment fragment = (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.your_fragment);
        assertEquals("13800000000", fragment.binding.tvUserAcount.getText().toString());

        fragment.binding.lineAiCloud.performClick();
        assertEquals(AiCloudActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.binding.lineServiceRecord.performClick();
        assertEquals(ServiceRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
