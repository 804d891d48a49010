/*
 * Connects the four input and button fields of CodeVerlidateActivity to views in a view tree and
 * later releases them. The one-argument constructor searches the activity's window decor view.
 * unbind nulls every field and throws if called a second time, so it should be called exactly
 * once.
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

public class CodeVerlidateActivity_ViewBinding implements Unbinder {
  private CodeVerlidateActivity target;

  @UiThread
  public CodeVerlidateActivity_ViewBinding(CodeVerlidateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeVerlidateActivity_ViewBinding(CodeVerlidateActivity target, View source) {
    this.target = target;

    // The field name in each message appears in the exception thrown when an id is missing or its
    // view has the wrong type.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone_zhuce1, "field 'ed_phone'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_pwd_zhuce1, "field 'ed_code'", EditText.class);
    target.btn_getCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode_zhuce1, "field 'btn_getCode'", Button.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.submit_zhuce1, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeVerlidateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.ed_phone = null;
    target.ed_code = null;
    target.btn_getCode = null;
    target.tv_confirm = null;
  }
}
