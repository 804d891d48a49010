/*
 * Shared failure callbacks: one with a code and message, one bare.
 */
package com.garvilor.jzApp.ui.IView;

public interface BaseView {
    void onFailure(int code, String msg);

    void onFailure();

}
