/*
 * Lets a user set a new password for the phone number handed in through the intent, and checks it
 * on the device before passing it to ResetPwdPresenter. initView reads the number and wires the
 * submit button, and initEvent attaches live checks to both password fields. onClick repeats the
 * checks and then calls requestForgot, which shows a loading dialog and calls the presenter. The
 * presenter answers through resetPwdSuccess or resetPwdFail, and both dismiss the dialog; on
 * success the phone and password are saved with SPutil and the screen closes.
 */
package com.garvilor.jzApp.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IResetPwdView;
import com.garvilor.jzApp.ui.presenter.ResetPwdPresenter;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.utils.SPutil;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;

public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter> implements View.OnClickListener, IResetPwdView {

    @BindView(R.id.ed_pwd1_forgot2)
    EditText ed_code1;
    @BindView(R.id.ed_pwd2_forgot2)
    EditText ed_code2;
    @BindView(R.id.submit_forgot2)
    TextView tv_next_forgot2;

    /**
     * Read once in initView from the "Phone_num" extra; it stays null when the intent carries no
     * extras, and that null is then what gets sent and stored.
     */
    private String Phone_num;//手机号

    @Override
    protected ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            Phone_num = getIntent().getStringExtra("Phone_num");
        }

        setTitleTxt("重设密码");

        tv_next_forgot2.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ed_code1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text is checked, so surrounding spaces never count toward the
                // length; for example "  abc12  " trims to 5 characters and is marked too short.
                // The security check runs only once the length is within 6 to 32.
                String pwd1=ed_code1.getText().toString().trim();
                if (pwd1.length()<6||pwd1.length()>32){
                    ed_code1.setError("密码长度应为6-32位");
                }else {
                    if (!StringUtils.checkPasswordSecurity(pwd1)){
                        ed_code1.setError("密码至少包含数字、字母、字符中的两种");
                    }
                }
            }
        });

        ed_code2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only this second watcher compares the two fields, so the mismatch mark is set
                // when the confirmation changes, not when the first field is edited afterwards.
                String pwd1=ed_code1.getText().toString().trim();
                String pwd2=ed_code2.getText().toString().trim();
                if (!TextUtils.equals(pwd1,pwd2)){
                    ed_code2.setError("两次密码不一致");
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_forgot2:
                String pwd1 = ed_code1.getText().toString().trim();
                // Errors set by the watchers do not block submission, so the checks run again here
                // in order: empty, length, empty confirmation, then equality. The first check that
                // fails shows a toast and stops.
                if (StringUtils.isEmpty(pwd1)){
                    XToastUtils.toast("请输入新密码");
                    return;
                }
                if (pwd1.length()<6||pwd1.length()>32){
                    XToastUtils.toast("密码长度应为6-32位");
                    return;
                }
                String pwd2 = ed_code2.getText().toString().trim();
                if (StringUtils.isEmpty(pwd2)){
                    XToastUtils.toast("请确认密码");
                    return;
                }
                if (!TextUtils.equals(pwd1, pwd2)) {
                    XToastUtils.toast("两次密码不一致");
                    return;
                }
                requestForgot();
                break;
        }
    }


    //忘记密码
    private void requestForgot() {
        showLoadingDialog("");
        // Sends the trimmed first field, which by this point equals the trimmed confirmation.
        mPresenter.resetPwd(Phone_num,ed_code1.getText().toString().trim());
    }

    @Override
    public void resetPwdSuccess(StringResult string) {
        dismissDialog();
        XToastUtils.toast(string.getMessage());
        SPutil.getInstance().setStringValue(Config.LOGIN_PHONE, Phone_num);
        SPutil.getInstance().setStringValue(Config.LOGIN_PWD, ed_code1.getText().toString());
        finish();
    }

    @Override
    public void resetPwdFail() {
        // Only the dialog is dismissed; the screen stays open with both fields filled so the user
        // can submit again.
        dismissDialog();
    }
}
