/*
 * Covers the account screen under Robolectric, against a server object that setUp gets from
 * LoginTestSupport.freshServer(). Each test registers and signs in a user on that server, opens
 * MyAcountActivity, and taps through the flow. Every following screen is built from the intent
 * that nextStarted returns for the previous activity. Codes come from server.lastCode. The tests
 * end by checking the screen reached and what AcountManager holds.
 */
package com.pelrerel.glasses.phone.ui.setting.activity;

import static com.pelrerel.glasses.phone.ui.login.LoginTestSupport.await;
import static com.pelrerel.glasses.phone.ui.login.LoginTestSupport.nextStarted;
import static com.pelrerel.glasses.phone.ui.login.LoginTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.login.CodeLoginActivity;
import com.pelrerel.glasses.phone.ui.login.InputCodeActivity;
import com.pelrerel.glasses.phone.ui.login.InputEmailCodeActivity;
import com.pelrerel.glasses.phone.ui.login.LoginTestSupport;
import com.pelrerel.glasses.phone.ui.login.SelectContryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account screen: log out, delete the account, change the mobile and the email. */
@RunWith(RobolectricTestRunner.class)
public class MyAcountActivityTest {
    private static final String PHONE = "13800000001";
    private ServerStandIn server;

    @Before
    public void setUp() {
        // A new server before every test, so users and codes registered by one test are not
        // present in the next.
        server = LoginTestSupport.freshServer();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and first data are
     * ready.
     */
    private MyAcountActivity open() {
        return Robolectric.buildActivity(MyAcountActivity.class).setup().get();
    }

    /**
     * Logging out and deleting the account each ask for confirmation first; this taps OK on the
     * most recent dialog.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndOpensLogin() {
        signIn(server, server.registerUser("86", PHONE, "abc12345"));
        MyAcountActivity account = open();
        // For a mobile account the account line shows the number it was registered with.
        assertEquals(PHONE, account.binding.tvUserAcount.getText().toString());
        account.binding.tvLoginOut.performClick();
        confirmDialog();
        Intent next = nextStarted(account);
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
        // Blocks until the server has received the logout request before checking that the local
        // session has ended.
        server.awaitRequest("/api/api/user/logout");
        assertFalse(AcountManager.getInstance().isLoggedIn());
    }

    @Test
    public void deleteTheAccountWithACodeSentToIt() {
        signIn(server, server.registerUser("86", PHONE, "abc12345"));
        MyAcountActivity account = open();
        account.binding.lineDeleteAcount.performClick();
        confirmDialog();
        Intent toCode = nextStarted(account);
        InputCodeActivity code = Robolectric.buildActivity(InputCodeActivity.class, toCode).setup().get();
        // Sending the code is asynchronous, so await polls until the server holds a code for PHONE
        // before it is typed in.
        await(() -> server.lastCode(PHONE) != null);
        code.binding.inputCode.setText(server.lastCode(PHONE));
        // In this flow the code screen's button shows the cancellation text rather than a login
        // text.
        assertEquals(code.getString(R.string.confirm_account_cancellation), code.binding.tvLogin.getText().toString());
        code.binding.tvLogin.performClick();
        assertEquals(CodeLoginActivity.class.getName(), nextStarted(code).getComponent().getClassName());
        assertFalse(AcountManager.getInstance().isLoggedIn());
    }

    @Test
    public void changeTheMobileNumber() {
        signIn(server, server.registerUser("86", PHONE, "abc12345"));
        MyAcountActivity account = open();
        account.binding.lineUpdateAcount.performClick();
        Intent toNew = nextStarted(account);
        assertEquals(NewMobileNumberActivity.class.getName(), toNew.getComponent().getClassName());
        NewMobileNumberActivity newMobile = Robolectric.buildActivity(NewMobileNumberActivity.class, toNew).setup().get();
        // This only checks that the country line opens SelectContryActivity. That screen is never
        // built, so the flow continues with the country already selected.
        newMobile.binding.lineSelectContry.performClick();
        assertEquals(SelectContryActivity.class.getName(), nextStarted(newMobile).getComponent().getClassName());
        newMobile.binding.editPhoneNum.setText("13900000002");
        newMobile.binding.sendCode.performClick();
        InputCodeActivity code = Robolectric.buildActivity(InputCodeActivity.class, nextStarted(newMobile)).setup().get();
        code.binding.inputCode.setText(server.lastCode("13900000002"));
        code.binding.tvLogin.performClick();
        // A correct code leads to MainActivity, and the signed-in user's mobile becomes the new
        // number.
        assertEquals(MainActivity.class.getName(), nextStarted(code).getComponent().getClassName());
        assertEquals("13900000002", AcountManager.getInstance().getUser().mobile);
    }

    @Test
    public void changeTheEmailOfAnEmailAccountRefusingAWrongCode() {
        // An email account makes the change-account line open NewEmailNumberActivity instead of
        // the mobile screen.
        signIn(server, server.registerEmailUser("user@example.com", "abc12345"));
        MyAcountActivity account = open();
        account.binding.lineUpdateAcount.performClick();
        Intent toNew = nextStarted(account);
        assertEquals(NewEmailNumberActivity.class.getName(), toNew.getComponent().getClassName());
        NewEmailNumberActivity newEmail = Robolectric.buildActivity(NewEmailNumberActivity.class, toNew).setup().get();
        // On the email screen, editPhoneNum holds the new email address.
        newEmail.binding.editPhoneNum.setText("new@example.com");
        newEmail.binding.sendCode.performClick();
        InputEmailCodeActivity code = Robolectric.buildActivity(InputEmailCodeActivity.class, nextStarted(newEmail)).setup().get();
        String right = server.lastCode("new@example.com");
        // Chooses a code that is sure to be wrong. If the real code is 000000 it types 111111,
        // otherwise 000000.
        code.binding.inputCode.setText(right.equals("000000") ? "111111" : "000000");
        code.binding.tvLogin.performClick();
        // The wrong code shows the error message and the screen stays usable, so the right code
        // can then be entered on the same screen.
        await(() -> code.binding.tvErrorMessage.getVisibility() == View.VISIBLE);
        code.binding.inputCode.setText(right);
        code.binding.tvLogin.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(code).getComponent().getClassName());
        assertEquals("new@example.com", AcountManager.getInstance().getUser().email);
        assertTrue(AcountManager.getInstance().isLoggedIn());
    }
}
