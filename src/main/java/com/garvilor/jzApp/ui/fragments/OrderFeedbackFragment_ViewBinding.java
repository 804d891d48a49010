/*
 * Butter Knife binding that assigns the fragment's refresh layout and recycler view from the
 * inflated source view. unbind sets them to null, and calling it twice throws.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderFeedbackFragment_ViewBinding implements Unbinder {
  private OrderFeedbackFragment target;

  @UiThread
  public OrderFeedbackFragment_ViewBinding(OrderFeedbackFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind fail at once instead of setting the fields to
    // null again.
    OrderFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
