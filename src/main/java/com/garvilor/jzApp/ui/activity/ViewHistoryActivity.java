/*
 * Lists browsing history stored in the local PARTYBUILDING table and opens an entry in
 * NewsDetailActivity when tapped. There is no presenter: initView creates DBUtil, turns off
 * pull-to-refresh and calls loadData, which queries the table and builds a new adapter around the
 * result. The right title button leads through onTvRightClick and a confirm popup to ClearHistory,
 * which empties both the adapter and the table.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.adapter.HistoryAdapter;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.utils.XToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史
 */
public class ViewHistoryActivity extends BaseActivity{
	@BindView(R.id.rv_data)
	RecyclerView recyclerView ;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout mRefreshLayout ;
	private DBUtil mUtil;
	private HistoryAdapter adapter ;
	private List<BridgeBean> list = new ArrayList<>();
	
	@Override
	protected int getContentViewId() {
		return R.layout.activity_view_recycler;
	}

	@Override
	protected BasePresenter createPresenter() {
		// No presenter; this screen reads and writes only local storage.
		return null;
	}

	@Override
	protected void initView() {
		super.initView();
		
		setTitleTxt("我的浏览") ;
		setTvRight("清空") ;
		mUtil = new DBUtil(mContext);
		
		// Pull-to-refresh is off because the data comes from the local table, not a server.
		mRefreshLayout.setEnableRefresh(false);
		loadData();
	}

	@Override
	protected void loadData() {
		
		// Each call replaces the list and builds a new adapter around it.
		list = mUtil.QueryAllData("PARTYBUILDING") ;
		adapter = new HistoryAdapter(mContext,list) ;
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.setAdapter(adapter);

		// The empty view is set only for a non-null empty list; a null result skips it.
		if (list != null && list.size() <=0){
			View emptyView = View.inflate(mContext,R.layout.empty_view,null);
			adapter.setEmptyView(emptyView);
		}
		// The click handler reads the list field at tap time and passes that entry to
		// NewsDetailActivity.
		adapter.setOnItemClickListener((adapter, view, position) -> NewsDetailActivity.actionStart(mContext,list.get(position)));
		
	}

	@Override
	protected void onTvRightClick() {
		super.onTvRightClick();
		// When there are no records, a toast shows and no confirm dialog opens.
		if (list == null || list.isEmpty()) {
			XToastUtils.toast("暂无浏览记录") ;
			return ;
		}
		PopupWindowUtil.showAgainSureDialog(this, "是否清空历史？", new PopupWindowUtil.SureBtnClick() {
			
			@Override
			public void sureClick() {
				ClearHistory() ;
			}
			
			@Override
			public void cancelClick() {}
		});
	}
	private void ClearHistory() {
		try {
			// Clears the adapter first and then drops the table; the list is nulled at the end, so
			// a later right-button tap only shows the no-records toast. Any exception is printed
			// and swallowed.
			adapter.setNewData(null);
			mUtil.deleteTable("PARTYBUILDING");
			adapter.notifyDataSetChanged();
			View emptyView = View.inflate(mContext,R.layout.empty_view,null);
			adapter.setEmptyView(emptyView);
			XToastUtils.toast("记录已清空!");
			list = null;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
