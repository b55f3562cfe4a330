/*
 * Runs the account screens under Robolectric against a fresh ServerStandIn: code login, password
 * login, registration and password reset by phone, the same flows by email, the country picker
 * with its letter index, and the agreement, privacy and code-help pages. Each flow is driven the
 * way a user would drive it: the test types into binding views, clicks, then starts the next
 * activity from the intent the previous one fired, because Robolectric does not start it by
 * itself. Server replies come back on other threads, so the tests wait with nextStarted and await.
 * The outcome is checked through the next screen's class, the account state in AcountManager, or a
 * direct call to the server.
 */
package com.pelrerel.glasses.phone.ui.login;

import static com.pelrerel.glasses.phone.ui.login.LoginTestSupport.await;
import static com.pelrerel.glasses.phone.ui.login.LoginTestSupport.nextStarted;
import static com.pelrerel.glasses.phone.ui.login.LoginTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.AddressBookEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.common.WebviewActivity;
import com.pelrerel.glasses.phone.ui.device.BindGlassOneActivity;
import com.pelrerel.glasses.phone.ui.view.sortlistview.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The login, register and reset screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowsTest {
    /**
     * An 11-digit number, long enough to enable the send button. The 7-digit "1380000" used below
     * does not enable it.
     */
    private static final String PHONE = "13800000001";
    /**
     * Replaced before each test, so every test gets its own users, codes and request log.
     */
    private ServerStandIn server;

    @Before
    public void setUp() {
        // Besides starting the server, freshServer drops the AcountManager singleton, logs out and
        // resets the device status. Without this, a login from an earlier test would carry over.
        server = LoginTestSupport.freshServer();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners are
     * ready when this returns.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the code the stand-in sent to target and confirms it. */
    private static void enterCode(InputCodeActivity screen, String code) {
        // The code goes through the same field and button a user would use, so the screen's own
        // checks and request run.
        screen.binding.inputCode.setText(code);
        screen.binding.tvLogin.performClick();
    }

    @Test
    public void codeLoginStoresTheUserAndOpensMainWhenTheAccountHasABoundDevice() throws Exception {
        // The account is prepared directly on the server. Signing in gives a session, and the bind
        // call uses that session to give the account a bound device. That device is why this login
        // ends on MainActivity, while the new number in the next test ends on
        // BindGlassOneActivity.
        String userId = server.registerUser("86", PHONE, "abc12345");
        String session = server.signIn(userId).sessionId;
        post(server, "/api/api/device/bind", session, "{\"mac\":\"AA:BB:CC:DD:EE:FF\",\"serial\":\"SN1\",\"deviceName\":\"Glasses\"}");

        CodeLoginActivity login = start(CodeLoginActivity.class, new Intent());
        login.binding.editPhoneNum.setText(PHONE);
        // The button is enabled by the number alone, before the agreement is ticked.
        assertTrue(login.binding.sendCode.isEnabled());
        login.binding.checkboxAgree.setChecked(true);
        login.binding.sendCode.performClick();
        Intent toCode = nextStarted(login);
        assertEquals(InputCodeActivity.class.getName(), toCode.getComponent().getClassName());

        // Starting the code screen with the intent the login screen built carries its extras over,
        // just as a real navigation would.
        InputCodeActivity code = start(InputCodeActivity.class, toCode);
        // lastCode returns the code the server generated for this number when the send request
        // arrived.
        enterCode(code, server.lastCode(PHONE));
        Intent next = nextStarted(code);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored user id must be the one the server issued at registration.
        assertEquals(userId, AcountManager.getInstance().getUserId());
    }

    @Test
    public void codeLoginOfANewNumberOpensGlassesBinding() {
        CodeLoginActivity login = start(CodeLoginActivity.class, new Intent());
        // The picker is only opened here, and no result comes back, so the login continues with
        // the country the screen starts with.
        login.binding.lineSelectContry.performClick();
        assertEquals(SelectContryActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        login.binding.editPhoneNum.setText(PHONE);
        login.binding.checkboxAgree.setChecked(true);
        login.binding.sendCode.performClick();
        InputCodeActivity code = start(InputCodeActivity.class, nextStarted(login));
        enterCode(code, server.lastCode(PHONE));
        // A number with no account still ends up logged in, then goes on to binding the glasses.
        assertEquals(BindGlassOneActivity.class.getName(), nextStarted(code).getComponent().getClassName());
        assertTrue(AcountManager.getInstance().isLoggedIn());
    }

    @Test
    public void codeLoginRefusesAShortNumberAnUntickedAgreementAndAWrongCode() {
        CodeLoginActivity login = start(CodeLoginActivity.class, new Intent());
        login.binding.editPhoneNum.setText("1380000");
        // Seven digits keep the send button disabled.
        assertFalse(login.binding.sendCode.isEnabled());

        login.binding.editPhoneNum.setText(PHONE);
        // The agreement is still unticked, so a dialog appears and the empty request log shows
        // nothing was sent.
        login.binding.sendCode.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests().isEmpty());

        login.binding.checkboxAgree.setChecked(true);
        login.binding.sendCode.performClick();
        InputCodeActivity code = start(InputCodeActivity.class, nextStarted(login));
        String right = server.lastCode(PHONE);
        // The test picks a code that cannot be the right one: "111111" when the right code is
        // "000000", and "000000" otherwise.
        enterCode(code, right.equals("000000") ? "111111" : "000000");
        // The error only shows after the server's reply is handled on the main looper, so the test
        // waits for it.
        await(() -> code.binding.tvErrorMessage.getVisibility() == View.VISIBLE);
        assertFalse(AcountManager.getInstance().isLoggedIn());
        assertNull(shadowOf(code).getNextStartedActivity());

        // "Not received" clears the wrong code: sending is offered again, and no countdown tick
        // writes over it.
        code.binding.notReceiveCode.performClick();
        // Two seconds of main-looper time let any pending countdown callbacks run before the
        // button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(code.binding.sendCode.isEnabled());
        assertEquals(code.getString(R.string.login_send_check_code), code.binding.sendCode.getText().toString());
    }

    @Test
    public void passwordLoginWithAPickedCountry() {
        String userId = server.registerUser("852", "51234567", "abc12345");
        PwsLoginActivity login = start(PwsLoginActivity.class, new Intent());
        login.binding.lineSelectCountry.performClick();
        Intent toPicker = nextStarted(login);
        SelectContryActivity picker = start(SelectContryActivity.class, toPicker);
        ListView list = picker.binding.countryLvcountry;
        // The country list loads asynchronously, so the test waits until it holds more than 100
        // entries.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 100);
        // The scan starts at position 1 and stops at the first entry with code 852. The loop has
        // no upper bound, so the list must contain that code.
        int position = 1;
        while (((AddressBookEntity) list.getAdapter().getItem(position)).code != 852) {
            position++;
        }
        // The item click makes the picker set its result and finish.
        shadowOf(list).performItemClick(position);
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        // Robolectric does not deliver activity results by itself, so the picker's result intent
        // is handed to the login screen together with the intent that opened the picker.
        shadowOf(login).receiveResult(toPicker, Activity.RESULT_OK, picked);
        assertEquals("+852", login.binding.tvCountry.getText().toString());

        login.binding.editPhoneNum.setText("51234567");
        login.binding.editPws.setText("abc12345");
        login.binding.checkboxAgree.setChecked(true);
        // On this screen the sendCode button submits the number and password.
        login.binding.sendCode.performClick();
        // This account has no bound device, so a successful login goes to binding.
        assertEquals(BindGlassOneActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(userId, AcountManager.getInstance().getUserId());
    }

    @Test
    public void countryPickerLetterIndexScrollsToTheLetter() {
        PwsLoginActivity login = start(PwsLoginActivity.class, new Intent());
        login.binding.lineSelectCountry.performClick();
        SelectContryActivity picker = start(SelectContryActivity.class, nextStarted(login));
        ListView list = picker.binding.countryLvcountry;
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 100);
        SideBar bar = picker.binding.sidrbar;
        // The index of "M" in the side bar's letter list decides where the touch lands.
        int letter = Arrays.asList(SideBar.LETTERS).indexOf("M");
        long now = SystemClock.uptimeMillis();
        // The touch lands in the middle of that letter's band: height × (index + 0.5) / letter
        // count. For example, a 260-pixel bar with 26 letters and index 12 gives 260 × 12.5 / 26 =
        // 125.
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f,
                bar.getHeight() * (letter + 0.5f) / SideBar.LETTERS.length, 0);
        bar.dispatchTouchEvent(touch);
        // 100 ms of main-looper time lets the list's scroll to that letter complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first visible entry must be an M entry and the one above it must not. Together these
        // show the list stopped exactly at the start of the M group.
        AddressBookEntity top = (AddressBookEntity) list.getItemAtPosition(list.getFirstVisiblePosition());
        AddressBookEntity above = (AddressBookEntity) list.getItemAtPosition(list.getFirstVisiblePosition() - 1);
        assertEquals("M", top.sortLetters);
        assertNotEquals("M", above.sortLetters);
    }

    @Test
    public void passwordLoginShowsAnUnknownAccountAndAWrongPassword() {
        server.registerUser("86", PHONE, "abc12345");
        PwsLoginActivity login = start(PwsLoginActivity.class, new Intent());
        login.binding.checkboxAgree.setChecked(true);
        // No account exists for this number, so the reply shows the account error.
        login.binding.editPhoneNum.setText("13900000000");
        login.binding.editPws.setText("abc12345");
        login.binding.sendCode.performClick();
        await(() -> login.binding.acountError.getVisibility() == View.VISIBLE);

        login.binding.editPhoneNum.setText(PHONE);
        // The right number with a wrong password shows the login error instead, and the earlier
        // account error must be hidden again.
        login.binding.editPws.setText("wrong123");
        login.binding.sendCode.performClick();
        await(() -> login.binding.tvLoginError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.binding.acountError.getVisibility());
        assertFalse(AcountManager.getInstance().isLoggedIn());
    }

    @Test
    public void registerByPhoneThenSetThePassword() throws Exception {
        // The "isSettingPwd" extra is passed on to the code and password screens of this flow.
        RegesterActivity register = start(RegesterActivity.class, new Intent().putExtra("isSettingPwd", "Y"));
        register.binding.lineSelectContry.performClick();
        assertEquals(SelectContryActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        register.binding.editPhoneNum.setText(PHONE);
        register.binding.checkboxAgree.setChecked(true);
        register.binding.sendCode.performClick();
        InputCodeActivity code = start(InputCodeActivity.class, nextStarted(register));
        enterCode(code, server.lastCode(PHONE));
        Intent toPassword = nextStarted(code);
        // During registration a verified code leads to setting a password rather than straight
        // into the app.
        assertEquals(InputPassWordActivity.class.getName(), toPassword.getComponent().getClassName());

        InputPassWordActivity password = start(InputPassWordActivity.class, toPassword);
        password.binding.editPws.setText("abc12345");
        password.binding.tvVerify.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(password).getComponent().getClassName());
        assertTrue(AcountManager.getInstance().isLoggedIn());
        // A direct login with the password set in the app must return code 1, which shows the
        // server stored that password.
        assertEquals(1, post(server, "/api/api/auth/login", null,
                "{\"area\":\"86\",\"mobile\":\"" + PHONE + "\",\"password\":\"abc12345\"}").get("code").getAsInt());
    }

    @Test
    public void registerRefusesAnExistingAccount() {
        server.registerUser("86", PHONE, "abc12345");
        RegesterActivity register = start(RegesterActivity.class, new Intent());
        register.binding.editPhoneNum.setText(PHONE);
        register.binding.checkboxAgree.setChecked(true);
        register.binding.sendCode.performClick();
        // The toast comes from the server's reply, so the test waits until its text appears. No
        // next screen may have started.
        await(() -> "account already exists".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void resetThePasswordByPhone() throws Exception {
        server.registerUser("86", PHONE, "old12345");
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, new Intent().putExtra("isSettingPwd", "Y"));
        forgot.binding.lineSelectCountry.performClick();
        assertEquals(SelectContryActivity.class.getName(), nextStarted(forgot).getComponent().getClassName());
        forgot.binding.editPhoneNum.setText(PHONE);
        // The reset flow sends the code without ticking any agreement.
        forgot.binding.tvSendCode.performClick();
        InputCodeActivity code = start(InputCodeActivity.class, nextStarted(forgot));
        enterCode(code, server.lastCode(PHONE));
        InputPassWordActivity password = start(InputPassWordActivity.class, nextStarted(code));
        password.binding.editPws.setText("new12345");
        password.binding.tvVerify.performClick();
        // After a reset the user is sent back to password login instead of being logged in.
        assertEquals(PwsLoginActivity.class.getName(), nextStarted(password).getComponent().getClassName());
        // A direct login with the new password must return code 1, the same result as after
        // registration.
        assertEquals(1, post(server, "/api/api/auth/login", null,
                "{\"area\":\"86\",\"mobile\":\"" + PHONE + "\",\"password\":\"new12345\"}").get("code").getAsInt());
    }

    @Test
    public void emailRegisterLoginAndReset() throws Exception {
        String email = "user@example.com";
        EmailRegesterActivity register = start(EmailRegesterActivity.class, new Intent().putExtra("isSettingPwd", "Y"));
        // An address with no dot in its domain keeps the send button disabled.
        register.binding.editPhoneNum.setText("user@example");
        assertFalse(register.binding.sendCode.isEnabled());
        register.binding.editPhoneNum.setText(email);
        register.binding.checkboxAgree.setChecked(true);
        register.binding.sendCode.performClick();
        InputEmailCodeActivity code = start(InputEmailCodeActivity.class, nextStarted(register));
        code.binding.inputCode.setText(server.lastCode(email));
        code.binding.tvLogin.performClick();
        InputEmailPassWordActivity password = start(InputEmailPassWordActivity.class, nextStarted(code));
        password.binding.editPws.setText("abc12345");
        password.binding.tvVerify.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(password).getComponent().getClassName());

        // Logging out first makes the reset run with no account stored.
        AcountManager.getInstance().logout();
        ForgotEmailPasswordActivity forgot = start(ForgotEmailPasswordActivity.class, new Intent());
        forgot.binding.editPhoneNum.setText(email);
        forgot.binding.tvSendCode.performClick();
        code = start(InputEmailCodeActivity.class, nextStarted(forgot));
        code.binding.inputCode.setText(server.lastCode(email));
        code.binding.tvLogin.performClick();
        password = start(InputEmailPassWordActivity.class, nextStarted(code));
        password.binding.editPws.setText("new12345");
        password.binding.tvVerify.performClick();
        // An email reset ends on the email login screen, matching the phone flow ending on
        // password login.
        assertEquals(EmailLoginActivity.class.getName(), nextStarted(password).getComponent().getClassName());

        EmailLoginActivity login = start(EmailLoginActivity.class, new Intent());
        login.binding.editPhoneNum.setText(email);
        login.binding.editPws.setText("abc12345");
        login.binding.checkboxAgree.setChecked(true);
        // The old password must now fail, so the login error appears once the reply arrives.
        login.binding.sendCode.performClick();
        await(() -> login.binding.tvLoginError.getVisibility() == View.VISIBLE);
        login.binding.editPws.setText("new12345");
        login.binding.sendCode.performClick();
        // The new password succeeds. With no bound device the user goes to binding, and the stored
        // account name is the email.
        assertEquals(BindGlassOneActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(email, AcountManager.getInstance().getAccountName());

        EmailLoginActivity back = start(EmailLoginActivity.class, new Intent());
        // The back arrow must be shown with a drawable, and clicking it must finish the screen.
        assertTrue(back.binding.actionBarBack.isShown() && back.binding.actionBarBack.getDrawable() != null);
        back.binding.actionBarBack.performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void agreementPrivacyAndCodeHelpPagesOpen() {
        CodeLoginActivity login = start(CodeLoginActivity.class, new Intent());
        login.binding.xieyi.performClick();
        WebviewActivity agreement = start(WebviewActivity.class, nextStarted(login));
        assertEquals(login.getString(R.string.login_user_xieyi),
                ((TextView) agreement.findViewById(R.id.action_bar_title)).getText().toString());
        // The agreement page's address is built from the server's base URL, so the WebView loads
        // it from the same server.
        assertEquals(server.url() + "/h5/agreement.html", shadowOf(agreement.fragment.binding.webview).getLastLoadedUrl());
        login.binding.yinsi.performClick();
        // For the privacy page only the "loadUrl" extra of the intent is checked; no second
        // WebviewActivity is started.
        assertEquals(server.url() + "/h5/privacy.html", nextStarted(login).getStringExtra("loadUrl"));

        // The code screen is built directly with the extras a sending screen would pass, so only
        // its "not received" link is tested here.
        InputCodeActivity code = start(InputCodeActivity.class, new Intent().putExtra("area", "86")
                .putExtra("mobile", PHONE).putExtra("msgType", "9").putExtra("pageIndex", "1"));
        code.binding.notReceiveCode.performClick();
        CodeNoRecActivity help = start(CodeNoRecActivity.class, nextStarted(code));
        assertEquals(login.getString(R.string.not_recive_code),
                ((TextView) help.findViewById(R.id.action_bar_title)).getText().toString());
        // The email code screen opens its own help page, with a title different from the phone
        // one.
        InputEmailCodeActivity emailCode = start(InputEmailCodeActivity.class, new Intent()
                .putExtra("mobile", "user@example.com").putExtra("msgType", "1").putExtra("pageIndex", "2"));
        emailCode.binding.notReceiveCode.performClick();
        EmailCodeNoRecActivity emailHelp = start(EmailCodeNoRecActivity.class, nextStarted(emailCode));
        assertEquals(login.getString(R.string.not_recive_email_code),
                ((TextView) emailHelp.findViewById(R.id.action_bar_title)).getText().toString());
    }
}
