/*
 * Same shape as IListView: a raw list string or a bare failure.
 */
package com.garvilor.jzApp.ui.IView;

public interface ISMListView {
    void getListSuccess(String msg);

    void getListFail();


}
