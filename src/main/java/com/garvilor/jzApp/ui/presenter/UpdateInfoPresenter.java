/*
 * Sends a user-info update through the generic baseQuest call with the caller's map. Success
 * passes the raw response to the view and failure passes no details. A re-login demand runs the
 * base handling and then sends the view to the login screen.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IUpdateView;

import java.util.Map;

public class UpdateInfoPresenter extends BasePresenter<IUpdateView> {


    public UpdateInfoPresenter(IUpdateView baseView) {
        super(baseView);
    }

    public void updateInfo(Map<String, Object> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.updateSuccess(s);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.updateFail();
            }

            @Override
            protected void onReLogin() {
                // The base re-login handling runs before the view navigates to login.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
