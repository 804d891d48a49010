/*
 * Extends BaseResult with one data field holding a PageBean of ActivityNoticeBean items, read and
 * replaced through its getter and setter.
 */
package com.garvilor.jzApp.ui.bean;

import com.garvilor.jzApp.api.BaseResult;

public class ActivityNoticeResult extends BaseResult{
    private PageBean<ActivityNoticeBean> data;

    public PageBean<ActivityNoticeBean> getData() {
        return data;
    }

    public void setData(PageBean<ActivityNoticeBean> data) {
        this.data = data;
    }
}
