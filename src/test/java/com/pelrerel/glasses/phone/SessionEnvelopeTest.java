package com.pelrerel.glasses.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.login.CodeLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionEnvelopeTest {

    @Test
    public void aSessionReplacedOnAnotherPhoneSignsOutToCodeLogin() throws Exception {
        ServerStandIn server = ServerStandIn.start();
        String userId = server.registerUser("+86", "13800000004", "secret1");
        AcountManager.getInstance().updateUser(server.signIn(userId));
        AcountManager.getInstance().saveUser();
        server.signIn(userId);

        Robolectric.buildActivity(MainActivity.class).setup();

        server.awaitRequest("/api/api/auth/refreshToken");
        Intent login = null;
        for (int i = 0; i < 250 && login == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(App.instance).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && CodeLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                    login = next;
                }
            }
            Thread.sleep(20);
        }
        assertEquals(CodeLoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(AcountManager.getInstance().isLoggedIn());
    }
}
