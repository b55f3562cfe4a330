/*
 * Drives MainActivity under Robolectric against ServerStandIn. setUp starts the server, registers
 * and signs in a user and sets an empty device status. Each test then opens the home screen with
 * start() and acts through its binding, synthetic touches or bus posts. settle() lets replies from
 * server threads reach the main looper, and requests() counts logged requests by path, so a reload
 * shows as counts growing. Results are read from started intents, the latest dialog and the
 * request log.
 */
package com.pelrerel.glasses.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.entity.OTAVsersonInfo;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.ui.home.activity.ClockInH5Activity;
import com.pelrerel.glasses.phone.ui.setting.SettingActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesAtHome;
import com.pelrerel.glasses.phone.ui.setting.activity.DownloadFirmwareActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.FirmwareUpgradeActivity;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {
    public ServerStandIn server;

    @Before
    public void setUp() {
        server = ServerStandIn.start();
        // The user is signed in before any activity starts, so home opens logged in.
        AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", "13800000000", "secret1")));
        // An empty device status; a test that needs a serial number replaces it.
        DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
    }

    /**
     * Twenty rounds, each idling the main looper for 100 ms of looper time and sleeping 50 ms of
     * real time: 2 s of looper time and about 1 s of wall time, giving other threads time to post
     * results.
     */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(50);
        }
    }

    public MainActivity start() {
        // setup() takes the activity through create, start, resume and visible before settling.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    public int requests(String path) {
        // Matches the encoded path only, ignoring query strings; a count taken before an action is
        // compared with one taken after.
        return (int) server.requests().stream().filter(r -> path.equals(r.getRequestUrl().encodedPath())).count();
    }

    @Test
    public void homeShowsQuotaAndPullToRefreshReloads() {
        MainActivity activity = start();
        assertEquals(100, activity.binding.progressCircular.getMax());
        GlassesAtHome.waitFor(() -> activity.binding.progressCircular.getProgress() == 100);
        // Counts taken after the first load, so any growth comes from the pull.
        int costs = requests("/ai/get-user-costs");
        int experts = requests("/ai/list-experts");
        // The first load's refresh may still be finishing: the cards are pulled, as a finger
        // pulls them on the screen, once it has.
        GlassesAtHome.waitFor(() -> activity.binding.srlRefresh.getState() == RefreshState.None);
        View cards = activity.getWindow().getDecorView();
        // Touches go to the decor view, whose dispatch routes them to whatever lies under the
        // point.
        touch(cards, MotionEvent.ACTION_DOWN, 100, 100);
        // 28 moves in 50 px steps from y 150 to 1500, a pull of 1400 px down from the press at y
        // 100.
        for (int y = 150; y <= 1500; y += 50) {
            touch(cards, MotionEvent.ACTION_MOVE, 100, y);
        }
        touch(cards, MotionEvent.ACTION_UP, 100, 1500);
        GlassesAtHome.waitFor(() -> requests("/ai/get-user-costs") > costs && requests("/ai/list-experts") > experts);
    }

    @Test
    public void floatingButtonTapOpensCheckInAndDragSnapsToAnEdge() {
        MainActivity activity = start();
        View button = activity.binding.draggableButton;
        // Down and up at the same point with no move is a tap.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        Intent checkIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClockInH5Activity.class.getName(), checkIn.getComponent().getClassName());
        // The page it loads is the server's, and the server serves it.
        ClockInH5Activity page = Robolectric.buildActivity(ClockInH5Activity.class, checkIn).setup().get();
        String url = shadowOf(page.binding.webView).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.startsWith(server.url() + "/") && url.contains("userId=" + AcountManager.getInstance().getUserId()));
        assertTrue(fetch(url).contains("Check in"));

        // Moving 60 px right and 200 px down between down and up is a drag; the null check below
        // shows it starts no activity.
        touch(button, MotionEvent.ACTION_DOWN, 100, 100);
        touch(button, MotionEvent.ACTION_MOVE, 160, 300);
        touch(button, MotionEvent.ACTION_UP, 160, 300);
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        float edge = activity.getResources().getDimension(R.dimen.dp_12);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // After settling, the button rests at the left edge, dp_12 in, or at the right edge, width
        // minus button width minus dp_12.
        assertTrue(button.getX() == edge || button.getX() == width - button.getWidth() - edge);
    }

    /**
     * Fetches over real HTTP with a new OkHttpClient; a non-200 reply fails the test, and an
     * IOException becomes an AssertionError.
     */
    public static String fetch(String url) {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, meta state 0; x and y are in the receiving view's
        // own coordinates.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event returns to the pool once dispatched.
        event.recycle();
    }

    @Test
    public void userIconOpensSettings() {
        MainActivity activity = start();
        activity.binding.rlUser.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingFirmwareWorkResumesFromHome() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        DeviceStatusData device = new DeviceStatusData();
        // The serial SN1 completes the preference key "ota_state_info" + "SN1", where state code
        // 108 with version "2" is stored before start.
        device.setDeviceSn("SN1");
        DeviceStatusManager.getInstance().setDeviceStatus(device);
        WtContextSpUtil.getDefault().put("ota_state_info" + "SN1", "{\"stateCode\":108,\"versionCode\":\"2\"}");
        MainActivity activity = start();
        assertEquals(DownloadFirmwareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        OTAVsersonInfo info = new OTAVsersonInfo();
        info.stateCode = 105;
        info.versionCode = "2";
        info.versionInfo = "Fixes";
        // A state 105 on "ota_message" brings up a dialog; its OK starts FirmwareUpgradeActivity
        // carrying the info as the "otaVsersonInfo" extra.
        EventBusClient.getEvent("ota_message").post(info);
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        Intent upgrade = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirmwareUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(105, ((OTAVsersonInfo) upgrade.getSerializableExtra("otaVsersonInfo")).stateCode);
    }

    @Test
    public void lowMemoryShowsTheDialog() {
        MainActivity activity = start();
        // 4096 shows no dialog but 1000 does, so the trigger lies above 1000 and at or below 4096.
        EventBusClient.getEvent("have_memory").post(4096);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        EventBusClient.getEvent("have_memory").post(1000);
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.no_memory),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleTextView)).getText().toString());
    }

    @Test
    public void invalidSessionOnRefreshLogsOut() {
        UserEntity user = AcountManager.getInstance().getUser();
        // An invalid session makes the refresh-token request fail.
        user.sessionId = "expired";
        AcountManager.getInstance().setUser(user);
        MainActivity activity = start();
        server.awaitRequest("/api/api/auth/refreshToken");
        // peekNextStartedActivity leaves the intent queued, so the last assertion can still take
        // it.
        GlassesAtHome.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(AcountManager.getInstance().isLoggedIn());
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().contains(".ui.login."));
    }
}
