/*
 * Binds the three views AllReportListActivity marks with BindView by looking them up in a view
 * tree by id, and clears those fields again on unbind.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllReportListActivity_ViewBinding implements Unbinder {
  private AllReportListActivity target;

  @UiThread
  public AllReportListActivity_ViewBinding(AllReportListActivity target) {
    // With no view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllReportListActivity_ViewBinding(AllReportListActivity target, View source) {
    this.target = target;

    // Each lookup checks the view exists and has the expected type, and the quoted field name is
    // used in the error if it does not.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.llToJB = Utils.findRequiredViewAsType(source, R.id.ll_to_jb, "field 'llToJB'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllReportListActivity target = this.target;
    // Unbinding a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvData = null;
    target.llToJB = null;
  }
}
