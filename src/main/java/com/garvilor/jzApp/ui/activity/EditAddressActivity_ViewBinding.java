/*
 * Connects the views of EditAddressActivity's layout to its fields and later clears them. The
 * constructor looks up each view by id under a root view and stores it in the matching activity
 * field. unbind nulls those same fields and drops the activity reference, so it can run only once.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // With no root given, the search runs over the window's decor view, which holds the activity's
    // whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddress'", EditText.class);
    target.ivDeleteName = Utils.findRequiredViewAsType(source, R.id.iv_delete_name, "field 'ivDeleteName'", ImageView.class);
    target.ivDeletePhone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
    target.ivDeleteAddress = Utils.findRequiredViewAsType(source, R.id.iv_delete_address, "field 'ivDeleteAddress'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran, so a second
    // call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping these views reachable after
    // unbind.
    target.etName = null;
    target.etPhone = null;
    target.etArea = null;
    target.etAddress = null;
    target.ivDeleteName = null;
    target.ivDeletePhone = null;
    target.ivDeleteAddress = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
