/*
 * Links CommentListActivity's five view fields to the views in its layout and releases them again.
 * Each lookup fails if its id is missing or the view has another type. unbind may run once: it
 * clears its target first, so a second call throws, and then it nulls every bound field.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    this.target = target;

    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvSrc = Utils.findRequiredViewAsType(source, R.id.tv_news_src, "field 'tvSrc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'tvDate'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvSrc = null;
    target.tvDate = null;
    target.refreshLayout = null;
    target.rvList = null;
  }
}
