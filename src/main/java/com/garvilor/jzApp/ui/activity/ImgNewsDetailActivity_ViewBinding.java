/*
 * Finds the six views ImgNewsDetailActivity needs by resource id and stores them in its fields.
 * Utils.findRequiredViewAsType fails when an id is absent or the view is not the stated class.
 * unbind sets each of these fields back to null and drops the reference to the activity.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class ImgNewsDetailActivity_ViewBinding implements Unbinder {
  private ImgNewsDetailActivity target;

  @UiThread
  public ImgNewsDetailActivity_ViewBinding(ImgNewsDetailActivity target) {
    // Searching from the window's decor view means every bound id must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgNewsDetailActivity_ViewBinding(ImgNewsDetailActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rootView'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_imgs, "field 'viewPager'", ViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvImgContent = Utils.findRequiredViewAsType(source, R.id.tv_img_content, "field 'tvImgContent'", TextView.class);
    target.tvInditor = Utils.findRequiredViewAsType(source, R.id.tv_inditor, "field 'tvInditor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgNewsDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivBack = null;
    target.viewPager = null;
    target.llBottom = null;
    target.tvImgContent = null;
    target.tvInditor = null;
  }
}
