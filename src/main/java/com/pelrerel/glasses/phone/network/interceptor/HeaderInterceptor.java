/*
 * Stamps every outgoing OkHttp request with the system locale before passing it down the chain.
 * While the account manager reports a login, it also adds the session id and authorization value.
 */
package com.pelrerel.glasses.phone.network.interceptor;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.utils.AndroidUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request;
        // header() replaces any existing value of the same name, so these override headers set by
        // Service parameters; the user object is read only after the login check passes.
        if (AcountManager.getInstance().isLoggedIn()){
            request=  originalRequest
                    .newBuilder()
                    .header("sessionId", AcountManager.getInstance().getUser().sessionId)
                    .header("content-language", AndroidUtil.getSystemLocale())
                    .header("Authorization", AcountManager.getInstance().getAuthorization())
                    .build();
        }else {
            request=  originalRequest
                    .newBuilder()
                    .header("content-language", AndroidUtil.getSystemLocale())
                    .build();
        }
        return chain.proceed(request);
    }
}
