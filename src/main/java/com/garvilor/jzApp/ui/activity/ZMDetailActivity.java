/*
 * Shows one recruitment activity passed in through the intent and lets a logged-in user sign up
 * for it. `initView` fills the text fields from the `ActivityBean` and sets the join button's
 * label, background and enabled state. A tap on that button either sends a join request through
 * `ZMDetailPresenter` or opens the login screen. The presenter reports back through `joinSuccess`
 * or `joinFail`.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IZMDetailView;
import com.garvilor.jzApp.ui.bean.ActivityBean;
import com.garvilor.jzApp.ui.presenter.ZMDetailPresenter;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ZMDetailActivity extends BaseActivity<ZMDetailPresenter> implements IZMDetailView {

    @BindView(R.id.tv_hd_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_contract_person)
    TextView tvContractPerson;
    @BindView(R.id.tv_phone)
    TextView tvContractPhone;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    private ActivityBean activityBean;

    /**
     * The bean is passed as a Serializable extra under "param0", the same key `initView` reads.
     */
    public static void actionStart(Context context, ActivityBean activityBean) {
        Intent intent = new Intent(context, ZMDetailActivity.class);
        intent.putExtra("param0", activityBean);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_zmdetail;
    }

    @Override
    protected ZMDetailPresenter createPresenter() {
        return new ZMDetailPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("招募详情");
        activityBean = (ActivityBean) getIntent().getSerializableExtra("param0");
        // With no bean in the intent, every view keeps its layout defaults.
        if (activityBean!=null){
            tvTitle.setText(activityBean.getActivityName());
            tvStartTime.setText(activityBean.getStartTime());
            tvEndTime.setText(activityBean.getEndTime());
            tvPlace.setText(activityBean.getPlace());
            tvNum.setText(activityBean.getRecruitPeoples());
            tvContractPerson.setText(activityBean.getContactPeopleName());
            tvContractPhone.setText(activityBean.getContactPhone());
            tvContent.setText(activityBean.getIntroduction());
            // Three cases: a non-empty `isSignUp` means already signed up; otherwise a recruit
            // status of "1" means open for sign-up, and any other status means recruiting has
            // stopped.
            tvJoin.setText(StringUtils.isEmpty(activityBean.getIsSignUp())?activityBean.getRecruitStatus().equals("1")?"报名参加":"停止招募":"已报名");
            // The background follows the same three cases as the label: light orange when signed
            // up, red when open, grey when stopped.
            Drawable drawable = StringUtils.isEmpty(activityBean.getIsSignUp())?activityBean.getRecruitStatus().equals("1")?mContext.getResources().getDrawable(R.drawable.bg_red_round):mContext.getResources().getDrawable(R.drawable.bg_hui_round):mContext.getResources().getDrawable(R.drawable.bg_light_orange_round);
            tvJoin.setBackground(drawable);
            // Only the open case enables the button, so its click listener runs only when a
            // sign-up is still possible.
            tvJoin.setEnabled(StringUtils.isEmpty(activityBean.getIsSignUp())&&activityBean.getRecruitStatus().equals("1"));
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tvJoin.setOnClickListener(view -> {
            // A guest is sent to login instead, and the button stays as it was.
            if (MyApplication.getInstance().isLogined()){
                showLoadingDialog("");
                Map<String,Object> params=new HashMap<>();
                // The request carries the activity id and the logged-in member's id; the loading
                // dialog stays up until the presenter calls `joinSuccess` or `joinFail`.
                params.put("activityId",activityBean.getId());
                params.put("userId",MyApplication.getInstance().getLoginUser().getMemberId());
                mPresenter.joinActivity(params);
            }
            else {
                startActivity(new Intent(mContext,LoginActivity.class));
            }
        });
    }

    @Override
    public void joinSuccess(String s) {
        dismissDialog();
        XToastUtils.toast("报名成功，等待审核");
        tvJoin.setText("已报名");
        tvJoin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_light_orange_round));
        tvJoin.setEnabled(false);
    }

    @Override
    public void checkStatusSuccess() {

    }

    @Override
    public void joinFail() {
        dismissDialog();
    }

    @Override
    public void checkStatusFail() {

    }
}
