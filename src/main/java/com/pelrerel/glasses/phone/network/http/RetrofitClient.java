/*
 * Keeps one process-wide Retrofit instance and a separate long-timeout OkHttpClient, and builds
 * each lazily on first use. Callers reach both through the getInstance singleton: they create
 * service interfaces from the shared Retrofit or use the bare client directly. Both clients add
 * HeaderInterceptor, so their requests carry the same headers.
 */
package com.pelrerel.glasses.phone.network.http;

import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.interceptor.HeaderInterceptor;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    private Retrofit retrofit;
    private OkHttpClient mOkHttpClient;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile RetrofitClient mInstance;

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitClient.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * Synchronized so that concurrent first calls build only one Retrofit; the base URL is read
     * once here, so later changes to it do not reach this instance.
     */
    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor()).build();


            // Scalars is registered first, so String bodies and responses pass as plain text and
            // other types fall through to Gson JSON; the cached thread pool delivers enqueue
            // callbacks off the Android main thread.
            retrofit = new Retrofit.Builder()
                    .baseUrl(NetServiceConfiguration.getBaseUrl())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .build();
        }
        return retrofit;
    }

    /**
     * Uses the same header interceptor as the Retrofit client, but the read and write timeouts are 300 and 30 seconds
     * instead of 20 and 20.
     */
    private OkHttpClient initOkHttpClient() {
        // 创建 okhttpclient
        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();

        return mOkHttpClient;
    }

    public Service getFileApiService() {
        return getRetrofit().create(Service.class);
    }

    public <T> T getService(Class<T> cls) {
        return getRetrofit().create(cls);
    }

    /**
     * Returns the same client after the first call; it is a separate instance from the client
     * inside Retrofit.
     */
    public OkHttpClient getmOkHttpClient() {
        if (mOkHttpClient == null) {
            initOkHttpClient();
        }
        return mOkHttpClient;
    }
}
