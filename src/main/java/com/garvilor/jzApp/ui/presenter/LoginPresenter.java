/*
 * Logs a user in and updates the device's machine code, reporting each outcome to an ILoginView.
 */
package com.garvilor.jzApp.ui.presenter;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.ILoginView;
import com.garvilor.jzApp.ui.bean.LoginSuccessBean;

import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(ILoginView proxyView) {
        super(proxyView);
    }

    public void login(String username, String password){
        // The password is sent only inside a token. The current time in milliseconds, a dash and
        // the password are joined and Base64-encoded with no line breaks. For example, password
        // abc at 1000 ms is encoded from the text 1000-abc.
        String token = Base64.encodeToString((System.currentTimeMillis()+"-"+password).getBytes(), Base64.NO_WRAP);
        addSubscription(mApiService.login(username, token, "1"), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                LoginSuccessBean successBean = JSON.parseObject(strData, LoginSuccessBean.class);
                mView.loginSuccess(successBean);
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                mView.loginFail();
            }
        });
    }

    public void updateMachineCode(Map<String, Object> map){
        // Neither callback passes data to the view; the view learns only which of the two fired.
        addSubscription(mApiService.updateMachineCode(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                mView.updateCodeSuccess();
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                mView.updateCodeFail();
            }
        });

    }

}
