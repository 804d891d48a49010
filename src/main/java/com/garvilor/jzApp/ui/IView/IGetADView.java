/*
 * One success callback with a raw string, one bare failure.
 */
package com.garvilor.jzApp.ui.IView;

public interface IGetADView {
    void getADSuccess(String msg);

    void getADFail();
}
