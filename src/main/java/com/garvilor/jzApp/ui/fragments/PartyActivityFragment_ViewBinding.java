/*
 * Binds PartyActivityFragment's refresh layout and RecyclerView from the inflated view and sets
 * them to null on unbind.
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

public class PartyActivityFragment_ViewBinding implements Unbinder {
  private PartyActivityFragment target;

  @UiThread
  public PartyActivityFragment_ViewBinding(PartyActivityFragment target, View source) {
    this.target = target;

    // Both views are required; the lookup fails, naming the field, if a view is missing or has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvActivitys = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvActivitys'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyActivityFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvActivitys = null;
  }
}
