/*
 * Covers three behaviours of the notes screens reached from the home's AI card. The notes tab and
 * the reminders tab each load again after their activity is recreated. A note whose picture is
 * known only by its cloud name opens the cloud preview. setUp seeds the database through
 * GalleryTestSupport and starts the home screen through GlassesAtHome, whose userId tags every
 * inserted note; tearDown closes it. A tab is chosen by clicking AiFragment's tab text, and its
 * fragment is found by scanning the fragment manager for one that has a view, so fragments rebuilt
 * by a recreate are found.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.ui.ai.AiFragment;
import com.pelrerel.glasses.phone.ui.ai.AiLockFragment;
import com.pelrerel.glasses.phone.ui.ai.activity.AiAndNotActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImageCloudPreviewActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.NoteDetailActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesAtHome;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Rules the notes lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class NoteListRulesTest {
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

    /**
     * Returns the first ContentNoteFragment that currently has a view, or null before the notes
     * tab has shown; callers poll until it is not null and its adapter has the expected count.
     */
    static ContentNoteFragment notesOf(AiAndNotActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContentNoteFragment && f.getView() != null) {
                return (ContentNoteFragment) f;
            }
        }
        return null;
    }

    /** The notes' view model outlives the tab's view: a recreated screen (e.g. turned) still loads. */
    @Test
    public void notesTabStillLoadsAfterTheScreenIsRecreated() throws Exception {
        AINoteEntity note = new AINoteEntity();
        note.note_id = "n1";
        note.content = "Buy milk";
        note.create_time = 1_741_000_000_000L;
        // Notes carry at.userId, the user the started home screen runs as.
        note.userId = at.userId;
        // GalleryTestSupport.off returns the lambda's value, so a void insert returns null.
        GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(note); return null; });
        at.home.binding.aiAndNote.binding.lineMore.performClick();
        // The Intent the AI card's more line started is built into a controller, so the test can
        // recreate the screen.
        ActivityController<AiAndNotActivity> screen = Robolectric.buildActivity(AiAndNotActivity.class,
                shadowOf(at.home).getNextStartedActivity()).setup();
        try {
            ((AiFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.your_fragment)).binding.tvTabAinote.performClick();
            GlassesAtHome.waitFor(() -> notesOf(screen.get()) != null && notesOf(screen.get()).adapter.getItemCount() == 1);

            AINoteEntity later = new AINoteEntity();
            later.note_id = "n2";
            later.content = "Water the plants";
            later.create_time = 1_741_100_000_000L;
            later.userId = at.userId;
            GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(later); return null; });
            // The second note is inserted before recreate, so only a load made after recreation
            // can show it.
            screen.recreate();
            ((AiFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.your_fragment)).binding.tvTabAinote.performClick();
            GlassesAtHome.waitFor(() -> notesOf(screen.get()) != null && notesOf(screen.get()).adapter.getItems().stream()
                    .anyMatch(shown -> "Water the plants".equals(shown.content)));
        } finally {
            // Closes the screen even when an assertion fails.
            screen.pause().stop().destroy();
        }
    }

    /**
     * The reminders counterpart of notesOf: the visible AiLockFragment, or null before that tab
     * has shown.
     */
    static AiLockFragment lockOf(AiAndNotActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiLockFragment && f.getView() != null) {
                return (AiLockFragment) f;
            }
        }
        return null;
    }

    /**
     * A reminder is a note with hasSchedule set and control_data JSON holding a recurring 09:00
     * schedule and the reply text. The same text is reused as note_id, so each reminder in a test
     * gets its own reply.
     */
    static AINoteEntity reminder(String reply, long time, String userId) {
        AINoteEntity note = new AINoteEntity();
        note.note_id = reply;
        note.reply = reply;
        note.control_data = "{\"reply\":\"" + reply + "\",\"schedule\":[{\"time\":\"09:00\"}],\"recurring\":true}";
        note.hasSchedule = true;
        note.create_time = time;
        note.userId = userId;
        return note;
    }

    /** The same for the reminders tab. */
    @Test
    public void remindersTabStillLoadsAfterTheScreenIsRecreated() throws Exception {
        GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(reminder("Dentist", 1_741_000_000_000L, at.userId)); return null; });
        at.home.binding.aiAndNote.binding.lineMore.performClick();
        ActivityController<AiAndNotActivity> screen = Robolectric.buildActivity(AiAndNotActivity.class,
                shadowOf(at.home).getNextStartedActivity()).setup();
        try {
            ((AiFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.your_fragment)).binding.tvTabLock.performClick();
            GlassesAtHome.waitFor(() -> lockOf(screen.get()) != null && lockOf(screen.get()).adapter.getItemCount() == 1);

            GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(reminder("Gym", 1_741_100_000_000L, at.userId)); return null; });
            // As in the notes test, "Gym" is inserted before recreate, so its showing proves the
            // recreated tab loaded.
            screen.recreate();
            ((AiFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.your_fragment)).binding.tvTabLock.performClick();
            GlassesAtHome.waitFor(() -> lockOf(screen.get()) != null && lockOf(screen.get()).adapter.getItems().stream()
                    .anyMatch(shown -> "Gym".equals(shown.reply)));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** A note whose picture is only in the cloud shows its thumbnail and opens the cloud preview. */
    @Test
    public void noteWithACloudPictureOpensTheCloudPreview() throws Exception {
        AINoteEntity note = new AINoteEntity();
        note.note_id = "n1";
        note.content = "Receipt";
        // An image name is set but no local image path, so the picture is known only by its cloud
        // name.
        note.image_name = "n1_quicklynote.jpg";
        note.create_time = 1_741_000_000_000L;
        note.userId = at.userId;
        GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(note); return null; });
        ContentNoteFragment notes = NotesTest.openNotesTab(at);
        GlassesAtHome.waitFor(() -> notes.adapter.getItemCount() == 1);
        GalleryTestSupport.row(notes.recyclerView, 0).performClick();
        NoteDetailActivity detail = at.next(notes.getActivity(), NoteDetailActivity.class);
        // The preview thumbnail shows even though the picture has no local file.
        assertEquals(View.VISIBLE, detail.binding.ivPreview.getVisibility());

        detail.binding.ivPreview.performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageCloudPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The cloud preview gets a GllaryEntity whose cloudPath is the note's image name and whose
        // cloudDate is the note's create_time formatted as yyyyMMdd.
        GllaryEntity picture = preview.getParcelableExtra("gllary_entity_cloud_item");
        assertEquals("n1_quicklynote.jpg", picture.cloudPath);
        assertEquals(TimeUtil.dataFomate(note.create_time, "yyyyMMdd"), picture.cloudDate);
    }
}
