/*
 * Generic subscriber that declares an abstract onProgress(current, total) for subclasses, on top
 * of the same response handling used by the other callbacks. Each item of type T is turned into
 * text with toString and parsed by fastjson, so T must print as the JSON body, as a String does.
 * Success needs code 10000. Failures follow the login-expired, info-fallback and message order,
 * and every transport error is reported with net_error_code.
 */
package com.garvilor.jzApp.api;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

/**
 * 对返回的数据进行异常处理过滤，包括数据异常和网络异常
 */
public abstract class SubscriberProgressCallBack<T> extends Subscriber<T> {
    public static final int net_error_code = 0;
    public static final int data_error_code = 1;
    public static final int response_error_code = 2;

    protected abstract void onProgress(long currentLength, long totalLength);

    protected abstract void onSuccess(String info);

    protected abstract void onFailure(int code, String msg);

    /**
     * 登录失效时，用于重新登录逻辑
     */
    protected void onReLogin() {

    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException || e instanceof UnknownHostException) {
            XToastUtils.toast("网络异常");
            onFailure(net_error_code, "网络异常");
        } else {
            XToastUtils.toast("网络异常");
            onFailure(net_error_code, "网络异常");
        }
    }


    @Override
    public void onNext(T obj) {
        if (obj != null) {
            try {
                JSONObject json = JSON.parseObject(obj.toString());
                // Logs through android.util.Log under the tag SubscriberCallBack, so logcat output
                // must be filtered by that tag.
                Log.d("SubscriberCallBack", json.toJSONString());
                // Only code 10000 counts as success here, so a body with success true but another
                // code is treated as a failure.
                if (json.getIntValue("code") == 10000) {
                    onSuccess(obj.toString());
                } else {
                    // Matching the server's not-logged-in message clears the user and calls
                    // onReLogin, and onFailure is skipped on this path.
                    if ("未登录会员不能执行此操作".equals(json.getString("message"))) {
                        XToastUtils.toast("登录失效，请重新登录");
                        MyApplication.getInstance().clearUser();
                        onReLogin();
                    } else if (StringUtils.isEmpty(json.getString("message"))) {
                        XToastUtils.toast(json.getString("info"));
                        onFailure(response_error_code, json.getString("info"));
                    } else {
                        XToastUtils.toast(json.getString("message"));
                        onFailure(response_error_code, json.getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                XToastUtils.toast("数据解析异常");
                onFailure(response_error_code, "数据解析异常");
            }


        }
    }
}
