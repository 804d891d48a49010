/*
 * Connects the five views PointsRecordActivity uses (background image, refresh layout, record
 * list, back arrow and points label) to its fields by resource id, and nulls them again in
 * unbind(). By default the lookups search the window's decor view. A missing id or a view of the
 * wrong class throws during construction.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PointsRecordActivity_ViewBinding implements Unbinder {
  private PointsRecordActivity target;

  @UiThread
  public PointsRecordActivity_ViewBinding(PointsRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRecordActivity_ViewBinding(PointsRecordActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvRecord'", RecyclerView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivLeft'", ImageView.class);
    target.tvMyPoints = Utils.findRequiredViewAsType(source, R.id.tv_all_points, "field 'tvMyPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRecordActivity target = this.target;
    // unbind() may run only once per binding; a second call throws because the target is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.refreshLayout = null;
    target.rvRecord = null;
    target.ivLeft = null;
    target.tvMyPoints = null;
  }
}
