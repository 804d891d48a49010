/*
 * Resets a password. It encodes the new password the same way RegisterPresenter.login does, puts
 * it with the username and a type of 1 into a JSON body, and posts that through forgetPassword.
 * The reply is parsed into a StringResult for IResetPwdView.
 */
package com.garvilor.jzApp.ui.presenter;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IResetPwdView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResetPwdPresenter extends BasePresenter<IResetPwdView> {
    public ResetPwdPresenter(IResetPwdView iResetPwdView) {
        super(iResetPwdView);
    }

    public void resetPwd(String username,String password){
        // Because of the time prefix, two calls a moment apart send different strings for the same
        // password, and the send time travels inside the encoded value.
        String encodeToString = Base64.encodeToString((System.currentTimeMillis() + "-" + password).getBytes(), Base64.NO_WRAP);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username",username);
        jsonObject.put("password",encodeToString);
        jsonObject.put("type",1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addSubscription(mApiService.forgetPassword(requestBody), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {

                StringResult stringResult = JSON.parseObject(s,StringResult.class);
                mView.resetPwdSuccess(stringResult);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.resetPwdFail();
            }
        });
    }
}
