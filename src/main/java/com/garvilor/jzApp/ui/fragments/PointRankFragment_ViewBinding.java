/*
 * Wires the views of PointRankFragment: the constructor finds the refresh layout and the list by
 * ID and stores them in the fragment's fields, and unbind sets those fields back to null.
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

public class PointRankFragment_ViewBinding implements Unbinder {
  private PointRankFragment target;

  @UiThread
  public PointRankFragment_ViewBinding(PointRankFragment target, View source) {
    this.target = target;

    // Throws if either view is absent or has the wrong type, and the field name goes into the
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointRankFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
