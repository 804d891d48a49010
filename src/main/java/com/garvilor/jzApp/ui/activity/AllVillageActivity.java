/*
 * Lets the user pick a village under a town from an expandable list, then returns the pick to the
 * caller. The presenter's JSON tree is reduced to the towns found under the first top-level node
 * whose deptId is -1, and those towns become the groups. Tapping a village posts a UnitBean on the
 * default EventBus, sets an OK result with its name and deptId, and closes the screen.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IGetVillageView;
import com.garvilor.jzApp.ui.adapter.VillageAdapter;
import com.garvilor.jzApp.ui.bean.TownListBean;
import com.garvilor.jzApp.ui.bean.UnitBean;
import com.garvilor.jzApp.ui.presenter.GetVillagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllVillageActivity extends BaseActivity<GetVillagePresenter> implements IGetVillageView {


    @BindView(R.id.expand_listview)
    ExpandableListView listView;
    /**
     * The same list object is handed to VillageAdapter, and getVillageSuccess appends to it before
     * notifying the adapter.
     */
    private List<TownListBean> dateList = new ArrayList<>();
    private VillageAdapter villageAdapter;


    @Override
    protected GetVillagePresenter createPresenter() {
        return new GetVillagePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_all_village;
    }


    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("选择乡镇站点");
        bindLoadingView(R.id.ll);
        villageAdapter = new VillageAdapter(mContext, dateList);
        listView.setAdapter(villageAdapter);
        listView.setDividerHeight(0);
        mLoading.showLoading();
        mPresenter.getVillageList();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(view -> {
            mLoading.showLoading();
            mPresenter.getVillageList();
        });
        // The expanded state is read before the toggle, so a collapsed group gets the icons for
        // expanded. Returning false lets the list do its own expand or collapse.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            ImageView ivGroupDown = v.findViewById(R.id.iv);
            ImageView ivExpand = v.findViewById(R.id.iv_expand);
            ivGroupDown.setImageResource(!listView.isGroupExpanded(groupPosition) ? R.mipmap.icon_to_up : R.mipmap.icon_to_down);
            ivExpand.setImageResource(!listView.isGroupExpanded(groupPosition) ? R.mipmap.icon_ss : R.mipmap.icon_expand_add);
            return false;
        });

        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // The EventBus label joins town and village names with no separator, so town "A" and
            // village "B" give "AB". The result extras carry only the village name and its deptId
            // as a string.
            UnitBean unitBean = new UnitBean(dateList.get(groupPosition).getName() + dateList.get(groupPosition).getChildren().get(childPosition).getName(), dateList.get(groupPosition).getChildren().get(childPosition).getDeptId());
            EventBus.getDefault().post(unitBean);
            Intent intent = new Intent();
            intent.putExtra("param1", dateList.get(groupPosition).getChildren().get(childPosition).getName());
            intent.putExtra("param2", dateList.get(groupPosition).getChildren().get(childPosition).getDeptId() + "");
            // The result must be set before finish so the calling activity receives it.
            setResult(RESULT_OK, intent);
            finish();
            return false;
        });
        listView.setOnGroupCollapseListener(groupPosition -> {
        });
        listView.setOnGroupExpandListener(groupPosition -> {
        });
    }

    @Override
    public void getVillageSuccess(String result) {
        mLoading.showContent();
        try {
            // The response's data field holds a JSON array as a string, so it is parsed a second
            // time. Only the first entry with deptId -1 is walked, then the loop breaks. Its
            // children each hold a "children" array of towns.
            JSONArray jsonArray = JSONArray.parseArray(JSONObject.parseObject(result, StringResult.class).getData());
            if (jsonArray != null && !jsonArray.isEmpty()) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.getInteger("deptId") == -1) {
                        JSONArray jsonArray1 = JSONArray.parseArray(jsonObject.getString("children"));
                        if (jsonArray1 != null && !jsonArray1.isEmpty()) {
                            for (int j = 0; j < jsonArray1.size(); j++) {
                                List<TownListBean> list = JSONArray.parseArray(jsonArray1.getJSONObject(j).getString("children"), TownListBean.class);
                                if (!list.isEmpty()) {
                                    for (TownListBean villageListBean : list) {
                                        // Towns with teamFlag 1 are left out. For example,
                                        // children [town1 (flag 0), town2 (flag 1)] add only
                                        // town1.
                                        if (villageListBean.getTeamFlag() != 1) {
                                            dateList.add(villageListBean);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A parse error is only printed. Towns added before it stay, and the adapter below
            // still refreshes.
            e.printStackTrace();
        }
        villageAdapter.notifyDataSetChanged();
    }

    @Override
    public void getVillageFail() {
        // The error view offers the retry set in initEvent, which requests the village list again.
        mLoading.showError();
    }

}
