/*
 * Delivers one PageBean page of OrderCommentListBean items; failures come through BaseView.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.OrderCommentListBean;
import com.garvilor.jzApp.ui.bean.PageBean;

public interface IGetOrderFeedbackView extends BaseView {
    void getOrderFeedbackSuccess(PageBean<OrderCommentListBean> result);
}
