/*
 * Fills InstaShotDetailsActivity's view fields with views found by id under a given root, and
 * sends clicks on four of those views to the activity's single onClick method. The constructor
 * looks up each view as required, so a missing view or one of the wrong type makes it throw. The
 * four clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind clears the activity's fields and these listeners; it works once, and a second
 * call throws IllegalStateException.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.widget.TextViewDrawable;

public class InstaShotDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set back to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private InstaShotDetailsActivity target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View viewTvdAddress;

    private View viewTvdDept;

    private View viewLlLocation;

    private View viewLlDept;

    @UiThread
    public InstaShotDetailsActivity_ViewBinding(InstaShotDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstaShotDetailsActivity_ViewBinding(final InstaShotDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mGvSelectedImg = Utils.findRequiredViewAsType(source, R.id.gv_selected_img, "field 'mGvSelectedImg'", GridView.class);
        target.mLlVideoArea = Utils.findRequiredViewAsType(source, R.id.ll_video_selected, "field 'mLlVideoArea'", LinearLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_selected, "field 'mVideoView'", VideoView.class);
        // Found untyped first because this one view both fills a field and gets a listener;
        // castView then checks that it is a TextViewDrawable.
        view = Utils.findRequiredView(source, R.id.tvd_address, "field 'mTvdAddress' and method 'onClick'");
        target.mTvdAddress = Utils.castView(view, R.id.tvd_address, "field 'mTvdAddress'", TextViewDrawable.class);
        viewTvdAddress = view;
        // The debouncing listener drops a click that comes right after another, then passes the
        // clicked view on so onClick can tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivToRight1 = Utils.findRequiredViewAsType(source, R.id.iv_to_right1, "field 'ivToRight1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvd_dept, "field 'mTvdDept' and method 'onClick'");
        target.mTvdDept = Utils.castView(view, R.id.tvd_dept, "field 'mTvdDept'", TextViewDrawable.class);
        viewTvdDept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivToRight2 = Utils.findRequiredViewAsType(source, R.id.iv_to_right2, "field 'ivToRight2'", ImageView.class);
        target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mRvInstashotOperateRecord = Utils.findRequiredViewAsType(source, R.id.rv_instashot_operate_record, "field 'mRvInstashotOperateRecord'", RecyclerView.class);
        // ll_location and ll_dept fill no field; they are looked up only to attach the shared
        // onClick listener.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
        viewLlLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dept, "method 'onClick'");
        viewLlDept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InstaShotDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call stops at the null check above.
        this.target = null;

        target.mEtTitle = null;
        target.mEtContent = null;
        target.mGvSelectedImg = null;
        target.mLlVideoArea = null;
        target.mVideoView = null;
        target.mTvdAddress = null;
        target.ivToRight1 = null;
        target.mTvdDept = null;
        target.ivToRight2 = null;
        target.mLlMoney = null;
        target.mTvTime = null;
        target.mTvMoney = null;
        target.mRvInstashotOperateRecord = null;

        // Each listener holds the activity, so removing it ends the views' reference to the
        // activity once bindings are cleared.
        viewTvdAddress.setOnClickListener(null);
        viewTvdAddress = null;
        viewTvdDept.setOnClickListener(null);
        viewTvdDept = null;
        viewLlLocation.setOnClickListener(null);
        viewLlLocation = null;
        viewLlDept.setOnClickListener(null);
        viewLlDept = null;
    }
}
