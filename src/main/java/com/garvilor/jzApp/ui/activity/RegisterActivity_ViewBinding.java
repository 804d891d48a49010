/*
 * Fills RegisterActivity's fifteen view fields from views found by id and clears them in unbind.
 * The fields are eleven text inputs, the code button, the register text, a flag image and one more
 * text view. Built from the activity alone, the binding searches its window decor view, so the
 * content view must already be set. After unbind the activity holds none of these views, and
 * target is null, so a second unbind throws.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Delegates with the decor view, which contains the whole window content, as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // any one of these ids makes construction fail; the quoted name identifies the field in that
    // error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.etHome = Utils.findRequiredViewAsType(source, R.id.et_home, "field 'etHome'", EditText.class);
    target.etTeam = Utils.findRequiredViewAsType(source, R.id.et_team, "field 'etTeam'", EditText.class);
    target.etGroup = Utils.findRequiredViewAsType(source, R.id.et_group, "field 'etGroup'", EditText.class);
    target.etDanWei = Utils.findRequiredViewAsType(source, R.id.et_danwei, "field 'etDanWei'", EditText.class);
    target.etSpeciality = Utils.findRequiredViewAsType(source, R.id.et_speciality, "field 'etSpeciality'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The confirmation field is bound to et_confirm_pwd, an id not named after the field, so a
    // rename must change both the layout and this line.
    target.etCpwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etCpwd'", EditText.class);
    // The button comes from btn_getCode and must be a Button, not just any View.
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnCode'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tv_ysxy, "field 'tvYsxy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Fails fast when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor; keep the two lists in step.
    target.etName = null;
    target.etPhone = null;
    target.etBirthday = null;
    target.etHome = null;
    target.etTeam = null;
    target.etGroup = null;
    target.etDanWei = null;
    target.etSpeciality = null;
    target.etCode = null;
    target.etPwd = null;
    target.etCpwd = null;
    target.btnCode = null;
    target.tvRegister = null;
    target.ivFlag = null;
    target.tvYsxy = null;
  }
}
