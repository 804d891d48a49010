/*
 * Receives a loaded InstaShotResult; failures arrive through inherited BaseView callbacks.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.InstaShotResult;

public interface IAllInstaShotView extends BaseView {
    void getAllInstaShotSuccess(InstaShotResult result);
}
