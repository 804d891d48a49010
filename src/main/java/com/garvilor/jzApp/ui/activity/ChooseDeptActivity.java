/*
 * Lets the user pick one department from a list fetched by ChooseDeptPresenter and returns it to
 * the caller. The department passed in under DEPT is preselected when the loaded list holds one
 * with the same id and name. Tapping a row moves the selection, and the right-hand confirm button
 * puts the selected row's bean back into the launching intent with RESULT_OK.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Intent;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IChooseDeptView;
import com.garvilor.jzApp.ui.adapter.ChooseDeptAdapter;
import com.garvilor.jzApp.ui.bean.DeptBean;
import com.garvilor.jzApp.ui.presenter.ChooseDeptPresenter;
import com.garvilor.jzApp.utils.RecycleViewDivider;
import com.garvilor.jzApp.utils.XToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseDeptActivity extends BaseActivity<ChooseDeptPresenter> implements IChooseDeptView {

    /**
     * Extra key used both for the incoming current department and for the returned choice.
     */
    public static final String DEPT = "dept";
    @BindView(R.id.cl_content)
    CoordinatorLayout mClContent;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private List<DeptBean> list = new ArrayList<>();
    private ChooseDeptAdapter mAdapter;
    /**
     * Starts as the caller's department, which may be null, and is overwritten on each row tap;
     * only getDeptsSuccess reads it, to preselect a row.
     */
    DeptBean deptBean;

    @Override
    protected ChooseDeptPresenter createPresenter() {
        return new ChooseDeptPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        deptBean = (DeptBean) getIntent().getSerializableExtra(DEPT);
        setTitleTxt("选择部门");
        setTvRight("确定");
        // Pull-to-refresh is off; the list is loaded once, from initView.
        mRefreshLayout.setEnableRefresh(false);
        mClContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_bg));
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mRvData.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        mAdapter = new ChooseDeptAdapter(list);
        mRvData.setAdapter(mAdapter);

        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selection lives in the adapter; notifying the whole data set redraws both the
            // old and the new selected rows.
            deptBean = mAdapter.getItem(position);
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onTvRightClick() {
        // The result is read from the adapter's selected position, not from the deptBean field.
        DeptBean bean = mAdapter.getData().get(mAdapter.getSelectedPosition());
        Intent i = getIntent();
        i.putExtra(DEPT, bean);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.getDeptList();
    }

    @Override
    public void getDeptsSuccess(List<DeptBean> list) {
        // A null or empty result leaves the list as it was, with nothing preselected.
        if (list == null || list.isEmpty()) return;
        mAdapter.setNewData(list);

        if (deptBean != null) {
            for (int i = 0;i<list.size();i++) {
                DeptBean bean = list.get(i);
                // A row matches only when both id and name equal the caller's department, and the
                // first match wins: with the caller holding id 3 named "Sales", a row with id 3
                // named "Sales" is selected, but a row with id 3 and any other name is not.
                if(bean.getDeptId() == deptBean.getDeptId() && bean.getName().equals(deptBean.getName())) {
                    mAdapter.setSelectedPosition(i);
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDeptsFail(String msg) {
        // The failure is logged and shown as a toast, and the load is not retried.
        Log.d(TAG, msg);
        XToastUtils.toast(msg);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_view_recycler;
    }
}
