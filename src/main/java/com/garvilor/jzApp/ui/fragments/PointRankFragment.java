/*
 * Shows a points ranking from a single page of results. The presenter fetches the page for the
 * inherited currentPage, and getPointRankSuccess parses the "data" array of the JSON reply into
 * RankBean items. The first three entries fill fixed slots in a header view, and the rest go into
 * rankList, which the adapter shows below the header. Pull to refresh is enabled and load more is
 * not, and the retry button resets to page 1 before fetching again.
 */
package com.garvilor.jzApp.ui.fragments;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.ui.IView.IPointRankListView;
import com.garvilor.jzApp.ui.adapter.PointRankAdapter;
import com.garvilor.jzApp.ui.bean.RankBean;
import com.garvilor.jzApp.ui.presenter.PointRankListPresenter;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PointRankFragment extends BaseFragment<PointRankListPresenter> implements IPointRankListView {

    private PointRankAdapter mAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView rvList;
    private List<RankBean> rankList = new ArrayList<>();
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Slot n of the header (1 to 3) shows list entry n-1 of the latest response.
     */
    private LinearLayout llRank1,llRank2,llRank3;
    private ImageView ivRankIcon1,ivRankIcon2,ivRankIcon3;
    private TextView tvRankUser1,tvRankUser2,tvRankUser3;
    private TextView tvRankF1,tvRankF2,tvRankF3;

    @Override
    protected PointRankListPresenter createPresenter() {
        return new PointRankListPresenter(this);
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        // Only pull to refresh is active, so a response always replaces the ranking and never
        // extends it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter keeps this same rankList object, so getPointRankSuccess changes it in place
        // and then notifies the adapter.
        mAdapter = new PointRankAdapter(mActivity, rankList);
        rvList.setAdapter(mAdapter);
        // Must follow the adapter's creation, because addHead attaches the header through
        // mAdapter.
        addHead();

        setRefreshAndLoad(refreshLayout);
        // The loading view stays up until the first success or failure callback replaces it.
        mLoading.showLoading();
        initEvent();
    }

    private void addHead() {
        // The view is inflated with no parent and is then attached as the adapter's header.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.head_rank_layout, null);
        llRank1=headView.findViewById(R.id.ll_rank1);
        llRank2=headView.findViewById(R.id.ll_rank2);
        llRank3=headView.findViewById(R.id.ll_rank3);
        ivRankIcon1=headView.findViewById(R.id.iv_rank1_icon);
        ivRankIcon2=headView.findViewById(R.id.iv_rank2_icon);
        ivRankIcon3=headView.findViewById(R.id.iv_rank3_icon);
        tvRankUser1=headView.findViewById(R.id.tv_rank1_name);
        tvRankUser2=headView.findViewById(R.id.tv_rank2_name);
        tvRankUser3=headView.findViewById(R.id.tv_rank3_name);
        tvRankF1=headView.findViewById(R.id.tv_rank1_f);
        tvRankF2=headView.findViewById(R.id.tv_rank2_f);
        tvRankF3=headView.findViewById(R.id.tv_rank3_f);
        mAdapter.addHeaderView(headView);
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoading.showLoading();
                refresh();
            }
        });
    }

    private void refresh() {
        // Goes back to the first page before the new request.
        currentPage = 1;
        getData();
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        mPresenter.getPointRankList(currentPage);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.refresh_list;
    }

    @Override
    public void getPointRankSuccess(String response) {
        mLoading.showContent();
        // The refresh spinner is stopped before parsing, so it also stops when parsing throws.
        finishRefreshLoad(refreshLayout, isRefresh);
        try {
            // Old rows are dropped first; if parsing then fails, the error view appears over an
            // empty list.
            rankList.clear();
            JSONObject object = JSONObject.parseObject(response);
            List<RankBean> list = JSONObject.parseArray(object.getString("data"), RankBean.class);
            if (list != null && !list.isEmpty()) {
                llRank1.setVisibility(View.VISIBLE);
                tvRankUser1.setText(list.get(0).getMember().getAlias());
                // The score is turned into text before it is passed to setText.
                tvRankF1.setText(""+list.get(0).getSum_score());
                if (!StringUtils.isEmpty(list.get(0).getMember().getAvatar())) {
                    GlideUtil.load(mActivity, R.mipmap.icon_default_head, list.get(0).getMember().getAvatar(), ivRankIcon1);
                } else {
                    ivRankIcon1.setImageResource(R.mipmap.icon_default_head);
                }

                // With one entry, slots 2 and 3 are hidden; with two, only slot 3 is hidden; with
                // three or more, all three are filled. INVISIBLE keeps their space, so slot 1
                // stays where it is.
                if (list.size() == 1) {
                    llRank2.setVisibility(View.INVISIBLE);
                    llRank3.setVisibility(View.INVISIBLE);
                }else if(list.size()==2){
                    llRank2.setVisibility(View.VISIBLE);
                    llRank3.setVisibility(View.INVISIBLE);
                    tvRankUser2.setText(list.get(1).getMember().getAlias());
                    tvRankF2.setText(""+list.get(1).getSum_score());
                    if (!StringUtils.isEmpty(list.get(1).getMember().getAvatar())) {
                        GlideUtil.load(mActivity, R.mipmap.icon_default_head, list.get(1).getMember().getAvatar(), ivRankIcon2);
                    } else {
                        ivRankIcon2.setImageResource(R.mipmap.icon_default_head);
                    }
                } else {
                    llRank2.setVisibility(View.VISIBLE);
                    llRank3.setVisibility(View.VISIBLE);
                    tvRankUser2.setText(list.get(1).getMember().getAlias());
                    tvRankF2.setText(""+list.get(1).getSum_score());

                    tvRankUser3.setText(list.get(2).getMember().getAlias());
                    tvRankF3.setText(""+list.get(2).getSum_score());
                    if (!StringUtils.isEmpty(list.get(1).getMember().getAvatar())) {
                        GlideUtil.load(mActivity, R.mipmap.icon_default_head, list.get(1).getMember().getAvatar(), ivRankIcon2);
                    } else {
                        ivRankIcon2.setImageResource(R.mipmap.icon_default_head);
                    }

                    if (!StringUtils.isEmpty(list.get(2).getMember().getAvatar())) {
                        GlideUtil.load(mActivity, R.mipmap.icon_default_head, list.get(2).getMember().getAvatar(), ivRankIcon3);
                    } else {
                        ivRankIcon3.setImageResource(R.mipmap.icon_default_head);
                    }
                }
                // Entries beyond the header go to the list. For example, 10 entries put indices
                // 0–2 in the header and 3–9 (7 rows) in the list. addAll copies them into
                // rankList.
                if(list.size()>3){
                    rankList.addAll(list.subList(3,list.size()));
                }
            } else {
                // An empty or missing array shows the empty state, and rankList is already
                // cleared.
                mLoading.showEmpty();
            }
            // Runs for both outcomes, so the list redraws with the cleared or refilled rows.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.i("exception", "e: " + e.getMessage());
            mLoading.showError();
        }
    }

    @Override
    public void getPointRankListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view appears only when no list rows exist; otherwise the rows already shown
        // stay on screen.
        if (rankList.isEmpty()) {
            mLoading.showError();
        }
    }

}
