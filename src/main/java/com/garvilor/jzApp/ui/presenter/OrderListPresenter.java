/*
 * Fetches one page of the logged-in user's orders and submits a conversion request, handing raw
 * reply strings to IOrderListView. getOrderList puts the paging parameters in a map and the
 * filters in a JSON object, and passes both to the API service's getOrderList.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IOrderListView;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<IOrderListView> {

    public OrderListPresenter(IOrderListView iOrderListView) {
        super(iOrderListView);
    }

    public void getOrderList(int page,String orderStatus){
        // Paging is fixed at 10 rows per page, sorted by update_time with desc set to "true", so
        // only the page number varies between calls.
        Map<String,Object>map = new HashMap<>();
        map.put("page",page);
        map.put("rows",10);
        map.put("sortBy","update_time");
        map.put("desc","true");
        // orderNo and both dates are sent as empty strings, typeId is fixed at "1", and only
        // orderStatus comes from the caller.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderNo","");
        jsonObject.put("orderStatus",orderStatus);
        jsonObject.put("startDate","");
        jsonObject.put("endDate","");
        jsonObject.put("typeId","1");
        // A user must be logged in, because if getLoginUser returns null this line throws
        // NullPointerException before any request is made.
        jsonObject.put("userId",MyApplication.getInstance().getLoginUser().getMemberId());
        addSubscription(mApiService.getOrderList(map,jsonObject), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getOrderListSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getOrderListFail();
            }
        });
    }

    public void covert(JSONObject map){
        addSubscription(mApiService.covert(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.covertSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.covertFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
            }
        });
    }

}
