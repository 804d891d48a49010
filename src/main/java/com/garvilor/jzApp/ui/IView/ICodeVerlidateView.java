/*
 * Reports whether a phone is registered; failures use BaseView callbacks.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.BooleanResult;

public interface ICodeVerlidateView extends BaseView {
    void isPhoneRegisteredSuccess(BooleanResult result);
}
