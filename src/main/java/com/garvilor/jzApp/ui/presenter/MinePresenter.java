/*
 * Backs a profile screen through IMineView: sign-in status and the sign action, user info, order
 * counts and a version check. Every call except checkVersion overrides onReLogin, running the base
 * handling first and then sending the view to login. checkSignStatus and getUserInfo null-check
 * the login user; sign and getOrderNum take the member id as an argument instead.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.api.SubscriberOldCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IMineView;
import com.garvilor.jzApp.ui.bean.PartyUserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MinePresenter extends BasePresenter<IMineView> {
    public MinePresenter(IMineView view) {
        super(view);
    }

    public void checkSignStatus(){
        Map<String, String> param = new HashMap<>();
        // c and f select the server action in the query map. user_id is added only when someone is
        // logged in, so a signed-out check is sent without it.
        param.put("c", "usercp");
        param.put("f", "sign_check");
        if (MyApplication.getInstance().getLoginUser() != null){
            param.put("user_id", MyApplication.getInstance().getLoginUser().getMemberId());
        }

        addSubscription(mApiService.checkSign(param), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                mView.checkSignSuccess(strData);
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                mView.checkSignFail();
            }

            // super runs first so the base callback's re-login handling happens before the view
            // navigates to login.
            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void sign(String memberId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", memberId);
        // type is fixed at 11 and sent with the member id as a JSON body.
        jsonObject.put("type", 11);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        addSubscription(mApiService.sign(requestBody), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                mView.signSuccess();
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                mView.signFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void getUserInfo(){
        // id stays null when nobody is logged in and is passed to getUserInfo as null.
        String id = null;
        if (MyApplication.getInstance().getLoginUser() != null){
            id = MyApplication.getInstance().getLoginUser().getMemberId();
        }
        addSubscription(mApiService.getUserInfo(id), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                // The view gets a parsed PartyUserInfo, whereas the other successes here pass a
                // raw string or nothing.
                PartyUserInfo userInfo = JSON.parseObject(strData, PartyUserInfo.class);
                mView.getUserInfoSuccess(userInfo);
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                mView.getUserInfoFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void checkVersion(){

        // Uses a fixed full address and SubscriberOldCallBack, needs no login user, and has no
        // re-login handling.
        addSubscription(mApiService.updateVersion("http://app.example/app/index.php?f=version"),
                new SubscriberOldCallBack() {
                    @Override
                    protected void onSuccess(String strData) {
                        mView.checkVersionSuccess(strData);
                    }

                    @Override
                    protected void onFailure(int resultCode, String errMsg) {
                        mView.checkVersionFail();
                    }
                });
    }


    public void getOrderNum(String memberId){
        // memberId comes from the caller, and typeId is fixed to "1".
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("typeId", "1");
        addSubscription(mApiService.getOrderNum(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                mView.getOrderNumSuccess(strData);
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                mView.getOrderNumFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
