/*
 * Butter Knife binding for the about screen. The one-argument constructor searches the window's
 * decor view, the two-argument one sets iv_about, and unbind clears it again.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

/**
 * Binds the views of AboutUsActivity's layout to its fields by resource id.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // The decor view holds the whole window, so the binding can run only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    target.iv_about = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'iv_about'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_about = null;
  }
}
