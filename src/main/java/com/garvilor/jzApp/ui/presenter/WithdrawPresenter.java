/*
 * Loads the logged-in member's withdrawal profile and applies for a withdrawal of one reported
 * item. The profile call passes the member id; the application posts a JSON body with the phone,
 * name, card and item id. Both parse the response into a result object for the view, and both send
 * failures to the same onFailure callback.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IWithdrawView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawPresenter extends BasePresenter<IWithdrawView> {

    public WithdrawPresenter(IWithdrawView baseView) {
        super(baseView);
    }

    //获取提现个人信息
    public void selInstaShotUserList() {
        addSubscription(mApiService.selInstaShotUser(MyApplication.getInstance().getLoginUser().getMemberId()), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The response is parsed as StringResult, so its data holds the profile as a
                // string.
                mView.selInstaShotUserListSuccess(JSON.parseObject(s, StringResult.class));
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }
        });
    }

    //提现
    public void applyForWithdraw(String realName, String backCard, Integer InstaShotId) {
        Map<String, Object> map = new HashMap<>();
        // userPhone is filled from the login username, not from a separate phone field.
        map.put("userPhone", MyApplication.getInstance().getLoginUser().getUsername());
        map.put("userIdentity", realName);
        map.put("backCard", backCard);
        List<Integer> ids = new ArrayList<>();
        // One id is wrapped in a list and serialized on its own, so instaShotIds is a JSON string
        // inside the JSON body. For example, id 7 is sent as "[7]" in quotes, not as an array.
        ids.add(InstaShotId);
        map.put("instaShotIds", JSON.toJSONString(ids));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));

        // 13 and "1" are passed to the API as is, next to the member id and the body.
        addSubscription(mApiService.applyForWithdraw(13, MyApplication.getInstance().getLoginUser().getMemberId(), "1", body), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.applyForWithdrawSuccess(JSON.parseObject(s, BaseResult.class));
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }
        });
    }
}
