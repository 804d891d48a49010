/*
 * Assigns WithdrawRecordActivity's RecyclerView and refresh layout fields from its layout, and
 * clears them again in unbind. A second call to unbind throws.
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

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    // The lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mRefreshLayout = null;
  }
}
