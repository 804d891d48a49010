/*
 * Binds the refresh layout and list fields of TeamBuildingActivity to their views and nulls them
 * on unbind; a second unbind throws because the target is cleared first.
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

public class TeamBuildingActivity_ViewBinding implements Unbinder {
  private TeamBuildingActivity target;

  @UiThread
  public TeamBuildingActivity_ViewBinding(TeamBuildingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamBuildingActivity_ViewBinding(TeamBuildingActivity target, View source) {
    this.target = target;

    // Both views must exist in the layout with these types, or the lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvTeam'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamBuildingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvTeam = null;
  }
}
