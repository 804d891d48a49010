/*
 * Lets a user change their password from three fields: old, new and a confirmation of the new one.
 * Rules on the new password are hinted live as the user types, then checked again in full when the
 * confirm text is tapped. Only input that passes every check is sent to the presenter, as a map of
 * the old and new passwords. The presenter answers through updatePwdSuccess, updatePwdFail or
 * toLogin, and each of them closes the loading dialog shown before the request.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IUpdatePwdView;
import com.garvilor.jzApp.ui.bean.NormalResponse;
import com.garvilor.jzApp.ui.presenter.UpdatePwdPresenter;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements View.OnClickListener, IUpdatePwdView {

    /**
     * The field bound to ed_pwd_phone holds the old password. All three fields are read afresh at
     * each check, so nothing typed is cached between checks.
     */
    @BindView(R.id.ed_pwd_phone)
    EditText oldPwdEdit;

    @BindView(R.id.ed_pwd_new1)
    EditText newPwdEdit;

    @BindView(R.id.ed_pwd_new2)
    EditText confirmPwdEdit;

    @BindView(R.id.tv_confirm_modify)
    TextView confirmTv;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("修改密码");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        confirmTv.setOnClickListener(this);
        // This watcher only sets error hints and never blocks submission, which is why onClick
        // repeats the same rules. Rules run in the order length, then sameness with the old
        // password, then checkPasswordSecurity, so only the first failing rule is shown. For
        // example, "abc" gets the length hint even if it also equals the old password.
        newPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both values are trimmed first, so "  a1b2c3  " counts as 6 characters and passes
                // the length rule.
                String oldPwd = oldPwdEdit.getText().toString().trim();
                String newPwd = newPwdEdit.getText().toString().trim();
                if (newPwd.length()<6||newPwd.length()>32){
                    newPwdEdit.setError("密码长度应为6-32位");
                }else{
                    if (oldPwd.equals(newPwd)){
                        newPwdEdit.setError("新密码不能与旧密码相同");
                    }else{
                        if (!StringUtils.checkPasswordSecurity(newPwd)){
                            newPwdEdit.setError("密码至少包含数字、字母、字符中的两种");
                        }
                    }
                }
            }
        });
        // The comparison runs only when the confirm field changes, so editing the new password
        // afterwards does not refresh this hint; onClick catches that mismatch.
        confirmPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.equals(newPwdEdit.getText().toString().trim(),confirmPwdEdit.getText().toString().trim())){
                    confirmPwdEdit.setError("两次密码不一致");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each check shows a toast and returns, so at most one message appears, and resetPWD runs
        // only when all pass. For example, old "a1b2c3" and new "a1b2c3" pass the length rule (6)
        // but stop at the sameness check.
        switch (v.getId()) {
            case R.id.tv_confirm_modify:
                String oldPwd = oldPwdEdit.getText().toString().trim();
                String newPwd = newPwdEdit.getText().toString().trim();
                String confirmPwd = confirmPwdEdit.getText().toString().trim();
                if (StringUtils.isEmpty(oldPwd)){
                    XToastUtils.toast("请输入旧密码");
                    return;
                }
                if (StringUtils.isEmpty(newPwd)){
                    XToastUtils.toast("请输入新密码");
                    return;
                }
                if (newPwd.length()<6||newPwd.length()>32){
                    XToastUtils.toast("密码长度应为6-32位");
                    return;
                }
                if (oldPwd.equals(newPwd)){
                    XToastUtils.toast("新密码不能与旧密码相同");
                    return;
                }
                if (!StringUtils.checkPasswordSecurity(newPwd)){
                    XToastUtils.toast("密码至少包含数字、字母、字符中的两种");
                    return;
                }
               // The confirmation is checked only after the new password itself is valid, so its
               // messages never hide a rule failure.
               if (StringUtils.isEmpty(confirmPwd)){
                   XToastUtils.toast("请确认密码");
                   return;
               }
               if (!newPwd.equals(confirmPwd)){
                   XToastUtils.toast("两次密码不一致");
                   return;
               }
                resetPWD();
                break;
        }
    }
    //重置密码
    private void resetPWD() {
        // The dialog stays up until one of the three view callbacks below dismisses it.
        showLoadingDialog("");
        Map<String,Object> map = new HashMap<>();
        // The values are re-read and trimmed the same way as in onClick, so the request carries
        // exactly what was validated.
        map.put("oldPass",oldPwdEdit.getText().toString().trim());
        map.put("newPass",newPwdEdit.getText().toString().trim());
        mPresenter.updatePwd(map);

    }

    @Override
    public void updatePwdSuccess(NormalResponse response) {
        dismissDialog();
        XToastUtils.toast("密码修改成功，请重新登录");
        // The stored user is cleared before LoginActivity starts, and finish() removes this screen
        // so Back does not return to it.
        MyApplication.getInstance().clearUser();
        startActivity(new Intent(mContext,LoginActivity.class));
        finish();
    }

    @Override
    public void updatePwdFail() {
        dismissDialog();
    }

    @Override
    public void toLogin() {
        dismissDialog();
        // Unlike updatePwdSuccess, this path does not call finish(), so this screen stays on the
        // back stack beneath the login screen.
        MyApplication.getInstance().clearUser();
        startActivity(new Intent(mContext,LoginActivity.class));
    }
}
