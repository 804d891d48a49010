/*
 * Delivers village data as a raw string, or a bare failure.
 */
package com.garvilor.jzApp.ui.IView;

public interface IGetVillageView {
    void getVillageSuccess(String msg);
    void getVillageFail();
}
