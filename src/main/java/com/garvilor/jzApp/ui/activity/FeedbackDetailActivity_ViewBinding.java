/*
 * Connects the views of FeedbackDetailActivity's layout to its fields and later clears them. The
 * constructor finds each view by id under a root view and assigns it to the matching field. unbind
 * nulls those fields and the activity reference, so a second call throws.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  @UiThread
  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
    // With no root given, the lookups search the window's decor view, which holds the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another class; the
    // quoted text names the field.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvContent'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // A null target means bindings were already cleared, so repeated unbind calls fail instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps these views from staying reachable through the activity after
    // unbind.
    target.tvType = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvOrder = null;
    target.llFeedback = null;
    target.tvFeedback = null;
    target.tvWarn = null;
  }
}
