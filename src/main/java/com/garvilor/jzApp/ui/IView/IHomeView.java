/*
 * Callbacks for a version check, a sign action, and a relogin request.
 */
package com.garvilor.jzApp.ui.IView;

public interface IHomeView {
    void checkVersionSuccess(String msg);

    void checkVersionFail();

    void signSuccess();

    void signFail();

    void toRelogin();
}
