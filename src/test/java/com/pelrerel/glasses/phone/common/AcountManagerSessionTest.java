/*
 * Checks that the signed-in user and saved AI messages outlive a rebuilt AcountManager, and that
 * logout clears them for good. Setting the static INSTANCE to null makes the next getInstance()
 * build a new manager from what was stored, which is how the test models an app restart.
 */
package com.pelrerel.glasses.phone.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The stored session the login screens write and session expiry ends. */
@RunWith(RobolectricTestRunner.class)
public class AcountManagerSessionTest {

    @Before
    public void setUp() {
        // Each test starts without a cached manager, so the first getInstance() call reads only
        // stored state.
        AcountManager.INSTANCE = null;
    }

    private static UserEntity user(String userId, String mobile, String email) {
        UserEntity user = new UserEntity();
        user.userId = userId;
        // The session id comes from the user id: "100001" gives "s-100001", which the test later
        // expects as "Bearer s-100001".
        user.sessionId = "s-" + userId;
        user.mobile = mobile;
        user.email = email;
        return user;
    }

    @Test
    public void aStoredUserStaysLoggedInAfterARestartUntilLogout() {
        AcountManager.getInstance().updateUser(user("100001", "13800000001", null));
        AcountManager.getInstance().saveAiMessages(Collections.singletonList(
                AcountManager.getInstance().createAiQuestion("hello")));

        // After dropping the instance, every check below must be answered from storage, not from
        // fields of the old manager.
        AcountManager.INSTANCE = null;
        assertTrue(AcountManager.getInstance().isLoggedIn());
        // The email is null here, and the account name comes back as the mobile number.
        assertEquals("13800000001", AcountManager.getInstance().getAccountName());
        assertEquals("Bearer s-100001", AcountManager.getInstance().getAuthorization());
        assertEquals(1, AcountManager.getInstance().getAiMessages().size());

        AcountManager.getInstance().logout();
        assertFalse(AcountManager.getInstance().isLoggedIn());
        // A second rebuild shows that logout cleared the stored login, not only the old instance.
        AcountManager.INSTANCE = null;
        assertFalse(AcountManager.getInstance().isLoggedIn());
        // Signing the same user in again finds no AI messages, so logout deleted the saved
        // conversation as well as the session.
        AcountManager.getInstance().updateUser(user("100001", "13800000001", null));
        assertNull(AcountManager.getInstance().getAiMessages());
    }
}
