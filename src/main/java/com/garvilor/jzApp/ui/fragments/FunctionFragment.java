/*
 * Shows one page of home-screen function entries as a horizontal list, using the entries passed in
 * through the arguments bundle. A tap looks up the entry by position and branches on its
 * projectmarks key. Most keys open an activity, passing the entry's title and link as extras. The
 * "qunzhongdiandan" key is handed to the host through the OrderClick callback, and any unknown key
 * shows a "not yet available" toast. The fragment has no presenter and loads nothing itself.
 */
package com.garvilor.jzApp.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.activity.ActivityZMActivity;
import com.garvilor.jzApp.ui.activity.AllInstaShotActivity;
import com.garvilor.jzApp.ui.activity.AllReportListActivity;
import com.garvilor.jzApp.ui.activity.AppShareActivity;
import com.garvilor.jzApp.ui.activity.GPListActivity;
import com.garvilor.jzApp.ui.activity.ImgNewsActivity;
import com.garvilor.jzApp.ui.activity.IntegralMallActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.NoticeActivity;
import com.garvilor.jzApp.ui.activity.RankActivity;
import com.garvilor.jzApp.ui.activity.SMPointsActivity;
import com.garvilor.jzApp.ui.activity.StudyGardenActivity;
import com.garvilor.jzApp.ui.activity.TeamBuildingActivity;
import com.garvilor.jzApp.ui.activity.VSActivity;
import com.garvilor.jzApp.ui.activity.WorkTrendActivity;
import com.garvilor.jzApp.ui.activity.YQWebActivity;
import com.garvilor.jzApp.ui.adapter.FunctionAdapter;
import com.garvilor.jzApp.ui.bean.TableBean;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionFragment extends BaseFragment {
    /**
     * Key for the entry list in the arguments bundle, also reused as the extra key for the title
     * in launched intents.
     */
    private static final String PARAM0 = "param0";
    @BindView(R.id.rv_function)
    RecyclerView rv;
    private FunctionAdapter adapter;
    private List<TableBean.NewxmlbListArrBean> datas = new ArrayList<>();

    private OrderClick mClickBack;


    /**
     * The cast throws ClassCastException if the given List implementation is not Serializable; an
     * ArrayList passes.
     */
    public static FunctionFragment newInstance(List<TableBean.NewxmlbListArrBean> data) {
        FunctionFragment fragment = new FunctionFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM0, (Serializable) data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed because all data comes from the arguments.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.function_view_layout;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Replaces the empty default list with the arguments' list. getArguments() is null unless
        // the fragment came from newInstance, which would make this line throw.
        datas = (List<TableBean.NewxmlbListArrBean>) getArguments().getSerializable(PARAM0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list instance that functionClick indexes, so tapped positions
        // map directly to entries.
        adapter = new FunctionAdapter(datas, mActivity);
        rv.setAdapter(adapter);
        initEvent();
    }

    private void initEvent() {
        // The lambda's adapter parameter shadows the field; only position is used.
        adapter.setOnItemClickListener((adapter, view, position) -> functionClick(position));
    }

    /**
     * Each branch calls equals on getProjectmarks(), so an entry with a null key throws
     * NullPointerException. Where both are sent, the title goes under "param0" and the link under
     * "param1".
     */
    private void functionClick(int position) {
        TableBean.NewxmlbListArrBean bean = datas.get(position);
        if (bean.getProjectmarks().equals("gongzuodongtai")) {//工作动态
            mActivity.startActivity(new Intent(mActivity, WorkTrendActivity.class).putExtra(PARAM0, bean.getTitle()).putExtra("param1", bean.getLinkurl()));
        } else if (bean.getProjectmarks().equals("tongzhigonggao")) {//通知公告
            mActivity.startActivity(new Intent(mActivity, NoticeActivity.class).putExtra(PARAM0, bean.getTitle()).putExtra("param1", bean.getLinkurl()));
        } else if (bean.getProjectmarks().equals("zhendijianshe")) {//阵地建设
            mActivity.startActivity(new Intent(mActivity, TeamBuildingActivity.class).putExtra("param1", bean.getLinkurl()).putExtra(PARAM0, bean.getTitle()));
        } else if (bean.getProjectmarks().equals("tupianxinwen")) {//图片新闻
            mActivity.startActivity(new Intent(mActivity, ImgNewsActivity.class).putExtra(PARAM0, bean.getTitle()).putExtra("param1", bean.getLinkurl()));
        } else if (bean.getProjectmarks().equals("xuexiyaundi")) {//学习园地
            mActivity.startActivity(new Intent(mActivity, StudyGardenActivity.class).putExtra(PARAM0, bean.getTitle()).putExtra("param1", bean.getLinkurl()));
        } else if (bean.getProjectmarks().equals("qunzhongdiandan")) {//群众点单
            // If no host callback was set, this tap does nothing.
            if (mClickBack != null) {
                mClickBack.orderClick();
            }
        } else if (bean.getProjectmarks().equals("shop")) {//积分商城
            mActivity.startActivity(new Intent(mActivity, IntegralMallActivity.class).putExtra(PARAM0, bean.getTitle()));
        } else if (bean.getProjectmarks().equals("zhiyuanfuwu")) {//志愿服务
            mActivity.startActivity(new Intent(mActivity, VSActivity.class).putExtra(PARAM0, bean.getTitle()).putExtra("param1", bean.getLinkurl()));
        } else if (bean.getProjectmarks().equals("haorenbang")) {//好人榜
            mActivity.startActivity(new Intent(mActivity, GPListActivity.class).putExtra(PARAM0, bean.getTitle()).putExtra("param1", bean.getLinkurl()));
        } else if (bean.getProjectmarks().equals("zhiyuanzhaomu")) {//志愿者招募
            ActivityZMActivity.actionStart(mActivity, bean.getTitle(), bean.getLinkurl());
        } else if (bean.getProjectmarks().equals("suishoupai")) {//随手拍
            AllInstaShotActivity.actionStart(mActivity);
        } else if (bean.getProjectmarks().equals("yiqing")) {//疫情
            // An empty interface id skips navigation silently.
            if (!StringUtils.isEmpty(bean.getInterfaceid())) {
                YQWebActivity.actionStart(mActivity, bean.getInterfaceid());
            }
        } else if (bean.getProjectmarks().equals("rank")) {//排行榜
            mActivity.startActivity(new Intent(mActivity, RankActivity.class));
        } else if (bean.getProjectmarks().equals("dati")) {//答题
            // The member id is appended directly after interfaceid, so interfaceid must already
            // end in '?' or '&'. For example, an interfaceid ending in "?" with member id 42 gives
            // "...?userid=42". Users who are not logged in are sent to the login screen instead.
            if (MyApplication.getInstance().isLogined()) {
                AppShareActivity.actionStart(mActivity,
                        bean.getInterfaceid() + "userid=" + MyApplication.getInstance().getLoginUser().getMemberId(), bean.getTitle(), true);
            } else {
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            }
        } else if (bean.getProjectmarks().equals("report")) {//上报列表
            AllReportListActivity.actionStart(mActivity, bean.getTitle());
        }else if (bean.getProjectmarks().equals("smRank")) {//市民积分排行
            mActivity.startActivity(new Intent(mActivity, SMPointsActivity.class));
        } else {
            // Fallback for any projectmarks value not matched above.
            XToastUtils.toast("服务暂未开通");
        }
    }

    /**
     * Callback the host implements to handle the order entry outside this fragment.
     */
    public interface OrderClick {
        void orderClick();
    }

    /**
     * The callback lives only in this field and not in the bundle, so a fragment rebuilt by the
     * system comes back without it.
     */
    public void setOrderClick(OrderClick orderClick) {
        mClickBack = orderClick;
    }
}
