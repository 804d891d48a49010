/*
 * Looks up three views of HomeChildFragment's layout by id, sets them into the fragment's fields,
 * and clears those fields again on unbind.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeChildFragment_ViewBinding implements Unbinder {
  private HomeChildFragment target;

  @UiThread
  public HomeChildFragment_ViewBinding(HomeChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view is of
    // another type, so all three views must exist in the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recyclerView'", RecyclerView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChildFragment target = this.target;
    // Because target is nulled on the first call, a second unbind hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivSign = null;
  }
}
