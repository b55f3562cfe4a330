/*
 * Robolectric tests follow a recording from the gallery's Local tab into its detail screen, then
 * through playback speed, renaming in the editor, sharing through the file provider and deletion.
 * Other tests cover a detail screen opened with no recording, deleting a recording whose audio
 * file is already gone, and the editor refusing empty text. GalleryTestSupport starts the
 * database, and every DAO call in these tests goes through its off helper. Waits on background
 * work use its await helper. @Config installs PlaybackSpeedStandIn as a shadow, and tearDown
 * clears GalleryTestSupport's file provider roots after each test.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.gllary.activity.AudioEditActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaCloudActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.RecordingDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

import app.media.PlaybackSpeedStandIn;

/** A recording opened from the gallery's Local tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackSpeedStandIn.class)
public class RecordingDetailTest {

    @After
    public void tearDown() throws Exception {
        GalleryTestSupport.forgetFileProviderRoots();
    }

    /**
     * Clicks the detail screen's more button, takes the latest popup window Robolectric recorded
     * for the application, and clicks the item with the given id inside that popup's content view.
     */
    private static void menu(RecordingDetailActivity activity, int itemId) {
        activity.binding.btnMore.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(itemId).performClick();
    }

    @Test
    public void recordingPlaysAtTheChosenSpeedIsRenamedSharedAndDeleted() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        // 65_000 ms of audio is 1 minute 5 seconds, which the detail screen later shows as " /
        // 01:05"; "Home" is the address shown in tvAddress.
        RecordingEntity recording = GalleryTestSupport.addAudio(db, 1_700_000_000_000L, 65_000, "Home");
        // str5 is what the detail screen shows as the name, so it is set here and written back to
        // the database before the gallery loads.
        recording.str5 = "Walk";
        GalleryTestSupport.off(() -> {
            db.recordingDao().update(recording);
            return null;
        });

        ActivityController<MediaCloudActivity> galleryScreen = Robolectric.buildActivity(MediaCloudActivity.class).setup();
        MediaCloudActivity gallery = galleryScreen.get();
        LocalMediaFragment local = gallery.localFragment;
        // Once the recording is loaded, the Local list reports two items and row 1 is the one
        // clicked; the intent it starts is replayed below so the detail screen gets the same
        // extras as in the app.
        GalleryTestSupport.await(() -> local.adapter.getItemCount() == 2);
        GalleryTestSupport.row(local.binding.recyclerView, 1).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        // Closed, the gallery's Local tab stops listening to app-wide events.
        galleryScreen.destroy();
        RecordingDetailActivity detail = Robolectric.buildActivity(RecordingDetailActivity.class, open).setup().get();
        assertEquals(" / 01:05", detail.binding.tvPlayTimeAll.getText().toString());
        assertEquals("Walk", detail.binding.tvName.getText().toString());
        assertEquals("Home", detail.binding.tvAddress.getText().toString());

        // Picking 2x before pressing play must already apply at start; switching to 0.5x while
        // playing must change the running speed, and the second press on play pauses.
        detail.binding.lineSpeed2x.performClick();
        detail.binding.ivPlay.performClick();
        assertTrue(detail.mediaPlayer.isPlaying());
        assertEquals(2f, detail.mediaPlayer.getPlaybackParams().getSpeed(), 0f);
        assertEquals(View.VISIBLE, detail.binding.ivSpeed2x.getVisibility());
        detail.binding.lineSpeed05x.performClick();
        assertEquals(0.5f, detail.mediaPlayer.getPlaybackParams().getSpeed(), 0f);
        detail.binding.ivPlay.performClick();
        assertFalse(detail.mediaPlayer.isPlaying());

        // The edit item opens AudioEditActivity; the editor loads the name in the background, so
        // the test waits for "Walk" before replacing it.
        menu(detail, R.id.ll_btn_edit);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        AudioEditActivity editor = Robolectric.buildActivity(AudioEditActivity.class, edit).setup().get();
        GalleryTestSupport.await(() -> "Walk".equals(editor.binding.editContent.getText().toString()));
        editor.binding.editContent.setText("Morning walk");
        editor.findViewById(R.id.action_bar_right).performClick();
        GalleryTestSupport.await(editor::isFinishing);
        // Saving must both refresh the still-open detail screen and persist the new name in str5.
        assertEquals("Morning walk", detail.binding.tvName.getText().toString());
        assertEquals("Morning walk", GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(recording.id)).str5);

        // Sharing starts a chooser that wraps an ACTION_SEND intent; its stream is a URI from the
        // app's file provider.
        menu(detail, R.id.ll_btn_share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pelrerel.glasses.phone.fileprovider", shared.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(shared)) {
            // Reading through the content resolver returns the 4 bytes of the audio file addAudio
            // wrote, so the URI must resolve to the real file.
            assertEquals(4, in.readAllBytes().length);
        }

        // Confirming the delete dialog must finish the screen, remove the audio file and, after
        // that, remove the database row.
        menu(detail, R.id.ll_btn_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_button).performClick();
        GalleryTestSupport.await(detail::isFinishing);
        GalleryTestSupport.await(() -> !new File(recording.auduoPath).exists());
        RecordingEntity row = recording;
        // The row goes away after the screen finishes, so the row is polled up to 100 times at 50
        // ms each, about 5 seconds, before asserting it is null.
        for (int i = 0; i < 100 && row != null; i++) {
            Thread.sleep(50);
            row = GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(recording.id));
        }
        assertNull(row);
    }

    @Test
    public void detailWithoutARecordingCloses() {
        // Started with no extras, the detail screen finishes during setup.
        RecordingDetailActivity detail = Robolectric.buildActivity(RecordingDetailActivity.class).setup().get();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void recordingWhoseFileIsGoneIsStillDeleted() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        RecordingEntity recording = GalleryTestSupport.addAudio(db, 1_700_000_000_000L, 65_000, null);
        // The file is removed before the screen opens, and the intent is built directly with the
        // "media" extra instead of going through the gallery.
        new File(recording.auduoPath).delete();
        Intent open = new Intent().putExtra("media", recording.toGallery());
        RecordingDetailActivity detail = Robolectric.buildActivity(RecordingDetailActivity.class, open).setup().get();
        // A null address hides the address line.
        assertEquals(View.GONE, detail.binding.tvAddress.getVisibility());

        menu(detail, R.id.ll_btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        GalleryTestSupport.await(detail::isFinishing);
        RecordingEntity row = recording;
        for (int i = 0; i < 100 && row != null; i++) {
            Thread.sleep(50);
            row = GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(recording.id));
        }
        assertNull(row);
    }

    @Test
    public void editorRefusesEmptyText() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        RecordingEntity recording = GalleryTestSupport.addAudio(db, 1_700_000_000_000L, 65_000, "Home");
        // Opened by AUDIO_ID for a recording whose str5 is null, the editor starts with empty
        // text, and saving at once must show the input_canot_null toast, keep the editor open and
        // leave str5 null.
        Intent edit = new Intent().putExtra("AUDIO_ID", recording.id);
        AudioEditActivity editor = Robolectric.buildActivity(AudioEditActivity.class, edit).setup().get();
        editor.findViewById(R.id.action_bar_right).performClick();
        assertEquals(editor.getString(R.string.input_canot_null), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertNull(GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(recording.id)).str5);
    }
}
