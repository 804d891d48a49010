/*
 * Butter Knife binding for the rank screen. It sets ivBack from iv_back, and unbind nulls it
 * again.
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
 * Binds the views of RankActivity's layout to its fields by resource id.
 */
public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // Searches the window's decor view, so the binding must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(RankActivity target, View source) {
    this.target = target;

    // Throws when the layout has no iv_back ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}
