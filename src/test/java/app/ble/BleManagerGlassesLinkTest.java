/*
 * Robolectric tests of BleManager's link to the glasses object made in setUp, which answers scans,
 * records the messages written to it and can drop the link. Each test scans and connects, queues
 * QueryDeviceStatus requests, and then runs the main looper idle so the pending Bluetooth
 * callbacks and writes finish. The assertions read DeviceStatusManager's status and how many
 * messages the glasses received.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.protobuf.QueryDeviceStatus.QueryDeviceStatusRequest;
import com.pelrerel.glasses.phone.protobuf.QueryDeviceStatus.RequestStatusType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The link to the glasses: the scan filtered on the service finds them, queued messages go out once
 * notifications are on and their answers are read, and a dropped link is noticed.
 */
@RunWith(RobolectricTestRunner.class)
public class BleManagerGlassesLinkTest {
    /**
     * Made fresh for each test, so its received list starts empty.
     */
    private GlassesStandIn glasses;

    @Before
    public void setUp() {
        // Clearing both singletons gives each test a new BleManager and device status; otherwise a
        // test would see the link or status left by the one before.
        BleManager.instance = null;
        DeviceStatusManager.INSTANCE = null;
        glasses = new GlassesStandIn("AA:BB:CC:DD:EE:01", "PG Glasses", "SJ0001");
        // Powered on before any scan, so startScan can find it.
        glasses.powerOn();
    }

    private ScanResult scan() {
        List<ScanResult> found = new ArrayList<>();
        BleManager.getInstance().setScanCallback(new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                found.add(result);
            }
        });
        BleManager.getInstance().startScan();
        // The result must arrive during startScan itself, because the looper is not run in
        // between; exactly one result is expected.
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void messagesQueuedBeforeTheLinkGoOutAndTheirAnswersAreRead() {
        ScanResult result = scan();
        assertEquals("PG Glasses", result.getDevice().getName());

        // The looper has not run yet, so the link is not up when the two requests are queued.
        BleManager.getInstance().connectDevice(result.getDevice());
        BleManager.getInstance().enqueueMessage(QueryDeviceStatusRequest.newBuilder().setRequestType(RequestStatusType.BATTERY).build());
        BleManager.getInstance().enqueueMessage(QueryDeviceStatusRequest.newBuilder().setRequestType(RequestStatusType.SYSTEM_VERSION).build());
        // Running the looper carries out the connection, the two writes and the handling of the
        // answers.
        shadowOf(Looper.getMainLooper()).idle();

        DeviceStatusData status = DeviceStatusManager.getInstance().getDeviceStatus();
        assertTrue(status.isBleConnection());
        // Each queued request reached the glasses exactly once.
        assertEquals(2, glasses.received.size());
        // 80 and "V1.0.9" are the answers the glasses object gives to the battery and
        // system-version requests.
        assertEquals(80, status.getBatteryLevel());
        assertEquals("V1.0.9", status.getSystemVersion());
    }

    @Test
    public void droppedLinkIsNoticedAndNothingMoreIsWritten() {
        BleManager.getInstance().connectDevice(scan().getDevice());
        // Running the looper here finishes the connection before the link is dropped.
        shadowOf(Looper.getMainLooper()).idle();

        // The link drops before the request is queued, so the manager must notice the drop and not
        // write the request.
        glasses.dropLink();
        BleManager.getInstance().enqueueMessage(QueryDeviceStatusRequest.newBuilder().setRequestType(RequestStatusType.BATTERY).build());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(DeviceStatusManager.getInstance().getDeviceStatus().isBleConnection());
        // 0 because nothing was queued before the drop and nothing may be written after it.
        assertEquals(0, glasses.received.size());
    }
}
