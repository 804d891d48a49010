/*
 * Success/failure pairs for an order query and a conversion, plus toLogin.
 */
package com.garvilor.jzApp.ui.IView;

public interface ICovertView {
    void questOrderSuccess(String msg);
    void questOrderFail();
    void covertSuccess(String msg);
    void covertFail();
    void toLogin();
}
