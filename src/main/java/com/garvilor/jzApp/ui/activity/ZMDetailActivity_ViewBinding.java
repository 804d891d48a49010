/*
 * Wires the `ZMDetailActivity` fields marked with `@BindView` to their views by id and clears them
 * on unbind. The one-argument constructor searches the activity's decor view. Each lookup is
 * required, so a missing view or one that is not a `TextView` makes binding fail with an error
 * naming the field. `unbind` sets all nine fields to null and may be called only once.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class ZMDetailActivity_ViewBinding implements Unbinder {
  private ZMDetailActivity target;

  @UiThread
  public ZMDetailActivity_ViewBinding(ZMDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZMDetailActivity_ViewBinding(ZMDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd_title, "field 'tvTitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvContractPerson = Utils.findRequiredViewAsType(source, R.id.tv_contract_person, "field 'tvContractPerson'", TextView.class);
    target.tvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvContractPhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZMDetailActivity target = this.target;
    // Clearing `target` first lets a repeated unbind be detected, and it throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPlace = null;
    target.tvNum = null;
    target.tvContractPerson = null;
    target.tvContractPhone = null;
    target.tvContent = null;
    target.tvJoin = null;
  }
}
