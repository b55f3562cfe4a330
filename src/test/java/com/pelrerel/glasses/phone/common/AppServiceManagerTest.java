/*
 * Drives AppServiceManager's update check and system notice check against the local ServerStandIn
 * HTTP server, then inspects the dialogs they show. setUp gives the active network the internet
 * capability and starts an Activity before each test. The background requests finish on other
 * threads, so the helpers poll while idling the main looper until a dialog appears or a short wait
 * passes. The notice test also checks that a shown notice's id is sent on the next request.
 */
package com.pelrerel.glasses.phone.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.network.ServerStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class AppServiceManagerTest {

    private ServerStandIn server;
    private Activity activity;

    @Before
    public void setUp() {
        server = ServerStandIn.start();
        ConnectivityManager connectivity = App.context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network now reports NET_CAPABILITY_INTERNET, so any connectivity check in the
        // code under test sees a connected phone.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void updateCheckShowsTheNewReleaseAndInstallsItsApk() throws Exception {
        byte[] apk = "apk bytes of 1.1.0".getBytes();
        // This release has version code 2, and the next test shows that a release with code 1
        // raises no dialog.
        server.publishRelease(2, "1.1.0", "<b>Faster file sync</b>", 0, apk);

        AppServiceManager.getInstance().checkAppUpdate();

        Dialog dialog = await(ShadowDialog::getLatestDialog);
        assertEquals("New version 1.1.0", text(dialog, R.id.titleText2));
        // The published notes hold a <b> tag, but the dialog shows only "Faster file sync", so the
        // HTML markup is rendered rather than shown as text.
        assertEquals("Faster file sync", text(dialog, R.id.countent));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ok_cancle).getVisibility());

        // OK starts the download. The next line waits until the dialog has closed before it looks
        // for the file.
        dialog.findViewById(R.id.ok_button).performClick();
        // The supplier returns null while the dialog shows, which keeps await polling, and returns
        // true once it has gone.
        await(() -> dialog.isShowing() ? null : true);
        // The APK is written under a fixed name in the app's external Downloads directory, and its
        // bytes must match the published ones exactly.
        File file = new File(App.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "pelrerel_relesase.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // The install step is an ACTION_VIEW intent with the APK MIME type, which the shadow
        // application records instead of launching.
        Intent install = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void noDialogWhenTheInstalledVersionIsTheLatest() {
        server.publishRelease(1, "1.0.0", "first release", 0, new byte[1]);

        AppServiceManager.getInstance().checkAppUpdate();

        // Waiting for the check request proves the check ran. idleSoon then gives any posted
        // dialog about 200 ms to appear before absence is asserted.
        server.awaitRequest("/api/api/common/check");
        idleSoon();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noticeShowsOnceAndIsRemembered() {
        server.publishNotice("Maintenance", "Cloud sync pauses tonight", "OK", null);

        AppServiceManager.getInstance().checkSysNotification();

        Dialog dialog = await(ShadowDialog::getLatestDialog);
        assertEquals("Maintenance", text(dialog, R.id.titleTextView));
        assertEquals("Cloud sync pauses tonight", text(dialog, R.id.content));
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());

        // Clearing the shadow's latest dialog lets the assertion below see whether the second
        // check shows a new one.
        ShadowDialog.reset();
        AppServiceManager.getInstance().checkSysNotification();
        // The first check's request has not been taken yet, so this call takes it. The next call
        // reads the repeat check's body, which must carry the shown notice's id "1".
        server.awaitRequest("/api/api/appNotice/list");
        assertTrue(server.awaitRequest("/api/api/appNotice/list").getBody().readUtf8().contains("\"id\":\"1\""));
        idleSoon();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Ten rounds of idling plus 20 ms sleeps, about 200 ms, gives background work time to post UI
     * that must not appear.
     */
    private static void idleSoon() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 seconds, idling the main looper each round so posted
     * callbacks run. It returns the first non-null value and otherwise fails the test.
     */
    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            sleep();
        }
        throw new AssertionError("timed out");
    }

    /**
     * An interrupt is turned into a test failure because the polling helpers cannot declare a
     * checked exception.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
