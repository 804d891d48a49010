/*
 * Shows the details of an InstaShotBean passed in the launching Intent and lets the user submit an
 * ID card number and a bank card number to request payout of its money amount. actionStart stores
 * the bean in the Intent, and initView reads it back, fills the text views and image grid, and
 * then asks the presenter for the user's saved card details. When that reply arrives,
 * selInstaShotUserListSuccess keeps the list and prefills both fields from its first entry; the
 * two arrow icons then offer the same values in a single-choice dialog. The title bar's right
 * action checks both fields before calling applyForWithdraw, and applyForWithdrawSuccess closes
 * the screen only when the result reports success.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IWithdrawView;
import com.garvilor.jzApp.ui.adapter.GridImgAdapter;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.InstaShotUserBean;
import com.garvilor.jzApp.ui.presenter.WithdrawPresenter;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.TextViewDrawable;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 随手拍提现界面
 */
public class WithdrawActivity extends BaseActivity<WithdrawPresenter>  implements IWithdrawView {
    // 跳转标识
    public static final String INSTASHOT_DETAIL = "instashot_detail";
    // 随手拍详情
    private InstaShotBean instaShotBean;
    // 随手拍选择用户信息列表
    private List<InstaShotUserBean> instaShotUserList;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.gv_selected_img)
    GridView mGvSelectedImg;
    @BindView(R.id.ll_video_selected)
    LinearLayout mLlVideoArea;
    @BindView(R.id.video_selected)
    VideoView mVideoView;
    @BindView(R.id.tvd_address)
    TextViewDrawable mTvdAddress;
    @BindView(R.id.tvd_dept)
    TextViewDrawable mTvdDept;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_bank_card)
    EditText mEtBankCard;

    @Override
    protected WithdrawPresenter createPresenter() {
        // The presenter drives the request flow and calls back into the IWithdrawView methods
        // below.
        return new WithdrawPresenter(this);
    }

    /**
     * 启动方法
     * @param context   上下文
     * @param instaShotBean 随手拍详情
     */
    public static void actionStart(Context context, InstaShotBean instaShotBean) {
        // The bean travels as a Serializable extra under INSTASHOT_DETAIL, and initView reads it
        // back with getSerializableExtra, so the key and the type must stay in step.
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(INSTASHOT_DETAIL, instaShotBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // This must run before any use of instaShotBean below, because the fields are filled
        // directly from it.
        instaShotBean = (InstaShotBean) getIntent().getSerializableExtra(INSTASHOT_DETAIL);
        setTitleTxt("随手拍");
        setTvRight("提现");
        mTvdAddress.setText(instaShotBean.getAddress());
        mTvContent.setText(instaShotBean.getContent());
        mTvTitle.setText(instaShotBean.getTitle());
        mTvdDept.setText(instaShotBean.getDeptName());
        // The amount is shown with "元" appended, so a money value of 50 is displayed as "50元".
        mTvMoney.setText(instaShotBean.getMoney() + "元");
        // 初始化图片
        if(!TextUtils.isEmpty(instaShotBean.getMaterial())) {
            // Material holds a JSON array of image URL strings; for example ["a.jpg","b.jpg"]
            // gives a two-item list for the grid.
            List<String> imgUrlList = JSON.parseArray(instaShotBean.getMaterial(), String.class);
            GridImgAdapter gridImgAdapter = new GridImgAdapter(mContext, imgUrlList);
            mGvSelectedImg.setAdapter(gridImgAdapter);
            // Clicks, press state and enabled state are all turned off, so the thumbnails are
            // display-only.
            mGvSelectedImg.setClickable(false);
            mGvSelectedImg.setPressed(false);
            mGvSelectedImg.setEnabled(false);
        }
        // 获取随手拍选择用户信息
        mPresenter.selInstaShotUserList();
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        // Input is trimmed so that surrounding spaces neither fail validation nor get submitted.
        String idCard = mEtIdCard.getText().toString().trim();
        String bankCard = mEtBankCard.getText().toString().trim();
        // The checks run in order: empty ID, invalid ID, empty bank card, invalid bank card. Only
        // the first failing check shows a toast, and the request goes out only when all four pass.
        if(TextUtils.isEmpty(idCard)) {
            XToastUtils.toast("请输入身份证号码");
        } else if(!StringUtils.isIdCard(idCard)) {
            XToastUtils.toast("请输入正确身份证号码");
        } else if(TextUtils.isEmpty(bankCard)){
            XToastUtils.toast("请输入银行卡号");
        } else if(!StringUtils.isBankCard(bankCard)){
            XToastUtils.toast("请输入正确银行卡号");
        } else {
            // The InstaShot id tells the server which record the payout is for.
            mPresenter.applyForWithdraw(idCard, bankCard, instaShotBean.getId());
        }
    }

    @OnClick({R.id.iv_id_card_right, R.id.iv_bank_card_right})
    public void onClick(View view) {
        // 用户信息尚未加载
        if (instaShotUserList == null) {
            // The list stays null until selInstaShotUserListSuccess has run, so taps made before
            // the reply arrives are ignored.
            return;
        }
        // Both branches build their strings in the same order as instaShotUserList, so dialog item
        // i always comes from user entry i.
        switch (view.getId()) {
            case R.id.iv_id_card_right:
                List<String> yxdIdList = new ArrayList<>();
                for (InstaShotUserBean item : instaShotUserList) {
                    yxdIdList.add(item.getUserIdentity());
                }
                showSelectData(view, "身份号选择", yxdIdList);
                break;
            case R.id.iv_bank_card_right:
                List<String> yxdBackList = new ArrayList<>();
                for (InstaShotUserBean item : instaShotUserList) {
                    yxdBackList.add(item.getBackCard());
                }
                showSelectData(view, "银行卡选择", yxdBackList);
                break;
            default:
                break;
        }

    }

    /**
     * 随手拍选择用户成功回调
     * @param result
     */
    @Override
    public void selInstaShotUserListSuccess(StringResult result) {
        // result.getData() is a JSON array string that is parsed into user beans.
        instaShotUserList = JSON.parseArray(result.getData(), InstaShotUserBean.class);
        // 初始化默认第一条数据
        if(instaShotUserList != null && !instaShotUserList.isEmpty()) {
            // The fields are prefilled from the first entry only; a null or empty list leaves
            // whatever the user has already typed.
            mEtIdCard.setText(instaShotUserList.get(0).getUserIdentity());
            mEtBankCard.setText(instaShotUserList.get(0).getBackCard());
        }
    }

    /**
     * 提现申请成功回调
     * @param result
     */
    @Override
    public void applyForWithdrawSuccess(BaseResult result) {
        // This callback means the request completed, and isSuccess carries the server's verdict.
        // On refusal, the server message is toasted and the screen stays open so the user can
        // correct the input.
        if(result.isSuccess()) {
            XToastUtils.toast("申请成功");
            finish();
        } else {
            XToastUtils.toast(result.getMessage());
        }
    }

    /**
     * 失败回调方法
     */
    @Override
    public void onFailure() {

    }

    /**
     * 失败回调
     * @param errCode
     * @param errMsg
     */
    @Override
    public void onFailure(int errCode, String errMsg) {
        // The error is both logged under TAG and shown to the user.
        Log.e(TAG, errMsg);
        XToastUtils.toast(errMsg);
    }

    /**
     * 显示数据选择内容
     *
     * @param view
     * @param title
     * @param items
     */
    private void showSelectData(View view, String title, List<String> items) {
        // The dialog preselects index 0, and the chosen text is written into the field that
        // matches the icon that opened it.
        new MaterialDialog.Builder(mContext)
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(0, (dialog, itemView, itemPosition, itemText) -> {
                    // The toast shows the index and the text, for example "0: " followed by the
                    // first value.
                    XToastUtils.toast(itemPosition + ": " + itemText);
                    if(view.getId() == R.id.iv_id_card_right) {
                        mEtIdCard.setText(itemText);
                    } else if(view.getId() == R.id.iv_bank_card_right) {
                        mEtBankCard.setText(itemText);
                    }
                    // Returning true lets the tapped radio item stay checked.
                    return true;
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    protected int getContentViewId() {
        // This layout must contain every id the binding looks up, since each lookup is required.
        return R.layout.activity_insta_shot_withdraw;
    }
}
