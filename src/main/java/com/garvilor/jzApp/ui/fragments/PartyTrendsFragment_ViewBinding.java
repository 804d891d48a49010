/*
 * Wires the views of PartyTrendsFragment: the constructor finds the title strip and the pager by
 * ID in the inflated layout and stores them in the fragment's fields, and unbind sets those fields
 * back to null.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PartyTrendsFragment_ViewBinding implements Unbinder {
  private PartyTrendsFragment target;

  @UiThread
  public PartyTrendsFragment_ViewBinding(PartyTrendsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has another type, and the
    // field name goes into the message.
    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'tabPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyTrendsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTab = null;
    target.tabPager = null;
  }
}
