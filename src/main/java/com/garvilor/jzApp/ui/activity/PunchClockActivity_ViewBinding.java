/*
 * Binds PunchClockActivity's ten view fields to the views with matching ids and clears them again
 * in unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument one searches any given root, so it has to run after the layout is in place or the
 * lookups fail. unbind nulls the same ten fields the constructor filled, and it may be called only
 * once per instance.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class PunchClockActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind; a null value means the bindings were already
   * cleared.
   */
  private PunchClockActivity target;

  @UiThread
  public PunchClockActivity_ViewBinding(PunchClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchClockActivity_ViewBinding(PunchClockActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivToAdd = Utils.findRequiredViewAsType(source, R.id.iv_to_add, "field 'ivToAdd'", ImageView.class);
    target.ivToShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivToShow'", ImageView.class);
    target.ivToDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivToDelete'", ImageView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.cvClock = Utils.findRequiredViewAsType(source, R.id.cv_btn, "field 'cvClock'", CardView.class);
    target.tvBtnTxt = Utils.findRequiredViewAsType(source, R.id.tv_btn_txt, "field 'tvBtnTxt'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'textView'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchClockActivity target = this.target;
    // A second unbind fails here instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding on to these views after unbind; a field
    // added in the constructor must also be cleared here.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivToAdd = null;
    target.ivToShow = null;
    target.ivToDelete = null;
    target.tvPlace = null;
    target.cvClock = null;
    target.tvBtnTxt = null;
    target.textView = null;
    target.tvLocation = null;
  }
}
