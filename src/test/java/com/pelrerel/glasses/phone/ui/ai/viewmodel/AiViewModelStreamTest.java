/*
 * Signs a fresh account in to ServerStandIn, builds an AiViewModel and records every result its
 * messages LiveData emits: the chunk text for code 2 and "#" plus the code otherwise. With the
 * server set to break off streams, a sent message must end in error 1001 rather than in the normal
 * end code 0.
 */
package com.pelrerel.glasses.phone.ui.ai.viewmodel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The chat's model against the AI stand-in: a broken stream. */
@RunWith(RobolectricTestRunner.class)
public class AiViewModelStreamTest {
    private ServerStandIn server;
    private AiViewModel model;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void signIn() {
        server = ServerStandIn.start();
        AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", "13800000000", "secret1")));
        model = new AiViewModel();
        // code 2 carries a chunk, 0 ends the answer, 1001 is an error.
        model.getMessages().observeForever(r -> seen.add(r.code == 2 ? r.data.content : "#" + r.code));
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // This gives up after 15 s of wall time. Each round idles the main looper so posted
        // LiveData updates reach the observer, then sleeps 20 ms so background work can go on.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aStreamBrokenOffIsAnError() {
        server.breakOffStreams();
        model.sendMessage("tell me a long story about the sea", null, null);
        // Waiting for either end code means a stream that ended normally fails on the assertion,
        // with everything seen in its message, rather than by timing out.
        waitFor("error", () -> seen.contains("#1001") || seen.contains("#0"));
        assertTrue(seen.toString(), seen.contains("#1001"));
    }
}
