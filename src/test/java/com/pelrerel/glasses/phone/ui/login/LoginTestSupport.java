package com.pelrerel.glasses.phone.ui.login;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the login tests share: a fresh server stand-in and session, and waiting for replies. */
public class LoginTestSupport {

    public static ServerStandIn freshServer() {
        ServerStandIn server = ServerStandIn.start();
        AcountManager.INSTANCE = null;
        AcountManager.getInstance().logout();
        DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
        return server;
    }

    /** Runs the main looper until the condition holds; replies arrive on OkHttp's threads. */
    public static void await(BooleanSupplier condition) {
        await(condition, 5000);
    }

    /** As await, within the given milliseconds. */
    public static void await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                fail("interrupted");
            }
        }
    }

    /** The next activity the given one starts, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs the user in on the stand-in and stores the session as a login does. */
    public static UserEntity signIn(ServerStandIn server, String userId) {
        UserEntity user = server.signIn(userId);
        AcountManager.getInstance().updateUser(user);
        return user;
    }

    /** Calls an account endpoint of the stand-in directly, as another device of the user would. */
    public static JsonObject post(ServerStandIn server, String path, String sessionId, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(json, MediaType.parse("application/json")));
        if (sessionId != null) {
            request.header("sessionId", sessionId);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
