/*
 * Binds ShowBigImgActivity's four view fields to views from its layout and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches the given root. Each lookup fails if an id is missing or its view has a different
 * type. unbind drops the target and nulls each field, and a second call throws.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class ShowBigImgActivity_ViewBinding implements Unbinder {
    private ShowBigImgActivity target;

    @UiThread
    public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target, View source) {
        this.target = target;

        // The pager is looked up as a ViewPager; the quoted text names the field when the lookup
        // fails.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_imgs, "field 'viewPager'", ViewPager.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowBigImgActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.ivCancel = null;
        target.ivDelete = null;
        target.tvNum = null;
    }
}
