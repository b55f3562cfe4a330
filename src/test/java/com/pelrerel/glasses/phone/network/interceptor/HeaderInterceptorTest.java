/*
 * Sends real Retrofit requests to ServerStandIn and checks the headers added to each one. While a
 * user is signed in, the request carries the session as both a sessionId header and a Bearer
 * Authorization header. After logout both are gone and the server rejects the call.
 * content-language is always the system locale.
 */
package com.pelrerel.glasses.phone.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.BindDeviceInfo;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.AndroidUtil;

import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {

    @Test
    public void aSignedInCallCarriesTheSessionAndASignedOutOneDoesNot() throws Exception {
        ServerStandIn server = ServerStandIn.start();
        // Registering and signing in on the local server yields a user with a live sessionId, and
        // updateUser makes it the current account.
        UserEntity user = server.signIn(server.registerUser("+86", "13800000003", "secret1"));
        AcountManager.getInstance().updateUser(user);
        Service service = RetrofitClient.getInstance().getService(Service.class);

        // The call runs on a worker thread through execute, which keeps the blocking network call
        // off the test thread.
        BaseResponse<List<BindDeviceInfo>> signedIn = execute(service.bindDeviceList());
        RecordedRequest request = server.awaitRequest("/api/api/device/bindList");
        assertEquals(user.sessionId, request.getHeader("sessionId"));
        assertEquals("Bearer " + user.sessionId, request.getHeader("Authorization"));
        assertEquals(AndroidUtil.getSystemLocale(), request.getHeader("content-language"));
        // Code 1 is the server's success reply for a call with a valid session.
        assertEquals(1, signedIn.code);

        AcountManager.getInstance().logout();
        BaseResponse<List<BindDeviceInfo>> signedOut = execute(service.bindDeviceList());
        request = server.awaitRequest("/api/api/device/bindList");
        // After logout neither session header is sent, and the server answers with 40001 instead
        // of the device list.
        assertNull(request.getHeader("sessionId"));
        assertNull(request.getHeader("Authorization"));
        assertEquals(AndroidUtil.getSystemLocale(), request.getHeader("content-language"));
        assertEquals(40001, signedOut.code);
    }

    private static <T> T execute(Call<T> call) throws Exception {
        // Each call gets its own single-thread executor. get() blocks until the body arrives, and
        // any failure is rethrown wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> call.execute().body()).get();
    }
}
