/*
 * Without BaseView, each of its three calls has its own failure callback: the report list, the
 * withdraw application and the user-list lookup.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.ui.bean.InstaShotResult;

public interface IMyReportView {
    void getMyReportListSuccess(InstaShotResult result);
    void getMyReportListFail();
    void applyForWithdrawSuccess(BaseResult result);
    void applyForWithdrawFail();
    void selInstaShotUserListSuccess(StringResult result);
    void selInstaShotUserListFail();
}
