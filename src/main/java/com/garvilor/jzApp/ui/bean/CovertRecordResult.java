/*
 * Extends BaseResult with a data field holding a PageBean of CovertRecordBean items; it stays null
 * until setData is called.
 */
package com.garvilor.jzApp.ui.bean;

import com.garvilor.jzApp.api.BaseResult;

public class CovertRecordResult extends BaseResult {
    private PageBean<CovertRecordBean> data;

    public PageBean<CovertRecordBean> getData() {
        return data;
    }

    public void setData(PageBean<CovertRecordBean> data) {
        this.data = data;
    }
}
