/*
 * Binds the report screen's back icon, tab indicator and pager into the activity's fields by id,
 * searching under the window's decor view unless another root view is passed. unbind clears the
 * fields again.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyReportActivity_ViewBinding implements Unbinder {
  private MyReportActivity target;

  @UiThread
  public MyReportActivity_ViewBinding(MyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReportActivity_ViewBinding(MyReportActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is absent or the view has a different
    // type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
