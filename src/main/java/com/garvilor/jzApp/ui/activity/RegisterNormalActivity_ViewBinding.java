/*
 * Binds the seven form views of RegisterNormalActivity and nulls them in unbind. These are the
 * name, phone, code, password and confirmation inputs, the get-code button and the register text.
 * The activity constructor searches the window decor view, so binding must follow setting the
 * content view. A missing id or a wrong view type makes the constructor throw, and unbind may run
 * only once.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class RegisterNormalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are already gone.
   */
  private RegisterNormalActivity target;

  @UiThread
  public RegisterNormalActivity_ViewBinding(RegisterNormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNormalActivity_ViewBinding(RegisterNormalActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The confirmation input uses the id et_confirm_pwd, not a name matching the field.
    target.etCpwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etCpwd'", EditText.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnCode'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNormalActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null checks on btnCode skip countdown updates.
    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.etCpwd = null;
    target.btnCode = null;
    target.tvRegister = null;
  }
}
