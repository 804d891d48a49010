/*
 * Butter Knife binding for MyReportListFragment. The constructor looks up each bound id in the
 * inflated source view and stores it in the matching fragment field. unbind sets those fields to
 * null, so the fragment holds no views after its view is gone. The fragment fields must stay
 * non-private for these direct assignments.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyReportListFragment_ViewBinding implements Unbinder {
  private MyReportListFragment target;

  @UiThread
  public MyReportListFragment_ViewBinding(MyReportListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, with a message naming the field, when the id is missing from
    // the layout or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvData'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivAllSelected = Utils.findRequiredViewAsType(source, R.id.iv_all_selected, "field 'ivAllSelected'", ImageView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvTx = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tvTx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportListFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvData = null;
    target.ll = null;
    target.ivAllSelected = null;
    target.tvAllMoney = null;
    target.tvTx = null;
  }
}
