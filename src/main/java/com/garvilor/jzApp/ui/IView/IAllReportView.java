/*
 * Report list callbacks: an InstaShotResult on success, or a bare failure.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.InstaShotResult;

public interface IAllReportView {
    void getAllReportSuccess(InstaShotResult result);
    void getAllReportFail();
}
