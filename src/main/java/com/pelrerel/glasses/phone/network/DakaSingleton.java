/*
 * Sends one activity record asynchronously through Retrofit, carrying the signed-in user's id, the
 * activity string and the current time in seconds. Only the HTTP code or the failure message is
 * logged; callers get no result back. One shared instance is created lazily under the class lock.
 */
package com.pelrerel.glasses.phone.network;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Records one activity of the user (a check-in, "daka") at /ai/record-activity; the outcome is
 * only logged.
 */
public class DakaSingleton {

    private static DakaSingleton instance;

    public static synchronized DakaSingleton getInstance() {
        if (instance == null) {
            instance = new DakaSingleton();
        }
        return instance;
    }

    public void recordActivity(String activity) {
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", AcountManager.getInstance().getUserId());
        body.put("activity", activity);
        // Unix seconds: milliseconds divided by 1000 with the remainder dropped, so 1234567 ms
        // becomes 1234.
        body.put("timestamp", System.currentTimeMillis() / 1000);
        RetrofitClient.getInstance().getService(Service.class)
                .recordActivity(NetServiceConfiguration.getAiUrl(Server.recordActivity), body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit delivers every HTTP code here, error codes included; only
                        // network or conversion failures reach onFailure.
                        NLog.d("DakaSingleton", activity + " recorded: " + response.code());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        NLog.d("DakaSingleton", activity + " not recorded: " + t.getMessage());
                    }
                });
    }
}
