/*
 * Tests the home screen's device and shop cards on MainActivity against ServerStandIn. setUp
 * starts the server, registers and signs in a user, and sets an empty DeviceStatusData, so a test
 * sees no bound glasses unless it sets its own status. The device card tests cover the unbound
 * card with its bind button, a bound card filled from a status object, and a card filled from what
 * a GlassesStandIn reports over BLE. The shop test follows the shop card into ShopActivity and
 * checks the URL its web view loads.
 */
package com.pelrerel.glasses.phone.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import app.ble.BleManager;
import app.ble.GlassesStandIn;
import app.bus.EventBusCore;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.ui.device.BindGlassOneActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesSettingActivity;
import com.pelrerel.glasses.phone.ui.shop.ShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The device and shop cards of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    @Before
    public void setUp() {
        ServerStandIn server = ServerStandIn.start();
        AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", "13800000000", "secret1")));
        DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
    }

    @Test
    public void deviceCardOffersBindingWhenNoGlassesAreBound() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceView card = activity.binding.deviceView;
        assertEquals(View.VISIBLE, card.binding.tvBindDevice.getVisibility());
        assertEquals(View.GONE, card.binding.lineDeviceIsBind.getVisibility());
        // The settings icon goes with the bound glasses' part of the card.
        assertFalse(card.binding.ivSetting.isShown());
        card.binding.tvBindDevice.performClick();
        // The bind button opens BindGlassOneActivity.
        assertEquals(BindGlassOneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceCardShowsTheBoundGlassesAndOpensTheirSettings() {
        // A status with a MAC and BLE connection counts as bound; the card shows deviceLikeName
        // rather than deviceName, battery 75 as "75%" and volume 40 as text ending in "40%".
        DeviceStatusData device = new DeviceStatusData();
        device.setBleMac("00:11:22:33:44:55");
        device.setDeviceName("PG-0001");
        device.setDeviceLikeName("My glasses");
        device.setBleConnection(true);
        device.setBatteryLevel(75);
        device.setWifiState(2);
        device.setWifiSsid("HomeNet");
        device.setGalssesValume(40);
        DeviceStatusManager.getInstance().setDeviceStatus(device);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceView card = activity.binding.deviceView;
        assertEquals(View.GONE, card.binding.tvBindDevice.getVisibility());
        assertEquals("My glasses", card.binding.tvDeviceName.getText().toString());
        assertEquals("75%", card.binding.tvDianliang.getText().toString());
        assertEquals("HomeNet", card.binding.tvWifissid.getText().toString());
        assertTrue(card.binding.tvYingliang.getText().toString().endsWith("40%"));

        // Calling updateDeviceStatus with BLE off must swap the connected line for the
        // not-connected notice without rebuilding the activity.
        device.setBleConnection(false);
        card.updateDeviceStatus(device);
        assertEquals(View.VISIBLE, card.binding.tvDeviceNotConect.getVisibility());
        assertEquals(View.GONE, card.binding.lineConected.getVisibility());

        // The settings icon still opens GlassesSettingActivity while the glasses are disconnected.
        card.binding.ivSetting.performClick();
        assertEquals(GlassesSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceCardShowsWhatTheGlassesReportOverBle() {
        // Home screens of earlier tests still observe the bus: this test's events go to its own.
        EventBusCore.getInstance().channels.clear();
        // Both singletons are cleared so this test does not reuse managers that earlier tests
        // left, and DeviceStatusManager.getInstance below builds a fresh one.
        BleManager.instance = null;
        DeviceStatusManager.INSTANCE = null;
        GlassesStandIn glasses = new GlassesStandIn("AA:BB:CC:DD:EE:01", "PG Glasses", "SJ0001");
        glasses.battery = 55;
        glasses.charging = false;
        glasses.volume = 30;
        glasses.addNetwork("HomeNet", "secret99", 2412);
        glasses.connectedSsid = "HomeNet";
        glasses.powerOn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // This status carries only identity, with no battery, volume or Wi-Fi, so those values on
        // the card can only come from the glasses over BLE.
        DeviceStatusData device = new DeviceStatusData();
        device.setBleMac(glasses.address);
        device.setDeviceName(glasses.name);
        device.setDeviceLikeName("My glasses");
        device.setDeviceSn(glasses.sn);
        DeviceStatusManager.getInstance().setDeviceStatus(device);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceView card = activity.binding.deviceView;
        assertEquals(View.VISIBLE, card.binding.tvDeviceNotConect.getVisibility());
        // Polls for up to 10 seconds. Each round idles the main looper for 100 ms so posted UI
        // updates run, then sleeps 20 ms of real time for the background BLE work.
        long end = System.currentTimeMillis() + 10000;
        while (!"55%".equals(card.binding.tvDianliang.getText().toString()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(20);
        }
        assertEquals("55%", card.binding.tvDianliang.getText().toString());
        assertEquals(View.GONE, card.binding.tvDeviceNotConect.getVisibility());
        assertEquals("My glasses", card.binding.tvDeviceName.getText().toString());
        assertTrue(card.binding.tvYingliang.getText().toString().endsWith("30%"));
        // The network was added at 2412 MHz, a 2.4 GHz channel, so the card appends "2.4GHz" to
        // the SSID.
        assertEquals("HomeNet 2.4GHz", card.binding.tvWifissid.getText().toString());
    }

    @Test
    public void shopCardOpensTheShopPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.shopView.binding.rlShop.performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Robolectric only records the started activity, so ShopActivity is built separately to
        // check that its web view loads getShopUrl.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertEquals(NetServiceConfiguration.getShopUrl(), shadowOf(shop.binding.webview).getLastLoadedUrl());
    }
}
