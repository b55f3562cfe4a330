/*
 * Exercises the phone app's glasses Wi-Fi screens under Robolectric, with each test driving real
 * activities against the glasses object held by a new GlassesAtHome. setUp seeds that object with
 * two networks. Most tests open MyWifiActivity from the settings row, wait with
 * GlassesAtHome.waitFor for the asynchronous scan to fill the list, then tap rows and buttons.
 * They assert on the screens and on what the glasses recorded (connectedSsid, savedNetworks,
 * settings), and on the status object from GlassesAtHome.status(). tearDown closes the app after
 * every test.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.WifiEntity;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The glasses' Wi-Fi, from the glasses settings' Wi-Fi row, against the glasses stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GlassesWifiTest {
    /**
     * A new instance per test, made in setUp and closed in tearDown, so no test sees another's
     * networks or status.
     */
    private GlassesAtHome app;

    @Before
    public void setUp() {
        app = new GlassesAtHome();
        // The asserts below show how the frequencies display: 2412 as "2.4GHz" and 5180 as "5GHz".
        // With nothing saved, HomeNet is list row 0 and Office row 1, matching the order added
        // here.
        app.glasses.addNetwork("HomeNet", "secret99", 2412);
        app.glasses.addNetwork("Office", "office123", 5180);
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when an assertion fails, so the app is closed whether or not the
        // test passed.
        app.close();
    }

    /**
     * Goes home, then to settings, then taps the Wi-Fi line; app.next returns the MyWifiActivity
     * that this tap opened, so tests start from the same path a user takes.
     */
    private MyWifiActivity openWifi() {
        GlassesSettingActivity settings = app.startHome().openSettings();
        settings.binding.lineWifi.performClick();
        return app.next(settings, MyWifiActivity.class);
    }

    /**
     * A row's tv_name shows the SSID followed by its band, for example "Office 5GHz".
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The glasses report the networks one by one; a new one gets its password on the next screen. */
    @Test
    public void scannedNetworkConnectsWithThePasswordEntered() {
        MyWifiActivity wifi = openWifi();
        // The progress bar hides once the scan is done; the count must then be exactly 2, one row
        // per network added in setUp.
        GlassesAtHome.waitFor(() -> wifi.binding.progressBar.getVisibility() == View.GONE);
        assertEquals(2, wifi.wifiListAdapter.getItemCount());
        assertEquals("HomeNet 2.4GHz", name(GlassesAtHome.row(wifi.binding.wifiList, 0)));
        assertEquals("Office 5GHz", name(GlassesAtHome.row(wifi.binding.wifiList, 1)));

        // A network without a saved password opens GlassesSetWifiActivity with its SSID filled in,
        // so the password is typed there and sent.
        GlassesAtHome.row(wifi.binding.wifiList, 0).performClick();
        GlassesSetWifiActivity setWifi = app.next(wifi, GlassesSetWifiActivity.class);
        assertEquals("HomeNet", setWifi.binding.tvWifiSsid.getText().toString());
        setWifi.binding.editPws.setText("secret99");
        setWifi.binding.sendCode.performClick();

        // The set screen finishes only after the glasses accept the password; after that the
        // glasses, the status and the connected bar on the list screen all show HomeNet.
        GlassesAtHome.waitFor(setWifi::isFinishing);
        assertEquals("HomeNet", app.glasses.connectedSsid);
        assertEquals(2, GlassesAtHome.status().getWifiState());
        assertEquals(View.VISIBLE, wifi.binding.llConnectWifi.getVisibility());
        assertEquals("HomeNet 2.4GHz", wifi.binding.tvName.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheConnectionFailed() {
        MyWifiActivity wifi = openWifi();
        // Waiting on the item count, rather than the progress bar, is enough here because only row
        // 1 (Office) is needed.
        GlassesAtHome.waitFor(() -> wifi.wifiListAdapter.getItemCount() == 2);
        GlassesAtHome.row(wifi.binding.wifiList, 1).performClick();
        GlassesSetWifiActivity setWifi = app.next(wifi, GlassesSetWifiActivity.class);
        // "guess1" does not match Office's "office123", so the glasses refuse it.
        setWifi.binding.editPws.setText("guess1");
        setWifi.binding.sendCode.performClick();

        String failed = setWifi.getString(R.string.wifi_conect_fail);
        // Polls the shown dialogs for one whose title is the failure text; the null check skips
        // dialogs that have no titleTextView.
        GlassesAtHome.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.titleTextView) != null
                && failed.equals(((TextView) d.findViewById(R.id.titleTextView)).getText().toString())));
        // On failure the set screen stays open, the glasses join nothing and do not keep the
        // refused password for Office.
        assertFalse(setWifi.isFinishing());
        assertEquals("", app.glasses.connectedSsid);
        assertFalse(app.glasses.savedNetworks.containsKey("Office"));
    }

    /** A network the glasses were given a password for shows a connect button that uses it. */
    @Test
    public void savedNetworkConnectsFromItsRow() {
        // Putting Office into the status before the screen opens makes it a saved network. The
        // asserts below show it listed first, as row 0, with a connect button, while unsaved
        // HomeNet in row 1 has that button gone.
        WifiEntity office = new WifiEntity(true);
        office.ssid = "Office";
        office.frequency = 5180;
        office.password = "office123";
        GlassesAtHome.status().setWifiNetworks(office);
        MyWifiActivity wifi = openWifi();
        GlassesAtHome.waitFor(() -> wifi.binding.progressBar.getVisibility() == View.GONE);
        View row = GlassesAtHome.row(wifi.binding.wifiList, 0);
        assertEquals("Office 5GHz", name(row));
        assertEquals(View.GONE, GlassesAtHome.row(wifi.binding.wifiList, 1).findViewById(R.id.tv_conect).getVisibility());

        // The row's connect button joins with the stored password and never opens the password
        // screen. The test waits until the status reports Office as the current SSID.
        row.findViewById(R.id.tv_conect).performClick();
        GlassesAtHome.waitFor(() -> "Office".equals(GlassesAtHome.status().getWifiSsid()));
        assertEquals("Office", app.glasses.connectedSsid);
        assertEquals("Office 5GHz", wifi.binding.tvName.getText().toString());
    }

    /** The picker offers the saved networks; the delete icon makes the glasses forget the network. */
    @Test
    public void pickerFillsASavedNetworkAndDeleteForgetsIt() {
        // The glasses also hold Office in savedNetworks here, so the later delete has something to
        // remove and the test can watch it disappear.
        app.glasses.savedNetworks.put("Office", "office123");
        WifiEntity office = new WifiEntity(true);
        office.ssid = "Office";
        office.frequency = 5180;
        office.password = "office123";
        GlassesAtHome.status().setWifiNetworks(office);
        MyWifiActivity wifi = openWifi();
        GlassesAtHome.waitFor(() -> wifi.wifiListAdapter.getItemCount() == 2);
        // With Office saved and shown first, row 1 is HomeNet, which opens the set screen for
        // HomeNet.
        GlassesAtHome.row(wifi.binding.wifiList, 1).performClick();
        GlassesSetWifiActivity setWifi = app.next(wifi, GlassesSetWifiActivity.class);
        assertEquals("HomeNet", setWifi.binding.tvWifiSsid.getText().toString());

        // Tapping the SSID opens wifiPicker, which lists the saved networks. Confirming with OK
        // replaces both the SSID and the password field with Office's stored values.
        setWifi.binding.tvWifiSsid.performClick();
        assertTrue(setWifi.wifiPicker.isShowing());
        RecyclerView list = setWifi.wifiPicker.findViewById(R.id.wifi_list);
        assertEquals("Office 5GHz", ((TextView) GlassesAtHome.row(list, 0).findViewById(R.id.tv_device_name)).getText().toString());
        GlassesAtHome.tapDialog(R.id.ok_button);
        assertEquals("Office", setWifi.binding.tvWifiSsid.getText().toString());
        assertEquals("office123", setWifi.binding.editPws.getText().toString());

        // Returns to the list, reopens the set screen from the Office row, and taps the right
        // title-bar icon. Both the glasses' savedNetworks and the status list must then drop
        // Office.
        app.leave(setWifi);
        GlassesAtHome.row(wifi.binding.wifiList, 0).performClick();
        setWifi = app.next(wifi, GlassesSetWifiActivity.class);
        setWifi.findViewById(R.id.icon_bar_right).performClick();
        GlassesAtHome.waitFor(() -> !app.glasses.savedNetworks.containsKey("Office"));
        assertTrue(GlassesAtHome.status().getWifiNetworks().isEmpty());
    }

    /** After binding, the glasses' first network is set from the home Wi-Fi list, which then goes on to their Wi-Fi screen. */
    @Test
    public void networkSetAfterBindingGoesOnToTheWifiScreen() {
        // startHome runs first so the app is set up; MyWifiHomeActivity is then built directly, as
        // it would be reached after binding rather than from settings.
        app.startHome();
        ActivityController<MyWifiHomeActivity> controller = Robolectric.buildActivity(MyWifiHomeActivity.class).setup();
        try {
            MyWifiHomeActivity wifi = controller.get();
            GlassesAtHome.waitFor(() -> wifi.binding.progressBar.getVisibility() == View.GONE);
            assertEquals(2, wifi.wifiListAdapter.getItemCount());
            // Row 1 is Office, as in a list with nothing saved.
            GlassesAtHome.row(wifi.binding.wifiList, 1).performClick();
            GlassesSetWifiActivity setWifi = app.next(wifi, GlassesSetWifiActivity.class);
            assertEquals("Office", setWifi.binding.tvWifiSsid.getText().toString());
            setWifi.binding.editPws.setText("office123");
            setWifi.binding.sendCode.performClick();

            // A one-element array lets the lambda keep the intent it found. The wait ends only
            // when the set screen has started an activity that has a component.
            Intent[] next = new Intent[1];
            GlassesAtHome.waitFor(() -> (next[0] = shadowOf(setWifi).getNextStartedActivity()) != null && next[0].getComponent() != null);
            assertEquals(MyWifiActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals("Office", app.glasses.connectedSsid);
            // The next screen is MyWifiActivity, opened with isHome set to true.
            assertTrue(next[0].getBooleanExtra("isHome", false));
        } finally {
            // In finally so the home activity is torn down even if an assertion above fails.
            controller.pause().stop().destroy();
        }
    }

    /** Off: the glasses stop joining networks by themselves and the list is hidden; on: they scan again. */
    @Test
    public void autoConnectSwitchIsSentAndHidesTheList() {
        MyWifiActivity wifi = openWifi();
        GlassesAtHome.waitFor(() -> wifi.wifiListAdapter.getItemCount() == 2);
        assertTrue(wifi.binding.switchLocalNetWork.isChecked());

        // The asserts follow with no wait, so the test requires the command to the glasses, the
        // status flag and the hidden list to all happen within the click.
        wifi.binding.switchLocalNetWork.performClick();
        assertFalse(app.glasses.settings.get(CommandType.SET_WIFI_AUTO_CONNECT).getWifiAutoConnect().getEnableAutoConnect());
        assertFalse(GlassesAtHome.status().isAutoWifi());
        assertEquals(View.GONE, wifi.binding.wifiList.getVisibility());

        // Turning the switch back on sends true, shows the list again and starts a new scan, which
        // the wait below covers.
        wifi.binding.switchLocalNetWork.performClick();
        assertTrue(app.glasses.settings.get(CommandType.SET_WIFI_AUTO_CONNECT).getWifiAutoConnect().getEnableAutoConnect());
        assertEquals(View.VISIBLE, wifi.binding.wifiList.getVisibility());
        GlassesAtHome.waitFor(() -> wifi.binding.progressBar.getVisibility() == View.GONE);
        // The rescan replaces the list instead of adding each network a second time.
        assertEquals(2, wifi.wifiListAdapter.getItemCount());
    }
}
