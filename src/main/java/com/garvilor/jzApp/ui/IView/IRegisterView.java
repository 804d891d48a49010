/*
 * Six success/failure pairs for registration: phone check, login, team, speciality and station
 * lists, and the final register. The three lists arrive as raw strings; the phone check, login and
 * register results arrive as parsed beans.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.BooleanResult;
import com.garvilor.jzApp.ui.bean.LoginSuccessBean;
import com.garvilor.jzApp.ui.bean.NormalResponse;

public interface IRegisterView {
    void isPhoneRegisteredSuccess(BooleanResult result);
    void isPhoneRegisteredFail();
    void loginSuccess(LoginSuccessBean bean);
    void loginFail();
    void getAllTeamSuccess(String msg);
    void getAllTeamFail();
    void getSpecialitySuccess(String msg);
    void getSpecialityFail();
    void getAllStationSuccess(String msg);
    void getAllStationFail();
    void registerSuccess(NormalResponse result);
    void registerFail();

}
