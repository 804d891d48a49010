/*
 * Screen with a horizontal tab strip whose tabs come from a URL in the intent, each tab showing
 * its own StudyGardenFragment in one container. initView sets the title from param0, keeps the URL
 * from param1 and asks the presenter for the tabs. getListSuccess parses the JSON into tabTitles
 * and then selects the first tab and shows its fragment, or shows the empty state when there are
 * no tabs. Fragments are made once per tab identifier and cached in fragmentMap. A failed load
 * shows an error state whose retry fetches again.
 */
package com.garvilor.jzApp.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IListView;
import com.garvilor.jzApp.ui.adapter.StudyTabAdapter;
import com.garvilor.jzApp.ui.bean.StudyTabBean;
import com.garvilor.jzApp.ui.fragments.StudyGardenFragment;
import com.garvilor.jzApp.ui.presenter.ListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyGardenActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.rv_title_tab)
    RecyclerView rvTabTitles;

    private StudyTabAdapter tabAdapter;

    @BindView(R.id.fl_content)
    FrameLayout frameLayout;


    private String loadUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_study_garden;
    }

    /**
     * Given to the tab adapter; each change here is followed by notifyDataSetChanged.
     */
    private List<StudyTabBean.ContentBean> tabTitles = new ArrayList<>();

    /**
     * Keyed by tab identifier, so tabs sharing an identifier share one fragment, and a cached
     * fragment outlives reloads of the tab list.
     */
    private Map<String, StudyGardenFragment> fragmentMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }


    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }


    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("param0");
        loadUrl = getIntent().getStringExtra("param1");

        setTitleTxt(title);

        bindLoadingView(R.id.ll);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTabTitles.setLayoutManager(layoutManager);

        tabAdapter = new StudyTabAdapter(mContext, tabTitles);
        rvTabTitles.setAdapter(tabAdapter);

        mLoading.showLoading();

        getTabs();
    }


    /**
     * Sends no parameters; the answer arrives in getListSuccess or getListFail.
     */
    private void getTabs() {
        HashMap<String, Object> param = new HashMap<>();
        mPresenter.getList(loadUrl, param);
    }


    /**
     * A fragment is added to the container only the first time its tab is chosen, and later visits
     * reuse the cached one. Hiding all and showing one go in a single commit, so only the chosen
     * tab's fragment is visible.
     */
    private void changeFragment(int position) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(fragmentTransaction);

        StudyGardenFragment gardenFragment = fragmentMap.get(tabTitles.get(position).getIdentifier());
        if (gardenFragment == null) {
            gardenFragment = StudyGardenFragment.newInstance(tabTitles.get(position).getIdentifier());

            fragmentMap.put(tabTitles.get(position).getIdentifier(), gardenFragment);

            fragmentTransaction.add(R.id.fl_content, gardenFragment);
        }

        fragmentTransaction.show(gardenFragment);
        fragmentTransaction.commit();
    }


    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Hides every fragment made so far, also those of tabs an earlier load returned.
        for (StudyGardenFragment fragment : fragmentMap.values()) {
            fragmentTransaction.hide(fragment);
        }

    }


    /**
     * Refetches the tabs; getListSuccess then selects the first tab again.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getTabs();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Clearing every flag before setting one leaves only the clicked tab marked selected.
        tabAdapter.setItemClick(position -> {
            setAllUnselected();

            tabTitles.get(position).setSelected(true);
            tabAdapter.notifyDataSetChanged();


            changeFragment(position);
        });

        mLoading.setRetryListener(v -> {
            mLoading.showLoading();
            getTabs();
        });


    }


    /**
     * 设置所有tab未选中
     */
    private void setAllUnselected() {

        for (int i = 0; i < tabTitles.size(); i++) {
            tabTitles.get(i).setSelected(false);
        }
    }

    @Override
    public void getListSuccess(String msg) {


        mLoading.showContent();
        StudyTabBean bean = JSON.parseObject(msg, StudyTabBean.class);

        // Clearing first makes a reload replace the tabs instead of appending, and a missing
        // content list counts as no tabs.
        tabTitles.clear();

        if (bean.getContent() != null) {
            tabTitles.addAll(bean.getContent());
        }

        if (!tabTitles.isEmpty()) {
            tabTitles.get(0).setSelected(true);

            changeFragment(0);
        } else {
            mLoading.showEmpty();
        }

        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        mLoading.showError();
    }
}
