/*
 * Sends the account HTTP calls behind the login screens and publishes each outcome through
 * LiveData fields that the UI observes. These calls cover email and mobile login, registration,
 * password reset, code requests, account deletion, logout, account updates and the bound-device
 * lookup. Each method builds a string map of form parameters, gets the Service from RetrofitClient
 * and enqueues the call, so it returns at once and the result arrives later. A reply posts the
 * parsed body, and a transport failure posts a locally built BaseResponse instead of surfacing the
 * exception. Several operations share one LiveData, so an observer must know which request it
 * started in order to read a value.
 */
package com.pelrerel.glasses.phone.ui.login.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.BindDeviceInfo;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.NLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The LiveData fields are the only state kept between calls. Because postValue keeps only the
 * latest pending value, two quick calls that feed the same field can leave observers seeing just
 * the second result.
 */
public class LoginViewModel extends ViewModel {
    /**
     * Receives the outcome of both code requests, from requestEmailCode and requestSmsCode.
     */
    public MutableLiveData<BaseResponse> codeResult = new MutableLiveData<>();

    /**
     * Shared by password, SMS-code and email logins, both registrations, password resets and
     * mobile account updates.
     */
    public MutableLiveData<BaseResponse> loginResult = new MutableLiveData<>();
    /**
     * Shared by email and mobile account deletion and logout.
     */
    public MutableLiveData<BaseResponse> resetResult = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> exitResult = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> pendingResult = new MutableLiveData<>();


    /**
     * Holds the last entry of the bound-device list, or null when the request fails, the body is
     * missing or the list is empty.
     */
    public MutableLiveData<BindDeviceInfo> bindDeviceInfo = new MutableLiveData<>();

    /**
     * Only updateEmailAccount posts here, which keeps email-change results apart from loginResult,
     * where updateMobileAccount reports.
     */
    public MutableLiveData<BaseResponse> updateEmailResult = new MutableLiveData<>();


