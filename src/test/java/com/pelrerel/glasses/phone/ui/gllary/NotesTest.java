package com.pelrerel.glasses.phone.ui.gllary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.ui.ai.AiFragment;
import com.pelrerel.glasses.phone.ui.ai.activity.AiAndNotActivity;
import com.pelrerel.glasses.phone.utils.AiNotUploadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Notes (issue 12) from the home's AI card, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /** A note another phone saved in the cloud, sent the way the app sends its own. */
    static void cloudNote(String noteId, String content, long time) throws Exception {
        AINoteEntity note = new AINoteEntity();
        note.note_id = noteId;
        note.content = content;
        GalleryTestSupport.off(() -> AiNotUploadUtils.getInstance().uploadNoteSync(
                AiNotUploadUtils.buildMultipartBody(note, time, "20250304")));
    }

    /** The AI screen from the home's AI card, on the notes tab. */
    static ContentNoteFragment openNotesTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.binding.aiAndNote.binding.lineMore.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AiAndNotActivity.class.getName(), intent.getComponent().getClassName());
        AiAndNotActivity screen = Robolectric.buildActivity(AiAndNotActivity.class, intent).setup().get();
        AiFragment ai = (AiFragment) screen.getSupportFragmentManager().findFragmentById(R.id.your_fragment);
        ai.binding.tvTabAinote.performClick();
        GalleryTestSupport.await(() -> ai.adapter.noteFragment != null && ai.adapter.noteFragment.adapter != null);
        return ai.adapter.noteFragment;
    }

    static String title(ContentNoteFragment notes, int position) {
        return ((TextView) GalleryTestSupport.row(notes.recyclerView, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void notesTabShowsDatabaseAndCloudNotesAndRefreshPullsNewOnes() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        String userId = AcountManager.getInstance().getUserId();
        AINoteEntity local = new AINoteEntity();
        local.note_id = "n1";
        local.content = "Buy milk";
        local.create_time = 1_741_000_000_000L;
        local.userId = userId;
        GalleryTestSupport.off(() -> { db.AiNotEntityDao().insert(local); return null; });
        cloudNote("n1", "Buy milk", local.create_time);

        ContentNoteFragment notes = openNotesTab();
        GalleryTestSupport.await(() -> notes.adapter.getItemCount() == 1 && !AiNotUploadUtils.getInstance().isDownloaDing);
        assertEquals("Buy milk", title(notes, 0));

        cloudNote("n2", "Water the plants", 1_741_200_000_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        notes.refreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GalleryTestSupport.await(() -> notes.adapter.getItemCount() == 2);
        assertEquals("Water the plants", title(notes, 0));
        assertEquals("Buy milk", title(notes, 1));
    }
}
