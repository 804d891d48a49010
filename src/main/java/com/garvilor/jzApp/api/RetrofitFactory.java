/*
 * Builds one shared backend client and hands out its ApiService. getInstance creates the factory
 * on first use, the constructor wires an OkHttp client with logging and timeouts into Retrofit,
 * and API returns the same service proxy each time, so every caller shares one connection pool and
 * one converter setup.
 */
package com.garvilor.jzApp.api;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {
    /**
     * Every endpoint path in ApiService resolves against this root; Retrofit rejects a base URL
     * without the trailing slash.
     */
    public static final String BASE_URL = "http://203.0.113.10:10010/";
    private static RetrofitFactory instance;
    private final ApiService apiService;

    private RetrofitFactory() {
        // Connecting gives up after 15 seconds and reading after 30; a timeout reaches the
        // subscriber as an error.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Every reply is read as a String; fastjson writes the JSONObject request bodies.
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that two threads asking first at the same moment cannot build two clients.
     */
    public static synchronized RetrofitFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public ApiService API() {
        return apiService;
    }
}
