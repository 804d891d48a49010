/*
 * Extends BaseResult with a data field holding one PageBean of CommonNewBean items, exposed by
 * getter and setter.
 */
package com.garvilor.jzApp.ui.bean;

import com.garvilor.jzApp.api.BaseResult;

public class CommonNewResult extends BaseResult {

    private PageBean<CommonNewBean> data;

    public PageBean<CommonNewBean> getData() {
        return data;
    }

    public void setData(PageBean<CommonNewBean> data) {
        this.data = data;
    }
}
