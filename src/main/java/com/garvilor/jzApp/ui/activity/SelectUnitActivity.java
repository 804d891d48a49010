/*
 * Shows a town list fetched through GetUnitPresenter, with a side index bar and sticky section
 * headers. A tapped entry is posted on EventBus and the screen closes. allUnits is one list shared
 * by UnitAdapter, SuspensionDecoration and the IndexBar; getUnitSuccess refills it from the JSON
 * reply, and refreshData pushes it to all three. initEvent attaches the click callback to the
 * adapter that initView creates, so initView must run first.
 */
package com.garvilor.jzApp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IGetUnitView;
import com.garvilor.jzApp.ui.adapter.UnitAdapter;
import com.garvilor.jzApp.ui.bean.UnitBean;
import com.garvilor.jzApp.ui.presenter.GetUnitPresenter;
import com.garvilor.jzApp.utils.XToastUtils;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SelectUnitActivity extends BaseActivity<GetUnitPresenter> implements IGetUnitView {
    private List<String> allUnitNames=new ArrayList<>();
    /**
     * Handed by reference to the adapter and the decoration when they are built, and again in
     * refreshData. It is cleared and refilled, never replaced.
     */
    private List<UnitBean> allUnits=new ArrayList<>();
    private RecyclerView rvUnit;
    private IndexBar indexBar;//:右侧边栏导航区域
    private TextView tvSide;//:中间大写字母提示
    private LinearLayoutManager mManager;
    private UnitAdapter mUnitAdapter;
    private SuspensionDecoration suspensionDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected GetUnitPresenter createPresenter() {
        return new GetUnitPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("选择乡镇");
        bindLoadingView(R.id.rl);

        rvUnit = findViewById(R.id.rv_unit_list);
        indexBar = findViewById(R.id.indexBar);
        tvSide = findViewById(R.id.tvSideBarHint);
        mManager = new LinearLayoutManager(this);
        rvUnit.setLayoutManager(mManager);
        mUnitAdapter = new UnitAdapter(this, allUnits);
        rvUnit.setAdapter(mUnitAdapter);
        //新增的部分设置
        suspensionDecoration = new SuspensionDecoration(this, allUnits);
        //如果add两个，那么按照先后顺序，依次渲染。
        rvUnit.addItemDecoration(suspensionDecoration);
        //indexbar初始化
        indexBar.setmPressedShowTextView(tvSide)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        initUnitData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_unit;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mUnitAdapter.setItemClickBack(pos -> {
            // Posts the UnitBean at the tapped position on the default EventBus, so any subscriber
            // registered for UnitBean receives it after this screen finishes.
            EventBus.getDefault().post(allUnits.get(pos));
            finish();
        });

        // Retry goes through getUnits, which shows the loading state again before asking the
        // presenter.
        mLoading.setRetryListener(view -> getUnits());
    }

    /**
     * 加载乡镇数据
     */
    private void initUnitData() {
        getUnits();
    }

    /**
     * 设置数据并通知列表、IndexBar和悬停标题刷新
     */
    private void refreshData() {
        mUnitAdapter.setDatas(allUnits);
        mUnitAdapter.notifyDataSetChanged();
        // The index bar receives the list only here, not in initView, and is redrawn so its
        // letters match the new data.
        indexBar.setmSourceDatas(allUnits)//设置数据
                .invalidate();
        suspensionDecoration.setmDatas(allUnits);
    }

    private void getUnits() {
        mLoading.showLoading();
        mPresenter.getUnitList();
    }

    @Override
    public void getUnitSuccess(String result) {
        // Content is shown before parsing, so any failure below switches it on to the error state.
        mLoading.showContent();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only a top-level code of 10000 counts as success. If "data" is missing or is not an
            // array, the old list is kept and no error is shown.
            if (jsonObject.optInt("code") == 10000) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null) {
                    allUnits.clear();
                    allUnitNames.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        // optString and optInt return defaults when a key is missing. An entry
                        // that is not an object gives null here, and the exception that follows is
                        // handled by the catch.
                        allUnitNames.add(object.optString("name"));
                        allUnits.add(new UnitBean(object.optString("name"), object.optInt("dept_id")));
                    }
                    refreshData();
                }
            } else {
                Log.i("register", "获取乡镇失败 ");
                mLoading.showError();
                XToastUtils.toast("获取乡镇失败");
            }
        } catch (Exception e) {
            Log.i("register", "获取乡镇失败 ");
            mLoading.showError();
            XToastUtils.toast("获取乡镇失败");
        }
    }

    @Override
    public void getUnitFail() {
        // Unlike the failed-code path, no toast is shown here.
        mLoading.showError();
    }
}
