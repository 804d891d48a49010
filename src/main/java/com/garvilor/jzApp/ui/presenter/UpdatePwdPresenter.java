/*
 * Changes the logged-in member's password. It adds the member id to the caller's map, posts the
 * map as JSON to the user-info update endpoint, and passes the parsed NormalResponse to the view.
 * Failure and re-login demands map to updatePwdFail and toLogin.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IUpdatePwdView;
import com.garvilor.jzApp.ui.bean.NormalResponse;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdatePwdPresenter extends BasePresenter<IUpdatePwdView> {
    public UpdatePwdPresenter(IUpdatePwdView baseView) {
        super(baseView);
    }

    public void updatePwd(Map<String, Object> map) {
        // This changes the caller's map, overwriting any memberId already present; it needs a
        // logged-in user.
        map.put("memberId", MyApplication.getInstance().getLoginUser().getMemberId());
        String json = JSONObject.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(mApiService.updateUserInfo(body), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The view gets the parsed NormalResponse, so it must check the result itself; a
                // server-side rejection can still arrive here.
                NormalResponse normalResponse = JSON.parseObject(s, NormalResponse.class);
                mView.updatePwdSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int code, String msg) {
                // The failure code and message are dropped; the view only learns that the call
                // failed.
                mView.updatePwdFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
