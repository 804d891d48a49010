/*
 * Success/failure pairs for the detail and its sign flag, as raw strings.
 */
package com.garvilor.jzApp.ui.IView;

public interface IHDDetailView {
    void getHdDetail(String msg);
    void getHdDetailFail();
    void getIsSignFlagSuccess(String msg);
    void getIsSignFlagFail();

}
