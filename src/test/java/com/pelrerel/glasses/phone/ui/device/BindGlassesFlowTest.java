/*
 * Walks the glasses binding screens under Robolectric with ServerStandIn and GlassesStandIn. The
 * path runs from the home's device card through the intro steps and the scan, via the scan's
 * no-device and reset pages, to the final bind step and the Wi-Fi screens, checking what the
 * glasses, the server and DeviceStatusManager end up holding. Screens are built through start,
 * which keeps their controllers, and next follows a started intent after checking its target;
 * tearDown destroys whatever is still alive. setUp resets the singletons, signs in a freshly
 * registered account, grants the Bluetooth and location permissions and puts the phone online.
 * Waits idle the main looper in real time, while scan timeouts run by advancing the looper clock.
 */
package com.pelrerel.glasses.phone.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;
import com.pelrerel.glasses.phone.entity.DeviceEntity;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.ui.setting.activity.MyWifiActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.MyWifiHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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
        // A fresh account is registered on the server and signed in, and its id is what the
        // server's device list is checked against.
        userId = server.registerUser("+86", "13800000000", "secret1");
        AcountManager.getInstance().setUser(server.signIn(userId));
        // Each test starts from a new DeviceStatusData.
        DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        glasses = new GlassesStandIn("AA:BB:CC:DD:EE:07", "PG Glasses", "SJ0007");
        // The phone starts online; only the network test takes it offline.
        phoneOnline(true);
    }

    static void phoneOnline(boolean online) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Without NET_CAPABILITY_INTERNET the active network reports no internet, which the search
        // step checks before searching.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Screens that are already destroyed are skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    static void await(BooleanSupplier condition) {
        // This waits up to 10 s of real time. Each round idles the main looper so work posted from
        // other threads runs, then sleeps 20 ms.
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
        // The controller is kept so tearDown can destroy it.
        started.add(controller);
        return controller.get();
    }

    /** Builds the screen the given one started, after checking it is of the expected type. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        // The array holds the intent because a lambda cannot assign a local variable. The wait
        // covers screens that start the next one only after background work.
        await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        // A wrong target fails here with both class names, instead of building the wrong screen.
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return start(type, intent[0]);
    }

    @Test
    public void bindFromTheDeviceCardThroughScanAndPickToTheWifiScreen() {
        glasses.powerOn();
        MainActivity home = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home.binding.deviceView.binding.tvBindDevice.performClick();

        // Each intro step starts the next from its next button, and the fourth starts the scan.
        BindGlassOneActivity one = next(home, BindGlassOneActivity.class);
        one.binding.nextText.performClick();
        BindGlassThreeActivity three = next(one, BindGlassThreeActivity.class);
        three.binding.nextText.performClick();
        BindGlassFourActivity four = next(three, BindGlassFourActivity.class);
        four.binding.searchText.performClick();
        SearchDeviceActivity search = next(four, SearchDeviceActivity.class);

        // The scan lists found glasses in a dialog; with one powered-on pair of glasses there is
        // exactly one row.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycleView);
        await(() -> list.getChildCount() == 1);
        assertEquals("PG Glasses", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
        // The dialog's ok button starts the final bind step with the picked glasses.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();

        BindGlassFiveActivity five = next(search, BindGlassFiveActivity.class);
        // These glasses have no Wi-Fi, and the final step goes on to MyWifiHomeActivity;
        // glassesAlreadyOnWifiGoOnToTheirWifiList covers the connected case.
        next(five, MyWifiHomeActivity.class);
        // The bind shows in three places: the glasses hold the account after one bind command, the
        // server lists one device with the glasses' serial and MAC, and DeviceStatusManager
        // reports the BLE device ready.
        assertEquals(userId, glasses.boundAccount);
        assertEquals(1, glasses.commands(CommandType.BIND_DEVICE).size());
        assertEquals(1, server.devices(userId).size());
        assertEquals("SJ0007", server.devices(userId).get(0).get("serial").getAsString());
        assertEquals("AA:BB:CC:DD:EE:07", server.devices(userId).get(0).get("mac").getAsString());
        assertTrue(DeviceStatusManager.getInstance().isBleDeviceReady());
    }
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void bindStepsHoldBackWithoutBluetoothOrNetwork() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindGlassOneActivity.class);
        BindGlassOneActivity one = start(BindGlassOneActivity.class, intent);
        // The adapter is not enabled in this test, so the first step's button asks to turn
        // Bluetooth on, and a tap shows the Bluetooth-closed dialog instead of moving on.
        assertEquals(one.getString(R.string.bind_device_open_blutooth), one.binding.nextText.getText().toString());
        one.binding.nextText.performClick();
        assertEquals(one.getString(R.string.blue_tooth_is_close), dialogText(R.id.titleTextView));
        // Cancelling that dialog sends the user back to the home.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_cancle).performClick();
        next(one, MainActivity.class);

        // While offline, the search button shows the network-required dialog and starts no screen.
        phoneOnline(false);
        BindGlassFourActivity four = start(BindGlassFourActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindGlassFourActivity.class));
        four.binding.searchText.performClick();
        assertEquals(four.getString(R.string.network_connection_required), dialogText(R.id.titleTextView));
        assertEquals(null, shadowOf(four).getNextStartedActivity());
    }

    @Test
    public void emptyScanLeadsToTheNoDevicePageWhoseLinksResetRescanOrBindAgain() {
        // Bluetooth is on but no glasses are powered, so the scan finds nothing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SearchDeviceActivity search = start(SearchDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchDeviceActivity.class));
        // Ten seconds of looper time run out the scan. After that the search screen opens the
        // no-device page and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        NoDeviceFindActivity none = next(search, NoDeviceFindActivity.class);
        assertTrue(search.isFinishing());

        // The reset link opens the reset steps and leaves this page open. The bind link opens step
        // one, and the rescan link opens a new search and finishes this page.
        none.binding.tvReset.performClick();
        next(none, ResetDeviceActivity.class);
        assertTrue(!none.isFinishing());
        none.binding.tvBindModle.performClick();
        next(none, BindGlassOneActivity.class);
        none.binding.reRescan.performClick();
        next(none, SearchDeviceActivity.class);
        assertTrue(none.isFinishing());
    }

    @Test
    public void closingTheResetStepsScansAgainAndListsTheResetGlasses() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SearchDeviceActivity search = start(SearchDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchDeviceActivity.class));
        // The not-found link starts the reset steps for a result.
        search.binding.tvNotFindDevice.performClick();
        Intent toReset = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(ResetDeviceActivity.class.getName(), toReset.getComponent().getClassName());
        ResetDeviceActivity reset = start(ResetDeviceActivity.class, toReset);
        // The glasses power on only after the search began, so they can be found only by a scan
        // run after the reset steps close.
        glasses.powerOn();
        reset.binding.sendCode.performClick();
        // Sending finishes the reset screen, and its result code is then delivered to the search
        // screen by hand, since the two screens are built separately.
        assertTrue(reset.isFinishing());
        shadowOf(search).receiveResult(toReset, shadowOf(reset).getResultCode(), null);

        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycleView);
        await(() -> list.getChildCount() == 1);
        assertEquals("PG Glasses", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
    }

    @Test
    public void glassesFoundBeforeTheResetStepsStayListedOnceAndTheSearchStaysOpen() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        glasses.powerOn();
        SearchDeviceActivity search = start(SearchDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchDeviceActivity.class));
        // The controller just added by start belongs to the search screen; it is kept to stop and
        // resume that screen around the reset steps.
        ActivityController<?> searchScreen = started.get(started.size() - 1);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycleView);
        await(() -> list.getChildCount() == 1);
        search.binding.tvNotFindDevice.performClick();
        Intent toReset = shadowOf(search).getNextStartedActivityForResult().intent;
        // The search screen is paused and stopped while the reset screen is in front, as when
        // another screen covers it.
        searchScreen.pause().stop();
        ResetDeviceActivity reset = start(ResetDeviceActivity.class, toReset);
        reset.binding.sendCode.performClick();
        shadowOf(search).receiveResult(toReset, shadowOf(reset).getResultCode(), null);
        searchScreen.restart().resume();

        // After ten seconds of looper time, the glasses are still listed once rather than twice.
        // The search has also not finished, as it does when the scan finds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(!search.isFinishing());
    }

    private BindGlassFiveActivity bindStep(android.bluetooth.BluetoothDevice device) {
        DeviceEntity entity = new DeviceEntity();
        entity.bluetoothDevice = device;
        // The shown name comes from the Bluetooth device, and the screen takes the entity from the
        // "blutoth_device" extra.
        entity.name = device.getName();
        return start(BindGlassFiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindGlassFiveActivity.class)
                .putExtra("blutoth_device", entity));
    }

    @Test
    public void glassesAlreadyOnWifiGoOnToTheirWifiList() {
        // The glasses are already connected to HomeNet.
        glasses.addNetwork("HomeNet", "secret99", 2412);
        glasses.connectedSsid = "HomeNet";
        glasses.powerOn();
        BindGlassFiveActivity five = bindStep(glasses.device);
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(five).getNextStartedActivity()) != null);
        assertEquals(MyWifiActivity.class.getName(), intent[0].getComponent().getClassName());
        // Glasses on Wi-Fi lead to MyWifiActivity with isHome set, and the server still records
        // the bind.
        assertTrue(intent[0].getBooleanExtra("isHome", false));
        assertEquals(1, server.devices(userId).size());
    }

    @Test
    public void serverRefusingTheBindUnbindsTheGlassesAgainAndShowsTheFailLayout() {
        // A second account binds the glasses on the server first through DeviceViewModel. The wait
        // makes sure that bind has a result before the first account signs back in.
        String otherId = server.registerUser("+86", "13900000000", "secret2");
        AcountManager.getInstance().setUser(server.signIn(otherId));
        DeviceViewModel other = new DeviceViewModel();
        other.bindDevice(glasses.address, glasses.sn, glasses.name);
        await(() -> other.result.getValue() != null);
        AcountManager.getInstance().setUser(server.signIn(userId));

        glasses.powerOn();
        BindGlassFiveActivity five = bindStep(glasses.device);
        // The server refuses the bind, so the screen shows its fail layout and undoes the bind on
        // the glasses: one unbind command of type value 0 and an empty bound account.
        await(() -> five.binding.bindFailLayout.getVisibility() == View.VISIBLE);
        await(() -> glasses.commands(CommandType.UNBIND_DEVICE).size() == 1);
        assertEquals(0, glasses.commands(CommandType.UNBIND_DEVICE).get(0).getDeviceUnbinding().getUnbindingTypeValue());
        assertEquals("", glasses.boundAccount);
        assertEquals(0, server.devices(userId).size());
        assertTrue(!DeviceStatusManager.getInstance().isBleDeviceReady());
        // The toast shows the server's refusal text.
        assertEquals("device is bound to another account", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void glassesOutOfReachTimeOutToTheFailLayoutWhoseRetrySearchesAgain() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // This device was not made by GlassesStandIn, so nothing answers the bind.
        android.bluetooth.BluetoothDevice away = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:70");
        shadowOf(away).setName("PG Glasses");
        BindGlassFiveActivity five = bindStep(away);
        assertEquals(View.GONE, five.binding.bindFailLayout.getVisibility());
        // Fifteen seconds of looper time pass without an answer. The fail layout, hidden at first,
        // then shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, five.binding.bindFailLayout.getVisibility());
        // Retry starts a new search.
        five.binding.retryText.performClick();
        next(five, SearchDeviceActivity.class);
    }
}
