/*
 * Checks whether the user is registered for an activity and registers them, calling full URLs on a
 * separate activity server instead of the default API base. Results go through BaseCallBack rather
 * than SubscriberCallBack, so no re-login handling is set up here.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.BaseCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IZMDetailView;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZMDetailPresenter extends BasePresenter<IZMDetailView> {
    public ZMDetailPresenter(IZMDetailView baseView) {
        super(baseView);
    }

    public void checkStatus(Map<String, Object> map) {
        // The query map is sent as request parameters. The view learns only success or failure;
        // the response content is ignored.
        addSubscription(mApiService.baseQuest("http://203.0.113.10:10010/api/activity/query/regist/info", map), new BaseCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.checkStatusSuccess();
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.checkStatusFail();
            }
        });
    }

    public void joinActivity(Map<String, Object> map) {
        // The registration map is sent as a UTF-8 JSON body, unlike the parameter map of
        // checkStatus.
        String json = JSONObject.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(mApiService.baseQuest("http://203.0.113.10:10010/api/activity/add/regist/activity", body), new BaseCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The raw server response is handed to the view on success.
                mView.joinSuccess(s);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.joinFail();
            }
        });
    }
}
