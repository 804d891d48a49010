/*
 * Drives registration and login: registering with a JSON body, logging in with an encoded
 * password, checking whether a phone number is taken, and loading station, team and speciality
 * lists for the form. Replies that carry a result are parsed by fastjson into NormalResponse,
 * LoginSuccessBean or BooleanResult before they reach IRegisterView, and list replies are passed
 * on as raw strings. Each request reports failure through its own view method.
 */
package com.garvilor.jzApp.ui.presenter;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.BaseCallBack;
import com.garvilor.jzApp.api.ListCallBack;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IRegisterView;
import com.garvilor.jzApp.ui.bean.BooleanResult;
import com.garvilor.jzApp.ui.bean.LoginSuccessBean;
import com.garvilor.jzApp.ui.bean.NormalResponse;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    public RegisterPresenter(IRegisterView iRegisterView) {
        super(iRegisterView);
    }

    public void register(Map<String, Object> map){
        // The caller's map is serialized unchanged with no fields added, unlike
        // PersonInfoPresenter.updatePersonInfo, which inserts memberId.
        String jsonString = JSONObject.toJSONString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        addSubscription(mApiService.register(requestBody), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                NormalResponse response = JSON.parseObject(s,NormalResponse.class);
                mView.registerSuccess(response);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.registerFail();
            }
        });
    }
    public void login(String username,String password){
        // The password is prefixed with the current time in milliseconds and a hyphen, then
        // Base64-encoded without line breaks. For time 1000 and password "abc" the encoded input
        // is "1000-abc". Because of the timestamp, the same password gives a different string on
        // each call.
        String encodeToString = Base64.encodeToString((System.currentTimeMillis() + "-" + password).getBytes(), Base64.NO_WRAP);
        // The third argument is fixed at "1", the same value ResetPwdPresenter sends as its type.
        addSubscription(mApiService.login(username,encodeToString,"1"), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                LoginSuccessBean loginSuccessBean = JSON.parseObject(s,LoginSuccessBean.class);
                mView.loginSuccess(loginSuccessBean);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.loginFail();
            }
        });
    }

    public void getAllStation(){
        addSubscription(mApiService.getAllStation(), new BaseCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getAllStationSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getAllStationFail();
            }
        });
    }
    public void isPhoneRegistered(String phone){
        addSubscription(mApiService.isPhoneRegistered(phone), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The reply is mapped onto BooleanResult, and the view reads the answer from that
                // object.
                BooleanResult result = JSON.parseObject(s,BooleanResult.class);
                mView.isPhoneRegisteredSuccess(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.isPhoneRegisteredFail();
            }
        });
    }

    /**
     * This uses the same request and callback type as PersonInfoPresenter.getAllTeam but reports
     * to this view.
     */
    public void getAllTeam(){
        addSubscription(mApiService.getAllTeam(), new BaseCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getAllTeamSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getAllTeamFail();
            }
        });
    }

    public void getSpecialityList() {
        addSubscription(mApiService.getSpecialities(), new ListCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getSpecialitySuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getSpecialityFail();
            }
        });
    }
}
