/*
 * Shows a paged, pull-to-refresh list of the user's reports and lets the user tick items, see
 * their summed money and apply to withdraw it. The presenter fetches pages through getMyReportList
 * and the saved identity and bank-card entries through selInstaShotUserList, and answers through
 * the IMyReportView callbacks here. myList backs the adapter, selectedList holds the ticked beans,
 * and isAllSelected mirrors the select-all icon. setAllSelected, setAllDefault and
 * setAllSelectedStatus keep these three in step. Each successful page load clears the selection,
 * and a successful withdrawal reloads from page 1 and fetches the user entries again.
 */
package com.garvilor.jzApp.ui.fragments;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.ui.IView.IMyReportView;
import com.garvilor.jzApp.ui.activity.InstaShotDetailsActivity;
import com.garvilor.jzApp.ui.adapter.MyReportAdapter;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.InstaShotResult;
import com.garvilor.jzApp.ui.bean.InstaShotUserBean;
import com.garvilor.jzApp.ui.presenter.MyReportPresenter;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.UIUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.ThemeUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyReportListFragment extends BaseFragment<MyReportPresenter> implements IMyReportView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvData;
    /**
     * Backing list of the adapter; it is changed in place and followed by notifyDataSetChanged, so
     * it must not be reassigned.
     */
    private List<InstaShotBean> myList = new ArrayList<>();
    /**
     * Holds the same bean objects as myList, so remove() in the iv_flag click drops the instance
     * that was ticked; both lists must change together.
     */
    private List<InstaShotBean> selectedList = new ArrayList<>();
    private MyReportAdapter mAdapter;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_all_selected)
    ImageView ivAllSelected;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_tx)
    TextView tvTx;
    /**
     * Mirrors the icon on ivAllSelected; the select-all click reads it to decide which way to
     * toggle.
     */
    private boolean isAllSelected = false;
    /**
     * Null until selInstaShotUserListSuccess runs; the withdraw dialog prefills its spinners from
     * it.
     */
    private List<InstaShotUserBean> instaShotUserList;

    @Override
    protected MyReportPresenter createPresenter() {
        return new MyReportPresenter(this);
    }

    @Override
    protected void loadData() {
        // Shows the loading view before the request, so a later showContent, showEmpty or
        // showError replaces it.
        mLoading.showLoading();
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        ll.setBackgroundColor(getResources().getColor(R.color.gray_bg));
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.addItemDecoration(new SpacesItemDecoration(UIUtils.dip2Px(10), UIUtils.dip2Px(10)));
        mAdapter = new MyReportAdapter(getActivity(), myList);
        rvData.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        initEvent();
        // Fetched once per view creation and again after each successful withdrawal, so the dialog
        // has choices ready.
        mPresenter.selInstaShotUserList();
    }

    private void initEvent() {
        // Retry goes through refresh, which resets paging to page 1 before loading.
        mLoading.setRetryListener(v -> {
            mLoading.showLoading();
            refresh();
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_flag) {
                    // Reads the flag before it is flipped below, so the icon and list change
                    // follow the old state. The flip must come before setAllSelectedStatus, which
                    // reads the new flags.
                    if (myList.get(position).isSelected()) {
                        ((ImageView) view).setImageResource(R.mipmap.icon_unpress);
                        selectedList.remove(myList.get(position));
                    } else {
                        ((ImageView) view).setImageResource(R.mipmap.icon_press);
                        selectedList.add(myList.get(position));
                    }
                    // The total and the count are read from selectedList, which already includes
                    // or excludes this item.
                    tvAllMoney.setText("¥ " + getSelectedMoney());
                    tvTx.setText("提现(" + selectedList.size() + ")");
                    myList.get(position).setSelected(!myList.get(position).isSelected());

                    setAllSelectedStatus();
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The third argument is true only when the item's status is "12"; getStatus() must
                // not return null here.
                InstaShotDetailsActivity.actionStart(getActivity(), myList.get(position), myList.get(position).getStatus().equals("12"));
            }
        });

        ivAllSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by the old flag, then flips it after setAllSelected has rebuilt
                // selectedList.
                if (isAllSelected) {
                    ivAllSelected.setImageResource(R.mipmap.icon_unpress);
                    setAllSelected(false);
                } else {
                    ivAllSelected.setImageResource(R.mipmap.icon_press);
                    setAllSelected(true);
                }
                isAllSelected = !isAllSelected;
                tvAllMoney.setText("¥ " + getSelectedMoney());
                tvTx.setText("提现(" + selectedList.size() + ")");
            }
        });
        tvTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection stops here with a toast, so the dialog never opens with no
                // ids.
                if (selectedList.isEmpty()) {
                    XToastUtils.toast("至少选择一项可提现的");
                    return;
                }
                showInstashotWithdrawDialog(selectedList);
            }
        });
    }

    /**
     * Sets every item's flag to b and rebuilds selectedList from scratch. When b is true, only
     * items with status "11" or "15" are added, so five rows with statuses 11, 12, 15, 12, 11 give
     * three selected. notifyDataSetChanged redraws each row's icon.
     */
    private void setAllSelected(boolean b) {
        selectedList.clear();
        for (int i = 0; i < myList.size(); i++) {
            myList.get(i).setSelected(b);
            if (b && (myList.get(i).getStatus().equals("11") || myList.get(i).getStatus().equals("15"))) {
                selectedList.add(myList.get(i));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Decimal sum of the selected items, e.g. 12.5 + 7.5 gives 20.0, shown as "¥ 20.0"; an empty
     * selection gives 0.0.
     */
    private BigDecimal getSelectedMoney() {
        // Starts at scale 1, so the shown total always has at least one decimal place. BigDecimal
        // avoids the rounding that a double sum would add.
        BigDecimal money = BigDecimal.valueOf(0, 1);
        for (int i = 0; i < selectedList.size(); i++) {
            money = money.add(new BigDecimal(selectedList.get(i).getMoney().toString()));
        }
        return money;
    }

    /**
     * Resets the selection, the select-all icon and the footer texts to nothing selected; called
     * before each page of results is merged in.
     */
    private void setAllDefault() {
        isAllSelected = false;
        ivAllSelected.setImageResource(R.mipmap.icon_unpress);
        selectedList.clear();
        setAllSelected(false);
        tvAllMoney.setText("¥ " + getSelectedMoney());
        tvTx.setText("提现(" + selectedList.size() + ")");
    }

    /**
     * Syncs the select-all icon and flag after a single tick. An empty myList also ends as all
     * selected, because the loop finds nothing unselected.
     */
    private void setAllSelectedStatus() {
        // true as soon as one item is not selected
        boolean hasUnselected = false;
        for (InstaShotBean instaShotBean : myList) {
            if (!instaShotBean.isSelected()) {
                hasUnselected = true;
                break;
            }
        }
        if (hasUnselected) {
            ivAllSelected.setImageResource(R.mipmap.icon_unpress);
            isAllSelected = false;
        } else {
            ivAllSelected.setImageResource(R.mipmap.icon_press);
            isAllSelected = true;
        }
    }

    /**
     * Sums the selected money and collects the ids, then builds a dialog whose confirm button
     * checks the entered ID card and bank card before asking the presenter to withdraw those ids.
     */
    private void showInstashotWithdrawDialog(List<InstaShotBean> selectedList) {
        // Unlike getSelectedMoney, this starts at scale 0, so the shown amount keeps the scale of
        // the item values.
        BigDecimal money = BigDecimal.ZERO;
        List<Integer> idList = new ArrayList<>();
        for (InstaShotBean instaShotBean : selectedList) {
            money = money.add(new BigDecimal(instaShotBean.getMoney().toString()));
            idList.add(instaShotBean.getId());
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_instashot_withdraw, null, false);
        TextView tv_money = view.findViewById(R.id.tv_money);
        EditSpinner mEsIdCard = view.findViewById(R.id.et_id_card_spinner);
        EditSpinner mEsBankCard = view.findViewById(R.id.et_bank_card_spinner);
        mEsIdCard.setBackgroundSelector(0);
        mEsBankCard.setBackgroundSelector(0);
        // With no saved user entries the spinners stay empty and the user types both numbers.
        if (instaShotUserList != null && !instaShotUserList.isEmpty()) {
            // Prefills the first saved entry; the lists built below offer every entry, in the same
            // order for both spinners.
            mEsIdCard.setText(instaShotUserList.get(0).getUserIdentity());
            mEsBankCard.setText(instaShotUserList.get(0).getBackCard());
            List<String> idStringList = new ArrayList<>();
            List<String> bankStringList = new ArrayList<>();
            for (InstaShotUserBean bean :
                    instaShotUserList) {
                idStringList.add(bean.getUserIdentity());
                bankStringList.add(bean.getBackCard());
            }
            mEsIdCard.setItems(idStringList);
            mEsBankCard.setItems(bankStringList);
        }

        // Decimal concatenation, e.g. 20.0 becomes "20.0元".
        tv_money.setText(money + "元");
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(view, true).title("申请提现").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Each failed check toasts and returns without dismissing, so the user can correct
                // the input.
                if (!StringUtils.isIdCard(mEsIdCard.getText().trim())) {
                    XToastUtils.toast("请输入正确的身份证号");
                    return;
                }
                if (!StringUtils.isBankCard(mEsBankCard.getText().trim())) {
                    XToastUtils.toast("请输入正确的银行卡号");
                    return;
                }

                // Sends the same trimmed text that was checked. The dialog closes as soon as the
                // request is made, before its result arrives.
                mPresenter.applyForWithdraw(mEsIdCard.getText().trim(), mEsBankCard.getText().trim(), idList);
                dialog.dismiss();

            }
        }).positiveText(R.string.define).negativeText(R.string.cancel).build();

        // Width is set explicitly as the smaller of the max-width dimension and the screen width
        // less both side margins. For example, a 1080 px screen with 32 px margins allows 1016 px,
        // so a 600 px max gives 600.
        Display defaultDisplay = dialog.getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int screen_width = point.x;
        int screen_height = point.y;
        int vertical_margin = ResUtils.getDimensionPixelSize(R.dimen.default_md_dialog_vertical_margin_phone);
        vertical_margin = ThemeUtils.resolveDimension(getActivity(), R.attr.md_dialog_vertical_margin, vertical_margin);
        int horizontal_margin = ResUtils.getDimensionPixelSize(R.dimen.default_md_dialog_horizontal_margin_phone);
        // The theme attribute is resolved with the default dimension as its fallback.
        horizontal_margin = ThemeUtils.resolveDimension(getActivity(), R.attr.md_dialog_horizontal_margin, horizontal_margin);
        int max_width = getResources().getDimensionPixelSize(R.dimen.default_md_dialog_max_width_phone);

        int maxWidth = screen_width - 2 * horizontal_margin;

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the dialog's other window settings, so only
        // the width changes.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = Math.min(max_width, maxWidth);
        LogUtils.d(params.width);
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }


    /**
     * isRefresh and currentPage are inherited paging fields; isRefresh makes the success callback
     * clear myList before page 1 is added.
     */
    private void refresh() {
        isRefresh = true;
        currentPage = 1;
        initData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_myreport_layout;
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the page in currentPage; the result comes back through getMyReportListSuccess
        // or getMyReportListFail.
        mPresenter.getMyReportList(currentPage);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getMyReportListSuccess(InstaShotResult result) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();

        // The selection is cleared before the list changes, since the clear below may drop beans
        // that selectedList still holds.
        setAllDefault();
        if (isRefresh) {
            myList.clear();
        }
        // Paging state is taken from the server response, so the next load-more uses the page it
        // reports.
        currentPage = result.getData().getCurrentPage();
        totalPage = result.getData().getTotalPage();
        myList.addAll(result.getData().getItems());
        // Shows the empty view only when there are no rows at all after merging.
        if (myList != null && myList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMyReportListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // A failed load-more, or a failed refresh with rows on screen, keeps the current content;
        // only a failed refresh with no rows shows the error view.
        if (myList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

    @Override
    public void selInstaShotUserListSuccess(StringResult result) {
        // The data field is a JSON array string, parsed with fastjson into user beans.
        instaShotUserList = JSON.parseArray(result.getData(), InstaShotUserBean.class);
    }

    @Override
    public void selInstaShotUserListFail() {

    }

    @Override
    public void applyForWithdrawSuccess(BaseResult result) {
        // Reloads from page 1, which also clears the selection, and fetches the user entries again
        // so the dialog shows the latest ones.
        refresh();
        mPresenter.selInstaShotUserList();
    }

    @Override
    public void applyForWithdrawFail() {

    }
}
