/*
 * Binds SplashActivity's skip label and image view to views from its layout and clears them on
 * unbind. The one-argument constructor searches the decor view, and each lookup fails if an id is
 * missing or its view has a different type. unbind nulls both fields, and a second call throws.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.tvNext = Utils.findRequiredViewAsType(source, R.id.wel_tv, "field 'tvNext'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvNext = null;
        target.iv = null;
    }
}
