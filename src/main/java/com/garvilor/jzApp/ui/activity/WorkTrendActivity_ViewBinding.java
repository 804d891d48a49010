/*
 * Butter Knife binding for the work trend screen. It sets the RecyclerView and its
 * SmartRefreshLayout from the layout, and unbind nulls both so the activity no longer holds the
 * views.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of WorkTrendActivity's layout to its fields by resource id.
 */
public class WorkTrendActivity_ViewBinding implements Unbinder {
  private WorkTrendActivity target;

  @UiThread
  public WorkTrendActivity_ViewBinding(WorkTrendActivity target) {
    // Searches the window's decor view, so the binding must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTrendActivity_ViewBinding(WorkTrendActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is of another type; the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTrendActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
