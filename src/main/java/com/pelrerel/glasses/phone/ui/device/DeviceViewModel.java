/*
 * Sends device bind and unbind requests through the Retrofit Service and reports each outcome
 * through the one LiveData field, result. Both methods build a string map of form parameters and
 * enqueue the call asynchronously. Each callback then posts either the server's BaseResponse or a
 * failure built here with code 1001 and a fixed message. Because both methods share result and use
 * postValue, an observer sees only the latest value and cannot tell a bind result from an unbind
 * result except by which request it last made.
 */
package com.pelrerel.glasses.phone.ui.device;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceViewModel extends ViewModel {
    /**
     * Raw-typed so it can hold the BaseResponse<String> bodies and the plain failure objects built
     * in the callbacks; it is written from Retrofit's callbacks, hence postValue rather than
     * setValue.
     */
    public MutableLiveData<BaseResponse> result = new MutableLiveData<>();

    /**
     * The map keys are sent exactly as written, so renaming "mac", "serial" or "deviceName"
     * changes the request the Service builds.
     */
    public void bindDevice(String mac, String serial, String deviceName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mac", mac);
        params.put("serial", serial);
        params.put("deviceName", deviceName);

        RetrofitClient.getInstance().getService(Service.class)
            .bindDevice(params)
            .enqueue(new Callback<BaseResponse<String>>() {
                @Override
                public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    // Retrofit leaves body() null for non-2xx statuses, so an HTTP error ends up
                    // as the same code-1001 failure as a network error, with only the status code
                    // logged.
                    if (response.body() == null) {
                        NLog.e("bindDevice", String.valueOf(response.code()));
                        BaseResponse failure = new BaseResponse();
                        failure.code = 1001;
                        failure.message = "服务请求未响应，请稍后再试。";
                        result.postValue(failure);
                        return;
                    }
                    NLog.e("bindDevice", response.body().message);
                    result.postValue(response.body());
                }

                @Override
                public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                    // onFailure covers network and conversion exceptions; t.getMessage() can be
                    // null here.
                    NLog.e("LogUtils", t.getMessage());
                    BaseResponse failure = new BaseResponse();
                    failure.code = 1001;
                    failure.message = "服务请求未响应，请稍后再试。";
                    result.postValue(failure);
                }
            });
    }

    /**
     * Unlike bindDevice, onResponse posts response.body() as it is, so on a non-2xx status
     * observers of result receive null rather than a code-1001 object.
     */
    public void unbindDevice(String mac, String serial) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mac", mac);
        params.put("serial", serial);
        RetrofitClient.getInstance().getService(Service.class)
            .unBindDevice(params)
            .enqueue(new Callback<BaseResponse<String>>() {
                @Override
                public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    NLog.e("bindDevice", "success");
                    result.postValue(response.body());
                }

                @Override
                public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                    NLog.e("LogUtils", t.getMessage());
                    BaseResponse failure = new BaseResponse();
                    failure.code = 1001;
                    failure.message = "服务请求未响应，请稍后再试。";
                    result.postValue(failure);
                }
            });
    }

}
