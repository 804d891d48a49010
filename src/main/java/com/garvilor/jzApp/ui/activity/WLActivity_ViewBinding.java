/*
 * Links WLActivity's list, goods image and four text fields to their layout views and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * one looks up each id with Utils.findRequiredViewAsType, which fails at once on a missing id or a
 * wrong view type. unbind nulls all six fields.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class WLActivity_ViewBinding implements Unbinder {
    private WLActivity target;

    @UiThread
    public WLActivity_ViewBinding(WLActivity target) {
        // The content view must already be set, because lookups run against the window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WLActivity_ViewBinding(WLActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.express_status_tv, "field 'tvStatus'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.express_company_tv, "field 'tvCompany'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.express_number_tv, "field 'tvNum'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WLActivity target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.ivGoods = null;
        target.tvStatus = null;
        target.tvCompany = null;
        target.tvNum = null;
        target.tvNoData = null;
    }
}
