/*
 * Checks that WebSocketManager streams recorded PCM to the server's /ai/asr endpoint and turns the
 * replies into events on the "audio_asr" bus. setUp signs a user in on ServerStandIn and
 * subscribes a collecting observer, which tearDown removes. Each test sends start, optional audio
 * and stop, then waits for an exact number of events and checks their text, end flag and error
 * message.
 */
package com.pelrerel.glasses.phone.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.AudioEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bus.EventBusClient;
import app.bus.EventObserver;

@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {

    /**
     * Events may arrive on another thread while the test reads the list, and a copy-on-write list
     * needs no locking for that.
     */
    private final List<AudioEntity> events = new CopyOnWriteArrayList<>();
    private final EventObserver<AudioEntity> observer = new EventObserver<AudioEntity>() {
        @Override
        public void dispatchValue(AudioEntity value) {
            events.add(value);
        }
    };
    private ServerStandIn server;

    @Before
    public void setUp() {
        server = ServerStandIn.start();
        // The signed-in user is stored so the ASR connection carries its user id, which the first
        // test checks in the request's userid parameter.
        AcountManager.getInstance().updateUser(server.signIn(server.registerUser("+86", "13800000002", "secret1")));
        // observeForever needs no lifecycle owner, so tearDown must remove the observer or it
        // would keep collecting in later tests.
        EventBusClient.getEventTyped("audio_asr", AudioEntity.class).observeForever(observer);
    }

    @After
    public void tearDown() {
        EventBusClient.getEventTyped("audio_asr", AudioEntity.class).removeObserver(observer);
    }

    @Test
    public void whatWasSaidComesBackAsAudioAsrEvents() {
        WebSocketManager asr = WebSocketManager.getInstance();
        // Start, a 440 Hz tone, 100 ms of silence, a 1000 Hz tone, then stop. This yields three
        // events: one text event per tone and a final end marker.
        asr.sendStartMessage();
        asr.sendMessage(tone(440));
        asr.sendMessage(new byte[3200]);
        asr.sendMessage(tone(1000));
        asr.sendStopMessage();

        awaitEvents(3);
        assertEquals(AcountManager.getInstance().getUserId(), server.awaitRequest("/ai/asr").getRequestUrl().queryParameter("userid"));
        // The recognized text keeps a trailing space, so the expected strings include it.
        assertEquals("440 Hz ", events.get(0).asrMessage);
        assertEquals("1000 Hz ", events.get(1).asrMessage);
        assertFalse(events.get(1).isEndAsr);
        assertTrue(events.get(2).isEndAsr);
        assertTrue(events.get(2).isConectSuccess);
    }

    @Test
    public void aServerErrorShowsItsNumber() {
        WebSocketManager asr = WebSocketManager.getInstance();
        // Stopping without any audio makes the server fail. The event's message is the
        // asr_net_error format filled with code 3.
        asr.sendStartMessage();
        asr.sendStopMessage();

        awaitEvents(1);
        assertFalse(events.get(0).isConectSuccess);
        assertEquals(String.format(App.context.getString(R.string.asr_net_error), 3), events.get(0).errorMessage);
    }

    /** 100 ms of a sine tone, 16 kHz mono PCM16 little endian, as RecordView records it. */
    private static byte[] tone(int hz) {
        // 1600 samples at 16 kHz make 100 ms, and 2 bytes per sample give 3200 bytes.
        byte[] pcm = new byte[3200];
        for (int i = 0; i < 1600; i++) {
            // An amplitude of 8000 stays well inside the signed 16-bit range of 32767.
            short v = (short) (8000 * Math.sin(2 * Math.PI * hz * i / 16000.0));
            // Little endian puts the low byte first: a sample of 8000 (0x1F40) is written as 0x40
            // then 0x1F.
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }

    /**
     * Polls for up to about 5 seconds, then asserts the exact count, so extra events fail the test
     * as well as missing ones.
     */
    private void awaitEvents(int n) {
        for (int i = 0; i < 250 && events.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(n, events.size());
    }
}
