/*
 * Looks up the news detail screen's views by resource id and assigns them to the activity's
 * fields, then sets those fields back to null in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument form searches any root it is given. Each lookup goes
 * through Utils.findRequiredView or findRequiredViewAsType, which name the field in their failure
 * message. unbind can succeed once only, because a second call finds target already null and
 * throws.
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

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Searching from the decor view finds ids anywhere in the activity's window, not only inside
    // its content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'llComment'", LinearLayout.class);
    target.llViewComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'llViewComment'", LinearLayout.class);
    // bottom and noNet are bound as plain View, since no narrower type is requested for them.
    target.bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'bottom'");
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.noNet = Utils.findRequiredView(source, R.id.view_no_network, "field 'noNet'");
    target.tvError = Utils.findRequiredViewAsType(source, R.id.no_network_view_tv, "field 'tvError'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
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
