/*
 * Links ViewHistoryActivity's recycler view and refresh layout fields to their layout views and
 * clears them again. The one-argument constructor searches the window's decor view, and the other
 * looks up both ids in the given view, failing if either id is missing or of the wrong type.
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

public class ViewHistoryActivity_ViewBinding implements Unbinder {
    private ViewHistoryActivity target;

    @UiThread
    public ViewHistoryActivity_ViewBinding(ViewHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewHistoryActivity_ViewBinding(ViewHistoryActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHistoryActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRefreshLayout = null;
    }
}
