/*
 * Binds OrderSheetFragment's eight form views from the inflated layout and sets them to null on
 * unbind, implementing ButterKnife's Unbinder.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class OrderSheetFragment_ViewBinding implements Unbinder {
  private OrderSheetFragment target;

  @UiThread
  public OrderSheetFragment_ViewBinding(OrderSheetFragment target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType fails if the id is missing or the view has
    // another type, naming the field in the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etZhendi = Utils.findRequiredViewAsType(source, R.id.et_zhendi, "field 'etZhendi'", EditText.class);
    target.etActivity = Utils.findRequiredViewAsType(source, R.id.et_activity_type, "field 'etActivity'", EditText.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    target.etLiuYan = Utils.findRequiredViewAsType(source, R.id.et_liuyan, "field 'etLiuYan'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSheetFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that runs after this, such as an EventBus handler, sees these fields as null.
    target.etName = null;
    target.etPhone = null;
    target.etUnit = null;
    target.etZhendi = null;
    target.etActivity = null;
    target.etSuggestion = null;
    target.etLiuYan = null;
    target.tvSubmit = null;
  }
}
