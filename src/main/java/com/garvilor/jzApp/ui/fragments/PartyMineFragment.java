/*
 * Renders the account page: a header showing the logged-in member's avatar, name, badge and credit
 * balance, and a menu of rows that open other screens. Drawing always reads the cached user from
 * MyApplication through resetUserInfo, so every change to that user must be followed by a redraw.
 * MinePresenter does the network work for profile reload, order counts, signing in for the day,
 * sign status and the version check, and reports back through the IMineView callbacks below. Each
 * callback closes the loading dialog and the pull-to-refresh spinner that its request started, and
 * restores the sign button where the request had disabled it.
 */
package com.garvilor.jzApp.ui.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IMineView;
import com.garvilor.jzApp.ui.activity.AboutUsActivity;
import com.garvilor.jzApp.ui.activity.ActivityNoticeActivity;
import com.garvilor.jzApp.ui.activity.AppShareActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.activity.MyOrderListActivity;
import com.garvilor.jzApp.ui.activity.PersonInfoActivity;
import com.garvilor.jzApp.ui.activity.PointsRecordActivity;
import com.garvilor.jzApp.ui.activity.RegisterActivity;
import com.garvilor.jzApp.ui.activity.UpdatePwdActivity;
import com.garvilor.jzApp.ui.activity.ViewHistoryActivity;
import com.garvilor.jzApp.ui.bean.PartyUserInfo;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.ui.presenter.MinePresenter;
import com.garvilor.jzApp.utils.CommonUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.utils.SPutil;
import com.garvilor.jzApp.utils.XToastUtils;
import com.gcssloop.widget.RCImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Wires the MinePresenter created in createPresenter to this view, and inflates
 * fragment_party_mine.
 */
public class PartyMineFragment extends BaseFragment<MinePresenter> implements IMineView {

