/*
 * Butter Knife binding for the points screen. It sets the content container and the RecyclerView
 * from the layout, and unbind nulls both so the activity no longer holds the views.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

/**
 * Binds the views of SMPointsActivity's layout to its fields by resource id.
 */
public class SMPointsActivity_ViewBinding implements Unbinder {
  private SMPointsActivity target;

  @UiThread
  public SMPointsActivity_ViewBinding(SMPointsActivity target) {
    // Searches the window's decor view, so the binding must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMPointsActivity_ViewBinding(SMPointsActivity target, View source) {
    this.target = target;

    // The layout id ll goes into the field llContent; the error message names the field, not the
    // id.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llContent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMPointsActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.recyclerView = null;
  }
}
