/*
 * Fills the three view fields of ChooseDeptActivity from a view tree and clears them again. The
 * one-argument constructor looks the views up from the activity's window decor view. unbind nulls
 * the fields and may be called only once per binding.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChooseDeptActivity_ViewBinding implements Unbinder {
  private ChooseDeptActivity target;

  @UiThread
  public ChooseDeptActivity_ViewBinding(ChooseDeptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDeptActivity_ViewBinding(ChooseDeptActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", CoordinatorLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDeptActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClContent = null;
    target.mRvData = null;
    target.mRefreshLayout = null;
  }
}
