package com.pelrerel.glasses.phone.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import app.bus.EventBusCore;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.file.FileReceiverService;
import com.pelrerel.glasses.phone.ui.gllary.GalleryTestSupport;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesAtHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The home's file-sync card: files from the glasses over the phone's Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class FileSyncCardTest {

    private AppDatabase db;
    private GlassesAtHome at;
    private ServiceController<FileReceiverService> receiver;

    @Before
    public void setUp() throws Exception {
        // Home screens of earlier tests still observe the bus: this test's events go to its own.
        EventBusCore.getInstance().channels.clear();
        db = GalleryTestSupport.start();
        at = new GlassesAtHome();
        at.glasses.addNetwork("HomeNet", "secret99", 2412);
        at.glasses.connectedSsid = "HomeNet";
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES);
    }

    @After
    public void tearDown() {
        if (receiver != null) {
            receiver.destroy();
        }
        at.close();
    }

    /** The home with the card up; a tap on it starts the receiver the way the app starts it. */
    private FileSyncView tapCard() {
        at.startHome();
        // Waits until the device status reports Wi-Fi state 2 before looking for the card.
        GlassesAtHome.waitFor(() -> DeviceStatusManager.getInstance().getDeviceStatus().getWifiState() == 2);
        FileSyncView card = at.home.binding.fileSyncView;
        GlassesAtHome.waitFor(() -> card.getVisibility() == View.VISIBLE);
        // The card comes up with the new files' section alone.
        assertTrue(card.binding.tvInputPhone.isShown() && !card.binding.tvRetry.isShown());
        card.binding.tvInputPhone.performClick();
        // Flags 0 and start id 1 run the receiver the way the system would for the first start of
        // the service.
        receiver = Robolectric.buildService(FileReceiverService.class, shadowOf(at.home).getNextStartedService())
                .create().startCommand(0, 1);
        return card;
    }

    @Test
    public void theGlassesFilesReachTheGalleryNotesAndCloud() throws Exception {
        at.glasses.fileCount = 4;
        at.glasses.files.files.put("1700000000000_Home_x.mp3", new byte[3000]);
        at.glasses.files.files.put("VoiceMaster_1700000100000_31.23_121.47_vm42_Office_x.mp3", new byte[2000]);
        at.glasses.files.files.put("IMG_1700000200000.jpg", new byte[5000]);
        at.glasses.files.files.put("1700000300000_Park_x.zip", zip("note.jpg", "note.mp3"));
        at.glasses.files.holdAfter = 1;

        FileSyncView card = tapCard();
        GlassesAtHome.waitFor(() -> card.binding.lineHaveDownloadFile.getVisibility() == View.VISIBLE
                && card.binding.downProgress.getProgress() > 0);
        assertEquals(View.GONE, card.binding.lineHaveConnecting.getVisibility());
        assertTrue(card.binding.tvFileRecevesize.getText().toString().endsWith("/4"));
        at.glasses.files.resume();

        GlassesAtHome.waitFor(() -> card.binding.lineFileReceveSuccess.getVisibility() == View.VISIBLE);
        assertEquals("Received 4 files", card.binding.tvRecevesSuccess.getText().toString());
        assertEquals(View.GONE, card.binding.lineHaveDownloadFile.getVisibility());
        // Once every file has arrived, the glasses' store is empty.
        assertTrue(at.glasses.files.files.isEmpty());

        // The card folds away and the media card shows what came: both recordings, the note's
        // recording, the photo and the note's photo.
        MediaAndCloudView media = at.home.binding.mediaAndCloudView;
        // Five media items are expected: the two mp3 recordings, the zip's note.mp3, the jpg, and
        // the zip's note.jpg. Type 1 counts the three audios, type 3 the two photos, and only the
        // two photos reach the media store.
        GlassesAtHome.waitFor(() -> card.getVisibility() == View.GONE && media.adapter.getItemCount() == 5);
        int audios = 0, photos = 0;
        for (RecordingEntity item : media.adapter.getItems()) {
            audios += item.type == 1 ? 1 : 0;
            photos += item.type == 3 ? 1 : 0;
        }
        assertEquals(3, audios);
        assertEquals(2, photos);
        assertEquals(2, GalleryTestSupport.mediaStore.uris().size());

        // The zip becomes one AI note whose address "Park" and create_time 1700000300000 both come
        // from its file name "1700000300000_Park_x.zip".
        List<AINoteEntity> notes = GalleryTestSupport.off(() ->
                db.AiNotEntityDao().getRecordingsPaged(AcountManager.getInstance().getUserId(), 10, 0));
        assertEquals(1, notes.size());
        assertEquals("Park", notes.get(0).address);
        assertEquals(1700000300000L, notes.get(0).create_time);

        // The VoiceMaster recording is uploaded under an /audios/ path with a name ending in
        // record-vm42.mp3, vm42 taken from its file name, and the test then waits for the
        // /ai/record-activity request.
        GlassesAtHome.waitFor(() -> GalleryTestSupport.server.objectNames().stream()
                .anyMatch(name -> name.contains("/audios/") && name.endsWith("/.record-vm42.mp3")));
        GalleryTestSupport.server.awaitRequest("/ai/record-activity");
    }

    @Test
    public void aTransferThatBreaksOffKeepsWhatCameAndOffersTheRestAgain() {
        at.glasses.fileCount = 2;
        at.glasses.files.files.put("IMG_1700000200000.jpg", new byte[5000]);
        at.glasses.files.files.put("1700000000000_Home_x.mp3", new byte[3000]);
        at.glasses.files.breakOffAfter = 1;

        FileSyncView card = tapCard();
        GlassesAtHome.waitFor(() -> card.binding.lineFileReceveSuccess.getVisibility() == View.VISIBLE);
        // The card ends in state 6 and reports the single file that arrived.
        assertEquals(6, card.fileEntity.state);
        assertEquals("Received 1 files", card.binding.tvRecevesSuccess.getText().toString());
        assertEquals(1, GalleryTestSupport.mediaStore.uris().size());

        // The card folds away, asks the glasses again and offers the files they still hold.
        GlassesAtHome.waitFor(() -> card.getVisibility() == View.VISIBLE && card.binding.lineHaveNewFile.getVisibility() == View.VISIBLE);
        assertEquals("2", card.binding.tvFilesNum.getText().toString());
        // After the break the glasses still hold both files, and the card offers them again as "2"
        // new files.
        assertEquals(2, at.glasses.files.files.size());
    }

    @Test
    public void glassesThatNeverConnectShowTheErrorAndRetryStartsAgain() throws Exception {
        // The phone's Wi-Fi address is one the glasses cannot reach.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName("192.0.2.1"));
        at.glasses.files.files.put("IMG_1700000200000.jpg", new byte[5000]);

        FileSyncView card = tapCard();
        GlassesAtHome.waitFor(() -> card.binding.lineError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.binding.lineHaveConnecting.getVisibility());
        // With no connection the glasses keep their file, and the connecting line is hidden behind
        // the error line.
        assertEquals(1, at.glasses.files.files.size());

        card.binding.tvRetry.performClick();
        // Retry must start FileReceiverService again.
        assertEquals(FileReceiverService.class.getName(), shadowOf(at.home).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Builds an in-memory zip in which each named entry holds 1000 zero bytes.
     */
    private static byte[] zip(String... names) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(new byte[1000]);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
