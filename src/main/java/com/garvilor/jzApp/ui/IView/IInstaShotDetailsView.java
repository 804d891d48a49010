/*
 * Callbacks for a detail screen: loading the detail and a category list, an upload that reports
 * progress as current against count, and deletion. Errors go through BaseView.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;

public interface IInstaShotDetailsView extends BaseView {
    void getInstaShotDetailsSuccess(StringResult result);
    void getReportCateListSuccess(String result);
    void uploadFailure(String ex);
    void uploadProgress(long current, long count);
    void uploadSuccess(String str);
    void delSuccess(BaseResult result);
}