    @BindView(R.id.ll_et_pwd)
    LinearLayout llEtPwd;
    @BindView(R.id.ll_view_record)
    LinearLayout llViewRecord;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.iv_head)
    RCImageView ivHead;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_leave_points)
    TextView tvLeavePoints;
    @BindView(R.id.iv_qrcode)
    ImageView ivShare;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_mine_points)
    TextView tvMinePoints;
    @BindView(R.id.rl_to_view)
    RelativeLayout rlToView;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_ysxy)
    LinearLayout llYsxy;
    @BindView(R.id.ll_activity_notice)
    LinearLayout llNotice;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_to_covert)
    RelativeLayout rlToCovert;
    @BindView(R.id.tv_to_covert_num)
    TextView tvToCovertNo;
    @BindView(R.id.rl_to_get)
    RelativeLayout rlToGet;
    @BindView(R.id.tv_to_get_num)
    TextView tvToGetNo;


    /**
     * Set from the sign-status and sign callbacks; 0 in the server's signcheck field counts as
     * already signed.
     */
    private boolean isSigned = false;


    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_mine;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The header is drawn before listeners are attached, so a tap can never reach a view that
        // is still in its unset state.
        tvVersion.setText("版本v_" + CommonUtils.getVerName(mActivity));
        resetUserInfo();
        initEvent();
    }

    private void resetUserInfo() {
        // Both branches set the same group of views, so a switch between login states never leaves
        // stale values from the other state.
        if (MyApplication.getInstance().isLogined()) {

            // An avatar value that already contains http is loaded as given; anything else,
            // including an empty value, is treated as a relative path and prefixed with the app's
            // image server base. Both calls fall back to the default head image.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUser().getAvatar()) && MyApplication.getInstance().getLoginUser().getAvatar().contains("http")) {
                GlideUtil.load(mActivity, R.mipmap.icon_default_head, MyApplication.getInstance().getLoginUser().getAvatar(), ivHead);
            } else {
                GlideUtil.load(mActivity, R.mipmap.icon_default_head, "http://203.0.113.10:10010/" + MyApplication.getInstance().getLoginUser().getAvatar(), ivHead);
            }
            icon.setVisibility(View.VISIBLE);
            ivSign.setVisibility(View.VISIBLE);
            // The null check must come first because getGroupId is compared as an Integer, and
            // unboxing null for == 7 would throw. Group 7 gets the second badge image and, below,
            // the activity-notice row.
            if (MyApplication.getInstance().getLoginUser().getGroupId() != null && MyApplication.getInstance().getLoginUser().getGroupId() == 7) {
                icon.setImageResource(R.mipmap.icon_vip2);
            } else {
                icon.setImageResource(R.mipmap.icon_vip1);
            }
            tvToRegister.setVisibility(View.GONE);
            tvUserName.setText(MyApplication.getInstance().getLoginUser().getAlias());
            tvLeavePoints.setVisibility(View.GONE);
            // A missing credit shows as 0, so the labels read 0积分 instead of null积分.
            Integer creditInt;
            if (MyApplication.getInstance().getLoginUser().getCredit() == null) {
                creditInt = 0;
            } else {
                creditInt = MyApplication.getInstance().getLoginUser().getCredit();
            }
            tvLeavePoints.setText("可用积分：" + creditInt);

            tvMinePoints.setText(creditInt + "积分");


            // Pull-to-refresh is only enabled while logged in; the listener also checks this, in
            // case a refresh is already running when the user logs out.
            mRefreshLayout.setEnableRefresh(true);
            if (MyApplication.getInstance().getLoginUser().getGroupId() != null && MyApplication.getInstance().getLoginUser().getGroupId() == 7) {
                llNotice.setVisibility(View.VISIBLE);
            } else {
                llNotice.setVisibility(View.GONE);
            }
        } else {
            icon.setVisibility(View.GONE);
            ivSign.setVisibility(View.GONE);
            tvToRegister.setVisibility(View.VISIBLE);
            ivHead.setImageResource(R.mipmap.icon_default_head);
            tvUserName.setText("点击登录");
            tvLeavePoints.setText("登录后您可享受更多特权");
            tvMinePoints.setText("");
            // INVISIBLE rather than GONE keeps the row's space in the layout while logged out,
            // whereas a logged-in member outside group 7 has the row removed.
            llNotice.setVisibility(View.INVISIBLE);
            mRefreshLayout.setEnableRefresh(false);
            // Order-count badges are hidden here because only getOrderNumSuccess fills them, and
            // it is never called while logged out.
            tvToCovertNo.setVisibility(View.GONE);
            tvToGetNo.setVisibility(View.GONE);

        }
    }


    private void checkSignStatus() {
        mPresenter.checkSignStatus();
    }

    private void initEvent() {
        // Most rows that need an account send a logged-out user to LoginActivity instead of the
        // target screen; about-us, view history, register and the privacy page open without a
        // login check.
        ivShare.setOnClickListener(view -> showShareDialog());
        llUser.setOnClickListener(view -> {
            if (MyApplication.getInstance().isLogined()) {
                startActivity(new Intent(mActivity, PersonInfoActivity.class));
            } else {
                startActivity(new Intent(mActivity, LoginActivity.class));
            }
        });
        llAboutUs.setOnClickListener(view -> {
            startActivity(new Intent(mActivity, AboutUsActivity.class));
        });
        llEtPwd.setOnClickListener(view -> {
            if (MyApplication.getInstance().isLogined()) {
                startActivity(new Intent(mActivity, UpdatePwdActivity.class));
            } else {
                startActivity(new Intent(mActivity, LoginActivity.class));
            }

        });
        llViewRecord.setOnClickListener(view -> {
            startActivity(new Intent(mActivity, ViewHistoryActivity.class));
        });
        // The sign button is hidden while logged out, but the check still routes to login if the
        // state changes between drawing and the tap.
        ivSign.setOnClickListener(view -> {
            if (MyApplication.getInstance().isLogined()) {
                signQuest();
            } else {
                startActivity(new Intent(mActivity, LoginActivity.class));
            }

        });
        tvToRegister.setOnClickListener(view -> {
            RegisterActivity.actionStart(mActivity);
        });
        rlToView.setOnClickListener(view -> {
            if (MyApplication.getInstance().isLogined()) {
                PointsRecordActivity.actionStart(mActivity);
            } else {
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            }
        });
        llVersion.setOnClickListener(view -> {
            // The dialog stays up until checkVersionSuccess or checkVersionFail closes it.
            showLoadingDialog("");
            mPresenter.checkVersion();
        });
        llYsxy.setOnClickListener(view -> AppShareActivity.actionStart(mActivity, "http://app-site.example/ys.html", "隐私协议"));

        llNotice.setOnClickListener(view -> {
            //活动通知
            startActivity(new Intent(mActivity, ActivityNoticeActivity.class));
        });
        // Every path must end in finishRefresh, or the spinner stays on screen.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!MyApplication.getInstance().isLogined()) {
                    // With no user there is nothing to load, so the refresh is closed at once.
                    refreshLayout.finishRefresh();
                } else {
                    // Two requests start here, but only the profile callbacks close the spinner;
                    // the order-count callbacks just update the badges.
                    mPresenter.getUserInfo();

                    mPresenter.getOrderNum(MyApplication.getInstance().getLoginUser().getMemberId());
                }
            }
        });

        // The three order rows open MyOrderListActivity with 0, 1 or 2, one value per row, so each
        // opens the list in a different initial state.
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogined()) {
                    MyOrderListActivity.actionStart(mActivity, 0);
                } else {
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
        rlToCovert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogined()) {
                    MyOrderListActivity.actionStart(mActivity, 1);
                } else {
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
        rlToGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogined()) {
                    MyOrderListActivity.actionStart(mActivity, 2);
                } else {
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
    }

    /**
     * 签到
     */
    private void signQuest() {
        // The user is read again here because the click handler only checked isLogined.
        if (MyApplication.getInstance().getLoginUser() != null) {
            // Disabling the button blocks a second tap while the request is pending; signSuccess,
            // signFail and toLogin re-enable it through resetSign.
            ivSign.setEnabled(false);
            showLoadingDialog("");
            mPresenter.sign(MyApplication.getInstance().getLoginUser().getMemberId());
        } else {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }

    /**
     * Shows a dialog with a close button and nothing else; the refreshed credit arrives separately
     * through requestUserInfo in signSuccess.
     */
    private void showSignResult() {
        NiceDialog.init().setLayoutId(R.layout.sign_success_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivClose.setOnClickListener(view -> {
                            dialog.dismiss();
                        });
                    }
                }).setAnimStyle(R.style.dialog_animation_share)
                .show(getFragmentManager());

    }

    private void showShareDialog() {
        // Each platform button closes the dialog before starting the share, so the dialog is not
        // left behind the share screen.
        NiceDialog.init().setLayoutId(R.layout.share_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivQq = holder.getView(R.id.iv_qq);
                        ImageView ivQzone = holder.getView(R.id.iv_qzone);
                        ImageView ivFriends = holder.getView(R.id.iv_friends);
                        ImageView ivWechat = holder.getView(R.id.iv_wechat);
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivQq.setOnClickListener(view -> {
                            dialog.dismiss();
                            shareTo(SHARE_MEDIA.QQ);
                        });
                        ivQzone.setOnClickListener(view -> {
                            dialog.dismiss();
                            shareTo(SHARE_MEDIA.QZONE);
                        });
                        ivFriends.setOnClickListener(view -> {
                            dialog.dismiss();
                            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                        });
                        ivWechat.setOnClickListener(view -> {
                            dialog.dismiss();
                            shareTo(SHARE_MEDIA.WEIXIN);
                        });
                        ivClose.setOnClickListener(view -> {
                            dialog.dismiss();
                        });
                    }
                }).setAnimStyle(R.style.dialog_animation_share)
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * Shares a bundled image, with a title and description, as both the main media and its own
     * thumbnail, plus a short text, to the chosen platform.
     */
    final void shareTo(SHARE_MEDIA type) {
        UMImage image = new UMImage(mActivity, R.mipmap.bg_share_qrcode);
        image.setTitle("金寨新时代");
        image.setThumb(image);
        image.setDescription("关注金寨新时代APP,了解金寨新时代文明!");
        new ShareAction(mActivity).withText("金寨新时代")
                .withMedia(image)
                .setPlatform(type)//传入平台
                .share();
    }

    /**
     * The null check guards against the bound view being absent when a late callback arrives.
     */
    private void resetSign() {
        if (ivSign != null) {
            ivSign.setEnabled(true);
        }
    }

    /**
     * Shows the loading dialog first; getUserInfoSuccess and getUserInfoFail both close it.
     */
    private void requestUserInfo() {
        showLoadingDialog("");
        mPresenter.getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cache on every resume, so changes made on other screens, such as login
        // or profile edits, show at once, before fresh data arrives.
        resetUserInfo();
        // Network reload only happens while the fragment is visible to the user, so a hidden page
        // does not fetch on resume.
        if (getUserVisibleHint()) {
            if (MyApplication.getInstance().isLogined()) {

                //刷新数据
                requestUserInfo();
                mPresenter.getOrderNum(MyApplication.getInstance().getLoginUser().getMemberId());
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void checkSignSuccess(String response) {
        // A null response leaves isSigned unchanged; any other signcheck value than 0, including a
        // missing field read as 0 by getIntValue, follows the branches below.
        if (response != null) {
            JSONObject jsonObject = JSON.parseObject(response);
            int check = jsonObject.getIntValue("signcheck");
            if (check == 0) {
                isSigned = true;
            } else {
                isSigned = false;
            }
        }
    }

    @Override
    public void checkSignFail() {
        // A failed status check is treated as not signed.
        isSigned = false;
    }

    @Override
    public void signSuccess() {
        // Closes the dialog and re-enables the button before reloading the profile, whose own
        // request opens a new dialog.
        dismissDialog();
        resetSign();
        isSigned = true;

        // Reloads the profile so the header shows the credit awarded for signing.
        requestUserInfo();
        showSignResult();
    }

    @Override
    public void signFail() {
        dismissDialog();
        resetSign();
    }

    @Override
    public void getUserInfoSuccess(PartyUserInfo info) {
        dismissDialog();
        mRefreshLayout.finishRefresh();
        // When the server reports failure, only the dialog and spinner are cleared and the cached
        // user stays as it was.
        if (info.isSuccess()) {
            // Fields are written onto the shared cached User object, so every reader of
            // getLoginUser sees the new values even before they are saved.
            User user = MyApplication.getInstance().getLoginUser();
            PartyUserInfo.DataBean dataBean = info.getData();
            user.setCredit(dataBean.getCredit());
            user.setGroupId(dataBean.getMember().getGroupId());
            user.setGroupName(dataBean.getMember().getGroupName());
            user.setPhoneNumber(dataBean.getMember().getPhoneNumber());
            user.setAvatar(dataBean.getMember().getAvatar());
            user.setAlias(dataBean.getMember().getAlias());
            user.setGender(dataBean.getMember().getGender());

            // Volunteer fields are only overwritten when the extension block exists; otherwise the
            // earlier cached values stay.
            if (dataBean.getMemberVolunteerExt() != null) {
                user.setDeptId(dataBean.getMemberVolunteerExt().getDeptId());
                user.setDeptName(dataBean.getMemberVolunteerExt().getDeptName());
                user.setFullName(dataBean.getMemberVolunteerExt().getFullName());
                if (dataBean.getMemberVolunteerExt().getTeamIds() != null
                        && dataBean.getMemberVolunteerExt().getTeamIds().size() > 0) {
                    //志愿者队伍id，逗号分隔
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins ids into one comma-separated string: ids 3 and 5 give 3,5, then the
                    // check below trims the trailing comma to leave 3,5.
                    for (Integer id : dataBean.getMemberVolunteerExt().getTeamIds()) {
                        stringBuilder.append(id).append(",");
                    }
                    // Removes only the last character, the comma added after the final element.
                    if (stringBuilder.indexOf(",") > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    user.setTeamIds(stringBuilder.toString());
                }
                // Team names are joined the same way, so a team list of A and B is stored as A,B.
                if (dataBean.getMemberVolunteerExt().getTeamList() != null && dataBean.getMemberVolunteerExt().getTeamList().size() > 0) {
                    //志愿者队伍名称，逗号分隔
                    StringBuilder stringBuilder = new StringBuilder();
                    for (PartyUserInfo.DataBean.MemberVolunteerExtBean.TeamListBean teamListBean : dataBean.getMemberVolunteerExt().getTeamList()) {
                        stringBuilder.append(teamListBean.getName()).append(",");
                    }
                    if (stringBuilder.indexOf(",") > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    user.setTeamNames(stringBuilder.toString());
                }
                user.setSpecialityuser(dataBean.getMemberVolunteerExt().getSpecialityuser());
            }

            // Saved to preferences before redrawing, so the stored user matches what the header
            // shows.
            SPutil.getInstance().save(user);
            resetUserInfo();
        }

    }


    @Override
    public void getUserInfoFail() {
        dismissDialog();
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void toLogin() {
        // Clears the cached user, then redraws the header in its logged-out state and ends what
        // the failed request had started.
        MyApplication.getInstance().clearUser();
        resetUserInfo();
        dismissDialog();
        mRefreshLayout.finishRefresh();
        resetSign();
    }

    @Override
    public void checkVersionSuccess(String jsonString) {
        dismissDialog();
        parseVersionData(jsonString);
    }

    @Override
    public void checkVersionFail() {
        dismissDialog();
    }

    @Override
    public void getOrderNumSuccess(String jsonText) {
        // Reads noPay and noShipping from the data object; getIntValue gives 0 for a missing key.
        JSONObject jsonObject = JSON.parseObject(jsonText);
        JSONObject dataObj = jsonObject.getJSONObject("data");
        int toConvert = dataObj.getIntValue("noPay");
        int toGetNo = dataObj.getIntValue("noShipping");
        tvToCovertNo.setText(toConvert + "");
        tvToGetNo.setText(toGetNo + "");
        // A badge is shown only for a count above zero: noPay 2 and noShipping 0 show 2 on the
        // first badge and hide the second.
        tvToCovertNo.setVisibility(toConvert > 0 ? View.VISIBLE : View.GONE);
        tvToGetNo.setVisibility(toGetNo > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getOrderNumFail() {

    }

    /**
     * Only the first entry of the content array is read; an absent or empty array is taken to mean
     * there is no newer version.
     */
    private void parseVersionData(String jsonData) {
        try {
            JSONObject jsonObject = JSON.parseObject(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("content");
            if (jsonArray != null && jsonArray.size() > 0) {
                String downloadUrl = jsonArray.getJSONObject(0).getString("version_url");
                String versionNo = jsonArray.getJSONObject(0).getString("version_no");
                String versionName = jsonArray.getJSONObject(0).getString("version_name");
                String versionDesc = jsonArray.getJSONObject(0).getString("version_desc");
                // The server's version_no is compared as an integer with the installed version
                // code: 12 against 11 opens the update popup, while 11 against 11 shows the
                // up-to-date toast.
                if (Integer.parseInt(versionNo) > CommonUtils.getVersionCode(mActivity)) {
                    PopupWindowUtil.showAppUpdate(getActivity(), downloadUrl, versionDesc, versionName, false);
                } else {
                    XToastUtils.toast("已经是最新版本了");
                }
            } else {
                XToastUtils.toast("已经是最新版本了");
            }
        } catch (JSONException | NumberFormatException e) {
            // Malformed JSON, a non-numeric version number or a null one (Integer.parseInt(null)
            // throws NumberFormatException) ends up here, so the user sees neither the popup nor
            // the toast.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // The share API is released before the base class tears down the fragment.
        UMShareAPI.get(mActivity).release();
        super.onDestroy();
    }
}
