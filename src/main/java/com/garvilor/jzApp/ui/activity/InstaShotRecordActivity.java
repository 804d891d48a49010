/*
 * Shows a paged list of the user's instashot entries and lets the user select entries and apply to
 * withdraw their combined money. initView builds the list and calls loadData, which asks the
 * presenter for the current page and for the stored ID card and bank card pairs; answers return
 * through the IInstaShotRecordView callbacks. The floating button has two modes held in
 * isNewInstaShot: when true it opens InstaShotActivity for a new entry, when false it opens the
 * withdrawal dialog for the adapter's selected entries. The back key and the left title icon leave
 * selection mode before closing the screen, and a successful withdrawal resets the mode and
 * reloads the list.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IInstaShotRecordView;
import com.garvilor.jzApp.ui.adapter.MyInstaShotAdapter;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.InstaShotResult;
import com.garvilor.jzApp.ui.bean.InstaShotUserBean;
import com.garvilor.jzApp.ui.listener.FABStateListener;
import com.garvilor.jzApp.ui.listener.RecScrollListener;
import com.garvilor.jzApp.ui.presenter.InstaShotRecordPresenter;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.UIUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.SpacesItemDecoration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.ThemeUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Instashot记录
 */
public class InstaShotRecordActivity extends BaseActivity<InstaShotRecordPresenter> implements IInstaShotRecordView, FABStateListener {

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.cl_content)
    CoordinatorLayout mClContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.float_button)
    FloatingActionButton mFloatingActionButton;

    private MyInstaShotAdapter mAdapter;
    /**
     * Backing list given to the adapter; later results go through setNewData and addData.
     */
    private List<InstaShotBean> list = new ArrayList<InstaShotBean>();

    /**
     * Stored ID card and bank card pairs; null until selInstaShotUserListSuccess runs, and then
     * the dialog shows no prefilled choices.
     */
    private List<InstaShotUserBean> instaShotUserList;
    /**
     * True means the floating button starts a new entry, false means it submits the selection. It
     * turns false when a row's tv_btn is tapped or a status "11" entry is long-pressed, and true
     * when selection is cancelled or a withdrawal succeeds.
     */
    Boolean isNewInstaShot = true;

    @Override
    protected InstaShotRecordPresenter createPresenter() {
        return new InstaShotRecordPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_view_recycler2;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitleTxt("我的随手拍");
        setTvRight("提现记录");

        bindLoadingView(R.id.refresh_layout);
        setRefreshAndLoad(mRefreshLayout);
        mClContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_bg));
        // RecScrollListener gets this activity as its FABStateListener, so scrolling drives
        // onFABHide and onFABShow.
        mRvData.addOnScrollListener(new RecScrollListener(this));
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mRvData.addItemDecoration(new SpacesItemDecoration(UIUtils.dip2Px(5), UIUtils.dip2Px(8)));
        mAdapter = new MyInstaShotAdapter(mContext, list);
        mRvData.setAdapter(mAdapter);
        // The loading state stays until getInstaShotSuccess or onFailure replaces it.
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void onIvLeftClick() {
        // In selection mode the left icon cancels the selection and restores the camera icon
        // instead of leaving, matching onBackPressed.
        if (mAdapter.isSelect()) {
            isNewInstaShot = true;
            mAdapter.resetSelected();
            mAdapter.setSelect(false);
            mFloatingActionButton.setImageResource(R.mipmap.ic_take);
        } else {
            super.onIvLeftClick();
        }
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        startActivity(new Intent(mContext, WithdrawRecordActivity.class));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // All filter arguments are null, so only the page number changes between requests.
        mPresenter.getInstaShotList(null, null, null, null, currentPage);
        // The card list is fetched again on each load so the dialog's choices follow the latest
        // data.
        mPresenter.selInstaShotUserList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Retry from the error view shows loading again and repeats both requests.
        mLoading.setRetryListener(v -> {
            mLoading.showLoading();
            loadData();
        });
        //提交item
        mFloatingActionButton.setOnClickListener(v -> {
            if (isNewInstaShot) {
                InstaShotActivity.actionStart(mContext, null, true);
            } else {
                showInstashotWithdrawDialog((mAdapter.getSelectedData()));
            }
        });
        //复选框
        mAdapter.addChildClickViewIds(R.id.tv_btn);
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.tv_btn) {
                isNewInstaShot = false;
                // Toggles only the tapped row, enters selection mode, and forces the button back
                // into view in case scrolling had hidden it.
                mAdapter.setSelect(i, !mAdapter.getSelect(i));
                mAdapter.setSelect(true);
                onFABShow();
                mFloatingActionButton.setImageResource(R.mipmap.ic_submit);
            }
        });
        //长按事件
        mAdapter.setOnItemLongClickListener((adapter, view, i) -> {
            // Only entries with status "11" turn on selection mode here, and the long-pressed row
            // itself is not marked as selected.
            if (mAdapter.getData().get(i).getStatus().equals("11")) {
                isNewInstaShot = false;
                mAdapter.setSelect(true);
                onFABShow();
                mFloatingActionButton.setImageResource(R.mipmap.ic_submit);
            }
            return false;
        });

    }

    /**
     * 申请提现dialog
     */
    private void showInstashotWithdrawDialog(List<InstaShotBean> mSelectedData) {

        LogUtils.i(mAdapter.getSelectedData());

        BigDecimal money = BigDecimal.ZERO;
        // With nothing selected the user gets a toast and no dialog is built.
        if (mSelectedData.isEmpty()) {
            XToastUtils.toast("请选中提现项");
            return;
        }
        List<Integer> selectedIds = new ArrayList<>();
        for (InstaShotBean temp : mSelectedData) {
            // Money goes through toString into BigDecimal so the sum is exact, e.g. 0.1 plus 0.2
            // totals 0.3 and shows as "0.3元".
            money = money.add(new BigDecimal(temp.getMoney().toString()));
            // Ids are gathered in the same pass and later sent to applyForWithdraw.
            selectedIds.add(temp.getId());
        }

        View customView = LayoutInflater.from(mContext).inflate(R.layout.layout_instashot_withdraw, null, false);
        TextView tvMoney = customView.findViewById(R.id.tv_money);
        EditSpinner mEsIdCard = customView.findViewById(R.id.et_id_card_spinner);
        EditSpinner mEsBankCard = customView.findViewById(R.id.et_bank_card_spinner);
        mEsIdCard.setBackgroundSelector(0);
        mEsBankCard.setBackgroundSelector(0);


        // The first stored pair is prefilled, and both spinners list every stored value in the
        // same order, so index n in one matches index n in the other.
        if (instaShotUserList != null && !instaShotUserList.isEmpty()) {
            mEsIdCard.setText(instaShotUserList.get(0).getUserIdentity());
            mEsBankCard.setText(instaShotUserList.get(0).getBackCard());

            List<String> idCard = new ArrayList<>();
            List<String> bankCard = new ArrayList<>();

            for (InstaShotUserBean str : instaShotUserList) {
                idCard.add(str.getUserIdentity());
                bankCard.add(str.getBackCard());
            }
            mEsIdCard.setItems(idCard);
            mEsBankCard.setItems(bankCard);
        }

        tvMoney.setText(money.toString() + "元");


        MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                // 设置消息框自定义view对象
                .customView(customView, true)
                .title("申请提现")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The request is sent only if both trimmed values pass their format
                        // checks; a failed check shows a toast and returns.
                        if (!StringUtils.isIdCard(mEsIdCard.getText().trim())) {
                            XToastUtils.toast("请输入正确的身份证号");
                            return;
                        }
                        if (!StringUtils.isBankCard(mEsBankCard.getText().trim())) {
                            XToastUtils.toast("请输入正确的银行卡号");
                            return;
                        }
                        // The outcome arrives in applyForWithdrawSuccess or in onFailure.
                        mPresenter.applyForWithdraw(mEsIdCard.getText().trim(), mEsBankCard.getText().trim(), selectedIds);
                        dialog.dismiss();
                    }
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .build();

        WindowManager mWm = materialDialog.getWindow().getWindowManager();
        Display mDisplay = mWm.getDefaultDisplay();
        Point mPoint = new Point();
        mDisplay.getSize(mPoint);
        int screenWidth = mPoint.x;
        int screenHeight = mPoint.y;

        ThemeUtils.resolveDimension(mContext, R.attr.md_dialog_vertical_margin, ResUtils.getDimensionPixelSize(R.dimen.default_md_dialog_vertical_margin_phone));
        int marginHorizontal = ThemeUtils.resolveDimension(mContext, R.attr.md_dialog_horizontal_margin, ResUtils.getDimensionPixelSize(R.dimen.default_md_dialog_horizontal_margin_phone));
        // Screen width minus the horizontal margin on each side, capped by the max dialog width;
        // e.g. a 1080 px screen with 48 px margins gives 984, and a 800 px maximum makes it 800.
        int defaultMaxWidth = screenWidth - (marginHorizontal * 2);
        int defaultMaxWidthDirty = getResources().getDimensionPixelSize(R.dimen.default_md_dialog_max_width_phone);
        int mMaxWidth = Math.min(defaultMaxWidthDirty, defaultMaxWidth);

        WindowManager.LayoutParams mInputParms = new WindowManager.LayoutParams();
        mInputParms.copyFrom(materialDialog.getWindow().getAttributes());
        // mMaxWidth is already the smaller of the two limits, so for a non-negative value the min
        // call returns mMaxWidth itself.
        mInputParms.width = mMaxWidth < 0 ? mMaxWidth : Math.min(defaultMaxWidthDirty, mMaxWidth);
        LogUtils.d(mInputParms.width);
        // Width is applied before show so the dialog opens at its final size.
        materialDialog.getWindow().setAttributes(mInputParms);
        materialDialog.show();
    }

    @Override
    public void onFABHide() {
        // Slides the button down by its height plus its bottom margin so it ends fully below the
        // screen edge.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mFloatingActionButton.getLayoutParams();
        mFloatingActionButton.animate()
                .translationY(mFloatingActionButton.getHeight() + layoutParams.bottomMargin)
                .setInterpolator(new AccelerateInterpolator(3.0f));
    }

    @Override
    public void onFABShow() {
        // Returns the button to its resting position, slowing as it arrives.
        mFloatingActionButton.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(3.0f));

    }

    @Override
    public void getInstaShotSuccess(InstaShotResult result) {
        LogUtils.d(JSON.toJSONString(result));
        if (result != null && result.getData() != null) {
            // A refresh replaces the list and a load-more appends to it; totalPage tells the base
            // class when no more pages remain.
            if (isRefresh) {
                mAdapter.setNewData(result.getData().getItems());
            } else {
                mAdapter.addData(result.getData().getItems());
            }

            totalPage = result.getData().getTotalPage();
        }
        // Content is shown even when the result is null, then swapped for the empty view if the
        // adapter holds no entries.
        mLoading.showContent();
        onRefreshAndLoadComplete();
        mAdapter.notifyDataSetChanged();

        if (mAdapter.getData().isEmpty()) {
            mLoading.showEmpty();
        }
    }

    @Override
    public void selInstaShotUserListSuccess(StringResult result) {
        // The data is a JSON array string parsed into beans for the withdrawal dialog.
        instaShotUserList = JSON.parseArray(result.getData(), InstaShotUserBean.class);
    }

    @Override
    public void applyForWithdrawSuccess(BaseResult result) {
        // Leaves selection mode, then autoRefresh reloads the list and the card list is fetched
        // again.
        isNewInstaShot = true;
        mAdapter.resetSelected();
        mAdapter.setSelect(false);
        mAdapter.notifyDataSetChanged();
        mFloatingActionButton.setImageResource(R.mipmap.ic_take);
        mRefreshLayout.autoRefresh();
        mPresenter.selInstaShotUserList();
    }

    @Override
    public void onFailure() {
        // This failure replaces the list with the error view, while the coded failure below only
        // shows a toast and keeps the list.
        mLoading.showError();
        onRefreshAndLoadComplete();
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.d("code:" + code + "msg:" + msg);
        onRefreshAndLoadComplete();
        XToastUtils.toast(msg);
    }

    protected void onRefreshAndLoadComplete() {
        // Finishes the indicator that matches the request that just ended, using the base class's
        // isRefresh flag.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();//结束下拉刷新
        } else {
            mRefreshLayout.finishLoadMore();//结束上拉加载更多
        }
    }

    @Override
    public void onBackPressed() {
        // Same cancel logic as onIvLeftClick, so back leaves selection mode before closing the
        // screen.
        if (mAdapter.isSelect()) {
            isNewInstaShot = true;
            mAdapter.resetSelected();
            mAdapter.setSelect(false);
            mFloatingActionButton.setImageResource(R.mipmap.ic_take);
        } else {
            super.onBackPressed();
        }
    }
}
