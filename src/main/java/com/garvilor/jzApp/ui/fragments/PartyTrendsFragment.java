/*
 * Loads a list of tab titles through the presenter and turns it into a swipeable pager with one
 * HomeChildFragment per title and a MagicIndicator title strip above it. loadData and the retry
 * button both go through getTabTitles, which shows the loading view and asks the presenter; the
 * presenter answers with getChildTabSuccess or getChildTabFail. On a non-empty success, initTitles
 * builds the child pages, routes each child's click callback to the optional MainTabClick
 * listener, sets the pager adapter and then builds the indicator. The pager adapter and the title
 * navigator both read titleList, so page i and title i come from the same entry.
 */
package com.garvilor.jzApp.ui.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.ui.IView.IPartyTrendView;
import com.garvilor.jzApp.ui.adapter.TrendsPageAdapter;
import com.garvilor.jzApp.ui.bean.TitleBeanResp;
import com.garvilor.jzApp.ui.presenter.PartyTrendsPresenter;
import com.garvilor.jzApp.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PartyTrendsFragment extends BaseFragment<PartyTrendsPresenter> implements IPartyTrendView {

    @BindView(R.id.title_tab)
    MagicIndicator titleTab;
    @BindView(R.id.view_pager)
    ViewPager tabPager;
    /**
     * Replaced, not refilled, in getChildTabSuccess; the navigator adapter reads this field on
     * every call, so it sees whichever list is current.
     */
    List<TitleBeanResp.ListBean> titleList=new ArrayList<>();
    private TrendsPageAdapter mAdapter;
    /**
     * Appended to in initTitles in title order, so page index i matches titleList index i after
     * the first load.
     */
    private List<Fragment> childFragments = new ArrayList<>();
    /**
     * Optional; until setMainTabClick is called, clicks from child pages are ignored by the null
     * check in initTitles.
     */
    private MainTabClick mainTabClick;

    @Override
    protected void loadData() {
        getTabTitles();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.status_view);
        initEvent();
    }

    @Override
    protected PartyTrendsPresenter createPresenter() {
        return new PartyTrendsPresenter(this);
    }

    /**
     * Called only after a successful load with a non-empty titleList, and after the views are
     * bound, since it uses tabPager.
     */
    private void initTitles() {
        for (TitleBeanResp.ListBean item : titleList) {
            childFragments.add(HomeChildFragment.newInstance(item.getLinkurl()));
        }
        // The cast holds because the loop above adds only HomeChildFragment instances.
        for (Fragment fragment : childFragments) {
            ((HomeChildFragment) fragment).setClickBack(() -> {
                // Reads the field at click time, so a listener set after the pages are built still
                // gets the clicks.
                if (mainTabClick != null) mainTabClick.click();
            });
        }
        // Pages are hosted by the FragmentManager this fragment belongs to.
        mAdapter = new TrendsPageAdapter(getFragmentManager(), childFragments, titleList);

        tabPager.setAdapter(mAdapter);
        // Using the page count as the limit keeps every page alive, so switching tabs does not
        // rebuild children; with 4 tabs the limit is 4.
        tabPager.setOffscreenPageLimit(childFragments.size());

        initMagicIndicator();
    }

    public void setMainTabClick(MainTabClick click) {
        this.mainTabClick = click;
    }

    public interface MainTabClick {
        void click();
    }

    /**
     * Must run after tabPager.setAdapter, because it reads the pager adapter's count.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With 5 or fewer titles the strip spreads them across the full width; with 6 or more it
        // becomes scrollable.
        commonNavigator.setAdjustMode(tabPager.getAdapter().getCount() <= 5);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(i).getTitle());
                // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being
                // scaled a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.title_size));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_text));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBase));
                simplePagerTitleView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/FZTYH_GBK.TTF"));
                // The captured index i sends a tap on title i to page i.
                simplePagerTitleView.setOnClickListener(v -> tabPager.setCurrentItem(i));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline indicator; the selected tab shows only through
                // the color and scale of its title.
                return null;
            }
        });
        titleTab.setNavigator(commonNavigator);
        // Links pager scroll and selection events to the indicator so both stay in step.
        ViewPagerHelper.bind(titleTab, tabPager);
    }

    private void getTabTitles() {
        // The loading view comes up before the request, and the success or fail callback replaces
        // it.
        mLoading.showLoading();
        mPresenter.getChildTab();
    }

    private void initEvent() {
        mLoading.setRetryListener(view -> {
            getTabTitles();
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_trends;
    }

    @Override
    public void getChildTabSuccess(TitleBeanResp resp) {
        LogUtils.d(resp);
        // Content is shown before the list is checked, so an empty or null list leaves an empty
        // content area with no tabs.
        mLoading.showContent();
        titleList.clear();
        // The response list may be null; the check below skips building pages in that case.
        titleList = resp.getList();
        if (titleList != null && !titleList.isEmpty()) {
            initTitles();
        }
    }

    @Override
    public void getChildTabFail() {
        // The retry listener set in initEvent repeats the request from this state.
        mLoading.showError();
    }

}
