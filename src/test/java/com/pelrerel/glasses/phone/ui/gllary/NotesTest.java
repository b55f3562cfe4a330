/*
 * Exercises the notes and reminders tabs of the AI screen end to end. Notes live both in the local
 * database, tagged with at.userId, and in cloud quick notes that cloudNote uploads through
 * AiNotUploadUtils, and the tabs merge the two. Helpers open the AI screen from the home's AI
 * card, switch to a tab, wait for its fragment and adapter, then read text back from rendered
 * rows. After each action, tests check several stores: the database through savedContent, the
 * cloud through GalleryTestSupport.server, commands sent to the glasses through at.glasses, and
 * the visible list. Before each refresh or load-more, the main looper is advanced a second.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.CommandType;
import com.pelrerel.glasses.phone.ui.dialog.NoteClockBootomSheetFrament;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImagePreviewActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.NoteDetailActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.NoteEditActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.NoteSelectorActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesAtHome;
import com.pelrerel.glasses.phone.utils.FileStorageUtils;
import com.pelrerel.glasses.phone.utils.TimeUtil;
import com.pelrerel.glasses.phone.ui.ai.activity.VoiceMasterScreensTest;
import com.pelrerel.glasses.phone.ui.ai.AiFragment;
import com.pelrerel.glasses.phone.ui.ai.AiLockFragment;
import com.pelrerel.glasses.phone.ui.ai.activity.AiAndNotActivity;
import com.pelrerel.glasses.phone.utils.AiNotUploadUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Notes from the home's AI card, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    AppDatabase db;
    GlassesAtHome at;

    @Before
    public void setUp() throws Exception {
        db = GalleryTestSupport.start();
        at = new GlassesAtHome().startHome();
    }

    @After
    public void tearDown() {
        at.close();
    }

    /** A note another phone saved in the cloud, sent the way the app sends its own. */
    static void cloudNote(String noteId, String content, long time) throws Exception {
        // Only note_id and content go on the entity; the time and date string are passed to
        // buildMultipartBody, and the upload runs through GalleryTestSupport.off.
        AINoteEntity note = new AINoteEntity();
        note.note_id = noteId;
        note.content = content;
        GalleryTestSupport.off(() -> AiNotUploadUtils.getInstance().uploadNoteSync(
                AiNotUploadUtils.buildMultipartBody(note, time, "20250304")));
    }

    /** The AI screen from the home's AI card. */
    static AiFragment openAi(GlassesAtHome at) {
        // Clicks the AI card's more line, builds the AiAndNotActivity it started, and returns the
        // fragment in R.id.your_fragment.
        at.home.binding.aiAndNote.binding.lineMore.performClick();
        AiAndNotActivity screen = at.next(at.home, AiAndNotActivity.class);
        return (AiFragment) screen.getSupportFragmentManager().findFragmentById(R.id.your_fragment);
    }

    /** The AI screen from the home's AI card, on the notes tab. */
    static ContentNoteFragment openNotesTab(GlassesAtHome at) {
        AiFragment ai = openAi(at);
        ai.binding.tvTabAinote.performClick();
        // Until the tab has been built, noteFragment or its adapter is null, so both are polled
        // before the fragment is returned.
        GalleryTestSupport.await(() -> ai.adapter.noteFragment != null && ai.adapter.noteFragment.adapter != null);
        return ai.adapter.noteFragment;
    }

    static String savedContent(AppDatabase db, String userId) {
        try {
            // Reads the content of the first note on a page of 10 at offset 0 for userId. Any
            // failure is rethrown as an AssertionError, so the method can be called inside polling
            // lambdas without a checked exception.
            return GalleryTestSupport.off(() -> db.AiNotEntityDao().getRecordingsPaged(userId, 10, 0).get(0).content);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Text of the tv_title view in the row rendered at position.
     */
    static String title(ContentNoteFragment notes, int position) {
        return text(GalleryTestSupport.row(notes.recyclerView, position), R.id.tv_title);
    }

    @Test
    public void notesTabShowsDatabaseAndCloudNotesAndRefreshPullsNewOnes() throws Exception {
        String userId = at.userId;
        AINoteEntity local = new AINoteEntity();
        local.note_id = "n1";
        local.content = "Buy milk";
        local.create_time = 1_741_000_000_000L;
        local.userId = userId;
        GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(local); return null; });
        // The same note n1 is saved both locally and in the cloud, and the tab lists it once.
        cloudNote("n1", "Buy milk", local.create_time);

        ContentNoteFragment notes = openNotesTab(at);
        // Also waits until AiNotUploadUtils reports no download in progress before the test goes
        // on.
        GalleryTestSupport.await(() -> notes.adapter.getItemCount() == 1 && !AiNotUploadUtils.getInstance().isDownloaDing);
        assertEquals("Buy milk", title(notes, 0));

        // n2 exists only in the cloud and is newer than n1, so after the refresh it leads the
        // list.
        cloudNote("n2", "Water the plants", 1_741_200_000_000L);
        // Advances the looper so the previous load's closing animation is over before the pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        notes.refreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GalleryTestSupport.await(() -> notes.adapter.getItemCount() == 2);
        assertEquals("Water the plants", title(notes, 0));
        assertEquals("Buy milk", title(notes, 1));
    }

    @Test
    public void noteDetailShowsTheNotePlaysItsAudioAndDeletesItEverywhere() throws Exception {
        long time = 1_741_000_000_000L;
        RecordingEntity audio = GalleryTestSupport.addAudio(db, time, 65_000, "Office");
        RecordingEntity photo = GalleryTestSupport.addMedia(db, 3, time, 0);
        AINoteEntity note = new AINoteEntity();
        note.note_id = "n1";
        note.content = "Buy milk";
        note.address = "Office";
        note.create_time = time;
        // controlId 7 is the value later checked in the SET_ALARM command sent on delete.
        note.controlId = 7;
        note.localAuduoPath = audio.auduoPath;
        note.localImagePath = photo.imagePath;
        note.userId = at.userId;
        GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(note); return null; });
        cloudNote("n1", "Buy milk", time);

        ContentNoteFragment notes = openNotesTab(at);
        GlassesAtHome.waitFor(() -> notes.adapter.getItemCount() == 1);
        GalleryTestSupport.row(notes.recyclerView, 0).performClick();
        NoteDetailActivity detail = at.next(notes.getActivity(), NoteDetailActivity.class);
        assertEquals("Buy milk", detail.binding.tvTitle.getText().toString());
        assertEquals(TimeUtil.dataFomate(time, "MM/dd HH:mm"), detail.binding.tvTime.getText().toString());
        assertEquals("Office", detail.binding.tvAddress.getText().toString());

        GlassesAtHome.waitFor(() -> detail.binding.llRecordingPlayer.getVisibility() == View.VISIBLE);
        // The recording's 65_000 ms show as 01:05: 65 seconds is one minute five.
        assertEquals(" / 01:05", detail.binding.tvPlayTimeAll.getText().toString());
        detail.binding.tvPlay.performClick();
        assertTrue(detail.mediaPlayer.isPlaying());

        detail.binding.ivPreview.performClick();
        ImagePreviewActivity preview = at.next(detail, ImagePreviewActivity.class);
        // The preview opens on the note's local image path.
        assertEquals(photo.imagePath, preview.currentEntity.url);

        // vAdd shows the sheet tagged CustomBottomSheet; in its rv_clock list, row 0 starts
        // checked and row 6 unchecked until clicked.
        detail.binding.vAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet") instanceof NoteClockBootomSheetFrament);
        RecyclerView days = detail.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet").getView().findViewById(R.id.rv_clock);
        assertEquals(View.VISIBLE, GalleryTestSupport.row(days, 0).findViewById(R.id.iv_selectCheckBox).getVisibility());
        assertEquals(View.GONE, GalleryTestSupport.row(days, 6).findViewById(R.id.iv_selectCheckBox).getVisibility());
        GalleryTestSupport.row(days, 6).performClick();
        assertEquals(View.VISIBLE, GalleryTestSupport.row(days, 6).findViewById(R.id.iv_selectCheckBox).getVisibility());

        // vBtnMore leads to a confirmation dialog. Confirming removes the note from the cloud and
        // the database, sends a SET_ALARM command carrying controlId 7 to the glasses, and empties
        // the list.
        detail.binding.vBtnMore.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        GlassesAtHome.waitFor(detail::isFinishing);
        assertTrue(GalleryTestSupport.server.quickNotes(at.userId).isEmpty());
        assertTrue(GalleryTestSupport.off(() -> db.AiNotEntityDao().getRecordingsPaged(at.userId, 10, 0)).isEmpty());
        GlassesAtHome.waitFor(() -> !at.glasses.commands(CommandType.SET_ALARM).isEmpty());
        assertEquals(7, at.glasses.commands(CommandType.SET_ALARM).get(0).getAlarmSetting().getControlId());
        assertEquals(0, notes.adapter.getItemCount());
    }

    @Test
    public void editedNoteTextShowsInTheDetailAndTheListAndIsSaved() throws Exception {
        AINoteEntity note = new AINoteEntity();
        note.note_id = "n1";
        note.content = "Buy milk";
        note.create_time = 1_741_000_000_000L;
        note.userId = at.userId;
        GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(note); return null; });

        ContentNoteFragment notes = openNotesTab(at);
        GlassesAtHome.waitFor(() -> notes.adapter.getItemCount() == 1);
        GalleryTestSupport.row(notes.recyclerView, 0).performClick();
        NoteDetailActivity detail = at.next(notes.getActivity(), NoteDetailActivity.class);
        // The title opens the editor filled with the note's content. Saving with action_bar_right
        // finishes the editor and updates the detail and the list at once, while the database save
        // is polled for.
        detail.binding.tvTitle.performClick();
        NoteEditActivity edit = at.next(detail, NoteEditActivity.class);
        assertEquals("Buy milk", edit.binding.editContent.getText().toString());
        edit.binding.editContent.setText("Buy oat milk");
        edit.findViewById(R.id.action_bar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(edit.isFinishing());
        assertEquals("Buy oat milk", detail.binding.tvTitle.getText().toString());
        assertEquals("Buy oat milk", title(notes, 0));
        GlassesAtHome.waitFor(() -> "Buy oat milk".equals(savedContent(db, at.userId)));
    }

    @Test
    public void selectedNotesAreDeletedFromTheCloudTheDatabaseAndTheList() throws Exception {
        for (int i = 1; i <= 3; i++) {
            AINoteEntity note = new AINoteEntity();
            note.note_id = "n" + i;
            note.content = "Note " + i;
            // create_time falls as i rises, so Note 1 is newest and comes first.
            note.create_time = 1_741_000_000_000L - i;
            note.userId = at.userId;
            GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(note); return null; });
            cloudNote(note.note_id, note.content, note.create_time);
        }
        ContentNoteFragment notes = openNotesTab(at);
        GlassesAtHome.waitFor(() -> notes.adapter.getItemCount() == 3);
        AiFragment ai = (AiFragment) notes.getActivity().getSupportFragmentManager().findFragmentById(R.id.your_fragment);
        ai.binding.flFilter.performClick();
        NoteSelectorActivity selector = at.next(notes.getActivity(), NoteSelectorActivity.class);
        GlassesAtHome.waitFor(() -> selector.adapter.getItemCount() == 3);
        GalleryTestSupport.row(selector.binding.rvNote, 0).performClick();
        // Rows 0 and 2 are Note 1 and Note 3, leaving Note 2 as the only one in every store.
        GalleryTestSupport.row(selector.binding.rvNote, 2).performClick();
        assertEquals("2 selected", selector.binding.tvSelectedCount.getText().toString());

        selector.binding.flBtnDelete.performClick();
        GlassesAtHome.waitFor(selector::isFinishing);
        assertEquals("Deleted 2, failed 0", ShadowToast.getTextOfLatestToast());
        assertEquals(1, GalleryTestSupport.server.quickNotes(at.userId).size());
        assertEquals("Note 2", savedContent(db, at.userId));
        assertEquals(1, notes.adapter.getItemCount());
        assertEquals("Note 2", title(notes, 0));
    }

    @Test
    public void aNoteTheCloudCannotBeReachedForIsReportedFailedAndKept() throws Exception {
        AINoteEntity note = new AINoteEntity();
        note.note_id = "n1";
        note.content = "Kept";
        note.userId = at.userId;
        GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(note); return null; });
        ContentNoteFragment notes = openNotesTab(at);
        GlassesAtHome.waitFor(() -> notes.adapter.getItemCount() == 1);
        AiFragment ai = (AiFragment) notes.getActivity().getSupportFragmentManager().findFragmentById(R.id.your_fragment);
        ai.binding.flFilter.performClick();
        NoteSelectorActivity selector = at.next(notes.getActivity(), NoteSelectorActivity.class);
        GlassesAtHome.waitFor(() -> selector.adapter.getItemCount() == 1);
        GalleryTestSupport.row(selector.binding.rvNote, 0).performClick();

        int closedPort;
        // Port 0 asks for any free port; once the socket closes, nothing listens there, so the
        // cloud delete cannot connect.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // serverUrl is a static field, so it is restored in finally to keep the change from
        // reaching other tests.
        String serverUrl = NetServiceConfiguration.serverUrl;
        NetServiceConfiguration.serverUrl = "http://127.0.0.1:" + closedPort;
        try {
            selector.binding.flBtnDelete.performClick();
            GlassesAtHome.waitFor(selector::isFinishing);
        } finally {
            NetServiceConfiguration.serverUrl = serverUrl;
        }
        // The failed cloud delete is counted, and the local note is kept.
        assertEquals("Deleted 0, failed 1", ShadowToast.getTextOfLatestToast());
        assertEquals("Kept", savedContent(db, at.userId));
    }

    @Test
    public void remindersTabListsRefreshesFromTheCloudLoadsMoreAndDeletesOne() throws Exception {
        String userId = at.userId;
        long time = 1_741_000_000_000L;
        List<AINoteEntity> saved = new ArrayList<>();
        // Two hundred one-off reminders, each 1 ms older than the last, so Reminder 0 is newest.
        for (int i = 0; i < 200; i++) {
            AINoteEntity note = new AINoteEntity();
            note.note_id = "r" + i;
            note.reply = "Reminder " + i;
            note.control_data = "{\"reply\":\"Reminder " + i + "\",\"schedule\":[{\"date\":\"2025-03-04 08:30\"}],\"recurring\":false}";
            note.hasSchedule = true;
            note.create_time = time - i;
            note.userId = userId;
            saved.add(note);
        }
        GalleryTestSupport.off(() -> { db.AiNotEntityDao().insertAll(saved); return null; });
        AiFragment ai = openAi(at);
        ai.binding.tvTabLock.performClick();
        GlassesAtHome.waitFor(() -> ai.adapter.lockFragment != null && ai.adapter.lockFragment.adapter != null);
        AiLockFragment lock = ai.adapter.lockFragment;
        // The first page holds 200 rows, so all the saved reminders show until one more is added.
        GlassesAtHome.waitFor(() -> lock.adapter.getItemCount() == 200 && !AiNotUploadUtils.getInstance().isDownloaDing);
        assertEquals("Reminder 0", text(GalleryTestSupport.row(lock.recyclerView, 0), R.id.tv_reply));

        // The AI chat saves a reminder in the cloud quick notes (its flashstore control).
        AiNotUploadUtils.getInstance().uploadCloudMedia(JsonParser.parseString("{\"reply\":\"Dentist\","
                + "\"schedule\":[{\"day\":\"Monday\",\"time\":\"09:00\"}],\"recurring\":true}").getAsJsonObject(), time + 1000);
        // Polls until the cloud holds exactly this one quick note.
        GlassesAtHome.waitFor(() -> GalleryTestSupport.server.quickNotes(userId).size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        lock.refreshLayout.autoRefresh();
        // Dentist, stamped time + 1000, is newer than every saved reminder, so it leads. The page
        // still holds 200, which pushes Reminder 199 off until load-more.
        GlassesAtHome.waitFor(() -> "Dentist".equals(lock.adapter.getItem(0).reply));
        View row = GalleryTestSupport.row(lock.recyclerView, 0);
        assertEquals("09:00", text(row, R.id.tv_alarm_time));
        // A recurring Monday schedule shows as the monday string followed by the chongfu string.
        assertEquals(ai.getString(R.string.monday) + ai.getString(R.string.chongfu), text(row, R.id.tv_alarm_period));
        assertEquals(200, lock.adapter.getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        lock.refreshLayout.autoLoadMore();
        GlassesAtHome.waitFor(() -> lock.adapter.getItemCount() == 201);
        // Load-more brings back the one row the first page pushed out: Reminder 199, the oldest,
        // at the end.
        assertEquals("Reminder 199", lock.adapter.getItem(200).reply);

        // Deleting the Dentist row removes it from the list and the cloud, so Reminder 0 leads
        // again and the count returns to 200.
        GalleryTestSupport.row(lock.recyclerView, 0).findViewById(R.id.iv_delete).performClick();
        GlassesAtHome.waitFor(() -> lock.adapter.getItemCount() == 200);
        assertEquals("Reminder 0", lock.adapter.getItem(0).reply);
        assertTrue(GalleryTestSupport.server.quickNotes(userId).isEmpty());
    }

    @Test
    public void rawNoteFromTheGlassesIsUploadedAndComesBackAsAnAiNote() throws Exception {
        long time = 1_741_000_000_000L;
        // The audio file, named after the time with an mp3 extension, holds the wav data
        // VoiceMasterScreensTest.wav returns for 440, and the photo file sits in the same
        // directory.
        File audio = FileStorageUtils.createFileInDirectory(FileStorageUtils.getAudioDirectory(), time + ".mp3");
        Files.write(audio.toPath(), VoiceMasterScreensTest.wav(440));
        File photo = FileStorageUtils.createFileInDirectory(FileStorageUtils.getAudioDirectory(), time + ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        RecordingEntity raw = new RecordingEntity();
        raw.type = 2;
        raw.name = audio.getName();
        raw.data = time;
        raw.address = "Park";
        raw.auduoPath = audio.getAbsolutePath();
        raw.imagePath = photo.getAbsolutePath();
        // str2 holds the user id, and the upload is filed under that user's quick notes.
        raw.str2 = at.userId;
        GalleryTestSupport.off(() -> { db.recordingDao().insert(raw); return null; });

        ContentNoteFragment notes = openNotesTab(at);
        // Opening the notes tab sends the type 2 row up; the test waits for one quick note and for
        // isUploading to clear.
        GlassesAtHome.waitFor(() -> GalleryTestSupport.server.quickNotes(at.userId).size() == 1
                && !AiNotUploadUtils.getInstance().isUploading);
        JsonObject saved = JsonParser.parseString(GalleryTestSupport.server.quickNotes(at.userId).get(0)).getAsJsonObject();
        // The saved content is "440 Hz". The image and audio are stored under the user's images
        // and audios folders, named after the new note_id with the _quicklynote suffix.
        assertEquals("440 Hz", saved.get("content").getAsString());
        String noteId = saved.get("note_id").getAsString();
        assertTrue(GalleryTestSupport.server.objectNames().contains(at.userId + "/images/20250303/" + noteId + "_quicklynote.jpg"));
        assertTrue(GalleryTestSupport.server.objectNames().contains(at.userId + "/audios/20250303/" + noteId + "_quicklynote.mp3"));
        // After the upload, no type 2 rows remain in the database.
        assertTrue(GalleryTestSupport.off(() -> db.recordingDao().getRecordingsByType(2)).isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The refresh brings the uploaded note back as a listed note, with its content as title
        // and the row's address.
        notes.refreshLayout.autoRefresh();
        GlassesAtHome.waitFor(() -> notes.adapter.getItemCount() == 1);
        assertEquals("440 Hz", title(notes, 0));
        assertEquals("Park", text(GalleryTestSupport.row(notes.recyclerView, 0), R.id.tv_address));
    }
}
