/*
 * Connects the detail activity's annotated view fields to the views in its layout and later
 * detaches them. The constructor looks up each of the nine views by id in a root view and assigns
 * it to the matching field. unbind sets all of them back to null and can run only once per
 * binding.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class InstaShotWithdrawDetailsActivity_ViewBinding implements Unbinder {
    private InstaShotWithdrawDetailsActivity target;

    @UiThread
    public InstaShotWithdrawDetailsActivity_ViewBinding(InstaShotWithdrawDetailsActivity target) {
        // With no root given, the lookup runs over the activity window's decor view, so the layout
        // must already be set when this is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstaShotWithdrawDetailsActivity_ViewBinding(InstaShotWithdrawDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the named type; the quoted
        // field name only feeds that error message.
        target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
        target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvOpinion = Utils.findRequiredViewAsType(source, R.id.tv_opinion, "field 'mTvOpinion'", TextView.class);
        target.mTvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'mTvDeptName'", TextView.class);
        target.mTvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'mTvStatusValue'", TextView.class);
        target.mTvCountTip = Utils.findRequiredViewAsType(source, R.id.tv_count_tip, "field 'mTvCountTip'", TextView.class);
        target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
        target.mRvInstaShot = Utils.findRequiredViewAsType(source, R.id.rv_instashot, "field 'mRvInstaShot'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstaShotWithdrawDetailsActivity target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIdCard = null;
        target.mTvBankCard = null;
        target.mTvCreateTime = null;
        target.mTvOpinion = null;
        target.mTvDeptName = null;
        target.mTvStatusValue = null;
        target.mTvCountTip = null;
        target.mTvAllMoney = null;
        target.mRvInstaShot = null;
    }
}
