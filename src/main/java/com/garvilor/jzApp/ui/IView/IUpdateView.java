/*
 * Reports an update's raw result string, a bare failure, or toLogin.
 */
package com.garvilor.jzApp.ui.IView;

public interface IUpdateView {
    void updateSuccess(String msg);
    void updateFail();
    void toLogin();
}
