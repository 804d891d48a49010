/*
 * Signs a user in with phone and password, then registers the device before closing. toLogin
 * checks the inputs and calls the presenter. loginSuccess stores the credentials and the user,
 * then sends a second request with the member id, device id and push registration id. The screen
 * closes only when that second request succeeds, and it clears the user again if the request
 * fails. Saved credentials are written back into the fields on every resume.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.ILoginView;
import com.garvilor.jzApp.ui.bean.LoginSuccessBean;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.ui.presenter.LoginPresenter;
import com.garvilor.jzApp.utils.AppUtils;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.utils.SPutil;
import com.garvilor.jzApp.utils.SoftKeyboardUtils;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_phone_login)
    EditText etPhone;
    @BindView(R.id.ed_pwd_login)
    EditText etPwd;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.tv_register_login)
    TextView tvToRegister;
    @BindView(R.id.tv_forgotpwd_login)
    TextView tvToFindPWD;

    /**
     * Static handle to the live login screen, set in initView and cleared in onDestroy.
     */
    public static LoginActivity mInstance;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mInstance = this;
        setToolBarVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points at this activity, so a newer login screen's
        // handle is not wiped when an older one is destroyed.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so any typed text is replaced by the stored phone and password
        // whenever the screen returns to the front.
        String phone = SPutil.getInstance().getStringValue(Config.LOGIN_PHONE);
        String pwd = SPutil.getInstance().getStringValue(Config.LOGIN_PWD);
        etPhone.setText(phone);
        etPwd.setText(pwd);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivBack.setOnClickListener(v -> finish());
        ivLogin.setOnClickListener(v -> toLogin());
        tvToRegister.setOnClickListener(v -> RegisterActivity.actionStart(mContext));
        tvToFindPWD.setOnClickListener(v -> CodeVerlidateActivity.actionStart(mContext));
    }

    private void toLogin() {
        // Checks the trimmed phone first and stops at the first failing check, so only one toast
        // is shown.
        if (!StringUtils.isPhone(etPhone.getText().toString().trim())) {
            XToastUtils.toast("手机号码格式不正确");
            return;
        }
        if (StringUtils.isEmpty(etPwd.getText().toString())) {
            XToastUtils.toast("请输入密码");
            return;
        }
        showLoadingDialog("");
        // Both values are sent trimmed, while loginSuccess saves the untrimmed field text.
        mPresenter.login(etPhone.getText().toString().trim(), etPwd.getText().toString().trim());
    }

    private void saveUser(LoginSuccessBean data) {
        if (data.getUser() != null) {
            User user = data.getUser();
            SPutil.getInstance().save(user);
            finish();
        }
    }

    /**
     * 登录成功回调
     */
    @Override
    public void loginSuccess(LoginSuccessBean data) {
        dismissDialog();
        SoftKeyboardUtils.hideSoftKeyboard(this);
        // A reply counts as a login only when it is marked successful and carries a user;
        // otherwise its message is shown and the screen stays open.
        if (data.isSuccess() && data.getUser() != null) {
            SPutil.getInstance().setStringValue(Config.LOGIN_PHONE, etPhone.getText().toString());
            SPutil.getInstance().setStringValue(Config.LOGIN_PWD, etPwd.getText().toString());
            // The user is stored before the member id is read back from MyApplication for the
            // device request below.
            SPutil.getInstance().save(data.getUser());
            // A new loading dialog covers the device request, which ends in updateCodeSuccess or
            // updateCodeFail.
            showLoadingDialog("");
            Map<String, Object> params = new HashMap<>();
            params.put("memberId", MyApplication.getInstance().getLoginUser().getMemberId());
            params.put("equipmentCode", AppUtils.getUniqueId(this));
            params.put("machineCode", JPushInterface.getRegistrationID(this));
            params.put("type", 1);
            mPresenter.updateMachineCode(params);
        } else {
            XToastUtils.toast(data.getMessage());
        }
    }

    @Override
    public void loginFail() {
        dismissDialog();
    }

    @Override
    public void updateCodeSuccess() {
        dismissDialog();
        XToastUtils.toast("登录成功");
        finish();
    }

    @Override
    public void updateCodeFail() {
        dismissDialog();
        // A failed device request undoes the login by clearing the stored user, and the screen
        // stays open.
        MyApplication.getInstance().clearUser();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }
}
