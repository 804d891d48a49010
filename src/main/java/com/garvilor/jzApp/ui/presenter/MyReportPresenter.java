/*
 * Serves an IMyReportView with the member's report list, the related user list and withdrawal
 * requests. It mirrors InstaShotRecordPresenter's calls, but uses different list filters and its
 * own failure callbacks that carry no error details. Its withdrawal call also sends a different
 * third argument.
 */
package com.garvilor.jzApp.ui.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IMyReportView;
import com.garvilor.jzApp.ui.bean.InstaShotResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyReportPresenter extends BasePresenter<IMyReportView> {


    public MyReportPresenter(IMyReportView proxyView) {
        super(proxyView);
    }

    /**
     * Only mapId and dustbin 2 are sent, so unlike the record list there are no status, title or
     * date filters. page is passed separately.
     */
    public void getMyReportList(Integer page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mapId", MyApplication.getInstance().getLoginUser().getMemberId());
        jsonObject.put("dustbin", 2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        addSubscription(mApiService.getInstaShotList(requestBody, page), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                InstaShotResult instaShotResult = JSON.parseObject(strData, InstaShotResult.class);
                mView.getMyReportListSuccess(instaShotResult);
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                mView.getMyReportListFail();
            }
        });
    }



    public void selInstaShotUserList() {

        addSubscription(mApiService.selInstaShotUser(MyApplication.getInstance().getLoginUser().getMemberId()), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                mView.selInstaShotUserListSuccess(JSON.parseObject(strData, StringResult.class));
                Log.d("WithdrawRecordPresenter", strData);
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                // Failure details are dropped; the view only learns that the call failed.
                mView.selInstaShotUserListFail();
            }
        });

    }


    /**
     * instaShotIds is nested as a JSON string, so ids 2 and 5 are sent as "[2,5]" inside the body.
     * The fixed 13 and the member id go as separate arguments, with "2" where the record screen
     * sends "1".
     */
    public void applyForWithdraw(String userIdentity, String backCard, List<Integer> instaShotIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", MyApplication.getInstance().getLoginUser().getUsername());
        map.put("userIdentity", userIdentity);
        map.put("backCard", backCard);
        map.put("instaShotIds", JSON.toJSONString(instaShotIds));

        LogUtils.d(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));
        addSubscription(mApiService.applyForWithdraw(13, MyApplication.getInstance().getLoginUser().getMemberId(), "2", requestBody), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                mView.applyForWithdrawSuccess(JSON.parseObject(strData, BaseResult.class));
                Log.d("WithdrawRecordPresenter", strData);
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                mView.applyForWithdrawFail();
            }
        });
    }


}
