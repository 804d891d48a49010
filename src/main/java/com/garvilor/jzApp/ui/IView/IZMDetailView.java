/*
 * Success/failure pairs for joining, which carries a string, and a status check.
 */
package com.garvilor.jzApp.ui.IView;

public interface IZMDetailView {
    void joinSuccess(String msg);
    void joinFail();
    void checkStatusSuccess();
    void checkStatusFail();

}
