/*
 * Five success/failure pairs, covering user info, sign check, sign, version check and order count,
 * plus toLogin. Only user info arrives parsed; the others carry raw strings or no data.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.PartyUserInfo;

public interface IMineView {

    void getUserInfoSuccess(PartyUserInfo info);
    void getUserInfoFail();
    void checkSignSuccess(String msg);
    void checkSignFail();
    void signSuccess();
    void signFail();
    void toLogin();
    void checkVersionSuccess(String msg);
    void checkVersionFail();
    void getOrderNumSuccess(String msg);
    void getOrderNumFail();

}
