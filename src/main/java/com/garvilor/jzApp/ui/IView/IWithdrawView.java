/*
 * Callbacks for a user-list lookup and a withdraw application; the failures of both go through
 * BaseView's onFailure.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;

public interface IWithdrawView extends BaseView  {
    void selInstaShotUserListSuccess(StringResult result);
    void applyForWithdrawSuccess(BaseResult result);
}
