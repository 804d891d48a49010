/*
 * Binds HDDetailActivity's eleven view fields to views found by id and clears them on unbind.
 * Passing only the activity searches its window's decor view. A lookup fails with an exception
 * naming the field if an id is missing or its view has another type, so the layout must hold all
 * eleven.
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

public class HDDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by the first unbind, so a second unbind throws.
   */
  private HDDetailActivity target;

  @UiThread
  public HDDetailActivity_ViewBinding(HDDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDDetailActivity_ViewBinding(HDDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd_title, "field 'tvTitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvJoinPerson = Utils.findRequiredViewAsType(source, R.id.tv_join_person, "field 'tvJoinPerson'", TextView.class);
    target.tvContractPerson = Utils.findRequiredViewAsType(source, R.id.tv_contract_person, "field 'tvContractPerson'", TextView.class);
    target.tvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvContractPhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.iv_click, "field 'ivClick'", ImageView.class);
    target.ivClockFlag = Utils.findRequiredViewAsType(source, R.id.iv_clock_flag, "field 'ivClockFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing it, so the fields can still be nulled after the
    // check.
    HDDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPlace = null;
    target.tvJoinPerson = null;
    target.tvContractPerson = null;
    target.tvContractPhone = null;
    target.tvContent = null;
    target.ivClick = null;
    target.ivClockFlag = null;
  }
}
