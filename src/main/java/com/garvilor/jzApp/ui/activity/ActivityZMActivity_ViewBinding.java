/*
 * Butter Knife binding that fills ActivityZMActivity's three view fields by resource id and sets
 * them back to null on unbind.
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

public class ActivityZMActivity_ViewBinding implements Unbinder {
  private ActivityZMActivity target;

  @UiThread
  public ActivityZMActivity_ViewBinding(ActivityZMActivity target) {
    // With no source view given, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityZMActivity_ViewBinding(ActivityZMActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view found is of a
    // different type.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityZMActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
