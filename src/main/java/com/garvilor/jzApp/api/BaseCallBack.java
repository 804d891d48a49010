/*
 * Base RxJava 1 subscriber that takes a raw response string, parses it with org.json and routes it
 * to onSuccess or onFailure. A body counts as success only when its integer code field equals
 * 10000; any other code shows the server's message as a toast and passes that message on.
 * Subclasses implement the two abstract callbacks. onReLogin is an empty hook that this class
 * never calls.
 */
package com.garvilor.jzApp.api;

import android.accounts.NetworkErrorException;

import com.garvilor.jzApp.utils.XToastUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 对返回的数据进行异常处理过滤，包括数据异常和网络异常
 */
public abstract class BaseCallBack extends Subscriber {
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
        e.printStackTrace();
        // Every throwable, network-related or not, ends up as the same toast and an onFailure call
        // with net_error_code.
        if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException || e instanceof UnknownHostException) {
            XToastUtils.toast("网络异常");
            onFailure(net_error_code, "网络异常");
        } else {
            XToastUtils.toast("网络异常");
            onFailure(net_error_code, "网络异常");
        }
    }


    @Override
    public void onNext(Object obj) {
        // A null item is dropped, so neither callback runs for it.
        if (obj != null) {
            try {
                JSONObject json = new JSONObject(obj.toString());
                // optInt returns 0 when code is missing or not numeric, so a body like
                // {"message":"x"} fails with response_error_code and the text x.
                if (json.optInt("code") == 10000) {
                    onSuccess(obj.toString());
                } else {
                    XToastUtils.toast(json.optString("message"));
                    onFailure(response_error_code, json.optString("message"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                XToastUtils.toast("数据解析异常");
                onFailure(response_error_code, "数据解析异常");
            }


        }
    }
}
