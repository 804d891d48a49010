/*
 * Binds GoodsDetailActivity's view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root and fills every field. unbind detaches from the activity and nulls the
 * same fields, and it may run only once.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.widget.ObservableScrollView;
import com.zhouwei.mzbanner.MZBannerView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; null once unbind has run, which is how a second unbind is
   * detected.
   */
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is not found or
    // the view is not of the given class, so the layout must contain all twelve views.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MZBannerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.tvDelineTime = Utils.findRequiredViewAsType(source, R.id.tv_deline_time, "field 'tvDelineTime'", TextView.class);
    target.tvCovert = Utils.findRequiredViewAsType(source, R.id.tv_covert_now, "field 'tvCovert'", TextView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above fails on any later call.
    this.target = null;

    target.bannerView = null;
    target.scrollView = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvGoodsName = null;
    target.tvPoints = null;
    target.tvPrice = null;
    target.tvStockNum = null;
    target.tvDelineTime = null;
    target.tvCovert = null;
    target.llWeb = null;
  }
}
