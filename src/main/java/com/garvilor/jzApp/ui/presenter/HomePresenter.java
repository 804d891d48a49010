/*
 * Handles two home screen calls. checkVersion fetches version data from a separate update address
 * through SubscriberOldCallBack and gives the raw text to the view. sign posts a JSON body
 * recording a member's sign-in and reports one of three outcomes to the view: success, failure, or
 * a request to log in again.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.api.SubscriberOldCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IHomeView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<IHomeView> {
    public HomePresenter(IHomeView view) {
        super(view);
    }

    public void checkVersion() {
        addSubscription(mApiService.updateVersion("http://update.example/app/index.php?f=version"), new SubscriberOldCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                LogUtils.i(resultData);
                mView.checkVersionSuccess(resultData);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.checkVersionFail();
            }
        });
    }

    public void sign(String memberId) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("memberId",memberId);
        // The body is sent as JSON of the form {"memberId":…,"type":11}, with type as a number,
        // not a string.
        jsonObject.put("type",11);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toJSONString());
        addSubscription(mApiService.sign(requestBody), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                mView.signSuccess();
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.signFail();
            }
            @Override
            protected void onReLogin() {
                // The base re-login handling runs first, and then the view is told to send the
                // user to log in again.
                super.onReLogin();
                mView.toRelogin();
            }
        });
    }
}
