/*
 * Delivers a StringResult when the password reset succeeds, or a bare failure.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.api.StringResult;

public interface IResetPwdView {

    void resetPwdSuccess(StringResult result);
    void resetPwdFail();
}
