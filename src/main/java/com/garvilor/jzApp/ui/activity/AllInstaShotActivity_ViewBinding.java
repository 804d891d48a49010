/*
 * Butter Knife binding that fills AllInstaShotActivity's four view fields by resource id and sets
 * them back to null on unbind, so the activity drops its view references.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllInstaShotActivity_ViewBinding implements Unbinder {
  private AllInstaShotActivity target;

  @UiThread
  public AllInstaShotActivity_ViewBinding(AllInstaShotActivity target) {
    // With no source view given, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllInstaShotActivity_ViewBinding(AllInstaShotActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view found is of a
    // different type, for example if cl_content were not a CoordinatorLayout.
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", CoordinatorLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.float_button, "field 'mFloatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllInstaShotActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.mClContent = null;
    target.mRefreshLayout = null;
    target.mRvData = null;
    target.mFloatingActionButton = null;
  }
}
