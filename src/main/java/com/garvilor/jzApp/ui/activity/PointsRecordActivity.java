/*
 * Shows the logged-in member's points redemption records in a paged, pull-to-refresh list,
 * together with the current points total. Each loadData call asks the presenter for one page of
 * records and also for the user profile. The record callback replaces or appends adapter rows
 * based on the isRefresh flag and currentPage inherited from BaseActivity. The profile callback
 * updates the stored login user and the points label, and failures show the error view only when
 * the list is still empty.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.ICovertRecordView;
import com.garvilor.jzApp.ui.adapter.PointsRecordItemAdapter;
import com.garvilor.jzApp.ui.bean.CovertRecordBean;
import com.garvilor.jzApp.ui.bean.CovertRecordResult;
import com.garvilor.jzApp.ui.bean.PartyUserInfo;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.ui.presenter.CovertRecordPresenter;
import com.garvilor.jzApp.utils.BitmapUtil;
import com.garvilor.jzApp.utils.SPutil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换纪录
 */
public class PointsRecordActivity extends BaseActivity<CovertRecordPresenter> implements ICovertRecordView {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.refresh_layout)//刷新控件
            SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvRecord;
    @BindView(R.id.iv_title_left)
    ImageView ivLeft;

    @BindView(R.id.tv_all_points)
    TextView tvMyPoints;

    private PointsRecordItemAdapter mAdapter;
    /**
     * Starts empty and is handed to the adapter in initView; rows arrive later through setNewData
     * and addData.
     */
    private List<CovertRecordBean> recordList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PointsRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CovertRecordPresenter createPresenter() {
        return new CovertRecordPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.point_record_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The decoded background bitmap is owned by this screen and is recycled in onDestroy.
        ivBg.setImageBitmap(BitmapUtil.readBitMap(this,R.mipmap.bg_point));
        setTitleTxt("积分明细");
        setToolBarVisible(false);
        // mLoading is used a few lines below, so the loading-view binding is set up before
        // showContent is called.
        bindLoadingView(R.id.ll);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PointsRecordItemAdapter(mContext, recordList);
        rvRecord.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showContent();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Retry goes back to page 1 in refresh mode, so the result replaces whatever rows were
        // listed instead of appending to them.
        mLoading.setRetryListener(v -> {
            isRefresh = true;
            currentPage = 1;
            mLoading.showLoading();
            loadData();
        });
        ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        super.loadData();
        getRecordList();
    }

    private void getRecordList() {
        // Both the record page and the user profile are requested on every load. As a result, each
        // pull or page load also refreshes the points label.
        LogUtils.d(TAG, "isRefresh:" + isRefresh + ",currentPage:" + currentPage);
        String memberId = MyApplication.getInstance().getLoginUser().getMemberId();
        // The page size is fixed at 10, and the member id comes from the login user held by
        // MyApplication.
        mPresenter.getCovertList(memberId, currentPage, 10);
        mPresenter.getUserinfo();
    }

    @Override
    public void getCovertListSuccess(String result) {
        LogUtils.d(TAG, "getCovertListSuccess isRefresh:" + isRefresh + ",currentPage:" + currentPage);
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        // totalPage is taken from every response so the base class's paging state follows the
        // server.
        CovertRecordResult goodsResult = JSON.parseObject(result, CovertRecordResult.class);
        totalPage = goodsResult.getData().getTotalPage();
        // When items are null the adapter keeps its current rows; only the empty check below can
        // still change the view.
        if (goodsResult.getData().getItems() != null) {
            // Refresh replaces the rows and paging appends them. For example, page 1 with 10 items
            // followed by page 2 with 4 items leaves 14 rows.
            if (isRefresh) {
                mAdapter.setNewData(goodsResult.getData().getItems());
            } else {
                mAdapter.addData(goodsResult.getData().getItems());
            }
        }

        // This check runs after the merge and overrides the showContent above when nothing is left
        // to display.
        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void toLogin() {
        // The spinner is stopped before leaving, and finish removes this screen so back does not
        // return to it.
        finishRefreshLoad(refreshLayout, isRefresh);
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    public void getUserInfoSuccess(PartyUserInfo partyUserInfo) {
        dismissDialog();
        PartyUserInfo.DataBean partyUserInfoData = partyUserInfo.getData();
        // The shared login user object is changed in place and then saved through SPutil, so other
        // screens reading it see the new values.
        User mUser = MyApplication.getInstance().getLoginUser();
        mUser.setCredit(partyUserInfoData.getCredit());
        mUser.setGroupId(partyUserInfoData.getMember().getGroupId());//用户组Id
        mUser.setGroupName(partyUserInfoData.getMember().getGroupName());
        mUser.setPhoneNumber(partyUserInfoData.getMember().getPhoneNumber());
        mUser.setAvatar(partyUserInfoData.getMember().getAvatar());//设置头像
        mUser.setAlias(partyUserInfoData.getMember().getAlias());
        mUser.setGender(partyUserInfoData.getMember().getGender());//设置用户性别
        if (partyUserInfoData.getMemberVolunteerExt() != null) {
            mUser.setFullName(partyUserInfoData.getMemberVolunteerExt().getFullName());
            mUser.setDeptId(partyUserInfoData.getMemberVolunteerExt().getDeptId());
            mUser.setDeptName(partyUserInfoData.getMemberVolunteerExt().getDeptName());
            // Team ids are joined with commas. For example, [3, 7] builds "3,7," and the trailing
            // comma is then removed, giving "3,7"; an empty list gives "".
            StringBuilder teamIds = new StringBuilder();
            mUser.setSpecialityuser(partyUserInfoData.getMemberVolunteerExt().getSpecialityuser());//专业设置
            if (partyUserInfoData.getMemberVolunteerExt().getTeamIds() != null) {
                for (Integer teamId : partyUserInfoData.getMemberVolunteerExt().getTeamIds()) {
                    teamIds.append(teamId).append(",");
                }
                // The last character is deleted only if a comma appears after position 0, which
                // means at least one entry was appended.
                if (teamIds.indexOf(",") > 0) {
                    teamIds.deleteCharAt(teamIds.length() - 1);
                }
                mUser.setTeamIds(teamIds.toString());//个人team id 字符串
            }
            // Team names are joined the same way as the ids, for example "A,B".
            StringBuilder teamNames = new StringBuilder();
            if (partyUserInfoData.getMemberVolunteerExt().getTeamList() != null) {
                for (PartyUserInfo.DataBean.MemberVolunteerExtBean.TeamListBean mTeam : partyUserInfoData.getMemberVolunteerExt().getTeamList()) {
                    teamNames.append(mTeam.getName()).append(",");
                }
                if (teamNames.indexOf(",") > 0) {
                    teamNames.deleteCharAt(teamNames.length() - 1);
                }
                mUser.setTeamNames(teamNames.toString());//个人team 名称 字符串
            }
        }

        SPutil.getInstance().save(mUser);
        // A null credit is shown as "0".
        tvMyPoints.setText(String.valueOf(mUser.getCredit()==null?"0":mUser.getCredit()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ImageView is cleared before the bitmap is recycled, so the view never draws a
        // recycled bitmap; the cast assumes the drawable set in initView.
        if(ivBg!=null&&ivBg.getDrawable()!=null) {
            Bitmap bitmap = ((BitmapDrawable) ivBg.getDrawable()).getBitmap();
            ivBg.setImageBitmap(null);
            if(bitmap!=null){
                bitmap.recycle();
            }
        }
    }

    @Override
    public void onFailure() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // Rows that are already loaded stay visible on failure, and the error view appears only
        // when there is nothing to show.
        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    public void onFailure(int type, String message) {

    }


}
