/*
 * Fetches list data for an IListView and passes the raw response string to getListSuccess, or
 * calls getListFail on failure.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.api.SubscriberOldCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IListView;

import java.util.HashMap;
import java.util.Map;

public class ListPresenter extends BasePresenter<IListView> {
    public ListPresenter(IListView view) {
        super(view);
    }

    /**
     * Generic fetch: any url and query params go to baseQuest. The response is handled through
     * SubscriberOldCallBack, unlike getGoodsList, but both report to the same view methods.
     */
    public void getList(String url, Map<String, Object> params){
        addSubscription(mApiService.baseQuest(url, params), new SubscriberOldCallBack() {
            @Override
            protected void onSuccess(String strData) {
                mView.getListSuccess(strData);
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                mView.getListFail();
            }
        });
    }

    /*商品搜索*/
    public void getGoodsList(int page){
        // Every filter is sent empty except typeId, which is fixed to "1". The page goes in its
        // own map, and the JSONObject is passed as it is rather than wrapped in a RequestBody.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productName", "");
        jsonObject.put("categroyId", "");
        jsonObject.put("typeId", "1");
        jsonObject.put("startTime", "");
        jsonObject.put("endDate", "");
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("page", page);
        addSubscription(mApiService.getGoodsList(stringObjectMap, jsonObject),
                new SubscriberCallBack() {
                    @Override
                    protected void onSuccess(String strData) {
                        mView.getListSuccess(strData);
                    }

                    @Override
                    protected void onFailure(int resultCode, String errMsg) {
                        mView.getListFail();
                    }
                });
    }



}
