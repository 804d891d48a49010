/*
 * The constructor looks up three views in the root view: a SmartRefreshLayout, a RecyclerView and
 * a LinearLayout. It stores them in the fragment's refreshLayout, rvList and ll fields. unbind
 * later nulls the same three fields, so the fragment drops its view references. The binder must be
 * built before unbind is called, and it can be unbound only once.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of OrderListFragment's layout to its fields by resource id.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Each lookup names the target field in its description string, so a failure points to the
    // exact field whose view or type did not match.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets a repeated call be caught by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.ll = null;
  }
}
