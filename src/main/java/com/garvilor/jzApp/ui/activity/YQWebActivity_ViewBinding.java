/*
 * Wires the `YQWebActivity` fields marked with `@BindView` to their views by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, and each
 * lookup is required, so a missing view or one of the wrong type makes binding fail with an error
 * that names the field. `unbind` nulls every bound field and may be called only once.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class YQWebActivity_ViewBinding implements Unbinder {
  private YQWebActivity target;

  @UiThread
  public YQWebActivity_ViewBinding(YQWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YQWebActivity_ViewBinding(YQWebActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'llComment'", LinearLayout.class);
    target.llViewComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'llViewComment'", LinearLayout.class);
    target.bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'bottom'");
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.noNet = Utils.findRequiredView(source, R.id.view_no_network, "field 'noNet'");
    target.tvError = Utils.findRequiredViewAsType(source, R.id.no_network_view_tv, "field 'tvError'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YQWebActivity target = this.target;
    // A second unbind throws instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.llComment = null;
    target.llViewComment = null;
    target.bottom = null;
    target.llScore = null;
    target.noNet = null;
    target.tvError = null;
    target.frameLayout = null;
  }
}
