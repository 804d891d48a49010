/*
 * Extends BaseResult with a data field holding one PageBean of InstaShotBean items, read and set
 * directly.
 */
package com.garvilor.jzApp.ui.bean;

import com.garvilor.jzApp.api.BaseResult;

public class InstaShotResult extends BaseResult{
    private PageBean<InstaShotBean> data;

    public PageBean<InstaShotBean> getData() {
        return data;
    }

    public void setData(PageBean<InstaShotBean> data) {
        this.data = data;
    }
}
