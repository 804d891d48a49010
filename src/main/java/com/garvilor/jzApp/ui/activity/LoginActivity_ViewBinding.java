/*
 * Connects the login activity's back button, phone and password fields, login button and two link
 * texts to views found by id in a root view. unbind sets all six fields back to null.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the activity window's decor view, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type; the quoted name
        // is used only in that message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone_login, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd_login, "field 'etPwd'", EditText.class);
        target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
        target.tvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_register_login, "field 'tvToRegister'", TextView.class);
        target.tvToFindPWD = Utils.findRequiredViewAsType(source, R.id.tv_forgotpwd_login, "field 'tvToFindPWD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Bindings can be cleared only once; a second call throws above because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etPhone = null;
        target.etPwd = null;
        target.ivLogin = null;
        target.tvToRegister = null;
        target.tvToFindPWD = null;
    }
}
