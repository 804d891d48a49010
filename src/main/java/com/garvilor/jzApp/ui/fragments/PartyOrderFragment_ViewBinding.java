/*
 * Binds four views of PartyOrderFragment's layout to its fields: the two tab containers, the
 * content frame and the drop-down arrow. unbind() clears them again. Each lookup throws if its id
 * is missing or the view has another type. unbind() throws on a second call because the target is
 * cleared on the first.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class PartyOrderFragment_ViewBinding implements Unbinder {
  private PartyOrderFragment target;

  @UiThread
  public PartyOrderFragment_ViewBinding(PartyOrderFragment target, View source) {
    this.target = target;

    target.mRlOrderSheet = Utils.findRequiredViewAsType(source, R.id.rl_order_sheet, "field 'mRlOrderSheet'", RelativeLayout.class);
    target.mROrderComment = Utils.findRequiredViewAsType(source, R.id.rl_order_comment, "field 'mROrderComment'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mIvOrderArrowDropDown = Utils.findRequiredViewAsType(source, R.id.iv_order_arrow_drop_down, "field 'mIvOrderArrowDropDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind() fail at the check above.
    this.target = null;

    target.mRlOrderSheet = null;
    target.mROrderComment = null;
    target.flContent = null;
    target.mIvOrderArrowDropDown = null;
  }
}
