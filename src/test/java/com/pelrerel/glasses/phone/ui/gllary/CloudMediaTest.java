package com.pelrerel.glasses.phone.ui.gllary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaCloudActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** The gallery's cloud side against the server stand-in's /wangpan store (issue 11). */
@RunWith(RobolectricTestRunner.class)
public class CloudMediaTest {

    @Test
    public void selectedPhotoVideoAndRecordingUploadWithProgress() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        GalleryTestSupport.addMedia(db, 3, 1_700_000_000_000L, 0);
        GalleryTestSupport.addMedia(db, 4, 1_700_000_100_000L, 12_000);
        GalleryTestSupport.addAudio(db, 1_700_000_200_000L, 65_000, "Home");

        MediaCloudActivity gallery = Robolectric.buildActivity(MediaCloudActivity.class).setup().get();
        // The local tab counts what the selector then loads.
        GalleryTestSupport.await(() -> gallery.localFragment.adapter.getItemCount() == 4);
        gallery.binding.flEdite.performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        MediaSelectorActivity selector = Robolectric.buildActivity(MediaSelectorActivity.class, next).setup().get();
        GalleryTestSupport.await(() -> selector.adapter.getItemCount() == 4);
        GalleryTestSupport.row(selector.binding.rvMedia, 0).findViewById(com.pelrerel.glasses.phone.R.id.tv_check_all).performClick();
        assertEquals("3 selected", selector.binding.tvSelectedCount.getText().toString());

        selector.binding.flBtnCloud.performClick();
        // The selector closes 300 ms after the batch's end.
        GalleryTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return selector.isFinishing();
        });
        assertEquals("3/3", selector.uploadDialog.binding.tvProgress.getText().toString());
        String user = AcountManager.getInstance().getUserId();
        List<String> stored = GalleryTestSupport.server.objectNames().stream()
                .filter(n -> !n.contains("thumbnail")).map(n -> n.replaceAll("/\\d{8}/", "/")).collect(Collectors.toList());
        assertTrue(stored.toString(), stored.contains(user + "/images/1700000000000.jpg"));
        assertTrue(stored.toString(), stored.contains(user + "/videos/1700000100000.mp4"));
        assertTrue(stored.toString(), stored.contains(user + "/audios/1700000200000.mp3"));
    }
}
