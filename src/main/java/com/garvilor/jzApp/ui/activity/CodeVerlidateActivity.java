/*
 * Runs the phone-verification step of a forgotten-password flow. Tapping the get-code button
 * checks the phone format and asks CodeVerlidatePresenter whether the number is registered. Only
 * on a positive answer does it start a 60-second lockout on the button and ask SMSSDK to send a
 * code. Submitting sends the typed code to SMSSDK. Both outcomes come back through the
 * EventHandler registered in initView, which on success opens ResetPwdActivity with the phone
 * number and closes this screen. onDestroy releases both the handler and the countdown timer.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.ICodeVerlidateView;
import com.garvilor.jzApp.ui.bean.BooleanResult;
import com.garvilor.jzApp.ui.presenter.CodeVerlidatePresenter;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeVerlidateActivity extends BaseActivity<CodeVerlidatePresenter> implements View.OnClickListener, ICodeVerlidateView {

    @BindView(R.id.ed_phone_zhuce1)
    EditText ed_phone;
    @BindView(R.id.ed_pwd_zhuce1)
    EditText ed_code;
    @BindView(R.id.btn_getCode_zhuce1)
    Button btn_getCode;
    @BindView(R.id.submit_zhuce1)
    TextView tv_confirm;

    /**
     * Set only once a code has been requested and null until then, so each use checks for null.
     */
    private CountDownTimer timer;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, CodeVerlidateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CodeVerlidatePresenter createPresenter() {
        return new CodeVerlidatePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("忘记密码");
        verlidate();
    }

    /**
     * Registers the handler below with SMSSDK so send and check results reach this screen;
     * onDestroy undoes it.
     */
    private void verlidate(){
        SMSSDK.registerEventHandler(handler);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        btn_getCode.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_code_verlidate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_getCode_zhuce1://判断手机号是否注册
                String s = ed_phone.getText().toString().trim();
                // Badly formatted numbers never reach the server; valid ones go to the
                // registration check, whose answer arrives in isPhoneRegisteredSuccess or
                // onFailure.
                if(StringUtils.isPhone(s)){
                    mPresenter.isPhoneRegistered(s);
                }else {
                    XToastUtils.toast("手机号格式不正确");
                }
                break;
            case R.id.submit_zhuce1:
                // Only emptiness is checked here, the country code "86" is fixed, and the outcome
                // arrives in handler as EVENT_SUBMIT_VERIFICATION_CODE.
                if(StringUtils.isEmpty(ed_phone.getText().toString())){
                    XToastUtils.toast("请输入手机号码");
                    return;
                }
                if(StringUtils.isEmpty(ed_code.getText().toString())){
                    XToastUtils.toast("请输入验证码");
                    return;
                }
                SMSSDK.submitVerificationCode("86",ed_phone.getText().toString(),ed_code.getText().toString());
                break;
        }
    }
    private void countDown() {
        // 60,000 ms in total, with a tick every 1,000 ms.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(btn_getCode!=null){
                    // The click listener is removed on every tick, so the button cannot request
                    // another code until clickCode restores it.
                    btn_getCode.setOnClickListener(null);
                    // Integer division drops the fraction, so 42,700 ms left shows "42s后重新获取".
                    btn_getCode.setText(millisUntilFinished / 1000 + "s" + "后重新获取");
                    btn_getCode.setTextColor(Color.BLACK);
                    btn_getCode.setBackgroundResource(R.drawable.bg_white_red);
                }
            }

            @Override
            public void onFinish() {
                // When the minute runs out, the button gets its normal look and listener back.
                clickCode();
            }
        };
        timer.start();
    }

    /**
     * Restores the button's text, colours and listener; the null check guards against the field
     * already being null.
     */
    private void clickCode() {
        if(btn_getCode!=null){
            btn_getCode.setTextColor(Color.WHITE);
            btn_getCode.setOnClickListener(this);
            btn_getCode.setBackgroundResource(R.drawable.bg_red_round);
            btn_getCode.setText("获取验证码");
            btn_getCode.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering the SMS handler and cancelling the timer stop their callbacks from
        // touching this screen after it is gone.
        super.onDestroy();
        SMSSDK.unregisterAllEventHandler();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Every toast and navigation in this handler is posted with runOnUiThread, so it runs on the
     * main thread whatever thread delivers the callback.
     */
    private EventHandler handler=new EventHandler(){
        @Override
        public void afterEvent(int event, int result, Object data) {
            if(event==SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){//提交验证码的事件
                //验证码校验成功
                if(result==SMSSDK.RESULT_COMPLETE){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            XToastUtils.toast("验证成功");
                            // The countdown is stopped and the button restored before leaving, and
                            // the typed phone number travels to ResetPwdActivity under
                            // "Phone_num".
                            if(timer!=null){
                                timer.cancel();
                                clickCode();
                            }
                            Intent intent=new Intent(mContext,ResetPwdActivity.class);
                            intent.putExtra("Phone_num",ed_phone.getText().toString());
                            startActivity(intent);
                            finish();

                        }
                    });
                }else{
                    //验证码校验失败
                    Throwable throwable=(Throwable)data;
                    throwable.printStackTrace();
                    try {
                        // On failure, data holds a Throwable whose message is parsed as JSON: a
                        // non-empty "detail" field is shown to the user, an empty one shows
                        // nothing, and a message that is not JSON leads to the generic error
                        // toast.
                        JSONObject jsonObject=new JSONObject(throwable.getMessage());
                        final String des=jsonObject.optString("detail");
                        if(!TextUtils.isEmpty(des)){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    XToastUtils.toast(des);
                                    return;
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                XToastUtils.toast("短信验证出错");
                                return;
                            }
                        });
                    }

                }
            }else if(event==SMSSDK.EVENT_GET_VERIFICATION_CODE){
                //发送验证码成功
                if(result==SMSSDK.RESULT_COMPLETE){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            XToastUtils.toast("验证码已发送");
                            return;
                        }
                    });
                }else{
                    //发送验证码失败
                    Throwable throwable=(Throwable)data;
                    throwable.printStackTrace();
                    try {
                        // Same handling as for a failed code check: the "detail" text if present,
                        // or the generic toast when the message cannot be parsed.
                        JSONObject jsonObject=new JSONObject(throwable.getMessage());
                        final String des=jsonObject.optString("detail");
                        if(!TextUtils.isEmpty(des)){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    XToastUtils.toast(des);
                                    return;
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                XToastUtils.toast("短信验证出错");
                                return;
                            }
                        });
                    }
                }
            }
        }
    };

    @Override
    public void isPhoneRegisteredSuccess(BooleanResult booleanResult) {
        // The countdown starts before the code is requested, so the button stays locked for the
        // full minute even if sending then fails.
        if(booleanResult.getData()){
            countDown();
            SMSSDK.getVerificationCode("86",ed_phone.getText().toString());//国家号码-手机号
        }else {
            XToastUtils.toast("该手机号未注册");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        XToastUtils.toast(msg);
    }

    /**
     * A failure without code or message is ignored: no toast, and the button stays usable.
     */
    @Override
    public void onFailure() {

    }
}
