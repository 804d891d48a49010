/*
 * Links VideoDetailActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view; the two-argument
 * one looks up each id with Utils.findRequiredViewAsType and assigns the result to the matching
 * field. unbind nulls every field and may run only once.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.widget.MyJzvd;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        // Searches the whole window, so the content view must be set before this is constructed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view is not of the
        // stated type; the quoted field name appears in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyJzvd.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'llComment'", LinearLayout.class);
        target.llViewComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'llViewComment'", LinearLayout.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_comment_bottom, "field 'ivBottom'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailActivity target = this.target;
        // Once target has been cleared, a second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.ivBack = null;
        target.videoPlayer = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.refreshLayout = null;
        target.rvList = null;
        target.llComment = null;
        target.llViewComment = null;
        target.ivBottom = null;
    }
}
