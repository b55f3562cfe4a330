/*
 * Checks that LoginViewModel.loadBindDeviceList publishes the device the account bound last. setUp
 * starts a ServerStandIn and resets the AcountManager singleton before each test. The test
 * registers and signs in a user, reads the list once while nothing is bound, binds two devices
 * over HTTP, and reads the list again. The collect helper subscribes to the LiveData, triggers the
 * request, and drives the main looper until the expected number of values has arrived.
 */
package com.pelrerel.glasses.phone.ui.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.BindDeviceInfo;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The account request the login screens rest on, against the server stand-in: the bound device
 * chosen after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    private static final String PHONE = "13800000001";
    private ServerStandIn server;
    private LoginViewModel model;

    @Before
    public void setUp() {
        server = ServerStandIn.start();
        // Nulling the instance before getInstance forces a new AcountManager, so logout acts on a
        // fresh object rather than one an earlier test filled.
        AcountManager.INSTANCE = null;
        AcountManager.getInstance().logout();
        model = new LoginViewModel();
    }

    /** Every value the LiveData receives from now on, waiting for the count. */
    private static <T> List<T> collect(LiveData<T> data, Runnable request, int count) {
        List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        // A LiveData that already holds a value hands it to a new observer at once; clearing after
        // subscribing drops that replay, so only values caused by the request are counted.
        values.clear();
        request.run();
        long end = System.currentTimeMillis() + 5000;
        // Results posted to the main looper reach the observer only when idle() runs it. The loop
        // polls every 20 ms for at most 5 s.
        while (values.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the assert below then reports the
                // shortfall.
                break;
            }
        }
        assertEquals(count, values.size());
        return values;
    }

    /** Binds a device to the user's account directly on the stand-in, as the binding screens do. */
    private void bind(String sessionId, String serial) throws Exception {
        // The MAC ends with the serial, so serials "01" and "02" also give two distinct addresses.
        String json = "{\"mac\":\"AA:BB:CC:DD:EE:" + serial + "\",\"serial\":\"" + serial + "\",\"deviceName\":\"Glasses\"}";
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/api/device/bind").header("sessionId", sessionId)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build()).execute().close();
    }

    @Test
    public void theLastBoundDeviceIsTheOneTaken() throws Exception {
        String userId = server.registerUser("86", PHONE, "abc12345");
        UserEntity user = server.signIn(userId);
        AcountManager.getInstance().updateUser(user);
        // With nothing bound, the model still posts a value, which is null, so collect gets its
        // one value.
        assertNull(collect(model.bindDeviceInfo, model::loadBindDeviceList, 1).get(0));
        bind(user.sessionId, "01");
        bind(user.sessionId, "02");
        BindDeviceInfo device = collect(model.bindDeviceInfo, model::loadBindDeviceList, 1).get(0);
        // Of the two bindings, the second one, serial "02", is the one published.
        assertEquals("02", device.serial);
    }
}
