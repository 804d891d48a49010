/*
 * Runs the normal-member sign-up screen: the user enters a name and phone number, requests an SMS
 * code, then submits the code and a password, and the app registers and logs in. A code request
 * first asks the presenter whether the phone is taken. isPhoneRegisteredSuccess then starts a
 * 60-second button countdown and asks SMSSDK for the code. Register checks the fields and verifies
 * the code through SMSSDK, whose callback in handler calls register() on the UI thread.
 * registerSuccess stores the credentials and logs in. onClick and the SMS callbacks share
 * currentPhone, currentSendTime and isCodeSuccess.
 */
package com.garvilor.jzApp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IRegisterView;
import com.garvilor.jzApp.ui.bean.BooleanResult;
import com.garvilor.jzApp.ui.bean.LoginSuccessBean;
import com.garvilor.jzApp.ui.bean.NormalResponse;
import com.garvilor.jzApp.ui.presenter.RegisterPresenter;
import com.garvilor.jzApp.utils.CommonUtils;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.utils.SPutil;
import com.garvilor.jzApp.utils.SoftKeyboardUtils;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNormalActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, IRegisterView {

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindView(R.id.et_confirm_pwd)
    EditText etCpwd;

    @BindView(R.id.btn_getCode)
    Button btnCode;

    @BindView(R.id.tv_register)
    TextView tvRegister;


    /**
     * Starts the screen without extras; all input comes from the form.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context,RegisterNormalActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-pan keeps the layout size and shifts the window so the focused field stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_normal;
    }
    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("普通会员注册");

        // Registers handler with SMSSDK for this screen; onDestroy removes it again.
        SMSSListener();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        btnCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);

    }

    /**
     * 空判断
     *
     */
    private boolean isHasEmpty(String name, String phone) {
        // Returns true after showing a toast when the input is unusable. The name is checked
        // before the phone format, so only the first problem is reported: an empty name with phone
        // "123" shows only the name toast.
        if (StringUtils.isEmpty(name)) {
            XToastUtils.toast("请输入姓名");
            return true;
        }

        if (!StringUtils.isPhone(phone)) {
            XToastUtils.toast("手机号格式不正确");
            return true;
        }
        return false;
    }

    /**
     *
     *  code,pwd,cpwd的非空校验
     */
    private boolean isOk(String name,String phone, String code, String pwd, String cpwd){
        // Checks stop at the first failure with a single toast, so true means every field passed.
        if (isHasEmpty(name,phone)){
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            XToastUtils.toast("请输入验证码");
            return false;
        }
        if (StringUtils.isEmpty(pwd)) {
            XToastUtils.toast("请输入密码");
            return false;
        }
        // pwd is already known to be non-empty, so an empty confirmation fails here; both values
        // were trimmed in onClick.
        if (!TextUtils.equals(pwd,cpwd)){
            XToastUtils.toast("两次输入密码不一致");
            return false;
        }
        return true;
    }

    /**
     * 验证码倒计时（一分钟）
     */
    private CountDownTimer timer;
    private void countDown() {
        // 60000 ms in 1000 ms steps gives about 60 ticks. The label shows the whole seconds left,
        // so 59400 ms becomes "59s…".
        timer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check skips label updates when the button field is not bound.
                if (btnCode != null) {
                    // Removing the listener on every tick blocks new code requests until clickCode
                    // puts it back.
                    btnCode.setOnClickListener(null);
                    btnCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                    btnCode.setTextColor(Color.BLACK);
                    btnCode.setBackgroundResource(R.drawable.bg_white_red);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button returns to its clickable red state.
                clickCode();
            }
        };
        timer.start();
    }

    /**倒计时结束还原点击获取验证码
     *
     */
    private void clickCode(){
        // Restores the white text, red background, original label and this activity as click
        // listener; called when the timer finishes and after a successful verification.
        if (btnCode != null) {
            btnCode.setTextColor(Color.WHITE);
            btnCode.setOnClickListener(RegisterNormalActivity.this);
            btnCode.setBackgroundResource(R.drawable.bg_red_round);
            btnCode.setText("获取验证码");
            btnCode.setOnClickListener(RegisterNormalActivity.this);
        }
    }

    /**
     * The phone number the last code was requested for; onClick compares it with the current field
     * to detect a changed number.
     */
    private String currentPhone;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                // currentPhone is updated before validation, even when the check that follows
                // fails.
                currentPhone = phone;

                // The presenter's answer arrives in isPhoneRegisteredSuccess or
                // isPhoneRegisteredFail, and both dismiss the loading dialog.
                if (!isHasEmpty(name, phone)) {
                    showLoadingDialog("");
                    mPresenter.isPhoneRegistered(phone);
                }
                break;

            case R.id.tv_register:
                name = etName.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                //code
                String code = etCode.getText().toString().trim();
                //pwd
                String pwd = etPwd.getText().toString().trim();
                //确认pwd
                String cpwd = etCpwd.getText().toString().trim();

                // Order of decisions: a changed phone or no code sent yet goes to SMS
                // verification. A code older than 300000 ms is cleared and a new one must be
                // fetched. A code already verified goes straight to register. Anything else is
                // verified again. Example: a code sent 6 minutes ago gives 360000 > 300000, so
                // nothing is sent.
                if (isOk(name,phone,code,pwd,cpwd)) {
                    //进行第一次验证，或者手机号变化了需要重新验证
                    if (!TextUtils.equals(currentPhone, phone)) {
                        sendCodeVerlidate(phone,code);
                        return;
                    }
                    //尚未发送过验证码，直接提交校验
                    if (currentSendTime == 0) {
                        sendCodeVerlidate(phone,code);
                        return;
                    }

                    if ((System.currentTimeMillis() - currentSendTime) > 300000){
                        etCode.setText("");
                        // Resetting the flag forces a fresh SMS verification once a new code is
                        // fetched.
                        isCodeSuccess = false;
                        XToastUtils.toast("验证码已过期，请重新获取验证码");
                    }else {
                        if (isCodeSuccess) {
                            // A code that already passed verification inside the five-minute
                            // window is not submitted again.
                            register();
                        } else {
                            sendCodeVerlidate(phone, code);
                        }
                    }
                }
                break;

            default:
                break;

        }
    }

    private void sendCodeVerlidate(String phone,String code){
        // The dialog is dismissed in handler's verification callback.
        showLoadingDialog("");
        // The result comes back to handler as EVENT_SUBMIT_VERIFICATION_CODE.
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    private void SMSSListener() {
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * Set to true only after SMSSDK confirms the code; reset when the code expires.
     */
    private boolean isCodeSuccess = false;
    /**
     * Each view update and toast inside afterEvent is posted with runOnUiThread, so the UI is
     * touched only on the main thread.
     */
    EventHandler handler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Stops the countdown and re-enables the code button before
                            // registering.
                            if (timer != null) {
                                timer.cancel();
                                clickCode();
                            }
                            isCodeSuccess = true;
                            dismissDialog();
                            // A successful verification leads straight into register(), so one tap
                            // on register both verifies and submits.
                            register();
                        }

                    });
                } else {
                    dismissDialog();
                    // On failure, data carries a Throwable whose message is parsed as JSON. A
                    // non-empty "detail" is shown as it is, and a parse error shows a generic
                    // toast. Valid JSON without a detail shows nothing.
                    final Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    try {
                        JSONObject object = new JSONObject(throwable.getMessage());
                        final String des = object.optString("detail");
                        if (!TextUtils.isEmpty(des)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, des, Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                XToastUtils.toast("短信验证出错");
                            }
                        });
                    }
                }

            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // 获取验证码
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The send time is recorded only once SMSSDK confirms the code went
                            // out; onClick measures the five-minute expiry from here.
                            currentSendTime = System.currentTimeMillis();
                            Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                        }

                    });

                } else {
                    //  回调失败
                    final Throwable throwable = (Throwable) data;
                    // Uses the same parsing as the verification failure branch; the countdown
                    // started in isPhoneRegisteredSuccess keeps running.
                    throwable.printStackTrace();
                    try {
                        JSONObject object = new JSONObject(throwable.getMessage());
                        final String des = object.optString("detail");
                        if (!TextUtils.isEmpty(des)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, des, Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                XToastUtils.toast("短信验证出错");
                            }
                        });
                    }

                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every SMSSDK event handler, and cancels the timer so no tick touches the screen
        // after it is gone.
        SMSSDK.unregisterAllEventHandler();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void register() {
        showLoadingDialog("");

        // The values are read from the fields again at this moment, so edits made after
        // verification are what get sent.
        Map<String, Object> map = new HashMap<>();

        map.put("c", "register");  //接口
        map.put("mobile", etPhone.getText().toString().trim());  //phone
        map.put("newpass", etPwd.getText().toString().trim());  //pwd
        map.put("chkpass", etCpwd.getText().toString().trim());  //二次pwd
        map.put("alias", etName.getText().toString().trim());
        map.put("fullname", "");
        map.put("group_id","2");
        // Sends the JPush registration ID and the device id from CommonUtils with the request.
        map.put("machine_code", JPushInterface.getRegistrationID(this));

        map.put("equipmentid", CommonUtils.getUniqueId(this));  //equipmentid

        mPresenter.register(map);

    }
    @Override
    public void registerSuccess(NormalResponse response) {
        dismissDialog();
        XToastUtils.toast(response.getContent());
        // The untrimmed field text is stored and used to log in, while the register request sent
        // trimmed values.
        SPutil.getInstance().setStringValue(Config.LOGIN_PHONE,etPhone.getText().toString());
        SPutil.getInstance().setStringValue(Config.LOGIN_PWD,etPwd.getText().toString());
        showLoadingDialog("");
        // The answer arrives in loginSuccess or loginFail.
        mPresenter.login(etPhone.getText().toString(),etPwd.getText().toString());

    }

    @Override
    public void registerFail() {
        dismissDialog();
    }

    @Override
    public void loginSuccess(LoginSuccessBean loginBean) {
        dismissDialog();
        SoftKeyboardUtils.hideSoftKeyboard(this);

        // A login response can arrive and still report failure; its message is then shown and the
        // screen stays open.
        if (loginBean.isSuccess()) {
            XToastUtils.toast("登录成功");
            SPutil.getInstance().save(loginBean.getUser());
            finish();
            // LoginActivity.mInstance is a static reference; finishing and clearing it here means
            // the login screen does not reappear.
            if (LoginActivity.mInstance != null) {
                LoginActivity.mInstance.finish();
                LoginActivity.mInstance = null;
            }

            finish();
        } else {
            XToastUtils.toast(loginBean.getMessage());
        }
    }

    @Override
    public void loginFail() {
        dismissDialog();
        // A failed login request closes this screen even though the account was already
        // registered.
        finish();
    }

    @Override
    public void getAllStationSuccess(String bean) {
        dismissDialog();
    }

    @Override
    public void getAllStationFail() {
        dismissDialog();
    }

    @Override
    public void getSpecialitySuccess(String bean) {
    }

    @Override
    public void getSpecialityFail() {

    }

    @Override
    public void getAllTeamSuccess(String bean) {

    }

    @Override
    public void getAllTeamFail() {

    }

    @Override
    public void isPhoneRegisteredSuccess(BooleanResult booleanResult) {
        dismissDialog();
        // true means the number is taken, so no code is requested and no countdown starts.
        if (booleanResult.getData()) {
            XToastUtils.toast("改手机号已注册");
        } else {
            // The countdown starts before SMSSDK reports whether the code was sent, and
            // currentPhone is read from the field again.
            countDown();
            currentPhone = etPhone.getText().toString().trim();
            SMSSDK.getVerificationCode("86", currentPhone);
        }
    }

    @Override
    public void isPhoneRegisteredFail() {
        dismissDialog();
    }

    /**
     * Milliseconds from System.currentTimeMillis when the last code was confirmed sent; 0 means
     * none has been sent yet.
     */
    private long currentSendTime = 0;
}
