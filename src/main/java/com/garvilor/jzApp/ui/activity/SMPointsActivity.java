/*
 * Shows a points ranking for one year and month, fetched through SMPresenter and listed with
 * SMPointsAdapter. The year and month are held in currentYear and currentMonth. They start at
 * today's values and change only when the user confirms a month in the picker opened by the right
 * title text. loadData turns them into the request map and runs on every onResume, on picker
 * confirmation and on retry. The presenter answers with getListSuccess or getListFail, which
 * switch the loading view between content, empty and error.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.ISMListView;
import com.garvilor.jzApp.ui.adapter.SMPointsAdapter;
import com.garvilor.jzApp.ui.bean.SMPointsBean;
import com.garvilor.jzApp.ui.presenter.SMPresenter;
import com.garvilor.jzApp.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMPointsActivity extends BaseActivity<SMPresenter> implements ISMListView {
    @BindView(R.id.ll)
    LinearLayout llContent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list instance, so getListSuccess refills it in place and then
     * notifies the adapter.
     */
    private List<SMPointsBean> dataList = new ArrayList<>();
    private SMPointsAdapter mAdapter;
    private int currentYear, currentMonth;
    /**
     * Reused for every request and cleared first, so no key from an earlier request can remain.
     */
    private Map<String, Object> paramMap = new HashMap<>();
    private TimePickerView timePickerView;

    public static void actionStart(Context mContext, String postcode) {
        Intent intent = new Intent(mContext, SMPointsActivity.class);
        intent.putExtra("param1", postcode);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SMPresenter createPresenter() {
        return new SMPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        getIntent().getStringExtra("param1");

        setTitleTxt("振风超市积分榜");
        bindLoadingView(R.id.ll);
        setTvRight("筛选");

        initTimePicker();

        mAdapter = new SMPointsAdapter(mContext, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // This loading state stays until the first loadData, called from onResume, gets an answer.
        mLoading.showLoading();
    }

    private void initTimePicker() {
        Calendar selectedCalendar = Calendar.getInstance();
        currentYear = selectedCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to give 1 to 12, the same scale as the
        // "MM" value read in the picker callback.
        currentMonth = selectedCalendar.get(Calendar.MONTH) + 1;
        Calendar startCalendar = Calendar.getInstance();
        // With the current year Y, the earliest selectable month is January of Y minus 10. The
        // latest is the current month, because the range ends at selectedCalendar.
        startCalendar.set(currentYear - 10, 0, 1);
        // Confirming replaces the year and month with those of the chosen date and reloads at
        // once. Only the year and month wheels are enabled.
        timePickerView = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            currentYear = DateUtils.getIntDateValue(date, "yyyy");
            currentMonth = DateUtils.getIntDateValue(date, "MM");
            mLoading.showLoading();
            loadData();
        }).setContentTextSize(getResources().getInteger(R.integer.txt_size))
                .setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(getResources().getColor(R.color.colorBase))
                .setSubmitColor(getResources().getColor(R.color.colorBase))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(true)
                .setOutSideColor(0x00000000)// 设置外部遮罩颜色
                .setDate(selectedCalendar)
                .setRangDate(startCalendar, selectedCalendar)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        if (timePickerView != null) {
            timePickerView.show();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mLoading.setRetryListener(v -> {
            mLoading.showLoading();
            loadData();
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_smpoints_layout;
    }

    @Override
    protected void loadData() {
        super.loadData();
        paramMap.clear();
        paramMap.put("year", currentYear);
        paramMap.put("month", currentMonth);
        mPresenter.getList(paramMap);
    }

    @Override
    public void getListSuccess(String result) {
        mLoading.showContent();
        dataList.clear();
        // The "data" field of the reply is parsed as an array of SMPointsBean. The list was
        // cleared above, so an empty parse leaves no rows from the previous month.
        result = JSON.parseObject(result).getString("data");
        List<SMPointsBean> resultList = JSON.parseArray(result, SMPointsBean.class);
        if (resultList != null && !resultList.isEmpty()) {
            dataList.addAll(resultList);
        }
        // showContent ran first, so an empty result switches the view on to the empty state; the
        // adapter is still notified so the cleared rows disappear.
        if (dataList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        // dataList is left as it was; only the loading view changes to error, and the retry
        // listener set in initEvent reloads from there.
        mLoading.showError();
    }
}
