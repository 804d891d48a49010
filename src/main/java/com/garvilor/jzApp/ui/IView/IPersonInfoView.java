/*
 * Seven success/failure pairs for user info, teams, specialities, logout, zx, head update and
 * profile update, plus toLogin. Only user info and the profile update arrive parsed; the other
 * five deliver raw strings.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.ui.bean.PartyUserInfo;

public interface IPersonInfoView {
    void getUserInfoSuccess(PartyUserInfo info);
    void getUserInfoFail();
    void getAllTeamSuccess(String msg);
    void getAllTeamFail();
    void getSpecialitiesSuccess(String msg);
    void getSpecialitiesFail();
    void logoutSuccess(String msg);
    void logoutFail();
    void toLogin();
    void zxSuccess(String msg);
    void zxFail();
    void updateHeadSuccess(String msg);
    void updateHeadFail();
    void updatePersonInfoSuccess(BaseResult result);
    void updatePersonInfoFail();
}
