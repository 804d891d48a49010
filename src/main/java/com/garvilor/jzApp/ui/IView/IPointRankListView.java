/*
 * Delivers a point ranking as a raw string, or a bare failure.
 */
package com.garvilor.jzApp.ui.IView;

public interface IPointRankListView {
    void getPointRankSuccess(String msg);
    void getPointRankListFail();
}
