/*
 * Drives the home screen's media card in MainActivity under Robolectric, using rows that
 * GalleryTestSupport writes into the app database. The first test checks that the card lists items
 * newest first, formats an audio length, and sends each tapped row and the "more" link to its own
 * screen. The second checks that a newer item added to a full grid of eight takes the first cell
 * and the grid stays at eight cells. Each test seeds the database before building the activity,
 * then reads the card through its binding, adapter and view model.
 */
package com.pelrerel.glasses.phone.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.gllary.GalleryTestSupport;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaCloudActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaListActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.RecordingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home screen's media card. */
@RunWith(RobolectricTestRunner.class)
public class HomeMediaCardTest {

    @Test
    public void mediaCardShowsTheLatestMediaAndOpensThem() throws Exception {
        // The database is filled before MainActivity is built, so the card sees these rows on its
        // first load.
        AppDatabase db = GalleryTestSupport.start();
        // The timestamps only set the order, and the newest sorts first. This audio row is the
        // oldest (…000_000), then type 3 (…100_000), then type 4 (…200_000). Its 65_000 length is
        // checked in the row text and in the detail intent.
        GalleryTestSupport.addAudio(db, 1_700_000_000_000L, 65_000, "Home");
        RecordingEntity photo = GalleryTestSupport.addMedia(db, 3, 1_700_000_100_000L, 0);
        GalleryTestSupport.addMedia(db, 4, 1_700_000_200_000L, 12_000);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MediaAndCloudView card = activity.binding.mediaAndCloudView;
        // The rows can arrive after setup returns, so the test polls until all three are in the
        // adapter before it reads them.
        GalleryTestSupport.await(() -> card.adapter.getItemCount() == 3);
        // Types 4, 3 and 1 match the timestamps in descending order, so cell 0 holds the newest
        // row.
        assertEquals(4, card.adapter.getItem(0).type);
        assertEquals(3, card.adapter.getItem(1).type);
        assertEquals(1, card.adapter.getItem(2).type);
        // Row 2 is the audio row. Its 65_000 ms length is 65 seconds, which shows as 1 minute and
        // 5 seconds, that is "1:05".
        TextView audioDuration = GalleryTestSupport.row(card.binding.recycleView, 2).findViewById(R.id.tv_duration_0);
        assertEquals("1:05", audioDuration.getText().toString());

        // Tapping the audio row opens its detail screen and passes the whole entity under "media",
        // so its totalTime arrives unchanged.
        GalleryTestSupport.row(card.binding.recycleView, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordingDetailActivity.class.getName(), detail.getComponent().getClassName());
        GllaryEntity audio = detail.getParcelableExtra("media");
        assertEquals(65_000, audio.totalTime);

        // Tapping the type 3 row opens the list screen instead of the detail screen. The tapped
        // entity is passed under "selectGllaryEntity", and the test matches it to the seeded row
        // by id.
        GalleryTestSupport.row(card.binding.recycleView, 1).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaListActivity.class.getName(), list.getComponent().getClassName());
        RecordingEntity selected = (RecordingEntity) list.getSerializableExtra("selectGllaryEntity");
        assertEquals(photo.id, selected.id);

        // The "more" link opens the media and cloud screen. assertNotNull makes sure an intent was
        // started before its class name is read.
        card.binding.lineMore.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertNotNull(more);
        assertEquals(MediaCloudActivity.class.getName(), more.getComponent().getClassName());
    }

    @Test
    public void aNewerItemTakesTheFirstCellAndTheEighthLeavesTheGrid() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        // Eight rows one second apart fill the grid exactly; the last one (…007_000) is the newest
        // of them.
        for (int i = 0; i < 8; i++) {
            GalleryTestSupport.addMedia(db, 3, 1_700_000_000_000L + i * 1000, 0);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MediaAndCloudView card = activity.binding.mediaAndCloudView;
        // The test waits for eight child views, not just eight adapter items, so the grid is laid
        // out before it changes.
        GalleryTestSupport.await(() -> card.binding.recycleView.getChildCount() == 8);
        // This row's timestamp (…100_000) is later than all eight seeded ones, so it must sort
        // into cell 0.
        RecordingEntity newest = GalleryTestSupport.addMedia(db, 3, 1_700_000_100_000L, 0);

        // The reload is triggered by hand and is given the items already shown.
        card.viewModel.loadRecordingsExcluding(card.adapter.getItems());
        GalleryTestSupport.await(() -> card.adapter.getItem(0).id == newest.id);
        // One second of main-looper time lets any pending layout or item animation finish before
        // the counts and holders are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nine rows now exist but the grid stays at eight, so the oldest row has left it.
        assertEquals(8, card.adapter.getItemCount());
        assertEquals(8, card.binding.recycleView.getChildCount());
        // Every visible holder must end up recyclable, so the change leaves none of the eight
        // cells held back.
        for (int i = 0; i < 8; i++) {
            assertTrue(card.binding.recycleView.getChildViewHolder(card.binding.recycleView.getChildAt(i)).isRecyclable());
        }
    }
}
