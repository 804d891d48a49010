/*
 * Lets a member check in to an activity passed in through the intent. The screen shows the
 * activity's times and place with a clock that ticks every second. It tracks the device location
 * with AMap and enables the check-in card only while the latest fix lies within the activity's
 * sign-in range. A live photo must be taken and uploaded first. Its returned path, the
 * coordinates, the address text and the activity id are then sent by the presenter, and success
 * posts an EventBus message and closes the screen.
 */
package com.garvilor.jzApp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IPunchClockView;
import com.garvilor.jzApp.ui.bean.EventMessage;
import com.garvilor.jzApp.ui.bean.HDDetailBean;
import com.garvilor.jzApp.ui.presenter.PunchClickPresenter;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.GlideEngine;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.MapHelper;
import com.garvilor.jzApp.utils.XToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PunchClockActivity extends BaseActivity<PunchClickPresenter> implements IPunchClockView {

    @BindView(R.id.cv_btn)
    CardView cvClock;
    @BindView(R.id.iv_to_add)
    ImageView ivToAdd;
    @BindView(R.id.iv_delete)
    ImageView ivToDelete;
    @BindView(R.id.iv_show)
    ImageView ivToShow;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_time)
    TextView textView;
    @BindView(R.id.tv_btn_txt)
    TextView tvBtnTxt;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * The location client and options are built in initLocation, but updates start only after
     * permissions are granted in questPermission.
     */
    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * This is read from the intent extra "param0"; compareDistance and the check-in click both
     * depend on it.
     */
    private HDDetailBean hdDetailBean;

    /**
     * Each message updates the clock text and schedules the next one a second later, forming a
     * loop. initView starts the loop only when an activity was passed in, and onDestroy stops it
     * by removing pending messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            textView.setText(DateUtils.getHSS(System.currentTimeMillis()));
            sendEmptyMessageDelayed(0, 1000);
        }
    };
    /**
     * These hold the last successful fix; they are 0 until the first one arrives and are sent with
     * the check-in.
     */
    private double latitude;
    private double longitude;
    /**
     * Server path of the uploaded photo, set in uploadImgSuccess.
     */
    private String liveImgPath;

    public static void actionStart(Context mContext,HDDetailBean hd) {
        Intent intent = new Intent(mContext, PunchClockActivity.class);
        // The activity is passed as a Serializable extra and read back with getSerializableExtra
        // in initView.
        intent.putExtra("param0",hd);
        mContext.startActivity(intent);
    }

    @Override
    protected PunchClickPresenter createPresenter() {
        return new PunchClickPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_punch_clock;
    }

    @Override
    protected void initView() {
        super.initView();
        // This must run before questPermission, because the grant callback calls startLocation on
        // the client created here.
        initLocation();
        // Out of range until a fix in range arrives (android:enabled has no effect on a CardView).
        cvClock.setEnabled(false);
        questPermission();
        setTitleTxt("活动打卡");
        hdDetailBean= (HDDetailBean) getIntent().getSerializableExtra("param0");
        if(hdDetailBean!=null) {
            tvStartTime.setText("活动开始时间：" + hdDetailBean.getStartTime());
            tvEndTime.setText("活动结束时间：" + hdDetailBean.getEndTime());
            tvPlace.setText("活动地点：" + hdDetailBean.getPlace());
            textView.setText(DateUtils.getHSS(System.currentTimeMillis()));
            // Starts the one-second clock loop; the text was set just above so it does not stay
            // blank for the first second.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivToAdd.setOnClickListener(v->toCamera());
        ivToDelete.setOnClickListener(v->{
            ivToShow.setVisibility(View.GONE);
            ivToAdd.setVisibility(View.VISIBLE);
            ivToDelete.setVisibility(View.GONE);
        });
        cvClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photo state is tracked only through visibility: ivToAdd is VISIBLE when there is
                // no photo and INVISIBLE after a successful upload.
                if (ivToAdd.getVisibility() == View.VISIBLE) {
                    XToastUtils.toast("请上传一张现场照片");
                    return;
                }
                showLoadingDialog("");
                JSONObject param = new JSONObject();
                param.put("memberId", MyApplication.getInstance().getLoginUser().getMemberId());
                param.put("longitude", longitude);
                param.put("latitude", latitude);
                param.put("livePic", liveImgPath);
                param.put("placeName",tvLocation.getText().toString());
                // hdDetailBean is used here without a null check; the card can only be enabled by
                // compareDistance, which reads the same object.
                param.put("activityId",hdDetailBean.getId());
                mPresenter.punchClock(param);
            }
        });
    }

    private void toCamera() {
        // Request code 909 must match the check in onActivityResult; compression is on, so the
        // result is read from the compressed path.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageFormat(".png")
                .compress(true)
                .forResult(909);
    }

    private void questPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA)
                .onGranted(p->{
                    // Location updates start only on grant. If permission is denied the card keeps
                    // the disabled state set in initView.
                    mLocationClient.startLocation();
                })
                .onDenied(p->{

                }).start();
    }

    private void initLocation() {
        mLocationClient = new AMapLocationClient(mContext);
        mLocationListener=new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.d("aMapLocation" + aMapLocation);
                if (aMapLocation != null) {
                    // Error code 0 means a valid fix, and each valid fix re-runs the range check.
                    // Error code 12 additionally shows a toast asking the user to turn on location
                    // permission and location services.
                    if (aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        tvLocation.setText(aMapLocation.getAddress());
                        compareDistance(latitude,longitude);
                    } else {
                        LogUtils.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                        if(aMapLocation.getErrorCode()==12){
                            XToastUtils.toast("请打开定位权限和定位位置信息");
                        }
                    }
                }
            }
        };
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为true，允许模拟位置
        mLocationOption.setMockEnable(true);
        // With onceLocation false and a 3000 ms interval, fixes keep arriving every few seconds,
        // so the card's state follows the user while the screen is open.
        mLocationOption.setInterval(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * If the activity has no stored coordinates, the card stays disabled and is labelled as out of
     * range. Otherwise the stored strings are parsed as doubles, and MapHelper.distance takes
     * longitude before latitude for both points. The card is enabled and turned blue when the
     * result is at most getSignInRange(). For example, a distance of 80 with a range of 100
     * enables it, while 150 disables it.
     */
    private void compareDistance(double latitude, double longitude) {
        if(TextUtils.isEmpty(hdDetailBean.getLatitude())||TextUtils.isEmpty(hdDetailBean.getLongitude())){
            cvClock.setCardBackgroundColor(Color.parseColor("#E7C97A"));
            cvClock.setEnabled(false);
            tvBtnTxt.setText("外勤范围");
            return;
        }

        Log.i("clock", "compareDistance: >>"+ MapHelper.distance(longitude,latitude,Double.parseDouble(hdDetailBean.getLongitude()),Double.parseDouble(hdDetailBean.getLatitude())));
        if (MapHelper.distance(longitude,latitude,Double.parseDouble(hdDetailBean.getLongitude()),Double.parseDouble(hdDetailBean.getLatitude())) <= hdDetailBean.getSignInRange()) {
            cvClock.setCardBackgroundColor(Color.parseColor("#2EA4FE"));
            cvClock.setEnabled(true);
            tvBtnTxt.setText("活动打卡");
        } else {
            cvClock.setCardBackgroundColor(Color.parseColor("#E7C97A"));
            cvClock.setEnabled(false);
            tvBtnTxt.setText("外勤范围");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled captures are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 909) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        // The compressed file is the one uploaded, so an empty compress path stops the upload with
        // a toast.
        if (TextUtils.isEmpty(selectList.get(0).getCompressPath())) {
            XToastUtils.toast("图片地址无效");
            return;
        }
        uploadImg(new File(selectList.get(0).getCompressPath()));
    }

    private void uploadImg(File file) {
        showLoadingDialog("");
        mPresenter.upLoadImg(file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the handler is dropped. The location client is stopped
        // and the listener unregistered so no fix reaches this destroyed screen.
        handler.removeMessages(0);
        handler = null;
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
    }

    @Override
    public void uploadImgSuccess(String result) {
        dismissDialog();
        // INVISIBLE rather than GONE marks that a photo is present, which the check-in click tests
        // for.
        ivToAdd.setVisibility(View.INVISIBLE);
        ivToShow.setVisibility(View.VISIBLE);
        ivToDelete.setVisibility(View.VISIBLE);
        StringResult result1 = JSON.parseObject(result, StringResult.class);
        // The server path from the upload response becomes the livePic value sent with the
        // check-in.
        liveImgPath=result1.getData();
        GlideUtil.load(this, R.mipmap.wm_icon_add_pic, result1.getData(), ivToShow);
    }

    @Override
    public void uploadImgFail() {
        // Only the dialog is dismissed, so the add button stays visible and check-in stays blocked
        // until an upload succeeds.
        dismissDialog();
    }

    @Override
    public void punchClockSuccess(String result) {
        dismissDialog();
        JSONObject object = JSON.parseObject(result);
        // A response code of 10000 means success; any other code shows the server's message and
        // leaves the screen open.
        if (object.getIntValue("code") != 10000) {
            XToastUtils.toast(object.getString("message"));
        } else {
            XToastUtils.toast("打卡成功");
            // Listeners receive an EventMessage carrying the same code, 10000, with no payload.
            EventBus.getDefault().post(new EventMessage<>(10000,null));
            finish();
        }
    }

    @Override
    public void punchClockFail() {
        dismissDialog();
    }
}
