/*
 * Binds ResetPwdActivity's two password fields and submit button by looking up each id in a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
    private ResetPwdActivity target;

    @UiThread
    public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here, and the
        // message names the quoted field.
        target.ed_code1 = Utils.findRequiredViewAsType(source, R.id.ed_pwd1_forgot2, "field 'ed_code1'", EditText.class);
        target.ed_code2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd2_forgot2, "field 'ed_code2'", EditText.class);
        target.tv_next_forgot2 = Utils.findRequiredViewAsType(source, R.id.submit_forgot2, "field 'tv_next_forgot2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPwdActivity target = this.target;
        // A second unbind throws, because the first call clears target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_code1 = null;
        target.ed_code2 = null;
        target.tv_next_forgot2 = null;
    }
}
