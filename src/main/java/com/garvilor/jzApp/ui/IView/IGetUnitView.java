/*
 * Delivers unit data as a raw string, or a bare failure.
 */
package com.garvilor.jzApp.ui.IView;

public interface IGetUnitView {
    void getUnitSuccess(String msg);
    void getUnitFail();
}
