/*
 * Binds NoticeActivity's refresh layout and RecyclerView fields to the views found by id, and sets
 * them back to null in unbind. When constructed with only the activity, it searches that
 * activity's window decor view. unbind throws IllegalStateException if the bindings were already
 * cleared.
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

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvNoticeList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvNoticeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind reaches the null check and is
    // rejected.
    this.target = null;

    target.refreshLayout = null;
    target.rvNoticeList = null;
  }
}
