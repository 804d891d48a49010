/*
 * Success/failure pairs for loading goods detail and for addToMine.
 */
package com.garvilor.jzApp.ui.IView;

public interface IGoodsDetailView {
    void getGoodsDetailSuccess(String msg);
    void getGoodsDetailFail();
    void addToMineSuccess(String msg);
    void addToMineFail();
}
