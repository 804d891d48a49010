/*
 * Fills the four view fields of InstaShotRecordActivity with views found by id under a given root,
 * and clears them again in unbind. Lookups are required, so a missing view or one of the wrong
 * type makes the constructor throw. No click listeners are set here. unbind works once and a
 * second call throws IllegalStateException.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InstaShotRecordActivity_ViewBinding implements Unbinder {
    private InstaShotRecordActivity target;

    @UiThread
    public InstaShotRecordActivity_ViewBinding(InstaShotRecordActivity target) {
        // Searches from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstaShotRecordActivity_ViewBinding(InstaShotRecordActivity target, View source) {
        this.target = target;

        target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", CoordinatorLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
        target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.float_button, "field 'mFloatingActionButton'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstaShotRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind stops at the check above.
        this.target = null;

        target.mClContent = null;
        target.mRefreshLayout = null;
        target.mRvData = null;
        target.mFloatingActionButton = null;
    }
}
