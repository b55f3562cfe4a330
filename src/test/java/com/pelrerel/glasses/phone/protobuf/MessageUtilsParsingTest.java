/*
 * Encodes glasses messages as protobuf WrapperMessage frames whose payload is a
 * DeviceStatusReport, passes them to MessageUtils.parseWrapperMessage, and reads the result back
 * from DeviceStatusManager's status. Clearing DeviceStatusManager.INSTANCE before each test, and
 * once inside a test, makes getInstance() build a fresh manager. This shows which fields are kept
 * beyond one instance.
 */
package com.pelrerel.glasses.phone.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.DeviceStatus;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusOuterClass.DeviceStatusReport;
import com.pelrerel.glasses.phone.protobuf.WrapperMessageOuterClass.WrapperMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the phone reads what the glasses send: a report's entries, a frame of unknown type, and the
 * "already bound" bind status.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageUtilsParsingTest {

    @Before
    public void freshStatus() {
        DeviceStatusManager.INSTANCE = null;
    }

    /**
     * The type is set as a raw number through setTypeValue, so a type with no enum constant, such
     * as 42, can still be encoded.
     */
    private static byte[] frame(int type, String deviceId, DeviceStatus.Builder... entries) {
        DeviceStatusReport.Builder report = DeviceStatusReport.newBuilder();
        for (DeviceStatus.Builder entry : entries) {
            report.addData(entry);
        }
        return WrapperMessage.newBuilder().setTypeValue(type).setDeviceId(deviceId)
                .setPayload(report.build().toByteString()).build().toByteArray();
    }

    private static byte[] report(String deviceId, DeviceStatus.Builder... entries) {
        return frame(WrapperMessage.MessageType.DEVICE_STATUS_REPORT_VALUE, deviceId, entries);
    }

    /**
     * Builds a bind status entry with isBinding set, carrying the given status and the serial it
     * refers to.
     */
    private static DeviceStatus.Builder bind(int status, String sn) {
        return DeviceStatus.newBuilder().setBindStatus(DeviceStatusOuterClass.DeviceBindStatus.newBuilder()
                .setIsBinding(true).setStatus(status).setSn(sn));
    }

    @Test
    public void reportWithSeveralEntriesAppliesEachAndIsKept() {
        // The four entries each set a different part of the status: battery, version, serial and
        // file count. Every one must be applied, not only the first.
        MessageUtils.parseWrapperMessage(report("SJ100",
                DeviceStatus.newBuilder().setBatteryStatus(DeviceStatusOuterClass.BatteryStatus.newBuilder().setBatteryLevel(55).setIsCharging(true)),
                DeviceStatus.newBuilder().setSystemVersion(DeviceStatusOuterClass.VersionStatus.newBuilder().setVersion("V1.2.0")),
                DeviceStatus.newBuilder().setDeviceSn(DeviceStatusOuterClass.SNStatus.newBuilder().setSn("SJ100")),
                DeviceStatus.newBuilder().setFileStatus(DeviceStatusOuterClass.FileStatus.newBuilder().setFileCount(7))));

        DeviceStatusData status = DeviceStatusManager.getInstance().getDeviceStatus();
        assertEquals(55, status.getBatteryLevel());
        assertTrue(status.isDeviceCharging());
        assertEquals("V1.2.0", status.getSystemVersion());
        assertEquals(7, status.getFileCount());
        assertEquals("SJ100", status.getDeviceId());

        // A rebuilt manager still reports serial SJ100, so the serial outlives the instance that
        // received it.
        DeviceStatusManager.INSTANCE = null;
        assertEquals("SJ100", DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn());
    }

    @Test
    public void frameOfUnknownTypeChangesNothing() {
        DeviceStatusData status = DeviceStatusManager.getInstance().getDeviceStatus();
        status.setDeviceSn("SJ100");
        status.setBindingStatus(1);

        // Type 42 is not a known message type, so its battery payload is ignored. The preset
        // serial and binding status stay, and the battery level stays 0.
        MessageUtils.parseWrapperMessage(frame(42, "SJ100",
                DeviceStatus.newBuilder().setBatteryStatus(DeviceStatusOuterClass.BatteryStatus.newBuilder().setBatteryLevel(55))));

        status = DeviceStatusManager.getInstance().getDeviceStatus();
        assertEquals(1, status.getBindingStatus());
        assertEquals("SJ100", status.getDeviceSn());
        assertEquals(0, status.getBatteryLevel());
    }

    @Test
    public void bindStatusTwoResetsOnlyTheGlassesItNames() {
        // With no glasses held, a status 2 report for SJ7 sets the binding status to 2.
        MessageUtils.parseWrapperMessage(report("SJ7", bind(2, "SJ7")));
        assertEquals(2, DeviceStatusManager.getInstance().getDeviceStatus().getBindingStatus());

        DeviceStatusData held = DeviceStatusManager.getInstance().getDeviceStatus();
        held.setDeviceSn("SJ100");
        held.setBindingStatus(1);
        // While SJ100 is held, a status 2 report naming SJ7 leaves the held serial alone.
        MessageUtils.parseWrapperMessage(report("SJ7", bind(2, "SJ7")));
        assertEquals("SJ100", DeviceStatusManager.getInstance().getDeviceStatus().getDeviceSn());

        // A status 2 report naming the held SJ100 resets it: the binding status becomes 2 and the
        // serial is cleared to null.
        MessageUtils.parseWrapperMessage(report("SJ100", bind(2, "SJ100")));
        DeviceStatusData reset = DeviceStatusManager.getInstance().getDeviceStatus();
        assertEquals(2, reset.getBindingStatus());
        assertEquals(null, reset.getDeviceSn());
    }
}
