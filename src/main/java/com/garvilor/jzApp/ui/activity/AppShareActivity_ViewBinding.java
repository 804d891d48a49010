/*
 * Butter Knife binding for the share screen. The one-argument constructor searches the window's
 * decor view, the two-argument one sets ll, and unbind clears it again.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

/**
 * Binds the views of AppShareActivity's layout to its fields by resource id.
 */
public class AppShareActivity_ViewBinding implements Unbinder {
  private AppShareActivity target;

  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target) {
    // Searches the whole window, so the binding must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
