/*
 * Abstract base activity for every screen. onCreate registers with EventBus and then either sends
 * the user back to MainActivity, when Config.APP_LIVE_FLAG is -1, or runs init. init sets the
 * shared layout_base shell, records the activity in MyApplication.mActivities, creates the
 * presenter, places the subclass layout inside layout_container and wires the title bar clicks.
 * The paging fields are shared between setRefreshAndLoad and the subclass's loadData. Permission
 * requests run from setNeedPermissionCallBack through onRequestPermissionsResult to either doNext
 * or a dialog. onDestroy undoes the registrations and detaches the presenter.
 */
package com.garvilor.jzApp.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.MainActivity;
import com.garvilor.jzApp.ui.bean.EventMessage;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.LoadingDialog;
import com.garvilor.jzApp.widget.LoadingLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    protected Context mContext;
    protected LoadingLayout mLoading;
    /**
     * Evaluated per instance, so it holds the runtime subclass's simple name, not BaseActivity.
     */
    protected String TAG = this.getClass().getSimpleName();
    protected T mPresenter;
    //是否隐藏状态栏
    private boolean isFull = false;
    /**
     * Paging state: currentPage starts at 1 and totalPage at 0 until a subclass sets it, so with
     * totalPage still 0 the first load-more (page 2) reports no more data. isRefresh records which
     * indicator finishRefreshLoad must close.
     */
    protected int currentPage =1;
    protected int totalPage = 0;
    protected boolean isRefresh = true;
    private LoadingDialog loadingDialog;

    protected LinearLayout mLlContainer;
    private RelativeLayout rlTitle;
    protected ImageView ivLeft, ivClose;
    protected TextView mTvTitle;
    protected ImageView mIvRight;
    protected TextView mTvRight;
    private View toolBar;
    private TextView tvSpace;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any inflation, lets Calligraphy apply fonts to
        // every view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before the branch, so it happens on the protectApp path too; onDestroy
        // unregisters in both cases.
        EventBus.getDefault().register(this);
        // When the flag is -1, init is skipped: no layout, presenter, loading dialog or title
        // views exist, which is why later methods check these for null.
        if (Config.APP_LIVE_FLAG == -1) {
            protectApp();
        } else {
            init();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent delivered while the flag is -1 also redirects to MainActivity.
        if (Config.APP_LIVE_FLAG == -1) {
            protectApp();
        }
        super.onNewIntent(intent);
    }

    private void init() {
        // The shell layout must be set first, because initView looks up the title bar and
        // container views inside it.
        setContentView(R.layout.layout_base);
        ImmersionBar.with(this).init();
        // The list is static and shared by all activities, so add and the matching remove in
        // onDestroy lock on it.
        synchronized (MyApplication.mActivities) {
            MyApplication.mActivities.add(this);
        }
        loadingDialog =new LoadingDialog(this);
        // The presenter is created before initView, so subclass view setup can already use
        // mPresenter.
        mPresenter = createPresenter();
        initView();
        // initEvent must follow initView, since it attaches listeners to ivLeft, mIvRight and
        // mTvRight, which initView looks up.
        initEvent();
    }

    /**
     * 回到主页面并清除其上的页面
     */
    protected void protectApp() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it are finished. The overridden startActivity also applies the open/close
        // animation.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    protected void bindLoadingView(int resId) {
        // Works only after init has set the layout, since findViewById searches the current
        // content view.
        mLoading = LoadingLayout.wrap(findViewById(resId));
    }

    /**
     * 初始化view
     */
    protected void initView() {
        // Subclasses that override initView must call super, or these fields stay null and
        // initEvent fails on ivLeft.
        tvSpace = findViewById(R.id.tv_space);
        rlTitle = findViewById(R.id.rl_tool_bar);
        toolBar = findViewById(R.id.view_title_bar);
        ivLeft = findViewById(R.id.iv_title_left);
        ivClose = findViewById(R.id.iv_title_close);
        mTvTitle = findViewById(R.id.tv_title);
        mIvRight = findViewById(R.id.iv_title_right);
        mTvRight =  findViewById(R.id.tv_title_right);
        mLlContainer = findViewById(R.id.layout_container);
        this.initContentView();
    }


    protected void initEvent(){
        ivLeft.setOnClickListener(v -> onIvLeftClick());
        mIvRight.setOnClickListener(v -> onIvRightClick());
        mTvRight.setOnClickListener(v -> onTvRightClick());
    }

    private void initContentView() {
        //将xml添加到baseContainerLayout中
        if (getContentViewId() != 0) {
            mLlContainer.addView(getLayoutInflater().inflate(getContentViewId(), null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            mLlContainer.setVisibility(View.GONE);
        }
        //绑定到butterknife
        ButterKnife.bind(this, mLlContainer);
    }

    /**
     * Unchecked cast to the caller's inferred type; a wrong type surfaces as a ClassCastException
     * at the assignment.
     */
    protected <T extends View> T FindViewById(int viewId) {
        return (T) findViewById(viewId);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    protected void setTitleTxt(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    protected void setTitleTxtColor(int color) {
        if (mTvTitle != null) {
            // color is a color resource id, resolved through getResources, not an ARGB value.
            mTvTitle.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Shows or hides the spacer view and paints it with the given color resource id.
     */
    protected void setSpaceVisible(boolean isShow,int color) {
        if (tvSpace != null) {
            tvSpace.setVisibility(isShow?View.VISIBLE:View.GONE);
            tvSpace.setBackgroundColor(getResources().getColor(color));
        }
    }

    /**
     * 设置左边icon 点击事件
     *
     * @param resId
     */
    protected void setLeftImg(int resId) {
        if (ivLeft != null) {
            ivLeft.setImageResource(resId);
        }
    }

    protected void setRightImg(int resId) {
        if (mIvRight != null) {
            mIvRight.setImageResource(resId);
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    protected void setRightImg(int resId,int tint) {
        if (mIvRight != null) {
            mIvRight.setImageResource(resId);
            // Tinting needs API 21; on older versions only the image is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // tint is a color resource id, turned into a ColorStateList so the icon follows
                // its states.
                mIvRight.setImageTintList(ContextCompat.getColorStateList(mContext, tint));
            }
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    protected void setTvRight(String str) {
        if (mTvRight != null) {
            mTvRight.setText(str);
            mTvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The default left-icon action closes the screen; override it for other behaviour.
     */
    protected void onIvLeftClick() {
        finish();
    }

    /**
     * Empty hooks; subclasses override them to react to the right icon or right text.
     */
    protected void onIvRightClick() {
    }

    protected void onTvRightClick() {

    }

    /**
     * 加载数据
     */
    protected void loadData() {
    }



    /**
     * 显示dialog
     *
     * @param message
     */
    protected void showLoadingDialog(String message) {
        // The dialog is null when init was skipped, so the call then does nothing.
        if (loadingDialog != null) {
            loadingDialog.showDialog(message);
        }
    }


    protected void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Run once every requested permission is granted.
     */
    public interface PermissionCallBack{
        void doNext();
    }
    /**
     * 给控件添加下拉、上拉监听
     * @param refreshLayout
     */
    protected void setRefreshAndLoad(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                isRefresh = false;
                // The page is incremented before the check; loadData runs while the new page is
                // at most totalPage. For example, with totalPage 3, moving from page 2 to 3 loads,
                // but moving from 3 to 4 shows the toast and closes the footer instead.
                currentPage++;
                if(currentPage>totalPage){
                    XToastUtils.toast(getString(R.string.no_more_data));
                    refreshLayout.setNoMoreData(true);
                    finishRefreshLoad(refreshLayout,isRefresh);
                    return;
                }
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh always restarts from page 1 and tells finishRefreshLoad to close
                // the header.
                isRefresh = true;
                currentPage = 1;
                loadData();
            }
        });
    }

    /**
     * The isRefresh parameter shadows the field; callers usually pass the field so the matching
     * indicator (header or footer) is closed.
     */
    protected void finishRefreshLoad(SmartRefreshLayout refreshLayout, boolean isRefresh){
        if(refreshLayout!= null){
            if(isRefresh){
                refreshLayout.finishRefresh();
            }else{
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch from a subclass, including protectApp and the settings screen, gets the
        // same transition.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 创建presenter
     */
    protected abstract T createPresenter();

    protected abstract int getContentViewId();

    protected void setToolBarBg(int color) {
        if (rlTitle != null) {
            rlTitle.setBackgroundColor(getResources().getColor(color));
        }
    }

    protected void setToolBarVisible(boolean isShow) {
        if (toolBar != null) {
            toolBar.setVisibility(isShow? View.VISIBLE:View.GONE);
        }
    }


    /**
     * 需要哪些权限
     */
    protected String[] needPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Stored so that checkPermissions and onRequestPermissionsResult can both reach it.
     */
    private PermissionCallBack permissionCallBack;
    /**
     * Static and set only while an activity is resumed, so it names the foreground screen or null;
     * onBackPressed uses it.
     */
    private static Activity mCurrentActivity = null;
    //记录退出时间
    private static long mPreTime = 0;


    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, and cleared again in onPause.
        mCurrentActivity = this;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCurrentActivity = null;
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the add in init.
        synchronized (MyApplication.mActivities) {
            MyApplication.mActivities.remove(this);
        }
        if (mPresenter != null) {
            // mPresenter is null when init never ran.
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * 设置需要哪的权限并自动检测权限通过后回调doNext
     *
     * @param callBack 权限许可过程
     */
    protected void setNeedPermissionCallBack(PermissionCallBack callBack) {
        // The callback is stored before the check because checkPermissions may call doNext at once
        // when nothing needs requesting.
        this.permissionCallBack = callBack;
        /*检测权限*/
        checkPermissions(needPermissions);
    }

    /**
     * 权限检测
     *
     * @param permissions
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        // An empty list means everything is already granted, so doNext runs synchronously.
        if (null != needRequestPermissionList && needRequestPermissionList.size() > 0) {
            // Request code 0 is the only code onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]), PERMISSON_REQUESTCODE);
        } else {
            if (permissionCallBack != null)
                permissionCallBack.doNext();
        }
    }



    private static final int PERMISSON_REQUESTCODE = 0;


    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is requested again when it is not granted or when the system says a
            // rationale should be shown.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 检测是否所有的权限都已经授权
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty results array finds no denial and returns true, so doNext runs.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        // The dialog cannot be dismissed; both buttons finish this activity, and the positive one
        // first opens this app's system settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(R.string.notifyMsg);

        // 拒绝, 退出应用
        builder.setNegativeButton("取消", (dialog, which) -> finish());
        builder.setPositiveButton("设置", (dialog, which) -> {
            startAppSettings();
            finish();
        });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI points the settings screen at this app's own details.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored here.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                // 跳转到系统设置权限页面，或者直接关闭页面，不让他继续访问
                showMissingPermissionDialog();
            } else {
                // 全部权限通过，可以进行下一步操作。。。
                if (permissionCallBack != null)
                    permissionCallBack.doNext();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Double press to exit on the main screen. With mPreTime 0, a press at t=10000 ms is more
        // than 2000 ms later, so it toasts and stores 10000. A press at 11500 (1500 ms later)
        // falls through and exits, while a press at 12500 (2500 ms later) toasts again.
        if (mCurrentActivity instanceof MainActivity) {
            //退出
            if ((System.currentTimeMillis() - mPreTime) > 2000) {
                mPreTime = System.currentTimeMillis();
                XToastUtils.toast("再点击一次退出");
                return;
            }
        }
        super.onBackPressed();
    }


    //接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        //接收到消息，执行以下操作
        busEvent(message);
    }

    /**
     * Called on the main thread for each EventMessage posted; it does nothing until a subclass
     * overrides it.
     */
    protected void busEvent(EventMessage message) { }

}
