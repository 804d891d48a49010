/*
 * Fetches one page of the logged-in member's withdrawal records. It builds a JSON filter from
 * status, title and a time range, keyed to the member id, and sends it with the page number. The
 * response is parsed into InstaShotWithdrawResult for the view.
 */
package com.garvilor.jzApp.ui.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IWithdrawRecordView;
import com.garvilor.jzApp.ui.bean.InstaShotWithdrawResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawRecordPresenter extends BasePresenter<IWithdrawRecordView> {

    public WithdrawRecordPresenter(IWithdrawRecordView baseView) {
        super(baseView);
    }

    //分页查询已上报的信息
    public void selInstaShotUserList(String status, String title,
                                     String startCreateTime, String endCreateTime, int pageNoEx) {
        JSONObject jsonObject = new JSONObject();
        // Filters are put in even when null, because JSONObject keeps null entries; fastjson then
        // leaves them out when serializing.
        jsonObject.put("status", status);
        jsonObject.put("title", title);
        jsonObject.put("startTime", startCreateTime);
        jsonObject.put("endTime", endCreateTime);
        // userId is sent empty, and the member id goes in mapId instead.
        jsonObject.put("userId", "");
        jsonObject.put("mapId", MyApplication.getInstance().getLoginUser().getMemberId());

        Log.d(getClass().getSimpleName(), jsonObject.toJSONString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // The page number travels as a separate argument, not inside the JSON filter.
        addSubscription(mApiService.selInstaShotUserList(pageNoEx, body), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                InstaShotWithdrawResult instaShotHisResult = JSON.parseObject(s, InstaShotWithdrawResult.class);
                mView.selInstaShotUserListSuccess(instaShotHisResult);
            }

            @Override
            protected void onFailure(int code, String msg) {
                // Both the failure code and message reach the view.
                mView.onFailure(code, msg);
            }
        });
    }
}
