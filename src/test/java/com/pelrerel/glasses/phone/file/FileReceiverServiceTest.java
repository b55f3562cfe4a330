/*
 * Checks FileReceiverService.receiveFile when the glasses push three files, one of them a text log
 * that is not a supported type. A GlassesFilePusher connects to a loopback ServerSocket, and the
 * accepted socket is handed to the service. The test then reads the receive state and waits for
 * the stored recordings and the media store entry.
 */
package com.pelrerel.glasses.phone.file;

import static org.junit.Assert.assertEquals;

import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.ConnectionRequest;
import com.pelrerel.glasses.phone.ui.gllary.GalleryTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import app.ble.GlassesFilePusher;

/** FileReceiverService's stream reader. */
@RunWith(RobolectricTestRunner.class)
public class FileReceiverServiceTest {

    @Test
    public void anUnsupportedFileBetweenTwoIsSkipped() throws Exception {
        AppDatabase db = GalleryTestSupport.start();
        FileReceiverService service = Robolectric.buildService(FileReceiverService.class).create().get();
        // receiveFile writes its progress into receiveEntity, so it must be set before the
        // transfer starts.
        service.receiveEntity = new FileReceiveEntity();
        GlassesFilePusher glasses = new GlassesFilePusher();
        glasses.files.put("IMG_1700000200000.jpg", new byte[5000]);
        glasses.files.put("log_1700000250000.txt", "one line of the glasses' log\n".getBytes(StandardCharsets.UTF_8));
        glasses.files.put("1700000000000_Home_x.mp3", new byte[3000]);

        try (ServerSocket phone = new ServerSocket(0)) {
            glasses.push(ConnectionRequest.newBuilder().setIpAddress("127.0.0.1").setPort(phone.getLocalPort()).build(), sent -> { });
            service.receiveFile(phone.accept());
        }

        // fileSize ends at 2 although three files were sent, matching the two supported files.
        assertEquals(5, service.receiveEntity.state);
        assertEquals(2, service.receiveEntity.fileSize);
        // The database rows appear asynchronously, so the test waits for one type 3 row and one
        // type 1 row.
        GalleryTestSupport.await(() -> count(db, 3) == 1 && count(db, 1) == 1);
        assertEquals(1, GalleryTestSupport.mediaStore.uris().size());
    }

    private static int count(AppDatabase db, int type) {
        try {
            // The DAO query runs through GalleryTestSupport.off, and any exception it throws
            // becomes a test failure.
            return GalleryTestSupport.off(() -> db.recordingDao().getRecordingsByType(type)).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
