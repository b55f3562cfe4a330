/*
 * Drives the gallery's Local tab under Robolectric, reaching it the way a user does: the home
 * screen's media card starts the gallery, and its Local fragment lists RecordingEntity rows seeded
 * through GalleryTestSupport. Each test seeds rows, opens the screen, then polls with
 * GalleryTestSupport.await until the adapter reaches an expected count. The kinds helper flattens
 * the adapter into month labels and type numbers, so one assertion checks order, grouping and
 * filtering together. The gallery field is shared between openFromHome and tearDown, so a test
 * must open the gallery before tearDown runs.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaCloudActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The gallery's Local tab, opened from the home's media card. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {

    private static final long OCTOBER = 1_696_500_000_000L;   // 2023/10
    private static final long NOVEMBER = 1_700_000_000_000L;  // 2023/11

    /** The gallery is closed after each test: its Local tab listens to app-wide events for good. */
    private ActivityController<MediaCloudActivity> gallery;

    @After
    public void tearDown() {
        gallery.destroy();
    }

    /**
     * Clicks the card's more line on a fully set-up home screen, takes the Intent that click
     * started and builds the gallery from it, so the gallery gets the same extras the home screen
     * passes; the controller is kept for tearDown.
     */
    private MediaCloudActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.binding.mediaAndCloudView.binding.lineMore.performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        gallery = Robolectric.buildActivity(MediaCloudActivity.class, more).setup();
        return gallery.get();
    }

    /**
     * Header rows, flagged isLable, print as their bracketed dataStr, and other rows print their
     * type number, joined by single spaces. For example, a November header followed by type 4 and
     * type 3 rows gives "[2023/11] 4 3".
     */
    private static String kinds(LocalMediaFragment fragment) {
        StringBuilder out = new StringBuilder();
        for (RecordingEntity entity : fragment.adapter.getItems()) {
            out.append(entity.isLable ? "[" + entity.dataStr + "]" : String.valueOf(entity.type)).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * The popup is taken as the latest one Robolectric recorded for the application, so the filter
     * button's click must have shown it before the option is looked up.
     */
    private static void filter(MediaCloudActivity activity, int optionId) {
        activity.binding.flFilter.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(optionId).performClick();
    }

    /** Pulls the list once the last load's closing animation is over, and lets the pull run. */
    private static void pull(Runnable gesture) {
        // The second idle lets the pull's own work and its posted callbacks run before the caller
        // starts polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        gesture.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void localTabGroupsByMonthFiltersRefreshesAndPages() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        // October holds one recording, and November holds a type 3 row and a type 4 row 1000 ms
        // later. Newest first, that gives 4 then 3 under November, then 1 under October.
        GalleryTestSupport.addAudio(db, OCTOBER, 5_000, "Home");
        GalleryTestSupport.addMedia(db, 3, NOVEMBER, 0);
        GalleryTestSupport.addMedia(db, 4, NOVEMBER + 1000, 12_000);

        MediaCloudActivity activity = openFromHome();
        LocalMediaFragment local = activity.localFragment;
        // Three rows plus two month headers make five items.
        GalleryTestSupport.await(() -> local.adapter.getItemCount() == 5);
        assertEquals("[2023/11] 4 3 [2023/10] 1", kinds(local));
        TextView header = GalleryTestSupport.row(local.binding.recyclerView, 0).findViewById(R.id.tv_title);
        assertEquals("2023/11", header.getText().toString());
        assertEquals(View.GONE, local.binding.lineAllEmpty.getVisibility());

        // The video filter keeps only the type 4 row, so October loses its only row and its header
        // too, leaving two items.
        filter(activity, R.id.ll_btn_video);
        GalleryTestSupport.await(() -> local.adapter.getItemCount() == 2);
        assertEquals("[2023/11] 4", kinds(local));

        filter(activity, R.id.ll_btn_all);
        GalleryTestSupport.await(() -> local.adapter.getItemCount() == 5);
        // This type 3 row is the newest in November, so after the refresh it leads that month and
        // the count becomes 6.
        GalleryTestSupport.addMedia(db, 3, NOVEMBER + 2000, 0);
        pull(local.binding.refreshLayout::autoRefresh);
        GalleryTestSupport.await(() -> local.adapter.getItemCount() == 6);
        assertEquals("[2023/11] 3 4 3 [2023/10] 1", kinds(local));

        // A page holds 50 rows; the next one continues the month without a second header.
        List<RecordingEntity> older = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // Each row is 1000 ms earlier than the one before and all are before OCTOBER, so all
            // fifty sort after the October recording.
            older.add(GalleryTestSupport.addMedia(db, 3, OCTOBER - 1000L * (i + 1), 0));
        }
        pull(local.binding.refreshLayout::autoRefresh);
        // The first page holds 50 rows: the 4 earlier rows and older.get(0) through older.get(45),
        // plus 2 headers, give 52. The last item is therefore older.get(45).
        GalleryTestSupport.await(() -> local.adapter.getItemCount() == 52);
        assertEquals(older.get(45).id, local.adapter.getItem(51).id);
        // Load-more brings the remaining 4 rows, older.get(46) through older.get(49), so the count
        // is 56 and the last item is older.get(49).
        pull(local.binding.refreshLayout::autoLoadMore);
        GalleryTestSupport.await(() -> local.adapter.getItemCount() == 56);
        assertEquals(older.get(49).id, local.adapter.getItem(55).id);
        String shown = kinds(local);
        // The continuing page must not repeat the October header, so its first and last positions
        // in the string match.
        assertEquals(shown.indexOf("[2023/10]"), shown.lastIndexOf("[2023/10]"));
    }

    @Test
    public void missingFilesAreLeftOutAndAnEmptyKindEmptiesTheGrid() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        RecordingEntity audio = GalleryTestSupport.addAudio(db, OCTOBER, 5_000, "Home");
        // The recording's file on disk and the photo's content entry are both removed before the
        // gallery opens.
        new File(audio.auduoPath).delete();
        RecordingEntity photo = GalleryTestSupport.addMedia(db, 3, NOVEMBER, 0);
        RuntimeEnvironment.getApplication().getContentResolver().delete(Uri.parse(photo.imagePath), null, null);
        GalleryTestSupport.addMedia(db, 4, NOVEMBER + 1000, 12_000);

        MediaCloudActivity activity = openFromHome();
        LocalMediaFragment local = activity.localFragment;
        // Only the November type 4 row and its header remain, so two items.
        GalleryTestSupport.await(() -> local.adapter.getItemCount() == 2);
        assertEquals("[2023/11] 4", kinds(local));
        // The photo's row goes with its file; the recording's row stays.
        assertNull(GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(photo.id)));
        assertNotNull(GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(audio.id)));

        // With the photo gone, the image filter matches nothing, so the list empties and the
        // all-empty view shows.
        filter(activity, R.id.ll_btn_image);
        GalleryTestSupport.await(() -> local.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, local.binding.lineAllEmpty.getVisibility());
    }
}
