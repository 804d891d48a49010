/*
 * Presenter with no requests of its own; it only passes the IamapView to BasePresenter.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IamapView;

public class AmapPresenter extends BasePresenter<IamapView>{
    public AmapPresenter(IamapView mView) {
        super(mView);
    }
}
