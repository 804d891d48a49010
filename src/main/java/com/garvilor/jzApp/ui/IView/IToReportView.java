/*
 * Callbacks for a category list and an upload with progress; failures come through BaseView.
 */
package com.garvilor.jzApp.ui.IView;

public interface IToReportView extends BaseView {
    void getReportCateListSuccess(String result);
    void uploadFailure(String ex);
    void uploadProgress(long current, long count);
    void uploadSuccess(String str);

}
