package com.pelrerel.glasses.phone.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.ui.setting.activity.MyWifiHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ble.BleManager;
import app.ble.GlassesStandIn;

/** Binding the glasses as the app runs it, from home's device card, against both stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BindGlassesFlowTest {
    private ServerStandIn server;
    private String userId;
    private GlassesStandIn glasses;
    /** Screens are observers on the process-wide event bus: each is destroyed after the test. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = ServerStandIn.start();
        BleManager.instance = null;
        DeviceStatusManager.INSTANCE = null;
        AcountManager.INSTANCE = null;
        userId = server.registerUser("+86", "13800000000", "secret1");
        AcountManager.getInstance().setUser(server.signIn(userId));
        DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        glasses = new GlassesStandIn("AA:BB:CC:DD:EE:07", "PG Glasses", "SJ0007");
        phoneOnline(true);
    }

    static void phoneOnline(boolean online) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                fail("interrupted");
            }
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Builds the screen the given one started, after checking it is of the expected type. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return start(type, intent[0]);
    }

    @Test
    public void bindFromTheDeviceCardThroughScanAndPickToTheWifiScreen() {
        glasses.powerOn();
        MainActivity home = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home.binding.deviceView.binding.tvBindDevice.performClick();

        BindGlassOneActivity one = next(home, BindGlassOneActivity.class);
        one.binding.nextText.performClick();
        BindGlassThreeActivity three = next(one, BindGlassThreeActivity.class);
        three.binding.nextText.performClick();
        BindGlassFourActivity four = next(three, BindGlassFourActivity.class);
        four.binding.searchText.performClick();
        SearchDeviceActivity search = next(four, SearchDeviceActivity.class);

        View list = ShadowDialog.getLatestDialog().findViewById(R.id.recycleView);
        await(() -> ((RecyclerView) list).getChildCount() == 1);
        assertEquals("PG Glasses", ((android.widget.TextView) ((RecyclerView) list).getChildAt(0)
                .findViewById(R.id.tv_device_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();

        BindGlassFiveActivity five = next(search, BindGlassFiveActivity.class);
        next(five, MyWifiHomeActivity.class);
        assertEquals(userId, glasses.boundAccount);
        assertEquals(1, glasses.commands(CommandType.BIND_DEVICE).size());
        assertEquals(1, server.devices(userId).size());
        assertEquals("SJ0007", server.devices(userId).get(0).get("serial").getAsString());
        assertEquals("AA:BB:CC:DD:EE:07", server.devices(userId).get(0).get("mac").getAsString());
        assertTrue(DeviceStatusManager.getInstance().isBleDeviceReady());
    }
}
