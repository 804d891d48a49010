/*
 * The constructor looks up three views in the root view and stores them in the fragment: an
 * ImageView in ivBack, a SmartRefreshLayout in refreshLayout and a FrameLayout in flVideo. unbind
 * nulls the same three fields so the fragment stops holding its views. The binder must be built
 * before unbind is called, and unbind works only once; a second call throws.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of PartyStudyFragment's layout to its fields by resource id.
 */
public class PartyStudyFragment_ViewBinding implements Unbinder {
  private PartyStudyFragment target;

  @UiThread
  public PartyStudyFragment_ViewBinding(PartyStudyFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The refreshLayout field is filled from the view with id ll_web. That view must be a
    // SmartRefreshLayout, or the typed lookup fails for this field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyStudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference here is what makes a repeated unbind throw rather than act
    // twice.
    this.target = null;

    target.ivBack = null;
    target.refreshLayout = null;
    target.flVideo = null;
  }
}
