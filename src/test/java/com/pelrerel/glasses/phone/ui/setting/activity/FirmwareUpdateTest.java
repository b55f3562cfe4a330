/*
 * Drives the firmware update flow from GlassesSettingActivity through FirmwareUpgradeActivity and
 * DownloadFirmwareActivity, using GlassesAtHome for the account, the glasses and the screens.
 * setUp puts the glasses on a Wi-Fi network, starts home, and waits until the glasses report a
 * Wi-Fi state of 2 and have received an upgrade command; only then are the settings opened.
 * checkForUpdate and checkAndUpdate walk the version screen. The tests then check the download,
 * the pause, the result dialog and the screen each dialog button starts. tearDown closes every
 * screen GlassesAtHome built.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.protobuf.WrapperMessageOuterClass.WrapperMessage.MessageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import dialogs.SysUpdateDialog;

/** Firmware updates from the glasses settings' firmware row, against the glasses stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private GlassesAtHome app;
    private GlassesSettingActivity settings;

    @Before
    public void setUp() {
        app = new GlassesAtHome();
        // The network is added and marked connected before home starts, so the Wi-Fi state the
        // wait below looks for can be reached.
        app.glasses.addNetwork("HomeNet", "secret99", 2412);
        app.glasses.connectedSsid = "HomeNet";
        app.startHome();
        // Home asks the glasses for newer firmware once linked; its answer comes before the screens open.
        GlassesAtHome.waitFor(() -> GlassesAtHome.status().getWifiState() == 2
                && app.glasses.received.stream().anyMatch(m -> m.getType() == MessageType.UPGRADE_COMMAND));
        // Posts still queued after the wait are run, so the settings open on settled state.
        shadowOf(Looper.getMainLooper()).idle();
        settings = app.openSettings();
    }

    @After
    public void tearDown() {
        // Closing destroys every screen still alive, so none of them outlives its test.
        app.close();
    }

    private FirmwareUpgradeActivity checkForUpdate() {
        settings.binding.lineFirmwareUpgrade.performClick();
        FirmwareUpgradeActivity upgrade = app.next(settings, FirmwareUpgradeActivity.class);
        // Before any check, the version screen shows the installed version and keeps the install
        // button hidden.
        assertEquals("V1.0.9 (109)", upgrade.binding.tvVersion.getText().toString());
        assertEquals(View.GONE, upgrade.binding.tvUpdate.getVisibility());
        upgrade.binding.tvCheckUpdate.performClick();
        // The check counts as finished when the progress bar goes GONE; waitFor fails after 15 s
        // if it never does.
        GlassesAtHome.waitFor(() -> upgrade.binding.progressBar.getVisibility() == View.GONE);
        return upgrade;
    }

    /** Nothing newer: the screen says so and offers nothing to install. */
    @Test
    public void noNewerFirmwareOffersNothing() {
        FirmwareUpgradeActivity upgrade = checkForUpdate();
        assertEquals(View.VISIBLE, upgrade.binding.tvIsNewVersion.getVisibility());
        assertEquals(View.GONE, upgrade.binding.tvUpdate.getVisibility());
    }

    /** The version check finds the offered firmware; the update screen downloads it and starts the install. */
    private DownloadFirmwareActivity checkAndUpdate() {
        // offeredVersion is set before the check so the glasses answer with something newer. The
        // notes are joined with no separator, hence the trailing space in the first one.
        app.glasses.offeredVersion = "V1.1.0";
        app.glasses.releaseNotes = Arrays.asList("Faster sync. ", "Longer battery.");
        FirmwareUpgradeActivity upgrade = checkForUpdate();
        assertEquals("V1.1.0", upgrade.binding.tvNewVersion.getText().toString());
        assertEquals("Faster sync. Longer battery.", upgrade.binding.tvNewVersionInfo.getText().toString());
        assertEquals(View.VISIBLE, upgrade.binding.tvUpdate.getVisibility());
        upgrade.binding.tvUpdate.performClick();
        return app.next(upgrade, DownloadFirmwareActivity.class);
    }

    private static SysUpdateDialog resultDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a SysUpdateDialog that is showing counts. Any other latest dialog, or a dismissed
        // one, gives null, which the waits treat as no result yet.
        return dialog instanceof SysUpdateDialog && dialog.isShowing() ? (SysUpdateDialog) dialog : null;
    }

    private static String resultTitle() {
        // This assumes resultDialog is not null; it is called only after a wait for the dialog.
        return ((TextView) resultDialog().findViewById(R.id.countent)).getText().toString();
    }

    /** Paused, the glasses keep what they have; the settings row takes the download up again, then it installs. */
    @Test
    public void downloadPausesResumesAndInstalls() {
        DownloadFirmwareActivity download = checkAndUpdate();
        assertEquals(View.VISIBLE, download.binding.lineDownload.getVisibility());
        // Waiting for exactly 25 pauses the download at a known point, which the glasses'
        // downloadedPercent must then keep.
        GlassesAtHome.waitFor(() -> download.binding.downProgress.getProgress() == 25);
        // The right action-bar button finishes the screen; leave then runs pause, stop and destroy
        // on it, as back would.
        download.binding.actionBarRight.performClick();
        assertTrue(download.isFinishing());
        app.leave(download);
        // Two seconds of looper time pass to show the download stays at 25 after its screen is
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(25, app.glasses.downloadedPercent);

        // Clicking the firmware row again now starts the download screen directly, and that screen
        // carries the download on to the install.
        settings.binding.lineFirmwareUpgrade.performClick();
        DownloadFirmwareActivity resumed = app.next(settings, DownloadFirmwareActivity.class);
        GlassesAtHome.waitFor(() -> resultDialog() != null);
        assertEquals(View.VISIBLE, resumed.binding.lineInstall.getVisibility());
        assertEquals(settings.getString(R.string.firmware_upgrade_success), resultTitle());
        assertEquals("V1.1.0", app.glasses.systemVersion);

        // ok_button finishes the download screen and starts MainActivity.
        GlassesAtHome.tapDialog(R.id.ok_button);
        assertTrue(resumed.isFinishing());
        Intent home = shadowOf(resumed).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home's device status takes the new version only from a later report, so it is
        // awaited rather than asserted.
        GlassesAtHome.waitFor(() -> "V1.1.0".equals(GlassesAtHome.status().getSystemVersion()));
    }

    /** A failed install keeps the old firmware; "try again" goes back to the version screen. */
    @Test
    public void failedInstallShowsTheFailureAndOffersToTryAgain() {
        // failInstall is set before the flow starts, so the install step reports failure.
        app.glasses.failInstall = true;
        DownloadFirmwareActivity download = checkAndUpdate();
        GlassesAtHome.waitFor(() -> resultDialog() != null);
        assertEquals(settings.getString(R.string.firmware_upgrade_failed), resultTitle());
        assertEquals("V1.0.9", app.glasses.systemVersion);

        // Here ok_cancle is the try-again button: it finishes the download screen and starts
        // FirmwareUpgradeActivity.
        GlassesAtHome.tapDialog(R.id.ok_cancle);
        assertTrue(download.isFinishing());
        Intent again = shadowOf(download).getNextStartedActivity();
        assertEquals(FirmwareUpgradeActivity.class.getName(), again.getComponent().getClassName());
    }
}
