/*
 * Binds the two views ImgNewsActivity uses, a SmartRefreshLayout and a RecyclerView, into its
 * fields by resource id, and clears them on unbind. The one-argument constructor searches under
 * the activity window's decor view. Each lookup fails if the id is missing or the view has another
 * type. unbind can run only once, because a second call finds the target already null and throws.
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

public class ImgNewsActivity_ViewBinding implements Unbinder {
  private ImgNewsActivity target;

  @UiThread
  public ImgNewsActivity_ViewBinding(ImgNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgNewsActivity_ViewBinding(ImgNewsActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvImgNews = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvImgNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvImgNews = null;
  }
}
