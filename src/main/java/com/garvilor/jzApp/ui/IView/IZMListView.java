/*
 * Delivers a list as a raw string, or a bare failure.
 */
package com.garvilor.jzApp.ui.IView;

public interface IZMListView {
    void getListSuccess(String msg);
    void getListFail();

}
