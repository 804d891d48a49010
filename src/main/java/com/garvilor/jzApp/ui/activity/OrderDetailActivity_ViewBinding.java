/*
 * Connects OrderDetailActivity's eight view fields to the views with matching ids and releases
 * them in unbind. The single-argument constructor uses the activity's window decor view as the
 * search root, while the two-argument one accepts any root view. Each required lookup fails with a
 * message naming the field when the id is missing or the view has the wrong type. unbind throws if
 * the bindings have already been cleared.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    // The view with id tv_needs_points is bound to tvSinglePoints, which the activity fills with
    // the unit price.
    target.tvSinglePoints = Utils.findRequiredViewAsType(source, R.id.tv_needs_points, "field 'tvSinglePoints'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_address, "field 'tvAddress'", TextView.class);
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tvTotalPoints'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call fails the check above and throws.
    this.target = null;

    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvSinglePoints = null;
    target.tvNum = null;
    target.tvAddress = null;
    target.tvTotalPoints = null;
    target.tvOrderNo = null;
    target.ivQrcode = null;
  }
}
