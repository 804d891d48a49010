/*
 * Hosts the main screen: five tab fragments in a pager driven by a bottom bar, with a title bar
 * whose text and visibility follow the selected tab. During initView it builds the fragments, asks
 * the presenter for the latest version, and checks stored preference values. On a first run it
 * clears the local table, it shows the privacy-consent dialog until that is accepted, and it
 * clears the logged-in user after an upgrade. A tap on the left title area sends a sign-in request
 * through the presenter. The IHomeView callbacks then close the loading dialog, re-enable that
 * area and show the result, or show an update prompt.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.chaychan.library.BottomBarLayout;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IHomeView;
import com.garvilor.jzApp.ui.adapter.HomePageAdapter;
import com.garvilor.jzApp.ui.fragments.PartyActivityFragment;
import com.garvilor.jzApp.ui.fragments.PartyMineFragment;
import com.garvilor.jzApp.ui.fragments.PartyOrderFragment;
import com.garvilor.jzApp.ui.fragments.PartyStudyFragment;
import com.garvilor.jzApp.ui.fragments.PartyTrendsFragment;
import com.garvilor.jzApp.ui.presenter.HomePresenter;
import com.garvilor.jzApp.utils.Clickable;
import com.garvilor.jzApp.utils.CommonUtils;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.utils.SPutil;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.download.InstallApkUtil;
import com.garvilor.jzApp.widget.NoScrollViewPager;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<HomePresenter> implements IHomeView {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.viewpager)
    NoScrollViewPager homePager;
    @BindView(R.id.bottom_tab)
    BottomBarLayout bottomTab;
    @BindView(R.id.tv_activity_title)
    TextView tvTitle;
    @BindView(R.id.ll_left_title)
    LinearLayout llLeft;

    /**
     * Order matters: index i is the page for bottom-bar position i, which switchTitle and the
     * setCurrentItem(3) call in initFragments rely on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomePageAdapter homePageAdapter;

    private PartyTrendsFragment partyTrendsFragment;
    private String hdId = "";

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs the setup steps in order: fragments, version check, pager and bar wiring, then the
     * preference checks.
     */
    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        // The fragments must be in the list before the adapter below is created, since the adapter
        // is handed this same list.
        initFragments();
        // The reply comes back through checkVersionSuccess or checkVersionFail.
        mPresenter.checkVersion();
        tvTitle.setText("金寨新时代");
        // Keeps pages within three positions of the current one alive. Among five pages only
        // positions 0 and 4 are four apart, so moving to one of them can release the other.
        homePager.setOffscreenPageLimit(3);
        homePageAdapter = new HomePageAdapter(getSupportFragmentManager(), fragments);
        homePager.setAdapter(homePageAdapter);
        // Binding the bar to the pager lets a bar tap change the page; the listener below only
        // updates the title bar.
        bottomTab.setViewPager(homePager);
        bottomTab.setSmoothScroll(false);

        bottomTab.setOnItemSelectedListener((bottomBarItem, previousPosition, currentPosition) -> {
            switchTitle(currentPosition);
        });
        // An empty stored version code marks a first run. The PARTYBUILDING table is cleared and
        // the current code is stored, which also ensures the value parsed by the upgrade check
        // below is set.
        if (StringUtils.isEmpty(SPutil.getInstance().getStringValue("app_version_code"))) {
            clearData();
            SPutil.getInstance().setStringValue("app_version_code", CommonUtils.getVersionCode(mContext) + "");
        }
        // The consent dialog comes back on every launch until its accept button stores a value
        // under show_ysxy.
        if (StringUtils.isEmpty(SPutil.getInstance().getStringValue("show_ysxy"))) {
            showYSXYDialog();
        }
        // After an upgrade the stored code is lower than the running one. For example, with 5
        // stored and 6 running, the user is cleared and 6 is stored, so this runs once per
        // upgrade.
        if (Integer.parseInt(SPutil.getInstance().getStringValue("app_version_code")) < CommonUtils.getVersionCode(mContext)) {
            MyApplication.getInstance().clearUser();
            SPutil.getInstance().setStringValue("app_version_code", CommonUtils.getVersionCode(mContext) + "");
        }

    }

    /**
     * Positions follow the order in initFragments. Only tab 0 shows the left sign-in area, and tab
     * 4 hides the whole title bar. Any other position leaves the views unchanged.
     */
    private void switchTitle(int position) {
        switch (position) {
            case 0:
                tvTitle.setText("金寨新时代");
                llLeft.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTitle.setText("活动");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText("学习强国");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitle.setText("群众点单");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTitle.setText("我的");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * The first fragment's tab-click callback moves the bottom bar to position 3, the fourth page.
     * The null check skips the move when the bound view field has been cleared.
     */
    private void initFragments() {
        partyTrendsFragment = new PartyTrendsFragment();
        partyTrendsFragment.setMainTabClick(() -> {
            if (bottomTab != null) {
                bottomTab.setCurrentItem(3);
            }
        });
        fragments.add(partyTrendsFragment);
        fragments.add(new PartyActivityFragment());
        fragments.add(new PartyStudyFragment());
        fragments.add(new PartyOrderFragment());
        fragments.add(new PartyMineFragment());
    }

    /**
     * When logged in, a tap on the left title area sends a sign-in request; otherwise it opens the
     * login screen.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        llLeft.setOnClickListener(view -> {
            if (MyApplication.getInstance().isLogined()) {
                signQuest();
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

        });
    }

    /**
     * Builds the consent dialog from pop_ysxy_layout. Tapping outside does not close it, so the
     * user has to pick one of its two buttons.
     */
    private void showYSXYDialog() {
        NiceDialog.init().setLayoutId(R.layout.pop_ysxy_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        TextView tvClick = holder.getView(R.id.tv_click);
                        SpannableString content = new SpannableString("   如您同意" + "《隐私协议》" + "，可点击“同意”开始使用我们的产品和相关服务。");

                        // The clickable span covers exactly the bracketed title: it starts at the
                        // length of the leading text and ends at that length plus the bracketed
                        // part's length. A tap on it opens the policy page in AppShareActivity.
                        content.setSpan(new Clickable(() -> AppShareActivity.actionStart(MainActivity.this.mContext, "http://privacy.example/ys.html", "隐私协议"), true), "   如您同意".length(), ("   如您同意" + "《隐私协议》").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvClick.setText(content);
                        // Without LinkMovementMethod the span would not receive taps.
                        tvClick.setMovementMethod(LinkMovementMethod.getInstance());
                        //拒绝关闭
                        tvCancel.setOnClickListener(view -> {
                            // Declining stores nothing, so the dialog appears again on the next
                            // launch; finishing the activity closes the app's main screen.
                            dialog.dismiss();
                            finish();
                        });
                        tvSure.setOnClickListener(view -> {
                            dialog.dismiss();
                            // Any non-empty value stops the dialog, since the check in initView
                            // only tests whether the value is empty.
                            SPutil.getInstance().setStringValue("show_ysxy", "false");
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.dialog_animation_share)
                .show(getSupportFragmentManager());
    }

    /**
     * 横竖屏切换
     */
    private int SCREEN_ORIENTATION = 0;

    /**
     * Flips a 0/1 flag on every configuration change instead of reading newConfig. The first
     * change hides the bottom bar and title bar, the next shows both again, and so on.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (SCREEN_ORIENTATION == 0) {
            SCREEN_ORIENTATION = 1;
            bottomTab.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
        } else {
            SCREEN_ORIENTATION = 0;
            bottomTab.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops the PARTYBUILDING table through DBUtil; it is called only on a first run.
     */
    private void clearData() {
        DBUtil mDBUtil = new DBUtil(mContext);
        mDBUtil.deleteTable("PARTYBUILDING");
    }

    /**
     * The left area is disabled and a loading dialog shown before the request so repeated taps
     * send nothing more; signSuccess, signFail and toRelogin each undo both steps.
     */
    private void signQuest() {
        llLeft.setEnabled(false);
        showLoadingDialog("");
        if (MyApplication.getInstance().getLoginUser() != null)
            mPresenter.sign(MyApplication.getInstance().getLoginUser().getMemberId());
    }

    /**
     * Shows the sign-in result from sign_success_layout; its close icon dismisses the dialog.
     */
    private void showSignResult() {
        NiceDialog.init().setLayoutId(R.layout.sign_success_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog1) {

                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivClose.setOnClickListener(view -> {
                            dialog1.dismiss();

                        });
                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(getSupportFragmentManager());
    }

    @Override
    public void checkVersionSuccess(String jsonString) {
        parseVersionData(jsonString);
    }

    /**
     * Only the first entry of "content" is read. A missing or empty array shows nothing. JSON
     * errors and a version_no that is not a number are logged and ignored.
     */
    private void parseVersionData(String data) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(data);

            JSONArray jsonArray = obj.optJSONArray("content");
            if (jsonArray != null && jsonArray.length() > 0) {
                String versionUrl = jsonArray.getJSONObject(0).optString("version_url");
                String versionNo = jsonArray.getJSONObject(0).optString("version_no");
                String versionName = jsonArray.getJSONObject(0).optString("version_name");
                String versionDesc = jsonArray.getJSONObject(0).optString("version_desc");
                // version_no is compared as an integer with the installed version code. For
                // example, 12 against 11 shows the update popup, while 11 against 11 does not. A
                // missing field gives an empty string, whose parseInt throws and is caught below.
                if (Integer.parseInt(versionNo) > CommonUtils.getVersionCode(this)) {

                    PopupWindowUtil.showAppUpdate(this, versionUrl, versionDesc, versionName, false);
                }


            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkVersionFail() {

    }

    @Override
    public void signSuccess() {
        dismissDialog();
        llLeft.setEnabled(true);
        showSignResult();
    }

    @Override
    public void signFail() {
        dismissDialog();
        llLeft.setEnabled(true);
    }

    @Override
    public void toRelogin() {
        dismissDialog();
        llLeft.setEnabled(true);
    }


    /**
     * Request code 1 installs the downloaded APK through InstallApkUtil.downApk whatever
     * resultCode is. Every other result goes to UMShareAPI so its share callbacks can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            InstallApkUtil.installApk(InstallApkUtil.downApk, mContext);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
