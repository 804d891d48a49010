/*
 * The constructor looks up three views in the root view: a RecyclerView with id recyclerview, a
 * SmartRefreshLayout with id refresh_layout and a LinearLayout with id ll. It stores them in the
 * fragment's rvData, refreshLayout and ll fields. unbind nulls all three fields so the fragment no
 * longer holds its views. The binder must be built before unbind runs, and unbind is allowed only
 * once.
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
 * Binds the views of TxRecordListFragment's layout to its fields by resource id.
 */
public class TxRecordListFragment_ViewBinding implements Unbinder {
  private TxRecordListFragment target;

  @UiThread
  public TxRecordListFragment_ViewBinding(TxRecordListFragment target, View source) {
    this.target = target;

    // The description strings name each target field, so a failed lookup points to the field whose
    // view or type did not match.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a second unbind hit the check above and throw.
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
    target.ll = null;
  }
}
