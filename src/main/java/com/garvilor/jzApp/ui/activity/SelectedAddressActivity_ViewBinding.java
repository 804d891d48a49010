/*
 * Binds SelectedAddressActivity's refresh layout, list and container fields from a root view, and
 * sets them back to null on unbind. The one-argument constructor looks them up in the activity
 * window's decor view, so the layout must already be in the window for the required lookups to
 * find the ids.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectedAddressActivity_ViewBinding implements Unbinder {
    private SelectedAddressActivity target;

    @UiThread
    public SelectedAddressActivity_ViewBinding(SelectedAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectedAddressActivity_ViewBinding(SelectedAddressActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here, and the
        // message names the quoted field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedAddressActivity target = this.target;
        // Guards against a second unbind; the first call clears target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
        target.ll = null;
    }
}
