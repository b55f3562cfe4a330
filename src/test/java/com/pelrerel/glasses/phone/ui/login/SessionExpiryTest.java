/*
 * Starts a user's session in the app, ends it from the server side, and checks that the next code
 * request logs the app out and opens the login screen matching the account's kind. The phone
 * account is sent back to code login and the email account to email login. Each test runs against
 * its own fresh ServerStandIn, and the check waits for the started activity because the server's
 * reply arrives on another thread.
 */
package com.pelrerel.glasses.phone.ui.login;

import static com.pelrerel.glasses.phone.ui.login.LoginTestSupport.nextStarted;
import static com.pelrerel.glasses.phone.ui.login.LoginTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A reply that the session ended (40001/40002) logs out and opens the login screen of the
 * account's kind.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    private ServerStandIn server;

    @Before
    public void setUp() {
        // freshServer also clears the stored account, so the only session the app holds is the one
        // each test signs in.
        server = LoginTestSupport.freshServer();
    }

    @Test
    public void aPhoneUserSignedInElsewhereIsSentToCodeLogin() {
        String userId = server.registerUser("86", "13800000001", "abc12345");
        // This sign-in stores the session in AcountManager, so the app's requests carry it.
        signIn(server, userId);
        // A second sign-in on the server only is not stored in the app, and the test relies on it
        // to end the app's stored session.
        server.signIn(userId);
        // The code screen is built directly with a different number. Any request it sends is
        // enough to get the session-ended reply.
        InputCodeActivity code = Robolectric.buildActivity(InputCodeActivity.class, new Intent().putExtra("area", "86")
                .putExtra("mobile", "13900000002").putExtra("msgType", "2").putExtra("pageIndex", "4")).setup().get();
        code.binding.inputCode.setText("123456");
        // The reply for the ended session makes the app log out and open CodeLoginActivity,
        // because this is a phone account.
        code.binding.tvLogin.performClick();
        assertEquals(CodeLoginActivity.class.getName(), nextStarted(code).getComponent().getClassName());
        assertFalse(AcountManager.getInstance().isLoggedIn());
    }

    @Test
    public void anEmailUserWhoseSessionEndedIsSentToEmailLogin() {
        String userId = server.registerEmailUser("user@example.com", "abc12345");
        // As in the phone case, the first sign-in is stored in the app and the second happens on
        // the server only.
        signIn(server, userId);
        server.signIn(userId);
        InputEmailCodeActivity code = Robolectric.buildActivity(InputEmailCodeActivity.class, new Intent()
                .putExtra("mobile", "new@example.com").putExtra("msgType", "3").putExtra("pageIndex", "4")).setup().get();
        code.binding.inputCode.setText("123456");
        code.binding.tvLogin.performClick();
        // An email account is sent to the email login screen rather than code login, and it also
        // ends logged out.
        assertEquals(EmailLoginActivity.class.getName(), nextStarted(code).getComponent().getClassName());
        assertFalse(AcountManager.getInstance().isLoggedIn());
    }
}
