/*
 * Success/failure pairs for service types, conditions and commit, plus toLogin; commit success
 * carries no data.
 */
package com.garvilor.jzApp.ui.IView;

public interface IOrderView {
    void getServiceTypeSuccess(String msg);
    void getServiceTypeFail();
    void getConditionSuccess(String msg);
    void getConditionFail();
    void commitSuccess();
    void commitFail();
    void toLogin();
}
