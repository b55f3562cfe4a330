/*
 * Checks the two viewers reached by tapping a photo: the gallery's Local tab opens
 * ImageEditeActivity, and the home's media card opens MediaListActivity. Both page through the
 * same media and start on the tapped photo. A fake drag moves back one page to the newer video,
 * and the test polls until the viewer's videoView is set before reading its Robolectric shadow.
 * Delete is confirmed in a dialog and finishes the viewer, after which the video's database row
 * and media store entry are gone while the photo's entry stays.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImageEditeActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaCloudActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaListActivity;
import com.pelrerel.glasses.phone.ui.home.view.MediaAndCloudView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;

/** Photos and videos opened from the gallery's Local tab. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {

    /**
     * Set only by the first test; tearDown skips it when it is null.
     */
    private ActivityController<MediaCloudActivity> gallery;

    @After
    public void tearDown() throws Exception {
        if (gallery != null) {
            gallery.destroy();
        }
        // Clears the file provider roots the share registered, so the next test starts without
        // them.
        GalleryTestSupport.forgetFileProviderRoots();
    }

    @Test
    public void photoOpensInThePagerThatPlaysTheVideoSharesAndDeletes() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        RecordingEntity photo = GalleryTestSupport.addMedia(db, 3, 1_700_000_000_000L, 0);
        RecordingEntity video = GalleryTestSupport.addMedia(db, 4, 1_700_000_100_000L, 12_000);
        gallery = Robolectric.buildActivity(MediaCloudActivity.class).setup();
        LocalMediaFragment local = gallery.get().localFragment;
        GalleryTestSupport.await(() -> local.adapter.getItemCount() == 3);
        // Position 2 is the photo: the day header comes first, then the newer video, then the
        // photo.
        GalleryTestSupport.row(local.binding.recyclerView, 2).performClick();
        Intent open = shadowOf(gallery.get()).getNextStartedActivity();

        ImageEditeActivity viewer = Robolectric.buildActivity(ImageEditeActivity.class, open).setup().get();
        // Index 1 shows the pager holds the video first and opens on the photo.
        assertEquals(1, viewer.binding.viewPager.getCurrentItem());
        assertEquals(viewer.getString(R.string.images), viewer.binding.actionBarTitle.getText().toString());
        // The play button is hidden on a photo page.
        assertEquals(View.GONE, viewer.binding.ivPlay.getVisibility());

        // A swipe back to the newer video.
        viewer.binding.viewPager.beginFakeDrag();
        // A drag of 0.6 of the width, past the halfway point, settles on the previous page, index
        // 0, the video.
        viewer.binding.viewPager.fakeDragBy(viewer.binding.viewPager.getWidth() * 0.6f);
        viewer.binding.viewPager.endFakeDrag();
        // Lets the pager's settle run before the poll for the video view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GalleryTestSupport.await(() -> viewer.videoView != null);
        assertEquals(viewer.getString(R.string.videos), viewer.binding.actionBarTitle.getText().toString());
        ShadowVideoView player = shadowOf(viewer.videoView);
        assertEquals(video.imagePath, player.getVideoURIString());
        // The video starts as soon as its page shows, and the play button then pauses it.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        viewer.binding.ivPlay.performClick();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());

        viewer.binding.ivShare.performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> shared = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Share sends the current page's item, so the first Uri is the video's.
        assertEquals(Uri.parse(video.imagePath), shared.get(0));

        viewer.binding.ivDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        GalleryTestSupport.await(viewer::isFinishing);
        // The result tells the caller, through imageDeleted, that an item was removed.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("imageDeleted", false));
        assertNull(GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(video.id)));
        // Only the photo's media store entry is left.
        assertEquals(1, GalleryTestSupport.mediaStore.uris().size());
        assertEquals(Uri.parse(photo.imagePath), GalleryTestSupport.mediaStore.uris().get(0));
    }

    @Test
    public void homeCardPhotoOpensTheListThatPlaysTheVideoAndDeletesIt() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        RecordingEntity photo = GalleryTestSupport.addMedia(db, 3, 1_700_000_000_000L, 0);
        RecordingEntity video = GalleryTestSupport.addMedia(db, 4, 1_700_000_100_000L, 12_000);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MediaAndCloudView card = home.binding.mediaAndCloudView;
        // The card shows the two items with no month header rows.
        GalleryTestSupport.await(() -> card.adapter.getItemCount() == 2);
        // Position 1 on the card is the photo, the older item.
        GalleryTestSupport.row(card.binding.recycleView, 1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();

        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class, open).setup().get();
        GalleryTestSupport.await(() -> list.pagerAdapter.getItemCount() == 2);
        assertEquals(1, list.binding.viewPager.getCurrentItem());
        // The list opens on the photo, at index 1, and exposes it as recording.
        assertEquals(photo.id, list.recording.id);

        list.binding.viewPager.beginFakeDrag();
        list.binding.viewPager.fakeDragBy(list.binding.viewPager.getWidth() * 0.6f);
        list.binding.viewPager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // videoView is set only once the video page is shown, so the test polls for it.
        GalleryTestSupport.await(() -> list.videoView != null);
        assertEquals(video.imagePath, shadowOf(list.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(list.videoView).getCurrentVideoState());

        // Deleting from the list removes only the video, the current page, and leaves the photo's
        // entry.
        list.binding.ivDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        GalleryTestSupport.await(list::isFinishing);
        assertNull(GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(video.id)));
        assertEquals(Uri.parse(photo.imagePath), GalleryTestSupport.mediaStore.uris().get(0));
        assertEquals(1, GalleryTestSupport.mediaStore.uris().size());
    }
}
