/*
 * Extends BaseResult with a data field holding one PageBean of InstaShotWithdrawBean items,
 * exposed by a plain getter and setter.
 */
package com.garvilor.jzApp.ui.bean;

import com.garvilor.jzApp.api.BaseResult;

public class InstaShotWithdrawResult extends BaseResult {
    private PageBean<InstaShotWithdrawBean> data;

    public PageBean<InstaShotWithdrawBean> getData() {
        return data;
    }

    public void setData(PageBean<InstaShotWithdrawBean> data) {
        this.data = data;
    }
}
