/*
 * Starts the final bind step with a GlassesStandIn whose boundAccount belongs to a different user.
 * It checks that the screen sends one bind command, leaves the glasses with their holder, records
 * binding status 2, swaps to the fail layout and shows a dialog. setUp nulls the BleManager,
 * DeviceStatusManager and AcountManager singletons so no state from earlier tests carries into
 * them.
 */
package com.pelrerel.glasses.phone.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.entity.DeviceEntity;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ble.BleManager;
import app.ble.GlassesStandIn;

/** The last bind step against glasses that another account already holds. */
@RunWith(RobolectricTestRunner.class)
public class BindGlassFiveActivityTest {
    private GlassesStandIn glasses;
    private ActivityController<BindGlassFiveActivity> controller;

    @Before
    public void setUp() {
        BleManager.instance = null;
        DeviceStatusManager.INSTANCE = null;
        AcountManager.INSTANCE = null;
        UserEntity user = new UserEntity();
        user.userId = "100001";
        AcountManager.getInstance().setUser(user);
        glasses = new GlassesStandIn("AA:BB:CC:DD:EE:02", "PG Glasses", "SJ0002");
        // The glasses already belong to account 100999, not to the signed-in 100001.
        glasses.boundAccount = "100999";
        glasses.powerOn();
    }

    /** Its observers sit on the process-wide event bus, so the screen must not outlive the test. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void glassesBoundElsewhereShowTheAlreadyBoundDialogAndTheFailLayout() {
        DeviceEntity entity = new DeviceEntity();
        entity.bluetoothDevice = glasses.device;
        entity.name = glasses.name;
        // The screen reads the glasses from the "blutoth_device" extra as a DeviceEntity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindGlassFiveActivity.class)
                .putExtra("blutoth_device", entity);

        controller = Robolectric.buildActivity(BindGlassFiveActivity.class, intent).setup();
        BindGlassFiveActivity activity = controller.get();
        // Idling the main looper lets the bind exchange with the glasses and its replies run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one bind command is sent, and the glasses' bound account is left unchanged.
        assertEquals(1, glasses.commands(CommandType.BIND_DEVICE).size());
        assertEquals("100999", glasses.boundAccount);
        assertEquals(2, DeviceStatusManager.getInstance().getDeviceStatus().getBindingStatus());
        assertEquals(View.VISIBLE, activity.binding.bindFailLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.activateDeviceLayout.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
