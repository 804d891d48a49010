/*
 * Butter Knife binding for the order list screen. It sets the MagicIndicator tab strip and the
 * ViewPager it belongs to, and unbind nulls both so the activity no longer holds the views.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of MyOrderListActivity's layout to its fields by resource id.
 */
public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // Searches the window's decor view, so the binding must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is of another type; the message names the field.
    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTab = null;
    target.viewPager = null;
  }
}
