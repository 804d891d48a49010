/*
 * Links CovertRecordActivity's refresh layout and record list to their views and releases them.
 * The one-argument constructor searches the window's decor view, and each lookup fails if its id
 * is missing or the view has another type. unbind clears the target before nulling the fields, so
 * a second call throws IllegalStateException.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CovertRecordActivity_ViewBinding implements Unbinder {
  private CovertRecordActivity target;

  @UiThread
  public CovertRecordActivity_ViewBinding(CovertRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CovertRecordActivity_ViewBinding(CovertRecordActivity target, View source) {
    // The target is stored so that unbind can later clear the same fields.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CovertRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvRecord = null;
  }
}
