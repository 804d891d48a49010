/*
 * Ties UpdatePwdActivity's four view fields to the layout views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches the activity's whole window through its
 * decor view, so it must run after the content view is set.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Delegates with the decor view as the root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    target.oldPwdEdit = Utils.findRequiredViewAsType(source, R.id.ed_pwd_phone, "field 'oldPwdEdit'", EditText.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.ed_pwd_new1, "field 'newPwdEdit'", EditText.class);
    target.confirmPwdEdit = Utils.findRequiredViewAsType(source, R.id.ed_pwd_new2, "field 'confirmPwdEdit'", EditText.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm_modify, "field 'confirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Unbinding works only once: target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.confirmPwdEdit = null;
    target.confirmTv = null;
  }
}
