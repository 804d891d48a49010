/*
 * The constructor looks up the RecyclerView with id rv_list and the SmartRefreshLayout with id
 * refresh_layout in the root view. It stores them in the fragment's rvList and refreshLayout
 * fields. unbind nulls both fields and the binder's own target reference. A second unbind
 * therefore throws.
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

/**
 * Binds the views of StudyGardenFragment's layout to its fields by resource id.
 */
public class StudyGardenFragment_ViewBinding implements Unbinder {
  private StudyGardenFragment target;

  @UiThread
  public StudyGardenFragment_ViewBinding(StudyGardenFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Each typed lookup must find a view of the stated class at that id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyGardenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above catch a second unbind.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
