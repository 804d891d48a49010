/*
 * Saves an insta-shot bean for an IInstaShotWithdrawDetailsView by posting it as JSON along with
 * the logged-in member id.
 */
package com.garvilor.jzApp.ui.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IInstaShotWithdrawDetailsView;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.InstaShotResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InstaShotWithdrawDetailsPresenter extends BasePresenter<IInstaShotWithdrawDetailsView> {

    public InstaShotWithdrawDetailsPresenter(IInstaShotWithdrawDetailsView proxyView) {
        super(proxyView);
    }

    /**
     * On success the response is parsed and logged only, and the view is not called; only a
     * failure reaches it, through onFailure(). A logged-in user is required, because
     * getLoginUser() is dereferenced without a check.
     */
    public void addSaveOrUpdateInstaShot(InstaShotBean instaShotBean) {
        Log.d(getClass().getSimpleName(), JSON.toJSONString(instaShotBean));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(instaShotBean));
        addSubscription(mApiService.addSaveOrUpdateInstaShot(requestBody, MyApplication.getInstance().getLoginUser().getMemberId(), "1"), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                InstaShotResult instaShotResult = JSON.parseObject(strData, InstaShotResult.class);
                Log.d("InstaShotPresenter", JSON.toJSONString(instaShotResult));
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                Log.d("InstaShotPresenter", errMsg);
                mView.onFailure();
            }
        });
    }

}
