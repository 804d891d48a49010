/*
 * Loads village and service-type lists and submits a people order, forwarding results to
 * IOrderView. commitOrder serializes the caller's map into a JSON body and posts it to a fixed
 * address, and getServiceType also reads from a fixed address, while getCondition passes no
 * address here. If the server asks for a fresh login on commit, the view is sent to the login
 * screen.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.BaseCallBack;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IOrderView;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrederPresenter extends BasePresenter<IOrderView> {
    public OrederPresenter(IOrderView iOrderView) {
        super(iOrderView);
    }

    public void getCondition(){
        addSubscription(mApiService.getVillageList(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getConditionSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getConditionFail();
            }
        });
    }

    public void commitOrder(Map<String, Object>map){
        // fastjson turns the map into a JSON string, which is sent with the UTF-8 JSON media type.
        String jsonString = JSONObject.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        addSubscription(mApiService.commitOrder("http://203.0.113.10:10010/api/activity/peopleOrder/savePeopleOrder",body), new BaseCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.commitSuccess();
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.commitFail();
            }

            @Override
            protected void onReLogin() {
                // The base re-login handling runs first, and only then is the view told to open
                // the login screen.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void getServiceType(){
        addSubscription(mApiService.getServiceType("http://203.0.113.10:10010/api/usercenter/type/query/list"), new BaseCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getServiceTypeSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getServiceTypeFail();
            }
        });
    }

}
