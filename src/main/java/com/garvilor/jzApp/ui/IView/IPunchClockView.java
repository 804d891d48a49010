/*
 * Success/failure pairs for an image upload and the punch-clock submit.
 */
package com.garvilor.jzApp.ui.IView;

public interface IPunchClockView {
    void uploadImgSuccess(String msg);
    void uploadImgFail();
    void punchClockSuccess(String msg);
    void punchClockFail();
}
