/*
 * Walks the multi-select flow. The gallery, opened directly, starts the selector through its edit
 * button. Selections in the selector drive a selected count, a share Intent and a local delete.
 * Controllers are added to opened as they are built and torn down in reverse after each test, and
 * the file provider roots the share registered are then cleared through GalleryTestSupport. After
 * the delete the test checks every store it touches: database rows, media store entries, the
 * recording file on disk and the gallery's own list.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaCloudActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gallery's selector, opened from its edit button: share several, delete locally. */
@RunWith(RobolectricTestRunner.class)
public class MediaSelectorTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() throws Exception {
        // Walks the list in reverse, so later screens, which sit on top of earlier ones, close
        // first.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        GalleryTestSupport.forgetFileProviderRoots();
    }

    @Test
    public void dayAndItemSelectionSharedTogetherThenDeletedLocally() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        RecordingEntity photo = GalleryTestSupport.addMedia(db, 3, 1_700_000_000_000L, 0);
        RecordingEntity video = GalleryTestSupport.addMedia(db, 4, 1_700_000_100_000L, 12_000);
        // The photo and video fall on a later day than the recording, so both lists show two day
        // headers and five items.
        RecordingEntity audio = GalleryTestSupport.addAudio(db, 1_696_500_000_000L, 65_000, "Home");

        ActivityController<MediaCloudActivity> galleryController = Robolectric.buildActivity(MediaCloudActivity.class).setup();
        opened.add(galleryController);
        MediaCloudActivity gallery = galleryController.get();
        // The selector is opened only after the gallery has loaded all five items.
        GalleryTestSupport.await(() -> gallery.localFragment.adapter.getItemCount() == 5);
        gallery.binding.flEdite.performClick();
        ActivityController<MediaSelectorActivity> selectorController =
                Robolectric.buildActivity(MediaSelectorActivity.class, shadowOf(gallery).getNextStartedActivity()).setup();
        opened.add(selectorController);
        MediaSelectorActivity selector = selectorController.get();
        // [day of the photo and video] video photo [day of the recording] recording
        GalleryTestSupport.await(() -> selector.adapter.getItemCount() == 5);
        // Picking the recording and letting it go again leaves nothing selected: the menu goes.
        GalleryTestSupport.row(selector.binding.rvMedia, 4).findViewById(R.id.iv_img_0).performClick();
        // Selecting the recording at position 4 shows the selector menu.
        assertEquals(View.VISIBLE, selector.binding.clSelectorMenu.getVisibility());
        GalleryTestSupport.row(selector.binding.rvMedia, 4).findViewById(R.id.iv_img_0).performClick();
        assertEquals(View.GONE, selector.binding.clSelectorMenu.getVisibility());
        // With nothing selected, the empty tips take the menu's place again.
        assertEquals(View.VISIBLE, selector.binding.clEmptyTips.getVisibility());
        // Row 0 is the first day header; its check-all selects that day's photo and video.
        GalleryTestSupport.row(selector.binding.rvMedia, 0).findViewById(R.id.tv_check_all).performClick();
        assertEquals("2 selected", selector.binding.tvSelectedCount.getText().toString());
        // Adding the recording to the day's two items gives three.
        GalleryTestSupport.row(selector.binding.rvMedia, 4).findViewById(R.id.iv_img_0).performClick();
        assertEquals("3 selected", selector.binding.tvSelectedCount.getText().toString());

        selector.binding.flBtnShare.performClick();
        // The started Intent carries the actual send Intent as its EXTRA_INTENT extra.
        Intent send = shadowOf(selector).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> shared = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, shared.size());
        // The photo and video go out by their own content Uris. The recording, a plain file, comes
        // third, through the app's file provider authority, with its name at the end of the path.
        assertTrue(shared.containsAll(Arrays.asList(Uri.parse(photo.imagePath), Uri.parse(video.imagePath))));
        assertEquals("com.pelrerel.glasses.phone.fileprovider", shared.get(2).getAuthority());
        assertTrue(shared.get(2).getPath().endsWith(audio.name));

        selector.binding.flBtnDelete.performClick();
        // The delete finishes the selector when it is done, so the checks below run after it.
        GalleryTestSupport.await(selector::isFinishing);
        assertNull(GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(photo.id)));
        assertNull(GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(video.id)));
        assertNull(GalleryTestSupport.off(() -> db.recordingDao().getRecordingById(audio.id)));
        // Both media store entries are gone and the recording's file is removed from disk.
        assertTrue(GalleryTestSupport.mediaStore.uris().isEmpty());
        assertFalse(new File(audio.auduoPath).exists());
        // The gallery still open underneath picks up the delete and empties, headers included.
        GalleryTestSupport.await(() -> gallery.localFragment.adapter.getItemCount() == 0);
    }
}
