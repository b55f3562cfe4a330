package com.pelrerel.glasses.phone.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.databinding.ViewDeviceLayoutBinding;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;
import com.pelrerel.glasses.phone.ui.device.DeviceViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Unbinding the glasses and the home's link to them, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GlassesLinkTest {
    private GlassesAtHome app;

    @Before
    public void setUp() {
        app = new GlassesAtHome();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The server and the glasses forget the binding, the phone clears it and home offers to bind again. */
    @Test
    public void unbindFromTheSettingsClearsTheBindingEverywhere() {
        DeviceViewModel bind = new DeviceViewModel();
        bind.bindDevice(app.glasses.address, app.glasses.sn, app.glasses.name);
        GlassesAtHome.waitFor(() -> bind.result.getValue() != null);
        assertEquals(1, app.server.devices(app.userId).size());
        GlassesSettingActivity settings = app.startHome().openSettings();
        settings.binding.tvUnbindDevice.performClick();
        GlassesAtHome.tapDialog(R.id.ok_button);
        UnbindDeviceActivity unbind = app.next(settings, UnbindDeviceActivity.class);

        unbind.binding.sendCode.performClick();
        Intent[] home = new Intent[1];
        GlassesAtHome.waitFor(() -> (home[0] = shadowOf(unbind).getNextStartedActivity()) != null && home[0].getComponent() != null);
        assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals(0, app.server.devices(app.userId).size());
        assertEquals(1, app.glasses.commands(CommandType.UNBIND_DEVICE).get(0).getDeviceUnbinding().getUnbindingTypeValue());
        assertEquals("", app.glasses.boundAccount);
        assertFalse(DeviceStatusManager.getInstance().isBleDeviceReady());
        GlassesAtHome.waitFor(() -> app.home.binding.deviceView.binding.tvBindDevice.getVisibility() == View.VISIBLE);
    }

    /** The link drops: the card says so, scans again and links back by itself, showing what the glasses report now. */
    @Test
    public void homeCardLinksBackAfterTheLinkDrops() throws InterruptedException {
        ViewDeviceLayoutBinding card = app.startHome().home.binding.deviceView.binding;
        assertEquals(View.VISIBLE, card.lineConected.getVisibility());
        app.glasses.battery = 40;
        app.glasses.dropLink();
        GlassesAtHome.waitFor(() -> card.tvDeviceNotConect.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.lineConected.getVisibility());

        // Home rescans 8 s after the drop; its scan callback keeps links at least 1 s apart by the wall clock.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        GlassesAtHome.waitFor(() -> "40%".equals(card.tvDianliang.getText().toString()));
        assertEquals(View.VISIBLE, card.lineConected.getVisibility());
        assertEquals(View.GONE, card.tvDeviceNotConect.getVisibility());
        assertTrue(app.glasses.linked);
    }
}
