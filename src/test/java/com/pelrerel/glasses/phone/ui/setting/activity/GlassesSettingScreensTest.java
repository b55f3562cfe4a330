/*
 * Covers the glasses settings screens reached from the home's device card. Each test starts from a
 * GlassesAtHome whose home is already linked and opens GlassesSettingActivity through
 * openSettings. It then clicks rows, switches and list rows. Afterwards it checks the command of
 * each type the glasses recorded, the values the server keeps per user, and what a reopened screen
 * shows. app.next builds each started screen from its Intent, and app.leave runs the back path,
 * which is when some screens send their value. tearDown closes every screen left open.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.DeviceCommand;
import com.pelrerel.glasses.phone.ui.home.activity.DeviceBootsActivity;
import com.pelrerel.glasses.phone.ui.setting.adapter.ResolutionListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The glasses settings, opened from the home's device card, against the glasses stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GlassesSettingScreensTest {
    private GlassesAtHome app;

    @Before
    public void setUp() {
        app = new GlassesAtHome().startHome();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Looks the command up by its type in the glasses' recorded settings; null means the glasses
     * never got a command of that type.
     */
    private DeviceCommand last(CommandType type) {
        return app.glasses.settings.get(type);
    }

    /**
     * The server keeps the user's configs as JSON objects by key, and configValue is read as a
     * string. Booleans therefore come back as "true" or "false", and a missing key gives null.
     */
    private String config(String key) {
        JsonObject item = app.server.configs(app.userId).get(key);
        return item == null ? null : item.get("configValue").getAsString();
    }

    /** Each switch flips the value the glasses were last sent; wear, reminder and wake word start on. */
    @Test
    public void switchesSendTheirCommandsAndKeepTheValue() {
        GlassesSettingActivity settings = app.openSettings();
        // Wear detection, reminder and wake word start on, so one click turns each of them off;
        // watermark and low power start off and are turned on.
        settings.binding.wearDetectionSwitch.performClick();
        settings.binding.reminderForgetOffSwitch.performClick();
        settings.binding.wakeWordSwitch.performClick();
        settings.binding.watermarkSwitch.performClick();
        settings.binding.lowpowerSwitch.performClick();

        assertFalse(last(CommandType.SET_WEAR_DETECTION).getWearDetectionSetting().getEnableWearDetection());
        assertFalse(last(CommandType.SET_REMINDER).getReminderSetting().getEnableReminder());
        assertFalse(last(CommandType.SET_VOICE_WAKEUP).getVoiceWakeup().getEnable());
        assertTrue(last(CommandType.SET_WATERMARK).getWatermarkSetting().getEnableWatermark());
        // Low power is checked against the glasses' own state instead of a recorded command.
        assertEquals(1, app.glasses.lowpowerState);

        // Leaving and reopening shows that the switches are restored from stored state, not merely
        // left as they were clicked.
        app.leave(settings);
        settings = app.openSettings();
        assertFalse(settings.binding.wearDetectionSwitch.isChecked());
        assertFalse(settings.binding.reminderForgetOffSwitch.isChecked());
        assertFalse(settings.binding.wakeWordSwitch.isChecked());
        assertTrue(settings.binding.watermarkSwitch.isChecked());
        assertTrue(settings.binding.lowpowerSwitch.isChecked());
        // The server's copies are awaited, and only wear detection and watermark are checked
        // there.
        GlassesAtHome.waitFor(() -> "false".equals(config("wearDetection")) && "true".equals(config("isWatermark")));
    }

    @Test
    public void eachRowOpensItsScreen() {
        GlassesSettingActivity settings = app.openSettings();
        // Each pair holds a row view and the screen class its click must start.
        Object[][] rows = {
                {settings.binding.lineGlassesNickname, GlassesNicknameActivity.class},
                {settings.binding.lineGlassesInfo, GlassesInfoActivity.class},
                {settings.binding.lineCameraResolution, ResolutionActivity.class},
                {settings.binding.lineRecordingDuration, RecodringDurationActivity.class},
                {settings.binding.lineVoiceShortcut, VoiceShortcutActivity.class},
                {settings.binding.lineGlassesKey, GlassesQuickSettingActivity.class},
                {settings.binding.lineFirmwareUpgrade, FirmwareUpgradeActivity.class},
                {settings.binding.lineYindao, DeviceBootsActivity.class},
                {settings.binding.lineWifi, MyWifiActivity.class},
        };
        for (Object[] row : rows) {
            View view = (View) row[0];
            // Each row must be visible, since performClick would fire on a hidden row as well.
            assertEquals(View.VISIBLE, view.getVisibility());
            view.performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        settings.binding.tvUnbindDevice.performClick();
        assertEquals(settings.getString(R.string.setting_delete_device), GlassesAtHome.dialogTitle());
        GlassesAtHome.tapDialog(R.id.ok_button);
        // Confirming the delete dialog starts the unbind screen with unbind_type 1. The default of
        // 0 would mean the extra is missing.
        assertEquals(1, shadowOf(settings).getNextStartedActivity().getIntExtra("unbind_type", 0));
    }

    /** The shown view that carries this word, searched from the screen's window. */
    private static View shown(Activity screen, int word) {
        // Breadth-first walk from the decor view: children are appended to the list while it is
        // being read, so the index loop visits every view in the window once.
        List<View> views = new ArrayList<>(List.of(screen.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // A match must be a shown TextView whose text equals the string resource. The first
            // match in walk order is returned, and null means there is none.
            if (view instanceof TextView && view.isShown()
                    && screen.getString(word).contentEquals(((TextView) view).getText())) return view;
            for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
                views.add(((ViewGroup) view).getChildAt(c));
            }
        }
        return null;
    }

    /** A row and the guide's tabs are reached by their words, and the guide's pages carry theirs. */
    @Test
    public void rowsAndTheGuideAreReachedByTheirWords() {
        GlassesSettingActivity settings = app.openSettings();
        View row = shown(settings, R.string.setting_yindao);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        DeviceBootsActivity guide = app.next(settings, DeviceBootsActivity.class);
        assertNotNull(shown(guide, R.string.device_guide_left));
        // Tapping the start tab moves the pager to page 1, and the tip text shows up only after
        // that page is laid out.
        shown(guide, R.string.device_start_shanji).performClick();
        GlassesAtHome.waitFor(() -> shown(guide, R.string.shan_ji_tips) != null);
        assertEquals(1, guide.binding.viewPager.getCurrentItem());
        // The settings screen still carries the unbind text after the guide has been opened over
        // it.
        assertNotNull(shown(settings, R.string.setting_unbind_device));
    }

    @Test
    public void nicknameIsSavedAndShownOnTheHomeCard() {
        GlassesSettingActivity settings = app.openSettings();
        settings.binding.lineGlassesNickname.performClick();
        GlassesNicknameActivity nickname = app.next(settings, GlassesNicknameActivity.class);

        // An empty nickname is rejected with a toast, and the screen stays open.
        nickname.binding.editNickname.setText("");
        nickname.findViewById(R.id.action_bar_right).performClick();
        assertEquals(nickname.getString(R.string.input_canot_null), ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());

        nickname.binding.editNickname.setText("Lab glasses");
        // The counter shows the characters typed over the limit: "Lab glasses" is 11 characters,
        // out of 20.
        assertEquals("11/20", nickname.binding.tvTextSize.getText().toString());
        nickname.findViewById(R.id.action_bar_right).performClick();
        assertTrue(nickname.isFinishing());
        // Device status takes the name at once, while the home card changes later, hence the wait.
        assertEquals("Lab glasses", GlassesAtHome.status().getDeviceLikeName());
        GlassesAtHome.waitFor(() -> "Lab glasses".equals(app.home.binding.deviceView.binding.tvDeviceName.getText().toString()));
    }

    @Test
    public void infoShowsWhatTheGlassesReport() {
        // The model is set before the screens open, so the info screen's request returns it.
        app.glasses.model = "PG-8";
        GlassesSettingActivity settings = app.openSettings();
        settings.binding.lineGlassesInfo.performClick();
        GlassesInfoActivity info = app.next(settings, GlassesInfoActivity.class);

        // The model arrives through a request and is awaited; the name, serial and MAC are the
        // ones GlassesAtHome gave the glasses.
        GlassesAtHome.waitFor(() -> "PG-8".equals(info.binding.tvGlassesModel.getText().toString()));
        assertEquals("PG Glasses", info.binding.tvGlassesName.getText().toString());
        assertEquals("SJ0008", info.binding.tvGlassesSn.getText().toString());
        assertEquals(app.glasses.address, info.binding.tvGlassesMac.getText().toString());
    }

    @Test
    public void recordingDurationIsSentWhenLeaving() {
        GlassesSettingActivity settings = app.openSettings();
        settings.binding.lineRecordingDuration.performClick();
        RecodringDurationActivity duration = app.next(settings, RecodringDurationActivity.class);
        // Position 1 is the one selected when the screen opens.
        assertEquals(1, duration.adapter.getSelectedPosition());

        // row lays the list out 1080 px wide, so a view holder for position 3 exists to be
        // clicked.
        GlassesAtHome.row(duration.binding.recycleView, 3).performClick();
        // Selecting a row sends nothing; the duration goes out only when the screen is left.
        assertNull(last(CommandType.SET_VIDEO_RECORDING_DURATION));
        app.leave(duration);
        // Row 3 is sent as 180 minutes.
        assertEquals(180, last(CommandType.SET_VIDEO_RECORDING_DURATION).getRecordingDuration().getDurationMinutes());

        settings.binding.lineRecordingDuration.performClick();
        // The reopened screen selects row 3, so the choice was kept.
        assertEquals(3, app.next(settings, RecodringDurationActivity.class).adapter.getSelectedPosition());
    }

    /** Its settings row is always hidden; the screen is started the way the row starts it. */
    @Test
    public void voiceMasterDurationIsSentWhenLeaving() {
        GlassesSettingActivity settings = app.openSettings();
        // The row is hidden, so launch is called directly; app.next still finds the Intent,
        // because launch starts it from settings.
        VoiceMasterDurationActivity.launch(settings);
        VoiceMasterDurationActivity duration = app.next(settings, VoiceMasterDurationActivity.class);

        GlassesAtHome.row(duration.binding.recycleAiVoiceDuration, 1).performClick();
        app.leave(duration);
        // Row 1 is sent as 1800 when the screen is left, and device status keeps the same value.
        assertEquals(1800, last(CommandType.SET_AI_VOICE_DURATION).getAiVoiceDuration().getDuration());
        assertEquals(1800, GlassesAtHome.status().getAiVoiceDuration());
    }

    @Test
    public void voiceShortcutSwitchSendsItsCommand() {
        GlassesSettingActivity settings = app.openSettings();
        settings.binding.lineVoiceShortcut.performClick();
        VoiceShortcutActivity shortcut = app.next(settings, VoiceShortcutActivity.class);
        // The shortcut switch starts on.
        assertTrue(shortcut.binding.voiceShortcutSwitch.isChecked());

        shortcut.binding.voiceShortcutSwitch.performClick();
        // Unlike the duration screens, the switch sends its command on the click itself and
        // updates device status too.
        assertFalse(last(CommandType.SET_VOICE_COMMAND).getVoiceCommand().getEnable());
        assertFalse(GlassesAtHome.status().isVoiceCommand());
    }

    @Test
    public void cameraResolutionIsSentAndKept() {
        GlassesSettingActivity settings = app.openSettings();
        settings.binding.lineCameraResolution.performClick();
        ResolutionActivity resolution = app.next(settings, ResolutionActivity.class);

        GlassesAtHome.row(resolution.binding.recycleView, 2).performClick();
        // The resolution goes out on the click; reopening the screen then shows the same row
        // selected.
        assertEquals(2, last(CommandType.SET_CAMERA_RESOLUTION).getCameraResolution().getResolutionValue());
        app.leave(resolution);
        settings.binding.lineCameraResolution.performClick();
        ResolutionListAdapter again = (ResolutionListAdapter) app.next(settings, ResolutionActivity.class).binding.recycleView.getAdapter();
        assertEquals(2, again.getSelectedPosition());
    }

    /** The settings show the button mode the glasses report; the quick button screen changes it. */
    @Test
    public void quickButtonModeIsReadFromTheGlassesAndSet() {
        // leftButtonCmd is set before the settings open, so the mode read from the glasses appears
        // as the live_beta label.
        app.glasses.leftButtonCmd = 2;
        GlassesSettingActivity settings = app.openSettings();
        // The label comes from the glasses' answer, so it is awaited.
        GlassesAtHome.waitFor(() -> settings.getString(R.string.live_beta).equals(settings.binding.tvAudioType.getText().toString()));

        settings.binding.lineGlassesKey.performClick();
        GlassesQuickSettingActivity quick = app.next(settings, GlassesQuickSettingActivity.class);
        assertTrue(quick.binding.cbxLive.isChecked());
        // Choosing the AI voice row sets leftButtonCmd to 1 and turns aiAudio on. It also checks
        // only cbxAiVoice and shows the AI voice setting row.
        quick.binding.lineVoiceAi.performClick();
        assertEquals(1, app.glasses.leftButtonCmd);
        assertTrue(app.glasses.aiAudio);
        assertTrue(quick.binding.cbxAiVoice.isChecked());
        assertFalse(quick.binding.cbxLive.isChecked());
        assertEquals(View.VISIBLE, quick.binding.lineVoiceAiSetting.getVisibility());
    }

    /** Without the link nothing is sent: switches and the button mode go back and say why. */
    @Test
    public void withoutTheLinkSettingsGoBackAndSayWhy() {
        GlassesSettingActivity settings = app.openSettings();
        settings.binding.lineGlassesKey.performClick();
        GlassesQuickSettingActivity quick = app.next(settings, GlassesQuickSettingActivity.class);
        // The link drops while the quick button screen is already open; idling lets device status
        // register the drop.
        app.glasses.dropLink();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GlassesAtHome.status().isBleConnection());

        settings.binding.wearDetectionSwitch.performClick();
        // Without the link, the switch stays checked, device status keeps wear detection on, and a
        // toast gives the cause.
        assertTrue(settings.binding.wearDetectionSwitch.isChecked());
        assertTrue(GlassesAtHome.status().isWearDetection());
        assertEquals(settings.getString(R.string.set_fail_bluetooth_not_conect), ShadowToast.getTextOfLatestToast());

        // The reset keeps the next toast check from passing on the earlier toast.
        ShadowToast.reset();
        quick.binding.lineLive.performClick();
        // The mode stays on normal voice, and live stays unchecked.
        assertTrue(quick.binding.cbxNormalVoice.isChecked());
        assertFalse(quick.binding.cbxLive.isChecked());
        assertEquals(settings.getString(R.string.set_fail_bluetooth_not_conect), ShadowToast.getTextOfLatestToast());
        // No command of either type reached the glasses.
        assertNull(last(CommandType.SET_WEAR_DETECTION));
        assertNull(last(CommandType.SET_CUSTOM_BUTTON));
    }
}
