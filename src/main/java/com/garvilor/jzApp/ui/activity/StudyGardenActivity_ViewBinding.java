/*
 * Binds StudyGardenActivity's tab RecyclerView and fragment container to views from its layout and
 * clears them on unbind. The one-argument constructor searches the decor view, and each lookup
 * fails if an id is missing or its view has a different type. unbind nulls both fields, and a
 * second call throws.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class StudyGardenActivity_ViewBinding implements Unbinder {
    private StudyGardenActivity target;

    @UiThread
    public StudyGardenActivity_ViewBinding(StudyGardenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyGardenActivity_ViewBinding(StudyGardenActivity target, View source) {
        this.target = target;

        target.rvTabTitles = Utils.findRequiredViewAsType(source, R.id.rv_title_tab, "field 'rvTabTitles'", RecyclerView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyGardenActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvTabTitles = null;
        target.frameLayout = null;
    }
}
