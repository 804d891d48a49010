/*
 * Callbacks for a record list, a withdraw application and a user-list lookup; failures use the two
 * inherited BaseView methods.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.ui.bean.InstaShotResult;

public interface IInstaShotRecordView extends BaseView {
    void getInstaShotSuccess(InstaShotResult result);

    void applyForWithdrawSuccess(BaseResult result);

    void selInstaShotUserListSuccess(StringResult result);


}
