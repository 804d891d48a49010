/*
 * Shows the details of one withdrawal record passed in through the launching Intent, with no
 * network load of its own. actionStart puts the record under INSTASHOT_WITHDRAW_DETAIL. initView
 * reads it back and fills the text fields with the masked identity and bank numbers, the time, the
 * opinion, a source label and a status label. It then lists the record's entries in a vertical
 * RecyclerView. The presenter is created but never called from this class.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IInstaShotWithdrawDetailsView;
import com.garvilor.jzApp.ui.adapter.InstaShotSimplifyAdapter;
import com.garvilor.jzApp.ui.bean.InstaShotWithdrawBean;
import com.garvilor.jzApp.ui.presenter.InstaShotWithdrawDetailsPresenter;
import com.garvilor.jzApp.utils.StringUtils;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

public class InstaShotWithdrawDetailsActivity extends BaseActivity<InstaShotWithdrawDetailsPresenter> implements IInstaShotWithdrawDetailsView {
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_opinion)
    TextView mTvOpinion;
    @BindView(R.id.tv_dept_name)
    TextView mTvDeptName;
    @BindView(R.id.tv_status_value)
    TextView mTvStatusValue;
    @BindView(R.id.tv_count_tip)
    TextView mTvCountTip;
    @BindView(R.id.tv_all_money)
    TextView mTvAllMoney;
    @BindView(R.id.rv_instashot)
    RecyclerView mRvInstaShot;
    /**
     * Intent extra key shared by actionStart and initView; both sides must use it for the record
     * to arrive.
     */
    public static final String INSTASHOT_WITHDRAW_DETAIL = "instashot_withdraw_detail";
    private InstaShotWithdrawBean instaShotWithdrawBean;

    @Override
    protected InstaShotWithdrawDetailsPresenter createPresenter() {
        return new InstaShotWithdrawDetailsPresenter(this);
    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Launches the screen for one record; the bean travels as a Serializable extra and is read
     * back with a cast, so it must stay serializable.
     */
    public static void actionStart(Context context, InstaShotWithdrawBean instaShotWithdrawBean) {
        Intent intent = new Intent(context, InstaShotWithdrawDetailsActivity.class);
        intent.putExtra(INSTASHOT_WITHDRAW_DETAIL, instaShotWithdrawBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The record, its status and its entry list are dereferenced below without null checks, so
        // this screen must only be started through actionStart with a complete record.
        instaShotWithdrawBean = (InstaShotWithdrawBean) getIntent().getSerializableExtra(INSTASHOT_WITHDRAW_DETAIL);
        setTitleTxt("提现详情");
        mTvIdCard.setText(StringUtils.idCardEncrypt(instaShotWithdrawBean.getUserIdentity()));
        mTvBankCard.setText(StringUtils.encryptBankAcct(instaShotWithdrawBean.getBackCard()));
        mTvCreateTime.setText(instaShotWithdrawBean.getCreateTime());
        mTvOpinion.setText(instaShotWithdrawBean.getOpinion());
        // A non-empty department name picks the first label and an empty one picks the second, so
        // only the name's presence matters, not its text.
        mTvDeptName.setText(!StringUtils.isEmpty(instaShotWithdrawBean.getDeptName()) ? "文明随手拍" : "监督举报");
        String status = instaShotWithdrawBean.getStatus();
        String str = "";
        // Maps status codes to labels: 0 waiting for review, 11 approved, 12 returned, 13
        // application succeeded, 14 withdrawal succeeded, 15 withdrawal failed; any other code
        // leaves the label empty.
        if (status.equals("0")) {
            str = "等待审核";
        } else if (status.equals("11")) {
            str = "审核通过";
        } else if (status.equals("12")) {
            str = "审核退回";
        } else if (status.equals("13")) {
            str = "申请成功";
        } else if (status.equals("14")) {
            str = "提现成功";
        } else if (status.equals("15")) {
            str = "提现失败";
        }
        mTvStatusValue.setText(str);
        // For a record with 3 entries this reads 共3条记录 合计：, and the formatted total appears in the
        // next view.
        mTvCountTip.setText(String.format("共%d条记录 合计：", instaShotWithdrawBean.getInstaShotEntities().size()));
        mTvAllMoney.setText(String.format("￥%s", StringUtils.getMoneyStr(instaShotWithdrawBean.getAllMoney())));
        mRvInstaShot.setLayoutManager(new LinearLayoutManager(mContext));
        mRvInstaShot.setNestedScrollingEnabled(false);
        mRvInstaShot.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1));
        // The adapter gets the same entry list whose size was shown in the count, so the count and
        // the rows agree.
        mRvInstaShot.setAdapter(new InstaShotSimplifyAdapter(mContext, instaShotWithdrawBean.getInstaShotEntities()));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_insta_shot_withdraw_details;
    }
}
