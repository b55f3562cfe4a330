/*
 * Forwards each line from OkHttp's logging interceptor to NLog as a debug message tagged okHttp.
 */
package com.pelrerel.glasses.phone.network.interceptor;

import com.pelrerel.glasses.phone.utils.NLog;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogInterceptor implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        NLog.d("okHttp",message);
    }
}