    /**
     * Sends email and password as the form map, and the outcome lands in loginResult alongside
     * mobile logins and registrations.
     */
    public void emailLogin(String email, String password){
        Map<String,String> params =new HashMap<>();
        params.put("email",email);
        params.put("password",password);
        // enqueue runs the request asynchronously, and the callbacks use postValue, which may be
        // called from any thread and delivers the value on the main thread.
        RetrofitClient.getInstance()
                .getService(Service.class).emailLogin(params)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        NLog.d("LogUtils",t.getMessage());
                        BaseResponse<String> response = new BaseResponse();
                        // Code 1001 with a fixed retry-later message marks a request that got no
                        // reply, so observers can treat a network failure like a server error
                        // response.
                        response.code=1001;
                        response.message="服务请求未响应，请稍后再试。";
                        loginResult.postValue(response);
                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        // Retrofit's body() is null for a non-2xx reply, so loginResult can
                        // receive null here and observers must check for it.
                        loginResult.postValue((BaseResponse) response.body());
                    }
                });
    }
    /**
     * Adds the verification code to the email-login parameters, and the result shares loginResult
     * with logins.
     */
    public void emailRegister(String email, String password,String code){
        Map<String,String> params =new HashMap<>();
        params.put("email",email);
        params.put("password",password);
        params.put("code",code);
        RetrofitClient.getInstance()
                .getService(Service.class).emailRegister(params)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        NLog.d("LogUtils",t.getMessage());
                        BaseResponse<String> response = new BaseResponse();
                        response.code=1001;
                        response.message="服务请求未响应，请稍后再试。";
                        loginResult.postValue(response);
                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        loginResult.postValue((BaseResponse) response.body());
                    }
                });
    }
    /**
     * Deletes an email account: the token goes to Service.exitUser as its own argument while email
     * and code travel in the parameter map, and the result goes to resetResult.
     */
    public void exitUser(String token,String email, String code) {
        Map params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        RetrofitClient.getInstance().getService(Service.class).exitUser(token, params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.d("LogUtils", t.getMessage());
                BaseResponse<String> response = new BaseResponse();
                response.code = 1001;
                response.message = "服务请求未响应，请稍后再试。";
                resetResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                resetResult.postValue((BaseResponse) response.body());
            }
        });
    }
    /**
     * Same endpoint as exitUser, but the account is identified by area code and mobile number
     * instead of email.
     */
    public void exitUserByMobile(String areacode,String token, String phone, String code) {
        Map params = new HashMap<>();
        params.put("area", areacode);
        params.put("mobile", phone);
        params.put("code", code);
        // Both callbacks post to resetResult, so an email deletion and a mobile deletion in flight
        // at once cannot be told apart by the observer.
        RetrofitClient.getInstance().getService(Service.class).exitUser(token, params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.d("LogUtils", t.getMessage());
                BaseResponse<String> response = new BaseResponse();
                response.code = 1001;
                response.message = "服务请求未响应，请稍后再试。";
                resetResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                resetResult.postValue((BaseResponse) response.body());
            }
        });
    }
    /**
     * Resets the password through forgotEmailPassword, identifying the account by email alone with
     * no area code, and reports through loginResult like a login.
     */
    public void resetEmailPassword(String email, String password,String code) {
        Map params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("code", code);
        RetrofitClient.getInstance().getService(Service.class).forgotEmailPassword(params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.e("LogUtils", t.getMessage());
                BaseResponse<String> response = new BaseResponse();
                response.code = 1001;
                response.message = "服务请求未响应，请稍后再试。";
                loginResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                loginResult.postValue((BaseResponse) response.body());
            }
        });
    }
    /**
     * Mobile counterpart that goes through forgotPassword, with area code plus number identifying
     * the account.
     */
    public void resetMobilePassword(String areacode ,String phone, String password,String code) {
        Map params = new HashMap<>();
        params.put("area", areacode);
        params.put("mobile", phone);
        params.put("password", password);
        params.put("code", code);
        RetrofitClient.getInstance().getService(Service.class).forgotPassword(params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.e("LogUtils", t.getMessage());
                BaseResponse response = new BaseResponse();
                response.code = 1001;
                response.message = "服务请求未响应，请稍后再试。";
                loginResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                loginResult.postValue((BaseResponse) response.body());
            }
        });
    }


    /**
     * Fetches the bound devices and publishes a single element, the last one in the returned list.
     */
    public void loadBindDeviceList() {

        RetrofitClient.getInstance().getService(Service.class).bindDeviceList().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.d("BindDeviceInfo4", "data:");
                bindDeviceInfo.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                BaseResponse body = (BaseResponse) response.body();
                // The body's data field is cast to a list without a check, and a null body gives
                // null data rather than an exception.
                List<BindDeviceInfo> data = body == null ? null : (List<BindDeviceInfo>) body.data;
                NLog.d("BindDeviceInfo1", "data:" + (data == null ? 0 : data.size()));
                // Example: a list of three devices posts data.get(2); an empty or null list posts
                // null, the same value as a failed request, so observers cannot tell "no device"
                // from "request failed".
                if(data != null && data.size() > 0){
                    bindDeviceInfo.postValue(data.get(data.size() - 1));
                } else {
                    NLog.d("BindDeviceInfo3", "data:");
                    bindDeviceInfo.postValue(null);
                }
            }
        });
    }
    /**
     * Forwards msgType unchanged alongside the email, and both outcomes go to codeResult.
     */
    public void requestEmailCode(String email, String msgType) {
        Map params = new HashMap<>();
        params.put("email", email);
        params.put("msgType", msgType);
        RetrofitClient.getInstance().getService(Service.class).getEmailCode(params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                BaseResponse<String> response = new BaseResponse();
                response.code = 1001;
                response.message = "服务请求未响应，请稍后再试。";
                codeResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                codeResult.postValue((BaseResponse) response.body());
            }
        });
    }
    /**
     * Sends the area, mobile and password keys, and every mobile method here identifies the
     * account by area code plus number.
     */
    public void loginByPassword(String areacode, String phone, String password) {
        Map params = new HashMap<>();
        params.put("area", areacode);
        params.put("mobile", phone);
        params.put("password", password);
        RetrofitClient.getInstance().getService(Service.class).login(params).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.d("LogUtils", t.getMessage());
                BaseResponse<String> response = new BaseResponse();
                response.code = 1001;
                response.message = "服务请求未响应，请稍后再试。";
                loginResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                loginResult.postValue((BaseResponse) response.body());
            }
        });
    }

    /**
     * Both code requests share codeResult, so a pending email request and an SMS request would
     * overwrite each other there.
     */
    public void requestSmsCode(String areacode, String phone, String msgType) {
        Map params = new HashMap<>();
        params.put("area", areacode);
        params.put("mobile", phone);
        params.put("msgType", msgType);
        RetrofitClient.getInstance().getService(Service.class).getsmsCode(params).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.e("LogUtils", t.getMessage());
                BaseResponse<String> response = new BaseResponse();
                response.code = 1001;
                response.message = "服务请求未响应，请稍后再试。";
                codeResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                codeResult.postValue((BaseResponse) response.body());
            }
        });
    }

    /**
     * Uses the same area and mobile keys as loginByPassword, with code in place of password.
     */
    public void loginBySmsCode(String areacode, String phone, String code) {
        Map params = new HashMap<>();
        params.put("area", areacode);
        params.put("mobile", phone);
        params.put("code", code);
        RetrofitClient.getInstance().getService(Service.class).loginByCode(params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.e("LogUtils", t.getMessage());
                BaseResponse response = new BaseResponse();
                response.code = 1001;
                response.message = "服务请求未响应，请稍后再试。";
                loginResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                loginResult.postValue((BaseResponse) response.body());
            }
        });
    }

    /**
     * The token is the only input, and logout results go to resetResult together with account
     * deletions, so observers of that field react to both.
     */
    public void logout(String token) {
        RetrofitClient.getInstance().getService(Service.class).logout(token).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.e("LogUtils", t.getMessage());
                BaseResponse<String> response = new BaseResponse();
                response.code = 1001;
                response.message = "服务请求未响应，请稍后再试。";
                resetResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                resetResult.postValue((BaseResponse) response.body());
            }
        });
    }

    /**
     * Registration reports through loginResult, so a successful registration reaches the same
     * observer as a login.
     */
    public void registerMobile(String areacode, String phone, String password, String code) {
        Map params = new HashMap<>();
        params.put("area", areacode);
        params.put("mobile", phone);
        params.put("password", password);
        params.put("code", code);
        RetrofitClient.getInstance().getService(Service.class).register(params).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.d("LogUtils", t.getMessage());
                BaseResponse response = new BaseResponse();
                response.code = 1001;
                response.message = "服务请求未响应，请稍后再试。";
                loginResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                loginResult.postValue((BaseResponse) response.body());
            }
        });
    }
    /**
     * Changes the mobile number of the account identified by the token, which is passed separately
     * from the parameter map.
     */
    public void updateMobileAccount(String token, String areacode, String phone, String code) {
        Map params = new HashMap<>();
        params.put("area", areacode);
        params.put("mobile", phone);
        params.put("code", code);
        RetrofitClient.getInstance().getService(Service.class).updateAccount(token, params).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.e("LogUtils", t.getMessage());
                BaseResponse<String> response = new BaseResponse();
                // A transport failure here is reported as 4001 with a generic program-error
                // message instead of the 1001 retry message, so observers that sort failures by
                // code must handle both values.
                response.code = 4001;
                response.message = "程序错误。";
                loginResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                loginResult.postValue((BaseResponse) response.body());
            }
        });
    }
    /**
     * Passes no token, unlike updateMobileAccount; only email and code are sent, and results go to
     * updateEmailResult.
     */
    public void updateEmailAccount(String email, String code) {
        Map params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        RetrofitClient.getInstance().getService(Service.class).updateEmailAccount(params).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                NLog.e("LogUtils", t.getMessage());
                BaseResponse<String> response = new BaseResponse();
                response.code = 4001;
                response.message = "程序错误。";
                updateEmailResult.postValue(response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                updateEmailResult.postValue((BaseResponse) response.body());
            }
        });
    }
}
