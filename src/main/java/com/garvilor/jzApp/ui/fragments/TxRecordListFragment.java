/*
 * Shows the shared refresh_list layout on a gray background with a loading view bound to it.
 * loadData shows the loading state and calls initData, which only defers to the base class, and
 * createPresenter returns null, so no presenter request is made from this fragment.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.base.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TxRecordListFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;

    @Override
    protected void loadData() {
        mLoading.showLoading();
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        ll.setBackgroundColor(getResources().getColor(R.color.gray_bg));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.refresh_list;
    }


    /**
     * Sets the refresh flag and page 1 before calling initData.
     */
    private void refresh() {
        isRefresh = true;
        currentPage = 1;
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
