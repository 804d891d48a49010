/*
 * Asks the server whether a phone number is registered, parses the reply into BooleanResult for
 * isPhoneRegisteredSuccess, and passes failures on with their code and message.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.ICodeVerlidateView;
import com.garvilor.jzApp.ui.bean.BooleanResult;

public class CodeVerlidatePresenter extends BasePresenter<ICodeVerlidateView> {
    public CodeVerlidatePresenter(ICodeVerlidateView mView) {
        super(mView);
    }

    public void isPhoneRegistered(String phone) {
        addSubscription(mApiService.isPhoneRegistered(phone), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String string) {
                BooleanResult result =JSON.parseObject(string ,BooleanResult.class);
                mView.isPhoneRegisteredSuccess(result);
            }

            @Override
            protected void onFailure(int code, String msg) {
                // Unlike most presenters here, the view gets both code and msg, so it can tell
                // kinds of failure apart.
                mView.onFailure(code,msg);
            }
        });
    }
}
