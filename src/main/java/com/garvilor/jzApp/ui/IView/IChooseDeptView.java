/*
 * Delivers a department list on success, or a failure message.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.DeptBean;

import java.util.List;

public interface IChooseDeptView {
    void getDeptsSuccess(List<DeptBean> beans);
    void getDeptsFail(String msg);
}
