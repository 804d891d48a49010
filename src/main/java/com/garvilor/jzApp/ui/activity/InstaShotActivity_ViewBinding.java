/*
 * Butter Knife binding for the report form. The constructor looks up the title, content, image
 * grid, video and address and department views, and it sends clicks on the address and department
 * text views and their two row containers to target.onClick. unbind nulls the fields first, then
 * removes the four listeners and drops the stored views, so nothing keeps the activity reachable.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.widget.TextViewDrawable;

/**
 * Binds the views of InstaShotActivity's layout to its fields by resource id and sends 4 views' clicks to target.onClick.
 */
public class InstaShotActivity_ViewBinding implements Unbinder {
  private InstaShotActivity target;

  /**
   * The views that got listeners are kept here so that unbind can remove those listeners.
   */
  private View viewLlLocation;

  private View viewTvdAddress;

  private View viewLlDept;

  private View viewTvdDept;

  @UiThread
  public InstaShotActivity_ViewBinding(InstaShotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstaShotActivity_ViewBinding(final InstaShotActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    // findRequiredView throws when the id is absent, and the message names both the field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.tvd_address, "field 'mTvdAddress' and method 'onClick'");
    target.mTvdAddress = Utils.castView(view, R.id.tvd_address, "field 'mTvdAddress'", TextViewDrawable.class);
    viewTvdAddress = view;
    // Debouncing drops further clicks on any bound view until the main thread re-enables them, so
    // a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mGvSelectedImg = Utils.findRequiredViewAsType(source, R.id.gv_selected_img, "field 'mGvSelectedImg'", GridView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_selected, "field 'mVideoView'", VideoView.class);
    target.mLlVideoArea = Utils.findRequiredViewAsType(source, R.id.ll_video_selected, "field 'mLlVideoArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvd_dept, "field 'mTvdDept' and method 'onClick'");
    target.mTvdDept = Utils.castView(view, R.id.tvd_dept, "field 'mTvdDept'", TextViewDrawable.class);
    viewTvdDept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_location and ll_dept get no field; only their clicks are bound, to the same onClick as
    // the text views.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dept, "method 'onClick'");
    viewLlDept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstaShotActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvdAddress = null;
    target.mEtContent = null;
    target.mGvSelectedImg = null;
    target.mVideoView = null;
    target.mLlVideoArea = null;
    target.mTvdDept = null;

    // Removing each listener ends the view's reference to the anonymous listener, which holds the
    // activity through target.
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewTvdAddress.setOnClickListener(null);
    viewTvdAddress = null;
    viewLlDept.setOnClickListener(null);
    viewLlDept = null;
    viewTvdDept.setOnClickListener(null);
    viewTvdDept = null;
  }
}
