/*
 * Success/failure pairs for login, which returns a LoginSuccessBean, and for a code update.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.LoginSuccessBean;

public interface ILoginView {

    void loginSuccess(LoginSuccessBean bean);
    void loginFail();
    void updateCodeSuccess();
    void updateCodeFail();
}
