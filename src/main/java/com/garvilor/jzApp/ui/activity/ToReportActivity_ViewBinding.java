/*
 * Connects ToReportActivity to its layout: the constructor looks up each view by id, stores it in
 * the matching activity field, and gives five views a click listener that forwards to the
 * activity's onClick. The views that got listeners are kept in fields so unbind can detach those
 * listeners and null every reference. unbind may run only once; a second call throws.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.widget.TextViewDrawable;

public class ToReportActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ToReportActivity target;

  /**
   * Each of these five fields keeps a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131297421;

  private View view2131297422;

  private View view2131297384;

  private View view2131296811;

  private View view2131296801;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ToReportActivity_ViewBinding(ToReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToReportActivity_ViewBinding(final ToReportActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found, cast for its field where there is one,
    // saved, then given a listener.
    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mGvSelectedImg = Utils.findRequiredViewAsType(source, R.id.gv_selected_img, "field 'mGvSelectedImg'", GridView.class);
    target.mLlVideoArea = Utils.findRequiredViewAsType(source, R.id.ll_video_selected, "field 'mLlVideoArea'", LinearLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_selected, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.tvd_address, "field 'mTvdAddress' and method 'onClick'");
    target.mTvdAddress = Utils.castView(view, R.id.tvd_address, "field 'mTvdAddress'", TextViewDrawable.class);
    view2131297421 = view;
    // The debouncing listener ignores a click that arrives while another click is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_dept, "field 'mTvdDept' and method 'onClick'");
    target.mTvdDept = Utils.castView(view, R.id.tvd_dept, "field 'mTvdDept'", TextViewDrawable.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sumit, "field 'tvSumit' and method 'onClick'");
    target.tvSumit = Utils.castView(view, R.id.tv_sumit, "field 'tvSumit'", TextView.class);
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_location and ll_dept have no field in the activity, only the click route, so no cast is
    // done for them.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dept, "method 'onClick'");
    view2131296801 = view;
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
    ToReportActivity target = this.target;
    // Throwing here stops a second unbind from clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mGvSelectedImg = null;
    target.mLlVideoArea = null;
    target.mVideoView = null;
    target.mTvdAddress = null;
    target.mTvdDept = null;
    target.tvSumit = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that call into the activity.
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
  }
}
