/*
 * Binds each annotated view field of SubmitOrderActivity to its view in the layout and clears
 * those fields again on unbind. The one-argument constructor searches the activity's decor view,
 * so it must run after the content view is set; the two-argument form searches whatever root it is
 * given. unbind works once: it drops the target first, so a second call finds null and throws.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  /**
   * Uses the window's decor view as the search root, which covers the whole content layout.
   */
  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist and the view to match the field's type; ButterKnife throws
    // otherwise, naming the field in the message.
    target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    target.llAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'llAddressInfo'", LinearLayout.class);
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_received_info, "field 'tvPersonInfo'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPoints = Utils.findRequiredViewAsType(source, R.id.tv_needs_points, "field 'tvGoodsPoints'", TextView.class);
    target.tvCovertNum = Utils.findRequiredViewAsType(source, R.id.tv_covert_num, "field 'tvCovertNum'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvAllPoints = Utils.findRequiredViewAsType(source, R.id.tv_all_points, "field 'tvAllPoints'", TextView.class);
    target.tvCovertNow = Utils.findRequiredViewAsType(source, R.id.tv_covert_now, "field 'tvCovertNow'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind fail at once instead of
    // touching a released activity.
    this.target = null;

    // The fields are nulled so the activity no longer holds references to its views.
    target.llAddAddress = null;
    target.llAddressInfo = null;
    target.tvPersonInfo = null;
    target.tvAddressDetail = null;
    target.tvGoodsName = null;
    target.tvGoodsPoints = null;
    target.tvCovertNum = null;
    target.ivGoods = null;
    target.ivReduce = null;
    target.ivAdd = null;
    target.tvAllPoints = null;
    target.tvCovertNow = null;
    target.ivEdit = null;
  }
}
