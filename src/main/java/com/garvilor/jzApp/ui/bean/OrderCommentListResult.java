package com.garvilor.jzApp.ui.bean;

import com.garvilor.jzApp.api.BaseResult;

/**
 * Response wrapper whose data field holds a page of OrderCommentListBean entries.
 */
public class OrderCommentListResult extends BaseResult {
    private PageBean<OrderCommentListBean> data;

    public PageBean<OrderCommentListBean> getData() {
        return data;
    }

    public void setData(PageBean<OrderCommentListBean> data) {
        this.data = data;
    }
}
