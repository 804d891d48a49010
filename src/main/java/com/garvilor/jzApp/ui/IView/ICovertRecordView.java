/*
 * Delivers a raw list string and PartyUserInfo, asks for login, and inherits BaseView failures.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.PartyUserInfo;

public interface ICovertRecordView extends BaseView {
    void getCovertListSuccess(String result);
    void getUserInfoSuccess(PartyUserInfo info);
    void toLogin();

}
