/*
 * Lets the user pick one pickup address from a list the caller passes in, and returns the chosen
 * index. The list arrives as the "param0" extra and the starting selection as "param1", which
 * defaults to 0. ThAddressListAdapter holds the current selection and taps change it. The right
 * title text sends the selection back under "param0" with RESULT_OK. createPresenter returns null,
 * and the screen makes no requests of its own.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.adapter.ThAddressListAdapter;
import com.garvilor.jzApp.ui.bean.OrderDetailBean;
import com.garvilor.jzApp.utils.CommonUtils;
import com.garvilor.jzApp.widget.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectedAddressActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvList;
    @BindView(R.id.ll)
    LinearLayout ll;

    private List<OrderDetailBean.ShippingBean> addressList = new ArrayList<>();
    private ThAddressListAdapter mAdapter;
    /**
     * Only seeds the adapter's selection; taps update the adapter, not this field, so the result
     * is read from the adapter.
     */
    private int selectedPosition = 0;

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("选择提货地址");
        setTvRight("确定");
        ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_bg));
        // Cast to the list type without a check; when the extra is absent, addressList stays
        // empty.
        List<OrderDetailBean.ShippingBean> resultList = (List<OrderDetailBean.ShippingBean>) getIntent().getSerializableExtra("param0");
        selectedPosition = getIntent().getIntExtra("param1", 0);
        if (resultList != null) {
            addressList.addAll(resultList);
        }
        // Refresh and load-more are off, but over-scroll drag and bounce stay on, so the list only
        // bounces at its ends.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.addItemDecoration(new SpacesItemDecoration(0, CommonUtils.px(mContext, 10)));

        mAdapter = new ThAddressListAdapter(mContext, addressList);
        mAdapter.setSelectedPosition(selectedPosition);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        Intent intent = new Intent();
        // The index refers to the caller's own list, so the caller looks the address up in its own
        // copy.
        intent.putExtra("param0", mAdapter.getSelectedPosition());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.refresh_list;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the adapter's selection changes; nothing is returned until the right title
                // text is tapped.
                mAdapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
