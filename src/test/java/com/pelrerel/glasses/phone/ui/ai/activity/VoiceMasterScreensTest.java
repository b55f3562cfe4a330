/*
 * Drives the voice-master screens end to end under Robolectric against ServerStandIn. Each test
 * writes WAV audio and a RecordingEntity row, optionally uploads it through VoiceFileUploader,
 * then opens the home, the recordings list, a recording's detail, its edit screen or the options
 * screen. It then checks what the screens, the database, the files and the server hold. setUp and
 * tearDown reset process-wide state (the VoiceMessageRequester poller, FileProvider's root cache,
 * the home's static experts) so no test sees another's. Helpers from ExpertScreensTest and
 * GlassesAtHome open screens, follow started intents and wait for conditions while the looper
 * runs.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import static com.pelrerel.glasses.phone.ui.ai.activity.ExpertScreensTest.next;
import static com.pelrerel.glasses.phone.ui.ai.activity.ExpertScreensTest.open;
import static com.pelrerel.glasses.phone.ui.ai.activity.ExpertScreensTest.text;
import static com.pelrerel.glasses.phone.ui.setting.activity.GlassesAtHome.row;
import static com.pelrerel.glasses.phone.ui.setting.activity.GlassesAtHome.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;
import com.pelrerel.glasses.phone.network.VoiceFileUploader;
import com.pelrerel.glasses.phone.ui.gllary.GalleryTestSupport;
import com.pelrerel.glasses.phone.ui.home.HomeViewModel;
import com.pelrerel.glasses.phone.ui.home.view.AiAndNoteView;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesAtHome;
import com.pelrerel.glasses.phone.utils.FileStorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;

import app.language.VoiceMessageRequester;

/**
 * The voice master from the home's AI card: recordings the glasses synced, the one
 * they are recording now, a recording's detail, and the options. VoiceMessageRequester polls on
 * its own thread by the main looper's clock, which the tests advance.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMasterScreensTest {
    ServerStandIn server;
    String userId;
    AppDatabase db;

    @Before
    public void setUp() throws Exception {
        // The poller is stopped here as well as in tearDown, so no poller from earlier in the
        // process is still running when this test starts.
        stopRequester();
        // The static field is reset so the home does not start from experts set by an earlier
        // test.
        HomeViewModel.experts = null;
        // As on a phone, the app's external files lie on the external storage.
        File files = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // The folder three levels above the app's external files folder becomes the external
        // storage root, so paths the app builds from the storage root and from its files folder
        // fall in the same tree.
        ShadowEnvironment.setExternalStorageDirectory(files.getParentFile().getParentFile().getParentFile().toPath());
        // The cache is cleared before this test's folders are used, so file URIs are resolved
        // against this test's paths.
        forgetFileProviderRoots();
        db = GalleryTestSupport.start();
        server = GalleryTestSupport.server;
        // This is the account that the stored rows and the server calls are made for.
        userId = AcountManager.getInstance().getUserId();
    }

    @After
    public void tearDown() throws Exception {
        // Screens are closed before the poller stops, and FileProvider's cache is cleared again so
        // no root built from this test's folders stays in the process.
        ExpertScreensTest.closeScreens();
        forgetFileProviderRoots();
        stopRequester();
    }

    /** The poller lives for the process: each test starts its own and stops it after. */
    static void stopRequester() {
        VoiceMessageRequester old = VoiceMessageRequester.instance;
        if (old != null) {
            // Polling is paused and the handler's looper quit, which lets the looper's thread end;
            // nulling the static field means later code no longer reaches this instance through
            // it.
            old.pauseRequest();
            old.handler.getLooper().quit();
            VoiceMessageRequester.instance = null;
        }
    }

    /** FileProvider keeps the roots it first resolved for the whole process; each test has its own folders. */
    static void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's private static map, so it is read by reflection and cleared in
        // place.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Tones of 300 ms each as a 16 kHz PCM16 WAV: the stand-in hears "440 Hz 880 Hz". */
    public static byte[] wav(int... hz) {
        // Each tone is 4800 samples, which at 16000 samples a second is 300 ms; wav(440, 880)
        // gives 9600 samples, 19200 bytes of PCM and a 19244-byte result.
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int f : hz) {
            for (int i = 0; i < 4800; i++) {
                // The amplitude is 8000 within the signed 16-bit range, and the phase starts again
                // at zero for each tone because i starts again.
                short v = (short) (8000 * Math.sin(2 * Math.PI * f * i / 16000.0));
                // ByteArrayOutputStream.write keeps only the low 8 bits, so writing v and then v
                // >> 8 stores each sample little-endian.
                pcm.write(v);
                pcm.write(v >> 8);
            }
        }
        // This builds the 44-byte WAV header: chunk size 36 plus the data length, format 1 (PCM),
        // one channel, 16000 Hz, byte rate 32000 = 16000 × 2 bytes, block align 2, 16 bits per
        // sample, then the data length. For wav(440, 880) the two sizes are 19236 and 19200.
        ByteBuffer head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        head.put("RIFF".getBytes()).putInt(36 + pcm.size()).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(pcm.size());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head.array(), 0, 44);
        out.write(pcm.toByteArray(), 0, pcm.size());
        return out.toByteArray();
    }

    /** A voice-master recording the glasses synced, stored as the file receiver stores it, not yet uploaded. */
    RecordingEntity stored(String voiceId, long time, byte[] audio) throws Exception {
        // The file takes its name from voiceId, which the share test later finds at the end of the
        // shared URI, e.g. 700003.mp3.
        File file = FileStorageUtils.createFileInDirectory(FileStorageUtils.getAudioDirectory(), voiceId + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(audio);
        }
        RecordingEntity entity = new RecordingEntity();
        // type 1 is also the type the DAO lookups in these tests pass with the voice id; str1
        // holds that voice id, data the given time and str2 the owner.
        entity.type = 1;
        entity.isAi = true;
        entity.name = file.getName();
        entity.str1 = voiceId;
        entity.data = time;
        entity.auduoPath = file.getAbsolutePath();
        entity.str2 = userId;
        // The row is inserted through GalleryTestSupport.off, which hands back the entity the
        // lambda returns.
        return GalleryTestSupport.off(() -> {
            db.recordingDao().insert(entity);
            return entity;
        });
    }

    /** As stored, then uploaded with every other recording not yet uploaded. */
    RecordingEntity synced(String voiceId, long time, byte[] audio) throws Exception {
        stored(voiceId, time, audio);
        return GalleryTestSupport.off(() -> {
            // startUpload takes every recording not yet uploaded, so a row written earlier by
            // stored alone goes up in the same pass. The row is then read back from the database
            // so the returned entity carries the upload's outcome, such as isUploaded.
            VoiceFileUploader.getInstance().startUpload();
            return db.recordingDao().getRecordingByUUId(1, voiceId);
        });
    }

    /** The home, its AI card and the recordings list opened from the card's voice master row. */
    VoiceMasterActivity openRecordings() {
        MainActivity home = open(MainActivity.class, null).get();
        AiAndNoteView card = home.binding.aiAndNote;
        // The card's row is clicked only once the home's model can find the <voicemaster> expert.
        waitFor(() -> home.viewModel.findExpert("<voicemaster>") != null);
        card.binding.llVoiceMaster.performClick();
        return next(home, VoiceMasterActivity.class).get();
    }

    static String live(VoiceMasterTempActivity screen) {
        // The view's baseText is compared; the live test also waits for the view's animating flag
        // to clear before its last check.
        return screen.binding.tvTempMessageContent.baseText.toString();
    }

    @Test
    public void recordingsAreListedAndTheOneRecordingNowIsFollowedLive() throws Exception {
        // Recording 700001 is uploaded before the list opens. 700002 is only heard live and not
        // final, so it appears in the live container rather than as a row, and the list holds one
        // item.
        assertTrue(synced("700001", 1765800000000L, wav(440, 880)).isUploaded);
        server.hearLive(userId, "700002", "Hello", false);
        VoiceMasterActivity list = openRecordings();
        waitFor(() -> list.adapter.getItemCount() == 1);
        assertEquals("440 Hz 880 Hz", text(row(list.binding.rlvVoice, 0), R.id.ctv_voice_message_content));
        // The live container is waited on separately from the rows.
        waitFor(() -> list.binding.llTempMessageContainer.getVisibility() == View.VISIBLE);

        list.binding.llTempMessageContainer.performClick();
        VoiceMasterTempActivity now = next(list, VoiceMasterTempActivity.class).get();
        assertEquals("Hello", live(now));
        // Each hearLive call replaces the live text, and the open screen follows it without being
        // reopened.
        server.hearLive(userId, "700002", "Hello world", false);
        waitFor(() -> live(now).equals("Hello world"));
        // The last flag marks the recording final; after it the text settles, the animation stops
        // and the poller no longer streams.
        server.hearLive(userId, "700002", "Hello world. Bye", true);
        waitFor(() -> live(now).equals("Hello world. Bye") && !now.binding.tvTempMessageContent.animating);
        assertFalse(VoiceMessageRequester.getInstance().isStreaming());
    }

    /** The detail of the one recording in the list, opened from its row. */
    ActivityController<VoiceMasterDetailActivity> openDetail(VoiceMasterActivity list) {
        // Callers pass a list holding exactly one recording, and that row is the one opened.
        waitFor(() -> list.adapter.getItemCount() == 1);
        row(list.binding.rlvVoice, 0).performClick();
        ActivityController<VoiceMasterDetailActivity> detail = next(list, VoiceMasterDetailActivity.class);
        // This returns only once the language list and the audio player exist, since the tests use
        // both straight after.
        waitFor(() -> detail.get().languages != null && detail.get().audioPlayer != null);
        return detail;
    }

    static PopupWindow popup() {
        // This is the latest popup of the whole application, so both the translate list and the
        // more menu are found here.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void recordingDetailTranslatesSummarizesPlaysCopiesAndShares() throws Exception {
        synced("700003", 1765800000000L, wav(440, 880));
        VoiceMasterDetailActivity detail = openDetail(openRecordings()).get();
        assertEquals("440 Hz 880 Hz", detail.binding.tvVoiceContent.getText().toString());

        detail.binding.llTranslate.performClick();
        RecyclerView languages = popup().getContentView().findViewById(R.id.recycle_lang);
        // The row is picked by the index of "en" in the screen's own language list, not by a fixed
        // position.
        row(languages, detail.languages.indexOf("en")).performClick();
        // Translation into en prefixes the transcript with "[en] ". The wait also covers the
        // translating flag, so the next tap does not meet a translation still running.
        waitFor(() -> detail.binding.tvVoiceContent.getText().toString().equals("[en] 440 Hz 880 Hz") && !detail.translating);

        detail.binding.tvTabSummarize.performClick();
        waitFor(() -> detail.binding.tvVoiceSummary.getText().toString().equals("default: 440 Hz 880 Hz"));
        // The second summary style gives the "meeting: " prefix; the summary shown on first
        // opening the tab has "default: ".
        detail.binding.hzLaySummary.getChildAt(1).performClick();
        waitFor(() -> detail.binding.tvVoiceSummary.getText().toString().equals("meeting: 440 Hz 880 Hz"));

        View[] rows = {detail.binding.lineZeroFiveX, detail.binding.lineOneX, detail.binding.lineOneFiveX,
                detail.binding.lineTwoX, detail.binding.lineThreeX};
        // speeds[i] is the rate expected after tapping rows[i]; for example, lineOneFiveX gives
        // 1.5.
        float[] speeds = {0.5f, 1f, 1.5f, 2f, 3f};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(speeds[i], detail.audioPlayer.getSpeed(), 0.001f);
        }

        detail.binding.tvTabTranscription.performClick();
        // Copying from the transcription tab after translating puts the translated text, not the
        // original transcript, on the clipboard.
        detail.binding.llCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[en] 440 Hz 880 Hz", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        detail.binding.ivMore.performClick();
        popup().getContentView().findViewById(R.id.ll_btn_share).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the recording's
        // file URI, which ends in its voice id.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("700003.mp3"));
    }

    @Test
    public void recordingIsRenamedThenDeleted() throws Exception {
        RecordingEntity recording = synced("700005", 1765800000000L, wav(440));
        VoiceMasterActivity list = openRecordings();
        ActivityController<VoiceMasterDetailActivity> shown = openDetail(list);
        VoiceMasterDetailActivity detail = shown.get();
        detail.binding.ivMore.performClick();
        popup().getContentView().findViewById(R.id.ll_btn_edit).performClick();
        VoiceMasterEditActivity edit = next(detail, VoiceMasterEditActivity.class).get();
        // The detail is paused and stopped while the edit screen is in front and restarted after
        // it finishes, so the new name must appear through its restart path.
        shown.pause().stop();
        edit.binding.editContent.setText("Trip");
        edit.findViewById(R.id.action_bar_right).performClick();
        waitFor(edit::isFinishing);
        shown.restart().start().resume();
        waitFor(() -> detail.binding.tvAudioName.getText().toString().equals("Trip"));
        // The file is renamed in the same folder as the original, keeping the .mp3 extension.
        assertTrue(new File(new File(recording.auduoPath).getParent(), "Trip.mp3").exists());

        detail.binding.actionBarBack.performClick();
        // The detail's result is handed to the list by hand, since the screens are built
        // separately. The list then shows the new title.
        shadowOf(list).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitFor(() -> text(row(list.binding.rlvVoice, 0), R.id.ctv_voice_message_title).equals("Trip"));

        VoiceMasterDetailActivity again = openDetail(list).get();
        again.binding.ivMore.performClick();
        popup().getContentView().findViewById(R.id.ll_btn_delete).performClick();
        // The delete entry asks for confirmation in a dialog, and only its ok button deletes.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        waitFor(again::isFinishing);
        // Once the detail finishes, its result reaches the list, which empties and shows its empty
        // view.
        shadowOf(list).receiveResult(again.getIntent(), Activity.RESULT_OK, shadowOf(again).getResultIntent());
        waitFor(() -> list.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, list.binding.emptyView.getVisibility());
        // Deletion removes the renamed file, the database row and the server's voice-master
        // message, which is why the server returns an empty array.
        assertFalse(new File(new File(recording.auduoPath).getParent(), "Trip.mp3").exists());
        assertEquals(null, GalleryTestSupport.off(() -> db.recordingDao().getRecordingByUUId(1, "700005")));
        assertEquals("[]", ExpertScreensTest.post(server, "/ai/get-user-messages", "{\"user_id\":\"" + userId + "\",\"expert\":\"<voicemaster>\"}"));
    }

    @Test
    public void renamingToTheNameOfAnotherFileKeepsThatFile() throws Exception {
        RecordingEntity recording = synced("700009", 1765800000000L, wav(440));
        // A file named Trip.mp3 already sits in the recording's folder before the rename.
        File other = new File(new File(recording.auduoPath).getParent(), "Trip.mp3");
        byte[] otherAudio = wav(880);
        Files.write(other.toPath(), otherAudio);
        VoiceMasterActivity list = openRecordings();
        VoiceMasterDetailActivity detail = openDetail(list).get();
        detail.binding.ivMore.performClick();
        popup().getContentView().findViewById(R.id.ll_btn_edit).performClick();
        VoiceMasterEditActivity edit = next(detail, VoiceMasterEditActivity.class).get();
        edit.binding.editContent.setText("Trip");
        edit.findViewById(R.id.action_bar_right).performClick();
        waitFor(edit::isFinishing);
        // The new name is stored in str5 while neither file moves. The other file's bytes stay
        // unchanged and the recording keeps its original path.
        assertEquals("Trip", GalleryTestSupport.off(() -> db.recordingDao().getRecordingByUUId(1, "700009")).str5);
        assertArrayEquals(otherAudio, Files.readAllBytes(other.toPath()));
        assertTrue(new File(recording.auduoPath).exists());
    }

    @Test
    public void deletingOneOfTwoRecordingsSyncedTogetherKeepsTheOther() throws Exception {
        // 700007 is only stored, and 700008 is stored 60000 ms later and uploaded. That upload
        // takes 700007 too, so the server holds two messages.
        stored("700007", 1765800000000L, wav(440));
        synced("700008", 1765800060000L, wav(880));
        VoiceMasterActivity list = openRecordings();
        waitFor(() -> list.adapter.getItemCount() == 2);
        // The text of the row left alone is kept so the test can check which message the server
        // still has.
        String kept = text(row(list.binding.rlvVoice, 1), R.id.ctv_voice_message_content);
        row(list.binding.rlvVoice, 0).performClick();
        VoiceMasterDetailActivity detail = next(list, VoiceMasterDetailActivity.class).get();
        waitFor(() -> detail.audioPlayer != null);
        detail.binding.ivMore.performClick();
        popup().getContentView().findViewById(R.id.ll_btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        waitFor(detail::isFinishing);
        // After the first row's recording is deleted, one server message remains, and its content
        // is the kept row's text.
        String left = ExpertScreensTest.post(server, "/ai/get-user-messages", "{\"user_id\":\"" + userId + "\",\"expert\":\"<voicemaster>\"}");
        assertEquals(1, JsonParser.parseString(left).getAsJsonArray().size());
        assertEquals(kept, JsonParser.parseString(left).getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString());
    }

    /** The server lost the recording: its translation fails back to the transcript, its removal is refused and the file stays. */
    @Test
    public void recordingTheServerNoLongerHoldsIsNeitherTranslatedNorDeleted() throws Exception {
        RecordingEntity recording = synced("700006", 1765800000000L, wav(440));
        VoiceMasterDetailActivity detail = openDetail(openRecordings()).get();
        // This lists the user's messages without an expert filter. The one synced recording is the
        // first entry, and its timestamp names it for removal.
        String gone = ExpertScreensTest.post(server, "/ai/get-user-messages", "{\"user_id\":\"" + userId + "\"}");
        long timestamp = JsonParser.parseString(gone).getAsJsonArray().get(0).getAsJsonObject().get("timestamp").getAsLong();
        ExpertScreensTest.post(server, "/ai/remove-user-message",
                "{\"user_id\":\"" + userId + "\",\"expert\":\"<voicemaster>\",\"timestamp\":" + timestamp + "}");

        // With the server's message gone, translating into zh fails. A dialog titled with the fail
        // tip shows, currentLang stays "none" and the transcript is unchanged.
        detail.binding.llTranslate.performClick();
        RecyclerView languages = popup().getContentView().findViewById(R.id.recycle_lang);
        row(languages, detail.languages.indexOf("zh")).performClick();
        String failed = detail.getString(R.string.voice_translate_fail_tip);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.titleTextView) != null
                && ((TextView) d.findViewById(R.id.titleTextView)).getText().toString().equals(failed)));
        assertEquals("none", detail.currentLang);
        assertEquals("440 Hz", detail.binding.tvVoiceContent.getText().toString());
        // The dialog is dismissed through the screen's commonDialog before the delete is tried.
        detail.commonDialog.findViewById(R.id.ok_button).performClick();

        detail.binding.ivMore.performClick();
        popup().getContentView().findViewById(R.id.ll_btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // The server refuses the removal, so the screen shows the delete_fail toast, stays open
        // and leaves the file in place.
        waitFor(() -> detail.getString(R.string.delete_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertTrue(new File(recording.auduoPath).exists());
    }

    @Test
    public void optionsAreSavedAndTheDurationGoesToTheGlasses() throws Exception {
        // GlassesAtHome starts the home with glasses attached; close in the finally block ends it
        // even when an assertion fails.
        GlassesAtHome app = new GlassesAtHome().startHome();
        try {
            waitFor(() -> app.home.viewModel.findExpert("<voicemaster>") != null);
            app.home.binding.aiAndNote.binding.llVoiceMaster.performClick();
            VoiceMasterActivity list = app.next(app.home, VoiceMasterActivity.class);
            list.binding.ivSetting.performClick();
            VoiceMasterExpertActivity options = app.next(list, VoiceMasterExpertActivity.class);
            // The options screen holds one child per option group, and two children mean both the
            // language group and the duration group have loaded.
            waitFor(() -> options.binding.llExpertSet.getChildCount() == 2);

            RecyclerView language = options.binding.llExpertSet.getChildAt(0).findViewById(R.id.recycle_custom_select);
            // Row 1 of the language group is "en"; choosing it sets the poller's language and
            // shows the config_success toast.
            assertEquals("en", text(row(language, 1), R.id.tv_custom_opt));
            row(language, 1).performClick();
            waitFor(() -> "en".equals(VoiceMessageRequester.getInstance().language));
            assertEquals(options.getString(R.string.config_success), ShadowToast.getTextOfLatestToast());

            RecyclerView duration = options.binding.llExpertSet.getChildAt(1).findViewById(R.id.recycle_custom_select);
            // Row 1 of the duration group is 30 minutes. It is sent to the glasses in seconds, 30
            // × 60 = 1800, and the same value is kept in the device status.
            assertEquals("30 minutes", text(row(duration, 1), R.id.tv_custom_opt));
            row(duration, 1).performClick();
            waitFor(() -> app.glasses.settings.containsKey(CommandType.SET_AI_VOICE_DURATION));
            assertEquals(1800, app.glasses.settings.get(CommandType.SET_AI_VOICE_DURATION).getAiVoiceDuration().getDuration());
            assertEquals(1800, DeviceStatusManager.getInstance().getDeviceStatus().getAiVoiceDuration());

            // The server's expert meta holds the chosen row index of each option, which is 1 for
            // both.
            String meta = ExpertScreensTest.post(app.server, "/ai/get-expert-meta",
                    "{\"user_id\":\"" + app.userId + "\",\"expert_id\":\"<voicemaster>\"}");
            JsonObject saved = JsonParser.parseString(meta).getAsJsonObject().getAsJsonObject("customizable_options");
            assertEquals(1, saved.getAsJsonObject("language").get("selected").getAsInt());
            assertEquals(1, saved.getAsJsonObject("duration").get("selected").getAsInt());
        } finally {
            app.close();
        }
    }
}
