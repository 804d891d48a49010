/*
 * Extends BaseResult with data as a plain List of DeptBean rather than a PageBean, so it carries
 * no paging wrapper.
 */
package com.garvilor.jzApp.ui.bean;

import com.garvilor.jzApp.api.BaseResult;

import java.util.List;

public class DeptResult extends BaseResult {
    private List<DeptBean> data;

    public List<DeptBean> getData() {
        return data;
    }

    public void setData(List<DeptBean> data) {
        this.data = data;
    }
}
