/*
 * Reports a password change as NormalResponse, a bare failure, or toLogin.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.NormalResponse;

public interface IUpdatePwdView {
    void updatePwdSuccess(NormalResponse result);
    void updatePwdFail();
    void toLogin();
}
