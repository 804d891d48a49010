/*
 * Subscriber for endpoints whose body is a bare JSON array. A response counts as success whenever
 * fastjson can parse it as an array, with no code field checked. Errors are only written to the
 * log, never toasted, and then reported through onFailure.
 */
package com.garvilor.jzApp.api;

import android.accounts.NetworkErrorException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.apkfuns.logutils.LogUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

/**
 * 对返回的数据进行异常处理过滤，包括数据异常和网络异常
 */
public abstract class ListCallBack extends Subscriber {
    public static final int net_error_code = 0;
    public static final int data_error_code = 1;
    public static final int response_error_code = 2;

    protected abstract void onSuccess(String info);

    protected abstract void onFailure(int code, String msg);

    /**
     * 用于重新登录逻辑
     */
    protected void onReLogin() {

    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Every throwable is logged and reported as net_error_code with the same text.
        if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException || e instanceof UnknownHostException) {
            LogUtils.e("网络异常");
            onFailure(net_error_code, "网络异常");
        } else {
            LogUtils.e("网络异常");
            onFailure(net_error_code, "网络异常");
        }
    }


    @Override
    public void onNext(Object obj) {
        if (obj != null) {
            try {
                // The parsed array is thrown away, because this call only checks the response.
                // onSuccess still gets the original string, and input that fastjson rejects as an
                // array goes to the catch below.
                JSON.parseArray(obj.toString());
                onSuccess(obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.e("数据解析异常");
                onFailure(response_error_code, "数据解析异常");
            }


        }
    }
}
