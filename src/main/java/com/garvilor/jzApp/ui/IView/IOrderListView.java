/*
 * Success/failure pairs for loading an order list and converting, both as strings.
 */
package com.garvilor.jzApp.ui.IView;

public interface IOrderListView {
    void getOrderListSuccess(String msg);
    void getOrderListFail();
    void covertSuccess(String msg);
    void covertFail();
}
