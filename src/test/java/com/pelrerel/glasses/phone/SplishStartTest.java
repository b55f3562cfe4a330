package com.pelrerel.glasses.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.login.CodeLoginActivity;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: launcher, consent and routing. */
@RunWith(RobolectricTestRunner.class)
public class SplishStartTest {
    public ServerStandIn server;

    @Before
    public void setUp() {
        server = ServerStandIn.start();
        // Every test starts signed out; the signed-in test signs in itself.
        AcountManager.getInstance().logout();
    }

    @Test
    public void launcherOpensSplashWithConsentAndAgreeStoresIt() {
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        assertEquals(SplishActivity.class.getName(), shadowOf(lunch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lunch.isFinishing());

        SplishActivity activity = Robolectric.buildActivity(SplishActivity.class).setup().get();
        // The consent dialog is up right after setup.
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(R.id.ok_button).performClick();
        assertTrue(WtContextSpUtil.getDefault().getBoolean("is_argree_xieyi", false));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void disagreeFinishes() {
        SplishActivity activity = Robolectric.buildActivity(SplishActivity.class).setup().get();
        // Cancel finishes the screen without storing agreement.
        activity.dialog.findViewById(R.id.ok_cancle).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(WtContextSpUtil.getDefault().getBoolean("is_argree_xieyi", false));
    }

    @Test
    public void loggedOutFirstStartOpensCodeLoginOnStart() {
        WtContextSpUtil.getDefault().put("is_argree_xieyi", true);
        SplishActivity activity = Robolectric.buildActivity(SplishActivity.class).setup().get();
        // Two seconds pass with nothing started: a logged-out first start waits for the tap on
        // tvStart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.binding.tvStart.performClick();
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInLaterStartOpensHomeAfterASecond() {
        AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", "13800000000", "secret1")));
        WtContextSpUtil.getDefault().put("is_argree_xieyi", true);
        // Signed in and not a first start, the route skips the start button.
        WtContextSpUtil.getDefault().put("is_first_start", false);
        SplishActivity activity = Robolectric.buildActivity(SplishActivity.class).setup().get();
        // Nothing is started before the clock moves; after one second MainActivity is, with no
        // toast shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
