/*
 * Delivers withdraw records as InstaShotWithdrawResult; failures come through BaseView.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.InstaShotWithdrawResult;

public interface IWithdrawRecordView  extends BaseView{
    void selInstaShotUserListSuccess(InstaShotWithdrawResult result);
}
