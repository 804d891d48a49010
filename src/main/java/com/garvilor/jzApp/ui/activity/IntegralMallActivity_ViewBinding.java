/*
 * Connects the goods list activity's refresh layout and grid RecyclerView fields to views found by
 * id in a root view. unbind sets both back to null and fails if called a second time.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegralMallActivity_ViewBinding implements Unbinder {
    private IntegralMallActivity target;

    @UiThread
    public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
        // The one-argument form searches the window's decor view, so the content view must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rlList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralMallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rlList = null;
    }
}
