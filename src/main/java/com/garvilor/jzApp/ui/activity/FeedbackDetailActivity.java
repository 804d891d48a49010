/*
 * Shows one feedback record and lets the user send reminders for it, with a local limit on how
 * often. initView reads the record id and asks the presenter for the detail, which answers through
 * getFeedbackDetail or getFeedbackDetailFail to fill the views or show the error state. The
 * reminder button calls warnOrder, and warnOrderSuccess or warnOrderFail re-enable it; success
 * also updates the count and window start that the button's listener checks.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IFeedbackDetailView;
import com.garvilor.jzApp.ui.bean.OrderCommentListBean;
import com.garvilor.jzApp.ui.presenter.FeedbackDetailPresenter;
import com.garvilor.jzApp.utils.XToastUtils;

public class FeedbackDetailActivity extends BaseActivity<FeedbackDetailPresenter> implements IFeedbackDetailView {

    @BindView(R.id.tv_activity_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_create_time)
    TextView tvTime;
    @BindView(R.id.tv_activity_content)
    TextView tvContent;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_warn)
    TextView tvWarn;

    /**
     * Comes from the "param0" extra, or -1 if the extra is absent; the -1 is still sent to the
     * presenter.
     */
    private int id;

    /**
     * Start of the current ten-minute reminder window, 0 until the first success; clickOrderNum
     * counts successes in it. Both live only on this instance, so a new activity starts with no
     * limit.
     */
    private long firstClickOrderTime = 0;
    private int clickOrderNum = 0;

    public static void actionStart(Context context, int id) {
        Intent i = new Intent(context, FeedbackDetailActivity.class);
        i.putExtra("param0", id);
        context.startActivity(i);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected FeedbackDetailPresenter createPresenter() {
        return new FeedbackDetailPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        id = getIntent().getIntExtra("param0", -1);
        setTitleTxt("反馈详情");

        bindLoadingView(R.id.ll);
        mLoading.showLoading();
        mPresenter.getFeedbackDetail(id);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Retry repeats the same detail request with the id already read.
        mLoading.setRetryListener(view -> {
            mLoading.showLoading();
            mPresenter.getFeedbackDetail(id);
        });

        tvWarn.setOnClickListener(view -> {
            // Disabled first so further taps can't send a second reminder while one is pending;
            // the blocked path, success and failure each enable it again.
            tvWarn.setEnabled(false);
            // Blocks only when exactly 5 successes fall in a window that began at most 600000 ms
            // (10 minutes) ago. Example: a sixth tap 4 minutes after the first success shows the
            // toast and sends nothing. After 10 minutes the check passes again.
            if (System.currentTimeMillis() - firstClickOrderTime <= 10 * 60 * 1000 && clickOrderNum == 5) {
                XToastUtils.toast("催单太频繁，请稍后再试");
                tvWarn.setEnabled(true);
                return;
            }
            showLoadingDialog("");
            mPresenter.warnOrder(id);
        });
    }

    @Override
    public void getFeedbackDetail(String result) {
        mLoading.showContent();
        // A parse failure or missing value, such as null data or a null feedback flag, lands in
        // the catch and shows the error state instead of partly filled views.
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            OrderCommentListBean bean = JSON.parseObject(jsonObject.getString("data"),OrderCommentListBean.class);
            tvType.setText("活动类型：" + bean.getServiceTypeName());
            // "02" means feedback was given: the status reads as done, the feedback block shows
            // and the reminder button hides. Any other value gives the reverse.
            tvStatus.setText("反馈状态：" + (bean.getIsFeedBack().equals("02") ? "已反馈" : "待反馈"));
            tvTime.setText("点单时间：" + bean.getCreateTime());
            tvContent.setText(bean.getActiveNeed());
            tvOrder.setText("点单人：" + bean.getPropleName());

            llFeedback.setVisibility(bean.getIsFeedBack().equals("02") ? View.VISIBLE : View.GONE);
            tvFeedback.setText(bean.getFeedBack());
            tvWarn.setVisibility(bean.getIsFeedBack().equals("02") ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
            mLoading.showError();
        }
    }

    @Override
    public void getFeedbackDetailFail() {
        mLoading.showError();
    }

    @Override
    public void warnOrderSuccess(String result) {
        dismissDialog();
        tvWarn.setEnabled(true);
        // Raised before the window check, so when a new window starts the value is overwritten
        // with 1.
        clickOrderNum++;
        XToastUtils.toast("催单成功");
        // The first success starts the time window, and the first after it has passed starts a
        // new one with the count at 1. Later successes just raise the count.
        if (firstClickOrderTime == 0 || System.currentTimeMillis() - firstClickOrderTime > 10 * 60 * 1000) {
            firstClickOrderTime = System.currentTimeMillis();
            clickOrderNum = 1;
        }
    }

    @Override
    public void warnOrderFail() {
        dismissDialog();
        tvWarn.setEnabled(true);
    }
}
