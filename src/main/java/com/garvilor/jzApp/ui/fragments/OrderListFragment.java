/*
 * Shows one list of orders, page by page, for a status string passed in the fragment arguments,
 * and lets the user act on each order. initView reads the status and attaches OrderListAdapter to
 * the RecyclerView over the shared orderList. It then shows the loading view, and getData asks
 * OrderListPresenter for the page held in currentPage. The presenter answers through
 * getOrderListSuccess or getOrderListFail, which replace or append rows and switch the loading
 * view between content, empty and error. Tapping a child view of an order either confirms an
 * exchange request, opens a goods detail or opens the order detail, and a successful exchange
 * reloads from page 1.
 */
package com.garvilor.jzApp.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.ui.IView.IOrderListView;
import com.garvilor.jzApp.ui.activity.GoodsDetailActivity;
import com.garvilor.jzApp.ui.activity.OrderDetailActivity;
import com.garvilor.jzApp.ui.adapter.OrderListAdapter;
import com.garvilor.jzApp.ui.bean.OrderListBean;
import com.garvilor.jzApp.ui.presenter.OrderListPresenter;
import com.garvilor.jzApp.utils.CommonUtils;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.widget.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<OrderListPresenter> implements IOrderListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvList;
    @BindView(R.id.ll)
    LinearLayout ll;

    private OrderListAdapter mAdapter;
    /**
     * Handed to the adapter by reference and only changed in place, so rows added or cleared here
     * appear after notifyDataSetChanged.
     */
    private List<OrderListBean> orderList = new ArrayList<>();
    /**
     * Status filter read from the "param0" argument in initView and sent with every page request.
     */
    private String status;

    /**
     * Stores param under the "param0" key that initView reads back, so instances should be made
     * here for the status to be present.
     */
    public static OrderListFragment getInstance(String param) {
        OrderListFragment sf = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param0", param);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.refresh_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        ll.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_bg));
        Bundle bundle = getArguments();
        status = bundle.getString("param0");
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.addItemDecoration(new SpacesItemDecoration(CommonUtils.px(mActivity, 10),
                CommonUtils.px(mActivity, 10)));
        mAdapter = new OrderListAdapter(mActivity, orderList);
        rvList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        // The loading view stays until the first success or fail callback switches it.
        mLoading.showLoading();
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                refresh();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes orderList directly, which lines up with the adapter because the
                // adapter was built over this same list.
                OrderListBean bean = orderList.get(position);
                // Status 10 asks for confirmation before the exchange request; 50, 60 and 0 open
                // the product of the order's first item; every other status opens the order detail
                // with the whole bean.
                if (bean.getStatus() == 10) {
                    showSureDialog(bean.getOrderNo());
                } else if (bean.getStatus() == 50 || bean.getStatus() == 60 || bean.getStatus() == 0) {
                    GoodsDetailActivity.actionStart(mActivity, bean.getOrderItemEntityList().get(0).getProductId());
                } else {
                    OrderDetailActivity.actionStart(mActivity, bean);
                }
            }
        });
    }

    private void showSureDialog(final String orderNO) {
        PopupWindowUtil.showAgainSureDialog(getActivity(), "是否立即兑换?", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                showLoadingDialog("");
                covertQuest(orderNO);
            }

            // Cancel leaves all state as it was.
            @Override
            public void cancelClick() {

            }
        });
    }

    /**
     * 兑换
     */
    private void covertQuest(String orderNO) {
        showLoadingDialog("");
        // Request body is the order number plus typeId "1"; the result returns through
        // covertSuccess or covertFail.
        JSONObject map = new JSONObject();
        map.put("orderNo", orderNO);
        map.put("typeId", "1");
        mPresenter.covert(map);
    }

    /**
     * Resets paging to the first page and flags a refresh, so getOrderListSuccess clears the old
     * rows before adding the new ones.
     */
    private void refresh() {
        currentPage = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        // currentPage comes from the base class; refresh sets it to 1 before calling here, and
        // each success stores the page the server reports.
        mPresenter.getOrderList(currentPage, status);
    }

    @Override
    public void getOrderListSuccess(String data) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        // Rows are cleared only on a refresh; a load-more keeps the earlier rows and appends to
        // them.
        if (isRefresh) orderList.clear();
        JSONObject jsonObject = JSON.parseObject(data);

        JSONObject dataObject = jsonObject.getJSONObject("data");
        // The reply overwrites both paging counters, so the next request is driven by the server's
        // own page numbers.
        totalPage = dataObject.getInteger("totalPage");
        currentPage = dataObject.getInteger("currentPage");
        List<OrderListBean> orderListTemp = JSON.parseArray(dataObject.getString("items"), OrderListBean.class);
        // A missing or empty items array appends nothing.
        if (orderListTemp != null && !orderListTemp.isEmpty()) {
            orderList.addAll(orderListTemp);
        }
        // Checked after the merge, so a first page with zero items shows the empty state, while a
        // later empty page keeps the rows already shown.
        if (orderList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view appears only when there is nothing to show; if rows are already loaded, a
        // failure leaves them visible.
        if (orderList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    public void covertSuccess(String data) {
        dismissDialog();
        // Reloads from page 1 so the exchanged order shows its new status.
        refresh();
    }

    @Override
    public void covertFail() {
        dismissDialog();
    }
}
