/*
 * Runs the volunteer sign-up screen: it collects personal details, a town, a station, teams and
 * specialities, then verifies the phone by SMS code before it registers and logs in. Team and
 * speciality lists load when the screen opens. The station list loads on the first tap of the
 * station field and is filtered by the town id that updateUnit receives as an EventBus event.
 * onClick and the SMS EventHandler share currentPhone, currentSendTime and isCodeSuccess to decide
 * whether to submit the code again or go straight to register. A successful register stores the
 * credentials and calls the presenter's login. A successful login closes this screen and
 * LoginActivity.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IRegisterView;
import com.garvilor.jzApp.ui.bean.BooleanResult;
import com.garvilor.jzApp.ui.bean.LoginSuccessBean;
import com.garvilor.jzApp.ui.bean.NormalResponse;
import com.garvilor.jzApp.ui.bean.SpecialityBean;
import com.garvilor.jzApp.ui.bean.StationBean;
import com.garvilor.jzApp.ui.bean.TeamListBean;
import com.garvilor.jzApp.ui.bean.UnitBean;
import com.garvilor.jzApp.ui.presenter.RegisterPresenter;
import com.garvilor.jzApp.utils.CommonUtils;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.utils.DateUtils;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.utils.SPutil;
import com.garvilor.jzApp.utils.SoftKeyboardUtils;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.UIUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.SingleSelectorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the code and register buttons, and as the IRegisterView that
 * RegisterPresenter reports back to.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, IRegisterView {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.et_home)
    EditText etHome;
    @BindView(R.id.et_group)
    EditText etGroup;
    @BindView(R.id.et_team)
    EditText etTeam;
    @BindView(R.id.et_danwei)
    EditText etDanWei;
    @BindView(R.id.et_speciality)
    EditText etSpeciality;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getCode)
    Button btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etCpwd;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_ysxy)
    TextView tvYsxy;
    /**
     * Built in initTimePicker and null until then, which is why the birthday click handler checks
     * it first.
     */
    private TimePickerView timePickerView;

    /**
     * Starts as agreed and is flipped by the ivFlag icon; isOk refuses to submit while it is
     * false.
     */
    private boolean isAgree = true;
    private ArrayList<String> allUnits = new ArrayList<>();

    /**
     * Starts the screen without extras, so the "param0" flag read in initView falls back to false.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    private boolean isToLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused field stays above the keyboard instead of
        // resizing the form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        isToLogin = getIntent().getBooleanExtra("param0", false);
        // The selector is created around the allStations list, which is still empty here;
        // parseStationData fills it later. initEvent sets the selector's callback without a null
        // check, so this assignment must run before initEvent.
        singleSelectorView = new SingleSelectorView(this, allStations);
        setTitleTxt("志愿者注册");
        // Registers the SMS callback handler; onDestroy unregisters it.
        SMSSListener();
        initTimePicker();
        // Teams and specialities are requested up front, while stations are requested only when
        // the station field is tapped.
        getRegisterDataInfo();
    }

    /**
     * Fires two presenter requests with no loading dialog. Their results are appended to
     * allTeamList and specialityList by getAllTeamSuccess and getSpecialitySuccess, so a picker
     * opened before a response arrives shows an empty list.
     */
    private void getRegisterDataInfo() {
        mPresenter.getAllTeam();
        mPresenter.getSpecialityList();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        btnCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        etBirthday.setOnClickListener(view -> {
            if (timePickerView != null) {
                timePickerView.show();
            }
        });
        // 选择所在乡镇
        etHome.setOnClickListener(view -> startActivity(new Intent(mContext, SelectUnitActivity.class)));
        // 所属组织
        etTeam.setOnClickListener(view -> {
            etTeam.requestFocus();
            // Re-marks the teams picked last time on the shared allTeamList, so the popup opens
            // with them already checked.
            resetOrgTeamList(selectedList);
            PopupWindowUtil.showTeamSelected(RegisterActivity.this, allTeamList, new PopupWindowUtil.TeamSelectedCallback() {
                @Override
                public void sureCallback(List<TeamListBean> selectedTeams) {
                    // Replaces the previous selection wholesale. An empty confirmation clears the
                    // field and restores its hint, so the required-team check fails again.
                    selectedList.clear();
                    if (!selectedTeams.isEmpty()) {
                        selectedList.addAll(selectedTeams);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (TeamListBean bean : selectedTeams) {
                            stringBuilder.append(bean.getName());
                            stringBuilder.append(",");
                        }
                        // Drops the trailing comma. For example, teams "A" and "B" build "A,B,",
                        // which becomes "A,B". If the first name is empty, the first comma sits at
                        // index 0 and the field keeps its old text.
                        if (stringBuilder.indexOf(",") > 0) {
                            String showTeamName = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                            etTeam.setText(showTeamName);
                        }
                    } else {
                        etTeam.setText("");
                        etTeam.setHint("请选择  >");
                    }
                }
            });
        });
        // Writes only the chosen station's name; register later maps that name back to an id
        // through getStationId.
        singleSelectorView.setSelectCallBack((tag, index) -> {
            etGroup.setText(tag);
        });
        etGroup.setOnClickListener(view -> {

            // A town must be chosen first because the station list is filtered by selectedTownId,
            // which updateUnit sets.
            if (StringUtils.isEmpty(etHome.getText().toString().trim())) {
                XToastUtils.toast("请先选择乡镇");
                return;
            }
            SoftKeyboardUtils.hideSoftKeyboard(RegisterActivity.this);
            // On the first tap this fetches stations, and parseStationData opens the selector once
            // they arrive. Later taps reuse the cached names, but an empty result means the next
            // tap fetches again.
            if (allStations.isEmpty()) {
                this.showLoadingDialog("");
                mPresenter.getAllStation();
            } else {
                if (singleSelectorView != null) {
                    singleSelectorView.showConditionalSelectorView();
                }
            }

        });
        etSpeciality.setOnClickListener(view -> {
            etSpeciality.requestFocus();
            // Re-marks previously chosen specialities on specialityList, so the popup shows them
            // as checked.
            resetOrgSpecialityList(selectedSpecialitys);
            PopupWindowUtil.showSpecialitySelected(RegisterActivity.this, specialityList, new PopupWindowUtil.SpecilitySelectedCallback() {
                @Override
                public void clickCallback(List<SpecialityBean> selectedSpecialities) {
                    selectedSpecialitys.clear();
                    if (!selectedSpecialities.isEmpty()) {
                        selectedSpecialitys.addAll(selectedSpecialities);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (SpecialityBean bean : selectedSpecialities) {
                            stringBuilder.append(bean.getValue());
                            stringBuilder.append(",");
                        }
                        // Joins speciality values the same way as teams. For example, "X" and "Y"
                        // give "X,Y", and register sends this joined text.
                        if (stringBuilder.indexOf(",") > 0) {
                            String showSpecialityName = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                            etSpeciality.setText(showSpecialityName);
                        }
                    } else {
                        etSpeciality.setText("");
                        etSpeciality.setHint("请选择  >");
                    }
                }
            });
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Live feedback only: it checks a trimmed length of 6 to 32, then the
                // character-mix rule. setError blocks nothing, because isOk repeats the same
                // checks on submit.
                String pwd = etPwd.getText().toString().trim();
                if (pwd.length() < 6 || pwd.length() > 32) {
                    etPwd.setError("密码长度应为6-32位");
                } else {
                    if (!StringUtils.checkPasswordSecurity(pwd)) {
                        etPwd.setError("密码至少包含数字、字母、字符中的两种");
                    }
                }
            }
        });
        etCpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = etPwd.getText().toString().trim();
                String cpwd = etCpwd.getText().toString().trim();
                // Runs only when the confirm field changes, so editing the first password
                // afterwards does not refresh this error; isOk compares the two again on submit.
                if (!TextUtils.equals(pwd, cpwd)) {
                    etCpwd.setError("两次密码不一致");
                }
            }
        });
        ivFlag.setOnClickListener(view -> {
            // Picks the icon for the new state before flipping the flag. For example, while
            // isAgree is true the icon becomes unselected and isAgree becomes false.
            ivFlag.setImageResource(isAgree ? R.mipmap.icon_unselected : R.mipmap.icon_selected);
            isAgree = !isAgree;
        });
        // Opens the privacy agreement page in AppShareActivity with the title shown to the user.
        tvYsxy.setOnClickListener(view -> AppShareActivity.actionStart(mContext, "http://privacy.example/ys.html", "隐私协议"));
    }

    // 展示已选择的组织时，需要对原始数据进行重新赋值
    private void resetOrgTeamList(List<TeamListBean> selectedOrgs) {
        // For each previously selected team, marks the first allTeamList entry with the same
        // deptId. It only ever sets flags to true and never clears one.
        for (TeamListBean bean : selectedOrgs) {
            for (TeamListBean b : allTeamList) {
                if (bean.getDeptId() == b.getDeptId()) {
                    b.setSelected(true);
                    break;
                }
            }
        }
    }

    // 专业
    private void resetOrgSpecialityList(List<SpecialityBean> selectedOrgs) {
        // Matches specialities by their value string and marks the first equal entry as selected.
        // Like the team version, it never clears a flag.
        for (SpecialityBean bean : selectedOrgs) {
            for (SpecialityBean b : specialityList) {
                if (bean.getValue().equals(b.getValue())) {
                    b.setSelected(true);
                    break;
                }
            }
        }
    }

    private void initTimePicker() {
        //时间选择器
        Calendar nowCalendar = Calendar.getInstance();
        // Despite its name, this holds the current year. It serves as the base for the earliest
        // selectable date.
        int minYear = nowCalendar.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January. The earliest birthday is
        // therefore January 1, one hundred years before the current year.
        startDate.set(minYear - 100, 0, 1);
        // On confirm, the chosen date is formatted by DateUtils.getYearMonthDate into the birthday
        // field. The setType flags show year, month and day and hide hour, minute and second. The
        // range runs from startDate to today, and the picker opens on today.
        timePickerView = new TimePickerBuilder(this, (date, v) -> {
            String year = DateUtils.getYearMonthDate(date);
            etBirthday.setText(year);
        })
                .setContentTextSize(getResources().getInteger(R.integer.txt_size))
                .setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(getResources().getColor(R.color.colorBase))
                .setSubmitColor(getResources().getColor(R.color.colorBase))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(true)
                .setOutSideColor(0)
                .setDate(nowCalendar)
                .setRangDate(startDate, nowCalendar)
                .build();
    }

    // 必填项：姓名、手机号、所在乡镇、选择站点、所属队伍
    private boolean isHasEmpty(String name, String phone, String birthDay, String town,
                               String sation, String team, String danWei, String speciality) {
        // Returns true at the first failing field after showing its toast. Name, town, station and
        // team must be non-empty, and the phone must pass isPhone, so a badly formatted number
        // also counts as missing. Birthday, unit and speciality are accepted but not checked.
        if (StringUtils.isEmpty(name)) {
            XToastUtils.toast("请输入姓名");
            return true;
        }
        if (!StringUtils.isPhone(phone)) {
            XToastUtils.toast("手机号格式不正确");
            return true;
        }
        if (StringUtils.isEmpty(town)) {
            XToastUtils.toast("请选择所在乡镇");
            return true;
        }
        if (StringUtils.isEmpty(sation)) {
            XToastUtils.toast("请选择志愿站点");
            return true;
        }
        if (StringUtils.isEmpty(team)) {
            XToastUtils.toast("请选择所属队伍");
            return true;
        }
        return false;
    }

    /**
     * Checks in this order: required fields, code, password presence, length, strength, confirm
     * presence, agreement, then match. Only the first failure is reported. A mismatch is shown as
     * a field error on the confirm box, not as a toast.
     */
    private boolean isOk(String name, String phone, String birthDay, String town, String station,
                         String team, String danWei, String speciality, String code, String pwd, String cpwd) {
        if (isHasEmpty(name, phone, birthDay, town, station, team, danWei, speciality)) {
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
        if (pwd.length() < 6 || pwd.length() > 32) {
            XToastUtils.toast("密码长度应为6-32位");
            return false;
        } else {
            if (!StringUtils.checkPasswordSecurity(pwd)) {
                XToastUtils.toast("密码至少包含数字、字母、字符中的两种");
                return false;
            }
        }
        if (StringUtils.isEmpty(cpwd)) {
            XToastUtils.toast("请确认密码");
            return false;
        }
        if (!isAgree) {
            UIUtils.showToast("请先阅读用《户隐私协议》并点击同意");
            return false;
        }
        if (!TextUtils.equals(pwd, cpwd)) {
            etCpwd.setError("两次密码不一致");
            return false;
        }
        return true;
    }

    /**
     * -1 means no town has been chosen. sortAllStation leaves allStations untouched while it is
     * -1.
     */
    private int selectedTownId = -1;

    /**
     * allStations holds the names shown in the selector for the current town. stationBeans keeps
     * every parsed station, for filtering and for mapping names to ids.
     */
    private List<String> allStations = new ArrayList<>();
    private List<StationBean> stationBeans = new ArrayList<>();

    private SingleSelectorView singleSelectorView;

    // 解析后台返回的所有站点数据
    private void parseStationData(String data) {
        // Walks the nested tree: it takes the first top-level entry with deptId -1, goes down two
        // levels of "children", and parses each third-level "children" array into StationBean
        // objects. The break stops at that first matching entry. Beans are appended to
        // stationBeans, not replacing it.
        if (StringUtils.isEmpty(data)) return;
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            JSONArray jArraySuccess = jsonObject.getJSONArray("data");
            if (jArraySuccess != null && jArraySuccess.size() > 0) {
                for (int i = 0; i < jArraySuccess.size(); i++) {
                    JSONObject jsonObject1 = jArraySuccess.getJSONObject(i);
                    int deptId = jsonObject1.getIntValue("deptId");
                    if (deptId == -1) {
                        JSONArray childrens = jsonObject1.getJSONArray("children");
                        if (childrens != null && childrens.size() > 0) {
                            for (int j = 0; j < childrens.size(); j++) {
                                JSONObject jchildren = childrens.getJSONObject(j);
                                JSONArray jArrayList = jchildren.getJSONArray("children");
                                if (jArrayList != null && jArrayList.size() > 0) {
                                    for (int k = 0; k < jArrayList.size(); k++) {
                                        // getString returns the array's JSON text, which
                                        // parseArray then turns into typed beans.
                                        String children = jArrayList.getJSONObject(k).getString("children");
                                        List<StationBean> beans = JSON.parseArray(children, StationBean.class);
                                        if (beans != null && beans.size() > 0) {
                                            stationBeans.addAll(beans);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                // Filters by the selected town and opens the selector only if at least one station
                // matched. Otherwise nothing appears and allStations stays empty, so the next tap
                // fetches again.
                sortAllStation();
                if (!allStations.isEmpty()) {
                    singleSelectorView.notifyBindArrayList(allStations);
                    singleSelectorView.showConditionalSelectorView();
                }
            }
        } catch (JSONException e) {
            // getAllStationSuccess has already dismissed the dialog before parsing, so only a
            // toast is needed here.
            e.printStackTrace();
            XToastUtils.toast("获取站点信息失败");
        }
    }

    //获取 指定乡镇底下的所有站点
    private void sortAllStation() {
        // Rebuilds allStations from the stations whose parentId equals the selected town id. For
        // example, with town 12 only stations under parent 12 remain.
        if (selectedTownId != -1) {
            allStations.clear();
            for (StationBean stationBean : stationBeans) {
                if (stationBean.getParentId() == selectedTownId) {
                    allStations.add(stationBean.getName());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getCode:
                // The code button validates the same required fields as registration before
                // anything is sent. currentPhone is recorded even if that validation then fails.
                String name1 = etName.getText().toString().trim();
                String phone1 = etPhone.getText().toString().trim();
                String birthDay1 = etBirthday.getText().toString().trim();
                String town1 = etHome.getText().toString().trim();
                String station1 = etGroup.getText().toString();
                String team1 = etTeam.getText().toString();
                String danWei1 = etDanWei.getText().toString();
                String speciality1 = etSpeciality.getText().toString();
                currentPhone = phone1;
                if (!isHasEmpty(name1, phone1, birthDay1, town1, station1, team1, danWei1, speciality1)) {
                    this.showLoadingDialog("");
                    //检查是否注册 再获取验证码
                    mPresenter.isPhoneRegistered(phone1);
                }
                break;
            case R.id.tv_register:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String birthDay = etBirthday.getText().toString().trim();
                String town = etHome.getText().toString().trim();
                String station = etGroup.getText().toString();
                String team = etTeam.getText().toString();
                String danWei = etDanWei.getText().toString().trim();
                String speciality = etSpeciality.getText().toString();
                String code = etCode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                String cpwd = etCpwd.getText().toString().trim();
                // Decides between verifying the code and registering directly. With no phone and
                // no send time, it asks for a code. A changed phone, or no recorded send, submits
                // the code. More than 300000 ms (5 minutes) since sending clears the code and
                // reports it expired, so a send 6 minutes ago gives 360000 > 300000. An already
                // verified code registers directly; any other case submits the code.
                if (isOk(name, phone, birthDay, town, station, team, danWei, speciality, code, pwd, cpwd)) {
                    if (currentPhone == null && currentSendTime == 0) {
                        XToastUtils.toast("请获取验证码");
                    } else if (!currentPhone.equals(phone)) {//手机号已变更
                        sendCodeVerlidate(phone, code);
                    } else if (currentSendTime == 0) {
                        sendCodeVerlidate(phone, code);
                    } else if (System.currentTimeMillis() - currentSendTime > 1000 * 60 * 5) {
                        etCode.setText("");
                        isCodeSuccess = false;
                        XToastUtils.toast("验证码已过期，请重新获取验证码");
                    } else if (isCodeSuccess) {
                        register();
                    } else {
                        sendCodeVerlidate(phone, code);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Submits the code under country code 86. The answer arrives asynchronously as
     * EVENT_SUBMIT_VERIFICATION_CODE in handler, which dismisses this dialog and calls register on
     * success.
     */
    private void sendCodeVerlidate(String phone, String code) {
//        提交验证码
        this.showLoadingDialog("");
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    private CountDownTimer timer;

    private void countDown() {
        // Counts down 60 seconds in 1-second ticks. Each tick detaches the click listener so no
        // second request can be made, and shows the remaining seconds; for example, 45000 ms shows
        // "45s后重新获取".
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                if (btnCode != null) {
                    btnCode.setOnClickListener(null);
                    btnCode.setText((l / 1000) + "s后重新获取");
                    btnCode.setTextColor(Color.BLACK);
                    btnCode.setBackgroundResource(R.drawable.bg_white_red);
                }
            }

            @Override
            public void onFinish() {
                // When the minute runs out, the button's normal look and click listener come back.
                clickCode();
            }
        };
        timer.start();
    }

    /**
     * Restores the button's original colours and text and reattaches this activity as its
     * listener. It is used both after the countdown and after a successful verification.
     */
    private void clickCode() {
        if (btnCode != null) {
            btnCode.setTextColor(Color.WHITE);
            btnCode.setOnClickListener(this);
            btnCode.setBackgroundResource(R.drawable.bg_red_round);
            btnCode.setText("获取验证码");
            btnCode.setOnClickListener(this);
        }
    }

    /**
     * Set after the SMS service accepts the code and cleared when the code expires. It lets a
     * later register tap skip resubmitting a code that is already verified.
     */
    private boolean isCodeSuccess = false;

    private void SMSSListener() {
//        注册短信回调
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * Time in milliseconds of the last successful SMS send, 0 until one succeeds. onClick measures
     * the 5-minute expiry from it.
     */
    private long currentSendTime = 0;

    /**
     * Handles both SMSSDK events. The success paths, and toasts on every path, are posted through
     * runOnUiThread.
     */
    EventHandler handler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Log.i(getClass().getSimpleName(), JSON.toJSONString(data));
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码回调
                if (result == SMSSDK.RESULT_COMPLETE) {//提交验证码成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A verified code stops the countdown and restores the button, then
                            // registration starts at once without another tap.
                            if (timer != null) {
                                timer.cancel();
                                clickCode();
                            }
                            isCodeSuccess = true;
                            dismissDialog();
                            register();
                        }
                    });
                } else {
                    dismissDialog();
                    // On failure, data is a Throwable. If its message is JSON, its "detail" text
                    // is shown when it is non-empty; otherwise a generic SMS error toast appears.
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    if (throwable.getMessage().startsWith("{")) {
                        JSONObject obj_t = JSON.parseObject(throwable.getMessage());
                        final String des = obj_t.getString("detail");
                        if (!TextUtils.isEmpty(des)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, des, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                XToastUtils.toast("短信验证出错");
                            }
                        });
                    }
                }
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码回调
                if (result == SMSSDK.RESULT_COMPLETE) {
//                    发送成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Recorded only on a successful send, so a failed resend keeps the
                            // earlier timestamp for the expiry check.
                            currentSendTime = System.currentTimeMillis();
                            Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
//                    发送失败
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    if (throwable.getMessage().startsWith("{")) {
                        JSONObject obj_t = JSON.parseObject(throwable.getMessage());
                        final String des = obj_t.getString("detail");
                        if (!TextUtils.isEmpty(des)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, des, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    } else {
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

    /**
     * Builds the request from the views' current text, so any edits made after verification are
     * what gets sent. It includes a fixed groupId "7" and type "1". The nested volunteerExt object
     * carries the station id looked up by name (-1 if none matches), the push registration id, the
     * device id, the joined speciality text and the selected team ids.
     */
    private void register() {
        this.showLoadingDialog("");
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", etPhone.getText().toString().trim());
        params.put("password", etPwd.getText().toString().trim());
        params.put("groupId", "7");
        params.put("type", "1");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deptId", getStationId(etGroup.getText().toString().trim()) + "");
        jsonObject.put("deptName", etGroup.getText().toString().trim());
        jsonObject.put("machine_code", JPushInterface.getRegistrationID(this));
        jsonObject.put("villages", etHome.getText().toString().trim());
        jsonObject.put("conversion", etDanWei.getText().toString().trim());
        jsonObject.put("bornself", etBirthday.getText().toString().trim());
        jsonObject.put("equipmentId", CommonUtils.getUniqueId(this));
        //专业
        jsonObject.put("specialityuser", etSpeciality.getText().toString());
        //队伍
        jsonObject.put("teamIds", getAllSelectedTeamIds());
        jsonObject.put("fullName", etName.getText().toString().trim());
        params.put("volunteerExt", jsonObject);
        mPresenter.register(params);
    }

    /**
     * Full team list shared with the selection popup; its selected flags are changed in place by
     * resetOrgTeamList.
     */
    private List<TeamListBean> allTeamList = new ArrayList<>();

    /**
     * Teams confirmed in the popup. It is the only source for the teamIds sent by register.
     */
    List<TeamListBean> selectedList = new ArrayList<>();

    // 所属队伍：从后台获取所有组织部门
    @Override
    public void getAllTeamSuccess(String data) {
        // Expects an object whose "data" field holds the team array. Parsed teams are appended, so
        // a second load would add duplicates.
        JSONObject jsonObject = JSON.parseObject(data);
        String dataJsonArray = jsonObject.getString("data");
        List<TeamListBean> myTeamListBean = JSON.parseArray(dataJsonArray, TeamListBean.class);
        if (myTeamListBean != null && !myTeamListBean.isEmpty()) {
            allTeamList.addAll(myTeamListBean);
        }
    }

    // 所属专业
    @Override
    public void getSpecialitySuccess(String data) {
        // Unlike the team reply, this one is a bare JSON array. It is parsed once to test for
        // emptiness and again into SpecialityBean objects.
        JSONArray array = JSON.parseArray(data);
        if (array != null && !array.isEmpty()) {
            specialityList.addAll(JSON.parseArray(data, SpecialityBean.class));
        }
    }

    /**
     * Failures are ignored, so the team list simply stays empty.
     */
    @Override
    public void getAllTeamFail() {

    }

    @Override
    public void getSpecialityFail() {

    }

    private List<SpecialityBean> specialityList = new ArrayList<>();

    List<SpecialityBean> selectedSpecialitys = new ArrayList<>();

    /**
     * Collects the deptId of each team in selectedList, in selection order.
     */
    private List<Integer> getAllSelectedTeamIds() {
        List<Integer> ids = new ArrayList<>();
        for (TeamListBean bean : selectedList) {
            ids.add(bean.getDeptId());
        }
        return ids;
    }

    /**
     * Linear search by display name that returns the first matching station's deptId, or -1 if
     * none matches. Two stations with the same name resolve to whichever comes first in
     * stationBeans.
     */
    private int getStationId(String sationName) {
        int id = -1;
        for (int i = 0; i < stationBeans.size(); i++) {
            if (sationName.equals(stationBeans.get(i).getName())) {
                id = stationBeans.get(i).getDeptId();
                break;
            }
        }
        return id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(UnitBean unitBean) {
        // Shows the county-prefixed unit name. An id of -1 keeps the previous town id. If stations
        // are already loaded, the town's list is refiltered right away.
        if (unitBean != null & etHome != null) {
            etHome.setText("金寨县" + unitBean.getUnitName());
            if (unitBean.getUnitId() != -1) {
                selectedTownId = unitBean.getUnitId();
                if (!stationBeans.isEmpty()) {
                    sortAllStation();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterAllEventHandler removes every handler registered with SMSSDK, not only this
        // one. Cancelling the timer stops later ticks from touching the button.
        SMSSDK.unregisterAllEventHandler();
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public void registerSuccess(NormalResponse normalResponse) {
        //注册成功 进行登录操作
        dismissDialog();
        // Stores the phone and password as typed under the login keys, then logs in with the
        // trimmed values.
        XToastUtils.toast(normalResponse.getContent());
        SPutil.getInstance().setStringValue(Config.LOGIN_PHONE, etPhone.getText().toString());
        SPutil.getInstance().setStringValue(Config.LOGIN_PWD, etPwd.getText().toString());

        this.showLoadingDialog("");
        mPresenter.login(etPhone.getText().toString().trim(), etPwd.getText().toString().trim());
    }

    @Override
    public void registerFail() {
        dismissDialog();
    }


    @Override
    public void loginSuccess(LoginSuccessBean baseData) {
        dismissDialog();
        SoftKeyboardUtils.hideSoftKeyboard(this);
        // After saving the user, this closes any open LoginActivity and clears its static
        // reference, so finishing here does not return to the login screen.
        if (baseData.isSuccess()) {
            XToastUtils.toast("登录成功");
            saveUser(baseData);
            if (LoginActivity.mInstance != null) {
                LoginActivity.mInstance.finish();
                LoginActivity.mInstance = null;
            }
            finish();
        } else {
            XToastUtils.toast(baseData.getMessage());
        }
    }

    @Override
    public void loginFail() {
        // Closes the screen even though registration has already succeeded.
        dismissDialog();
        finish();
    }

    @Override
    public void getAllStationSuccess(String data) {
        // The dialog was shown by the station field's click handler; parsing then opens the
        // selector.
        dismissDialog();
        parseStationData(data);
    }

    @Override
    public void getAllStationFail() {
        dismissDialog();
    }

    /**
     * Phone number a code was last requested for. onClick compares it with the current field to
     * detect a changed number.
     */
    private String currentPhone;

    @Override
    public void isPhoneRegisteredSuccess(BooleanResult booleanResult) {
        dismissDialog();
        // True means the number is already registered and no code is sent. Otherwise the countdown
        // starts before the send result is known, and the code is requested with country code 86.
        if (booleanResult.getData()) {
            //该手机号已注册 无需重新获取验证码
            XToastUtils.toast("该手机号已注册");
        } else {
            //获取验证码
            countDown();
            currentPhone = etPhone.getText().toString().trim();
            SMSSDK.getVerificationCode("86", etPhone.getText().toString().trim());
        }
    }

    @Override
    public void isPhoneRegisteredFail() {
        dismissDialog();
    }

    /**
     * Persists the user only when login succeeded and a user object is present, then finishes this
     * screen.
     */
    private void saveUser(LoginSuccessBean baseData) {
        //保存登录信息至本地
        if (baseData.isSuccess() && baseData.getUser() != null) {
            SPutil.getInstance().save(baseData.getUser());
            finish();
        }
    }

}
