/*
 * Success/failure pairs for loading feedback detail and a warn-order request.
 */
package com.garvilor.jzApp.ui.IView;

public interface IFeedbackDetailView {
    void warnOrderSuccess(String msg);
    void warnOrderFail();
    void getFeedbackDetail(String msg);
    void getFeedbackDetailFail();
}
