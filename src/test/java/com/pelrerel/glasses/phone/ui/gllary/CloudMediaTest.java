/*
 * Drives the gallery's cloud features from end to end under Robolectric: uploading local media,
 * listing the store's objects by month with filtering, refreshing and paging, previews, selector
 * downloads and deletes, saving a chat picture, and the space used. Each test seeds the database
 * and the store through GalleryTestSupport, opens screens through open so they are destroyed after
 * the test, and drives them by clicks. It then waits with GalleryTestSupport.await, because loads
 * finish on other threads. A screen that another screen starts is read from
 * shadowOf(activity).getNextStartedActivity and opened by hand with that intent, because
 * Robolectric records started activities instead of launching them.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.ui.gllary.activity.CloudSelectorActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImageCloudActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.ImageCloudPreviewActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.RecordingCloudDetailActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.VideoCloudPreviewActivity;
import com.pelrerel.glasses.phone.ui.setting.activity.AiCloudActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaCloudActivity;
import com.pelrerel.glasses.phone.ui.gllary.activity.MediaSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import gallery.model.GalleryItem;

/** The gallery's cloud side against the server stand-in's /wangpan store. */
@RunWith(RobolectricTestRunner.class)
public class CloudMediaTest {

    /**
     * Controllers of the screens this test opened, in opening order; JUnit makes a new test
     * instance for each test, so each test starts with an empty list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen, closed again after the test (its bus observers would outlive it). */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, so its views,
        // bindings and observers exist before the test touches them.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Destroys a screen that finished, as the system does. */
    private void close(Activity screen) {
        // Compares by identity; a screen that was never opened through open is left alone.
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
                // Removing inside the for-each is followed at once by return, so the iterator
                // never advances over the changed list.
                opened.remove(controller);
                return;
            }
        }
    }

    @After
    public void closeScreens() {
        // Walks backward so a screen opened later, such as a selector started by the gallery, is
        // destroyed before the screen that started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private static String user() {
        // The id of the user that GalleryTestSupport.start signed in; every object path the tests
        // build or check begins with it.
        return AcountManager.getInstance().getUserId();
    }

    private static String kinds(CloudMediaFragment fragment) {
        StringBuilder out = new StringBuilder();
        // Renders each row as one token: items whose checked flag is set print their data in
        // brackets, and the others print the first letter of their type name. A November month
        // row, an image, a video, an October month row and an audio give "[2023/11] I V [2023/10]
        // A".
        for (GalleryItem item : fragment.adapter.getItems()) {
            out.append(item.checked ? "[" + item.data + "]" : item.type.name().substring(0, 1)).append(' ');
        }
        return out.toString().trim();
    }

    private static void filter(MediaCloudActivity activity, int optionId) {
        // The filter button shows a popup window synchronously, so the latest popup Robolectric
        // recorded is the filter menu.
        activity.binding.flFilter.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(optionId).performClick();
    }

    /** Taps a shown word as a user does: the view that takes the tap holds the word. */
    private static void tap(View root, String word) {
        // Depth-first search, so the first visible TextView in child order whose text equals the
        // word is the one tapped.
        View view = find(root, word);
        assertNotNull(word, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String word) {
        // A hidden view is skipped with its whole subtree, so a word that is present but not
        // visible is not tapped.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so a styled CharSequence from getText still matches a
        // plain String.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) return view;
        // The instanceof check in the loop condition stops the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) return found;
        }
        return null;
    }

    /** Pulls the list once the last load's closing animation is over, and lets the pull run. */
    private static void pull(Runnable gesture) {
        // Advancing the clock by a second before and after the gesture lets the earlier animation
        // end and the new load start, both of which run on main-looper delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        gesture.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The gallery on its Cloud tab. */
    private MediaCloudActivity openCloudTab() {
        // A null intent opens the gallery as the launcher would, on its default tab.
        MediaCloudActivity gallery = open(MediaCloudActivity.class, null);
        gallery.binding.tvTabCloud.performClick();
        // The tab switch commits a fragment transaction on the main looper; isVisible would be
        // false before it runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.cloudFragment.isVisible());
        return gallery;
    }

    @Test
    public void selectedPhotoVideoAndRecordingUploadWithProgress() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        // Type 3 writes a jpg named by its time into the media store and a type 4 call writes an
        // mp4 with its duration, so 1700000000000 becomes 1700000000000.jpg.
        GalleryTestSupport.addMedia(db, 3, 1_700_000_000_000L, 0);
        GalleryTestSupport.addMedia(db, 4, 1_700_000_100_000L, 12_000);
        GalleryTestSupport.addAudio(db, 1_700_000_200_000L, 65_000, "Home");

        MediaCloudActivity gallery = open(MediaCloudActivity.class, null);
        // The local tab counts what the selector then loads.
        GalleryTestSupport.await(() -> gallery.localFragment.adapter.getItemCount() == 4);
        gallery.binding.flEdite.performClick();
        // The edit button starts the media selector with an intent that Robolectric records but
        // does not launch.
        Intent next = shadowOf(gallery).getNextStartedActivity();
        MediaSelectorActivity selector = open(MediaSelectorActivity.class, next);
        GalleryTestSupport.await(() -> selector.adapter.getItemCount() == 4);
        // Row 0 holds the select-all control for its group; it checks the photo, video and
        // recording, hence "3 selected".
        GalleryTestSupport.row(selector.binding.rvMedia, 0).findViewById(R.id.tv_check_all).performClick();
        assertEquals("3 selected", selector.binding.tvSelectedCount.getText().toString());

        selector.binding.flBtnCloud.performClick();
        // The selector closes 300 ms after the batch's end.
        GalleryTestSupport.await(selector::isFinishing);
        // The dialog's progress reads done/total, so a finished batch of three shows "3/3".
        assertEquals("3/3", selector.uploadDialog.binding.tvProgress.getText().toString());
        String user = AcountManager.getInstance().getUserId();
        // Drops thumbnail objects and strips the eight-digit day folder, so the check does not
        // depend on the upload day: "u/images/20231115/1700000000000.jpg" becomes
        // "u/images/1700000000000.jpg".
        List<String> stored = GalleryTestSupport.server.objectNames().stream()
                .filter(n -> !n.contains("thumbnail")).map(n -> n.replaceAll("/\\d{8}/", "/")).collect(Collectors.toList());
        assertTrue(stored.toString(), stored.contains(user + "/images/1700000000000.jpg"));
        assertTrue(stored.toString(), stored.contains(user + "/videos/1700000100000.mp4"));
        assertTrue(stored.toString(), stored.contains(user + "/audios/1700000200000.mp3"));
    }

    @Test
    public void cloudTabGroupsByMonthFiltersRefreshesAndPages() throws Exception {
        GalleryTestSupport.start();
        ServerStandIn store = GalleryTestSupport.server;
        store.putObject(user(), "images", "20231115", "a.jpg", new byte[]{1}, null);
        // A thumbnail object sits beside its picture; the five rows awaited below show it gets no
        // row of its own.
        store.putObject(user(), "images", "20231115", "a_thumbnail.jpg", new byte[]{1}, null);
        store.putObject(user(), "videos", "20231114", "b.mp4", new byte[]{2}, "{\"duration\":12000}");
        store.putObject(user(), "audios", "20231003", "c.mp3", new byte[]{3}, "{\"duration\":5000}");

        MediaCloudActivity gallery = openCloudTab();
        CloudMediaFragment cloud = gallery.cloudFragment;
        // Five rows: the November and October month rows, then the image, the video and the audio.
        GalleryTestSupport.await(() -> cloud.adapter.getItemCount() == 5);
        assertEquals("[2023/11] I V [2023/10] A", kinds(cloud));
        // Row 2 is the video; its stored metadata of 12000 ms is shown as "0:12".
        TextView duration = GalleryTestSupport.row(cloud.binding.rvCloud, 2).findViewById(R.id.tv_duration_0);
        assertEquals("0:12", duration.getText().toString());

        filter(gallery, R.id.ll_btn_audio);
        // The audio filter leaves only October's month row and its recording.
        GalleryTestSupport.await(() -> cloud.adapter.getItemCount() == 2);
        assertEquals("[2023/10] A", kinds(cloud));

        filter(gallery, R.id.ll_btn_all);
        GalleryTestSupport.await(() -> cloud.adapter.getItemCount() == 5);
        // Added after the list loaded, d.jpg appears only after the pull refresh: three month rows
        // become four and three files become four, 7 rows.
        store.putObject(user(), "images", "20231201", "d.jpg", new byte[]{4}, null);
        pull(cloud.binding.srlCloud::autoRefresh);
        GalleryTestSupport.await(() -> cloud.adapter.getItemCount() == 7);
        assertEquals("[2023/12] I [2023/11] I V [2023/10] A", kinds(cloud));

        // The store answers 100 objects a page; the next page goes on within the last month shown.
        for (int i = 0; i < 100; i++) {
            store.putObject(user(), "images", "20230901", String.format("p%03d.jpg", i), new byte[]{5}, null);
        }
        pull(cloud.binding.srlCloud::autoRefresh);
        // 104 rows are the four month rows (December to September) and 100 files: the four earlier
        // ones and 96 of the new pictures.
        GalleryTestSupport.await(() -> cloud.adapter.getItemCount() == 104);
        pull(cloud.binding.srlCloud::autoLoadMore);
        // The load adds the last four pictures for 108 rows, ending with p099.jpg.
        GalleryTestSupport.await(() -> cloud.adapter.getItemCount() == 108);
        assertEquals("p099.jpg", cloud.adapter.getItem(107).name);
        String shown = kinds(cloud);
        // First and last index being equal means September's month row appears at most once, so
        // the second page joined the month already shown instead of opening it again.
        assertEquals(shown.indexOf("[2023/09]"), shown.lastIndexOf("[2023/09]"));
    }

    @Test
    public void theCloudTabAndAFilterRowAreTappedByTheirWords() throws Exception {
        GalleryTestSupport.start();
        GalleryTestSupport.server.putObject(user(), "images", "20231115", "a.jpg", new byte[]{1}, null);
        GalleryTestSupport.server.putObject(user(), "audios", "20231003", "c.mp3", new byte[]{3}, "{\"duration\":5000}");
        MediaCloudActivity gallery = open(MediaCloudActivity.class, null);
        // Tapping by the shown words depends on the UI strings in the test's locale being "Cloud",
        // "Filter" and "Audio".
        tap(gallery.getWindow().getDecorView(), "Cloud");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.cloudFragment.isVisible());
        // Two month rows and two files.
        GalleryTestSupport.await(() -> gallery.cloudFragment.adapter.getItemCount() == 4);
        tap(gallery.getWindow().getDecorView(), "Filter");
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Audio");
        // Waits on the rendered list itself, because the filtered reload completes asynchronously.
        GalleryTestSupport.await(() -> "[2023/10] A".equals(kinds(gallery.cloudFragment)));
    }

    @Test
    public void recordingsReceivedFromTheGlassesTurnToTheLocalTab() throws Exception {
        GalleryTestSupport.start();
        MediaCloudActivity gallery = openCloudTab();
        FileReceiveEntity received = new FileReceiveEntity();
        // With state 6 and a nonzero audioSize, posting on "download_state" switches the gallery
        // from Cloud to Local, as the asserts below check; idle delivers the post on the main
        // looper.
        received.state = 6;
        received.audioSize = 1;
        EventBusClient.getEventTyped("download_state", FileReceiveEntity.class).post(received);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.localFragment.isVisible());
        assertFalse(gallery.cloudFragment.isVisible());
    }

    @Test
    public void previewsDownloadToTheCacheShowShareAndDelete() throws Exception {
        GalleryTestSupport.start();
        ServerStandIn store = GalleryTestSupport.server;
        store.putObject(user(), "images", "20231115", "a.jpg", new byte[]{1, 2}, null);
        store.putObject(user(), "videos", "20231114", "b.mp4", new byte[]{3, 4}, "{\"duration\":12000}");
        store.putObject(user(), "audios", "20231003", "c.mp3", new byte[]{5, 6}, "{\"duration\":5000}");
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // Registers a 5000 ms duration for the file the recording preview downloads into the
        // external cache, so the shadow player can prepare it and report a length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(new File(cache, "c.mp3")), null), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaCloudActivity gallery = openCloudTab();
        CloudMediaFragment cloud = gallery.cloudFragment;
        GalleryTestSupport.await(() -> cloud.adapter.getItemCount() == 5);

        // Rows are: November month, image, video, October month, audio; row 4 opens the recording
        // detail.
        GalleryTestSupport.row(cloud.binding.rvCloud, 4).performClick();
        RecordingCloudDetailActivity recording = open(RecordingCloudDetailActivity.class, shadowOf(gallery).getNextStartedActivity());
        GalleryTestSupport.await(() -> recording.mediaPlayer != null);
        // 5000 ms is shown as " / 00:05".
        assertEquals(" / 00:05", recording.binding.tvPlayTimeAll.getText().toString());

        GalleryTestSupport.row(cloud.binding.rvCloud, 2).performClick();
        VideoCloudPreviewActivity video = open(VideoCloudPreviewActivity.class, shadowOf(gallery).getNextStartedActivity());
        GalleryTestSupport.await(() -> video.videoUri != null);
        // The video is downloaded into the external cache under its stored name and played from
        // that file.
        assertEquals(Uri.fromFile(new File(cache, "b.mp4")), video.videoUri);

        GalleryTestSupport.row(cloud.binding.rvCloud, 1).performClick();
        ImageCloudPreviewActivity image = open(ImageCloudPreviewActivity.class, shadowOf(gallery).getNextStartedActivity());
        GalleryTestSupport.await(() -> image.mediaUri != null);
        // The picture's cached copy holds exactly the stored bytes.
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(new File(cache, "a.jpg").toPath()));
        image.binding.ivShare.performClick();
        Intent chooser = shadowOf(image).getNextStartedActivity();
        // Sharing starts a chooser that wraps the send intent, so the stream is read from the
        // inner EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("a.jpg"));

        // Deleting removes the object from the store, finishes the preview and reloads the cloud
        // list.
        image.binding.ivDelete.performClick();
        GalleryTestSupport.await(image::isFinishing);
        assertFalse(store.objectNames().contains(user() + "/images/20231115/a.jpg"));
        GalleryTestSupport.await(() -> cloud.adapter.getItemCount() == 4);
        // November keeps its month row because its video remains: 4 rows.
        assertEquals("[2023/11] V [2023/10] A", kinds(cloud));
    }

    @Test
    public void selectedCloudItemsDownloadToTheLocalTabOrAreDeleted() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        ServerStandIn store = GalleryTestSupport.server;
        store.putObject(user(), "images", "20231115", "a.jpg", new byte[]{1, 2}, null);
        store.putObject(user(), "audios", "20231003", "c.mp3", new byte[]{5, 6}, "{\"duration\":5000}");
        MediaCloudActivity gallery = openCloudTab();
        CloudMediaFragment cloud = gallery.cloudFragment;
        GalleryTestSupport.await(() -> cloud.adapter.getItemCount() == 4);

        gallery.binding.flEdite.performClick();
        CloudSelectorActivity selector = open(CloudSelectorActivity.class, shadowOf(gallery).getNextStartedActivity());
        GalleryTestSupport.await(() -> selector.adapter.getItemCount() == 4);
        // Row 0's select-all control checks November's only file, the picture.
        GalleryTestSupport.row(selector.binding.rvMedia, 0).findViewById(R.id.tv_check_all).performClick();
        assertEquals("1 selected", selector.binding.tvSelectedCount.getText().toString());
        // In the cloud selector this button downloads the checked items.
        selector.binding.flBtnCloud.performClick();
        GalleryTestSupport.await(selector::isFinishing);
        assertEquals("1/1", selector.uploadDialog.binding.tvProgress.getText().toString());
        // The download records a type 3 row named after the object, whose imagePath is a content
        // Uri holding the stored bytes.
        RecordingEntity saved = GalleryTestSupport.off(() -> db.recordingDao().getRecordingByFile(3, "a.jpg"));
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(saved.imagePath))) {
            assertArrayEquals(new byte[]{1, 2}, in.readAllBytes());
        }
        assertTrue(gallery.localFragment.isVisible());
        // The gallery switches to Local, where the picture shows as a month row and one file.
        GalleryTestSupport.await(() -> gallery.localFragment.adapter.getItemCount() == 2);
        // The selector has already finished, so it is destroyed here before a second one opens.
        close(selector);

        gallery.binding.tvTabCloud.performClick();
        gallery.binding.flEdite.performClick();
        CloudSelectorActivity again = open(CloudSelectorActivity.class, shadowOf(gallery).getNextStartedActivity());
        GalleryTestSupport.await(() -> again.adapter.getItemCount() == 4);
        // Row 3 is the recording under October's month row; tapping its image checks it.
        GalleryTestSupport.row(again.binding.rvMedia, 3).findViewById(R.id.iv_img_0).performClick();
        again.binding.flBtnDelete.performClick();
        GalleryTestSupport.await(again::isFinishing);
        // Only the picture remains in the store, so the delete removed the recording and the
        // earlier download left the store unchanged.
        assertEquals(List.of(user() + "/images/20231115/a.jpg"), store.objectNames());
        GalleryTestSupport.await(() -> cloud.adapter.getItemCount() == 2);
    }

    /** The day of 2023-11-15 here, as the AI chat passes a picture's time. */
    private static long november15() throws Exception {
        // SimpleDateFormat parses in the default time zone, so this is local midnight plus
        // 3,600,000 ms, 01:00 on that day.
        return new SimpleDateFormat("yyyyMMdd").parse("20231115").getTime() + 3_600_000;
    }

    @Test
    public void chatPictureIsSavedIntoTheGallery() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        GalleryTestSupport.server.putObject(user(), "images", "20231115", "chat_1.jpg", new byte[]{7, 8}, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCloudActivity.class)
                .putExtra("cloud_path", user() + "/images/20231115/chat_1.jpg").putExtra("dataTime", november15());
        ImageCloudActivity picture = open(ImageCloudActivity.class, intent);
        picture.binding.ivDownload.performClick();
        // The success toast is the sign that the save has finished.
        GalleryTestSupport.await(() -> "Photo saved to the phone".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The saved picture becomes a type 3 row named after the object, like a download from the
        // cloud selector.
        RecordingEntity saved = GalleryTestSupport.off(() -> db.recordingDao().getRecordingByFile(3, "chat_1.jpg"));
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(saved.imagePath))) {
            assertArrayEquals(new byte[]{7, 8}, in.readAllBytes());
        }
    }

    @Test
    public void aFileTheStoreLostIsNeitherSavedNorShown() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        // No object was put at this path, so the download gets nothing from the store.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCloudActivity.class)
                .putExtra("cloud_path", user() + "/images/20231115/gone.jpg").putExtra("dataTime", november15());
        ImageCloudActivity picture = open(ImageCloudActivity.class, intent);
        picture.binding.ivDownload.performClick();
        GalleryTestSupport.await(() -> "The photo could not be downloaded.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(GalleryTestSupport.off(() -> db.recordingDao().getRecordingByFile(3, "gone.jpg")));
        // After the failure toast there is no database row and no media store entry.
        assertTrue(GalleryTestSupport.mediaStore.uris().isEmpty());
    }

    @Test
    public void aiCloudSpaceShowsTheBytesTheStoreHolds() throws Exception {
        GalleryTestSupport.start();
        // 3 × 1024 × 1024 = 3,145,728 bytes, shown as "3MB" before the slash.
        GalleryTestSupport.server.putObject(user(), "videos", "20231114", "b.mp4", new byte[3 * 1024 * 1024], null);
        AiCloudActivity cloud = open(AiCloudActivity.class, null);
        GalleryTestSupport.await(() -> "3MB/1G".equals(cloud.binding.tvStorageSpace.getText().toString()));
    }
}
