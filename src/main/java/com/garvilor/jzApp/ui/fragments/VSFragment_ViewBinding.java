/*
 * Binds VSFragment's refreshLayout and rvList to the views with ids refresh_layout and
 * recyclerview inside the given root, and clears both on unbind.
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

public class VSFragment_ViewBinding implements Unbinder {
  private VSFragment target;

  @UiThread
  public VSFragment_ViewBinding(VSFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when the id is missing or the view has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
