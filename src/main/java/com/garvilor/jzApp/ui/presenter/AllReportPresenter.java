/*
 * Makes the same request as AllInstaShotPresenter but with dustbin 2: posts a one-field JSON body
 * plus pageId, parses success into InstaShotResult for getAllReportSuccess and signals failure
 * through getAllReportFail.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IAllReportView;
import com.garvilor.jzApp.ui.bean.InstaShotResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AllReportPresenter extends BasePresenter<IAllReportView> {
    public AllReportPresenter(IAllReportView mView) {
        super(mView);
    }

    public void getAllReportList(Integer pageId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dustbin", 2);
        // OkHttp's create(MediaType, String) encodes the text with the media type's charset, here
        // UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        addSubscription(mApiService.getAllInstaShotList(requestBody, pageId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String string) {
                InstaShotResult result = JSON.parseObject(string, InstaShotResult.class);
                mView.getAllReportSuccess(result);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getAllReportFail();
            }
        });
    }
}
