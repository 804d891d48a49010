/*
 * OkHttp interceptor that logs each request before passing it down the chain, then logs the
 * response when it returns, together with the elapsed time. With isDebug true, the default, it
 * also logs headers and the request and response bodies, each capped at MAX_SIZE bytes read as
 * UTF-8. With isDebug false it writes only the method, the URL and the status line. Any password
 * query parameter is masked in logged URLs. The response is returned unchanged, and its body is
 * read from a clone of OkHttp's buffer, so later readers still get the full body.
 */
package com.garvilor.jzApp.api;

import com.apkfuns.logutils.LogUtils;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 输出返回信息
 */

public class LoggingInterceptor implements Interceptor {
    /**
     * 1024 * 1024 = 1048576 bytes, so a 3 MB body is logged only as its first 1048576 bytes.
     */
    private final int MAX_SIZE = 1024 * 1024;
    private boolean isDebug = true;

    /**
     * Returns this so the call can be chained, as in new LoggingInterceptor().setDebug(false).
     */
    public LoggingInterceptor setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        String bodyToString = null;
        if (requestBody != null && isDebug) {
            Buffer buffer = new Buffer();
            // Writes the request body into a separate local buffer just for logging, while the
            // request object itself is passed on as is.
            requestBody.writeTo(buffer);
            try {
                if (buffer.size() > MAX_SIZE) {
                    bodyToString = buffer.readUtf8(MAX_SIZE);
                } else {
                    bodyToString = buffer.readUtf8();
                }
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        if (isDebug) {
            LogUtils.i(String.format("发送请求\nmethod：%s\nurl：%s%s%s",
                    request.method(), urlForLog(request.url()), request.headers() != null ? request.headers() : "", bodyToString));
        } else {
            LogUtils.i(String.format("发送请求\nmethod：%s\nurl：%s", request.method(), urlForLog(request.url())));
        }

        // The timer spans chain.proceed, so tookMs covers the network round trip and any
        // interceptors after this one.
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        String rBody = null;
        if (hasBody(response) && isDebug) {
            /**
             * 这里不能直接responseBody.string()来获取数据，因为responseBody.string()执行后
             * 返回数据会被清空，后面program调用response.body().string()会出现异常
             */
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes makes okio load the whole body into the source's
            // buffer, and reading a clone leaves that buffer intact for the real consumer.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            // A body with no content type is not decoded, so rBody stays null in the log.
            if (responseBody.contentType() != null)
                try {
                    if (buffer.size() > MAX_SIZE) {
                        rBody = buffer.clone().readUtf8(MAX_SIZE);
                    } else {
                        rBody = buffer.clone().readUtf8();
                    }
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
        }
        if (isDebug) {
            LogUtils.i(String.format("收到响应 %s%s %ss\n请求url：%s%s\n响应body：%s",
                    response.code(), response.message(), tookMs, urlForLog(response.request().url()), bodyToString, rBody));
        } else {
            LogUtils.i(String.format("收到响应 %s%s %ss\n请求url：%s",
                    response.code(), response.message(), tookMs, urlForLog(response.request().url())));
        }
        return response;
    }

    /**
     * Masks only the value, so ?user=a&password=123 is logged as ?user=a&password=******, and a
     * URL without password is logged as is.
     */
    private String urlForLog(HttpUrl url) {
        if (url.queryParameter("password") == null) {
            return url.toString();
        }
        return url.newBuilder().setQueryParameter("password", "******").build().toString();
    }

    /**
     * For example a 200 response counts as having a body, while 101, 204 and 304 responses do not.
     */
    private boolean hasBody(Response response) {
        // HEAD requests never yield a body regardless of the response headers.
        if (response.request().method().equals("HEAD")) {
            return false;
        }

        // 1xx, 204 and 304 responses carry no body
        int responseCode = response.code();
        return (responseCode < 100 || responseCode >= 200)
                && responseCode != 204
                && responseCode != 304;
    }

    /**
     * Turns text into a long, with -1 for null or non-numeric input: "42" gives 42 and "4x" gives
     * -1.
     */
    private long stringToLong(String s) {
        if (s == null) return -1;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

}
