/*
 * Splash screen that counts down and then opens MainActivity, with a skip label that jumps there
 * at once. After the permission callback set in onCreate runs, the label shows the seconds left
 * and a message with what 1 is posted each second. The handler decrements duration, asks the
 * presenter for an ad image at two seconds left, and opens the main screen at zero. Pausing stops
 * the countdown, and the next resume goes straight to MainActivity.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IGetADView;
import com.garvilor.jzApp.ui.presenter.GetADPresenter;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.SPutil;
import com.garvilor.jzApp.utils.StringUtils;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity<GetADPresenter> implements IGetADView {

    @BindView(R.id.wel_tv)
    TextView tvNext;
    @BindView(R.id.iv_splash)
    ImageView iv;

    /**
     * Seconds left. The label shows 4, then 3, then 2 (when the ad is requested), then 1, and at 0
     * the main screen opens.
     */
    private int duration=4;

    /**
     * Set in onPause, so the next onResume leaves for MainActivity instead of restarting the
     * countdown.
     */
    private boolean isRestar=false;

    /**
     * 用handle和消息机制，控制计时器
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                duration-- ;
                if (duration==0){
                    goToMainActivity();
                }else {
                    //倒数第二秒去请求广告图
                    if (duration==2) {
                        mPresenter.getAD();
                    }
                    tvNext.setText(duration+"s 跳过");
                    handler.sendEmptyMessageDelayed(1,1000);
                }
            }
        }
    };
    private SPutil sPutil;

    @Override
    protected GetADPresenter createPresenter() {
        return new GetADPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Set before super.onCreate, so the value is already in place during the base class's
        // creation work.
        Config.APP_LIVE_FLAG = 0;
        super.onCreate(savedInstanceState);

        setToolBarVisible(false);



        setNeedPermissionCallBack(()->{
            tvNext.setText(duration+"s 跳过");
            handler.sendEmptyMessageDelayed(1,1000);
        });
    }

    @Override
    protected void initEvent() {
        tvNext.setOnClickListener(v->goToMainActivity());
    }

    /**
     * Removing queued ticks first keeps a pending message from opening MainActivity again after
     * skip.
     */
    private void goToMainActivity() {
        handler.removeMessages(1);
        startActivity(new Intent(mContext,MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRestar) {
            goToMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRestar=true;
        // The label stays hidden, because resuming leaves this screen anyway.
        tvNext.setVisibility(View.GONE);
        handler.removeMessages(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            handler.removeMessages(1);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    /**
     * An empty or missing URL is ignored, leaving the image view as it was.
     */
    @Override
    public void getADSuccess(String msg) {
        if (!StringUtils.isEmpty(msg)){
            GlideUtil.loadNoHolder(this,msg,iv);
        }
    }

    @Override
    public void getADFail() {

    }
}
