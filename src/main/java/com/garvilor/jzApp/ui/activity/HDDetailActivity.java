/*
 * Screen for one event, fetched by a string id, showing its times, place, participants, contacts
 * and introduction, with a button that opens PunchClockActivity. initView requests the details and
 * onResume asks whether the user has signed, and each answer arrives through its own IHDDetailView
 * callback. The two answers can come in either order. setViewInfo and getIsSignFlagSuccess both
 * set the clock button and flag icon, each reading what the other has stored, so whichever arrives
 * last decides what shows.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IHDDetailView;
import com.garvilor.jzApp.ui.bean.HDDetailBean;
import com.garvilor.jzApp.ui.presenter.HDPresenter;

import java.util.List;

public class HDDetailActivity extends BaseActivity<HDPresenter> implements IHDDetailView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_hd_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_join_person)
    TextView tvJoinPerson;
    @BindView(R.id.tv_contract_person)
    TextView tvContractPerson;
    @BindView(R.id.tv_phone)
    TextView tvContractPhone;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_click)
    ImageView ivClick;
    @BindView(R.id.iv_clock_flag)
    ImageView ivClockFlag;

    /**
     * Event id from the "param0" extra, reused by the retry and the sign-state requests.
     */
    private String hdId;
    /**
     * True once the sign-state answer says the user has clocked in; setViewInfo uses it to pick
     * the flag icon.
     */
    private boolean isDoneClock = false;
    private HDDetailBean hdDetailBean;


    public static void actionStart(Context context,String hdId){
        Intent intent = new Intent(context,HDDetailActivity.class);
        intent.putExtra("param0",hdId);
        context.startActivity(intent);
    }

    @Override
    protected HDPresenter createPresenter() {
        return new HDPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        hdId = getIntent().getStringExtra("param0");
        bindLoadingView(R.id.ll);
        mLoading.showLoading();
        mPresenter.getHdDetail(hdId);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(view -> {
            mLoading.showLoading();
            mPresenter.getHdDetail(hdId);
        });

        ivBack.setOnClickListener(view -> {
            finish();
        });
        ivClick.setOnClickListener(view -> {
            PunchClockActivity.actionStart(mContext,hdDetailBean);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the sign state is asked again, e.g. after returning from
        // PunchClockActivity.
        mPresenter.isSign(hdId);
    }

    private void setViewInfo() {

        if (hdDetailBean != null) {
            tvTitle.setText(hdDetailBean.getActivityName());
            tvStartTime.setText(hdDetailBean.getStartTime());
            tvEndTime.setText(hdDetailBean.getEndTime());
            tvPlace.setText(hdDetailBean.getPlace());
            tvJoinPerson.setText(getJoinPeoples(hdDetailBean.getPeoples()));
            tvContractPerson.setText(hdDetailBean.getContactPeopleName());
            tvContractPhone.setText(hdDetailBean.getContactPhone());
            tvContent.setText(hdDetailBean.getIntroduction());
            // Status 2 or higher hides the clock button and shows a flag: the clocked icon if
            // isDoneClock is already true, otherwise wm_icon_activity_finish2.
            if(hdDetailBean.getStatus() >=2){
                ivClick.setVisibility(View.GONE);
                ivClockFlag.setVisibility(View.VISIBLE);
                ivClockFlag.setImageResource(isDoneClock?R.mipmap.wm_icon_clock_flag:R.mipmap.wm_icon_activity_finish2);
            }
        }
    }

    /**
     * Joins the names with commas and drops the trailing one, e.g. ["A","B"] builds "A,B," and
     * returns "A,B"; an empty list gives "".
     */
    private String getJoinPeoples(List<String> peoples) {
        StringBuilder s = new StringBuilder();
        for (String bean : peoples) {
            s.append(bean);
            s.append(",");
        }
        if (s.length() == 0) {
            return "";
        }
        return s.substring(0, s.length() - 1);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hddetail;
    }

    @Override
    public void getHdDetail(String response) {
        mLoading.showContent();
        StringResult result = JSON.parseObject(response, StringResult.class);
        // The result's data string is parsed again as the event bean.
        hdDetailBean = JSON.parseObject(result.getData(), HDDetailBean.class);
        setViewInfo();

    }

    @Override
    public void getHdDetailFail() {
        mLoading.showError();
    }

    @Override
    public void getIsSignFlagSuccess(String json) {

        // A true "data" means not yet clocked: the button shows unless the loaded event has status
        // 2 or more. False means clocked, so the flag shows the clocked icon.
        if (JSON.parseObject(json).getBoolean("data")) {
            isDoneClock = false;
            if(hdDetailBean != null && hdDetailBean.getStatus() >=2){
                ivClick.setVisibility(View.GONE);
                ivClockFlag.setVisibility(View.VISIBLE);
                ivClockFlag.setImageResource( R.mipmap.wm_icon_activity_finish2);
            }else {
                ivClick.setVisibility(View.VISIBLE);
                ivClockFlag.setVisibility(View.GONE);
            }
        } else {//已打卡
            isDoneClock = true;
            ivClick.setVisibility(View.GONE);
            ivClockFlag.setImageResource( R.mipmap.wm_icon_clock_flag);
            ivClockFlag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getIsSignFlagFail() {

    }
}
