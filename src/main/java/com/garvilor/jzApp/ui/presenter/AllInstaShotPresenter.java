/*
 * Requests one page from getAllInstaShotList, sending a JSON body with dustbin set to 1 and pageId
 * as a separate argument. A successful reply is parsed with fastjson into InstaShotResult for
 * getAllInstaShotSuccess; any failure calls onFailure on the view with no details.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IAllInstaShotView;
import com.garvilor.jzApp.ui.bean.InstaShotResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 全员随手拍
 */
public class AllInstaShotPresenter extends BasePresenter<IAllInstaShotView> {
    public AllInstaShotPresenter(IAllInstaShotView mView) {
        super(mView);
    }

    public void getAllInstaShotList(Integer pageId) {
        JSONObject jsonObject = new JSONObject();
        // AllReportPresenter calls the same endpoint with dustbin 2; that value is the only
        // request difference between the two.
        jsonObject.put("dustbin", 1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        addSubscription(mApiService.getAllInstaShotList(requestBody, pageId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String string) {
                InstaShotResult result = JSON.parseObject(string, InstaShotResult.class);
                mView.getAllInstaShotSuccess(result);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.onFailure();
            }
        });
    }
}
