/*
 * Delivers home news as a TableBean, or a bare failure.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.TableBean;

public interface IGetNewsView {
    void getHomeNewsSuccess(TableBean bean);
    void getHomeNewsFail();
}
