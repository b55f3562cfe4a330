/*
 * Exercises SettingActivity with its SettingFragment, and AiCloudActivity, under Robolectric. The
 * first test signs a user in on ServerStandIn and opens the settings screen. It checks the account
 * number shown, then clicks each row and reads the Intent the activity started. It also builds
 * ServiceRecordActivity from its Intent to check the title and rows. The second test flips both
 * cloud switches and waits until both values are stored in WtContextSpUtil's default preferences.
 * It then reopens the screen to show the stored values are read back.
 */
package com.pelrerel.glasses.phone.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.setting.activity.AiCloudActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesSettingActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.MyAcountActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.ServiceRecordActivity;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pelrerel.glasses.phone.ui.login.LoginTestSupport.await;

/** The settings screen reached from the home's user icon. */
@RunWith(RobolectricTestRunner.class)
public class SettingHomeTest {

    @Test
    public void settingsHostTheFragmentAndOpenEachRow() {
        ServerStandIn server = ServerStandIn.start();
        // The account must be set before the activity is built, because the fragment's number text
        // is asserted right after setup.
        AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", "13800000000", "secret1")));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingFragment fragment = (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.your_fragment);
        assertEquals("13800000000", fragment.binding.tvUserAcount.getText().toString());

        fragment.binding.lineAiCloud.performClick();
        // getNextStartedActivity removes the Intent it returns, so each click below is checked
        // only against the Intent it started.
        assertEquals(AiCloudActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.binding.lineServiceRecord.performClick();
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceRecordActivity.class.getName(), record.getComponent().getClassName());
        // Building the screen from the started Intent gives it the same extras the app would pass.
        ServiceRecordActivity service = Robolectric.buildActivity(ServiceRecordActivity.class, record).setup().get();
        assertEquals(service.getString(R.string.service_record), ((TextView) service.findViewById(R.id.action_bar_title)).getText().toString());
        assertFalse(((TextView) service.binding.lineBlueNet.getChildAt(0)).getText().toString().isEmpty());
        assertFalse(((TextView) service.binding.lineWifi.getChildAt(0)).getText().toString().isEmpty());
        // The glasses' row sits in the part shown only while glasses are ready.
        assertFalse(fragment.binding.lineGlasseSetting.isShown());
        // performClick fires the listener even on a view that is not shown, so the row's target
        // can be checked without glasses being ready.
        fragment.binding.lineGlasseSetting.performClick();
        assertEquals(GlassesSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.binding.lineUserAcount.performClick();
        assertEquals(MyAcountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.binding.tvWeixin.performClick();
        // tvWeixin starts an ACTION_VIEW Intent rather than one of the app's screens, so only its
        // action is compared.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aiCloudSwitchesAreKeptAndHideTheStorage() {
        // Only starting the server is needed here; the test keeps no reference to it.
        ServerStandIn.start();
        AiCloudActivity cloud = Robolectric.buildActivity(AiCloudActivity.class).setup().get();
        // Idling runs what the screen posted during setup before the storage text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, cloud.binding.tvStorageSpace.getVisibility());
        cloud.binding.vSwitchAiCloud.performClick();
        cloud.binding.vSwitchAutoSync.performClick();
        // The defaults are chosen so that a missing key keeps the wait going. The cloud flag
        // defaults to true and sync defaults to false, so the wait ends only once both have been
        // written with their flipped values.
        await(() -> !WtContextSpUtil.getDefault().getBoolean("enabled_ai_cloud", true)
                && WtContextSpUtil.getDefault().getBoolean("enabled_cloud_sync", false));
        assertEquals(View.GONE, cloud.binding.tvStorageSpace.getVisibility());

        // A second instance must read the stored values back: the storage text stays GONE, and the
        // sync switch is drawn from the on drawable.
        AiCloudActivity again = Robolectric.buildActivity(AiCloudActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.binding.tvStorageSpace.getVisibility());
        assertEquals(R.drawable.ic_setting_switch_on,
                shadowOf(again.binding.vSwitchAutoSync.getBackground()).getCreatedFromResId());
    }
}
