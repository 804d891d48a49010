/*
 * Sends two requests, questOrder and covert, each with a caller-built fastjson JSONObject, and
 * hands the raw reply string to the matching success method. Each has its own failure callback
 * with no details, and both route SubscriberCallBack's re-login signal to the view's toLogin after
 * the base handling.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.ICovertView;

/**
 * 兑换
 */
public class CovertPresenter extends BasePresenter<ICovertView> {
    public CovertPresenter(ICovertView mView) {
        super(mView);
    }

    public void questOrder(JSONObject jsonObject) {
        addSubscription(mApiService.questOrder(jsonObject), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String string) {
                mView.questOrderSuccess(string);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.questOrderFail();
            }

            @Override
            protected void onReLogin() {
                // super.onReLogin runs first, so the base callback's handling finishes before the
                // view's toLogin is called.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void covert(JSONObject jsonObject) {
        addSubscription(mApiService.covert(jsonObject), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String string) {
                mView.covertSuccess(string);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.covertFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
