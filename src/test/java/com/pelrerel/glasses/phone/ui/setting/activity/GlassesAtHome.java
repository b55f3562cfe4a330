package com.pelrerel.glasses.phone.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ble.BleManager;
import app.ble.GlassesStandIn;

/**
 * A signed-in account with bound glasses: the home screen links to them by itself, and the
 * settings screens are opened from it the way the app opens them. Screens sit on the process-wide
 * event bus, so close() destroys each of them.
 */
public final class GlassesAtHome {
    public final ServerStandIn server = ServerStandIn.start();
    public final String userId = server.registerUser("+86", "13800000008", "secret8");
    public final GlassesStandIn glasses = new GlassesStandIn("AA:BB:CC:DD:EE:08", "PG Glasses", "SJ0008");
    private final List<ActivityController<?>> screens = new ArrayList<>();
    public MainActivity home;

    public GlassesAtHome() {
        BleManager.instance = null;
        DeviceStatusManager.INSTANCE = null;
        AcountManager.INSTANCE = null;
        AcountManager.getInstance().setUser(server.signIn(userId));
        glasses.boundAccount = userId;
        glasses.powerOn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        DeviceStatusData device = new DeviceStatusData();
        device.setBleMac(glasses.address);
        device.setDeviceName(glasses.name);
        device.setDeviceSn(glasses.sn);
        DeviceStatusManager.getInstance().setDeviceStatus(device);
    }

    /** The app's home, linked to the glasses and holding what they reported. */
    public GlassesAtHome startHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(controller);
        home = controller.get();
        waitFor(() -> status().isBleConnection() && glasses.systemVersion.equals(status().getSystemVersion()));
        return this;
    }

    static DeviceStatusData status() {
        return DeviceStatusManager.getInstance().getDeviceStatus();
    }

    /** The glasses settings, opened with the settings icon of the home's device card. */
    GlassesSettingActivity openSettings() {
        home.binding.deviceView.binding.ivSetting.performClick();
        return next(home, GlassesSettingActivity.class);
    }

    /** Builds the screen that `from` started last, which must be of this type. */
    public <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Leaves a screen the way back does: paused, stopped and destroyed. */
    public void leave(Activity screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                screens.remove(controller);
                controller.pause().stop().destroy();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    public void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = screens.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        screens.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list as it is laid out on the screen. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the button of the dialog in front. */
    static void tapDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleTextView)).getText().toString();
    }

    /**
     * Runs the main looper (and its clock, at most twice as fast as time) until the condition
     * holds; fails after 15 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
