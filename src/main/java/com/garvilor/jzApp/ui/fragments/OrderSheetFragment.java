/*
 * Collects a service-request form and submits it through OrederPresenter. When the view is created
 * it builds a SingleSelectorView over serviceTypes and fetches the service-type list. typeList and
 * serviceTypes are kept in the same order, so a selector position maps to a ServiceTypeBean id.
 * Tapping the unit field opens AllVillageActivity, and the chosen site comes back as a UnitBean
 * over EventBus, accepted only while isEtUnitClick is set. Submit validates the inputs and sends
 * the form when logged in, or opens login otherwise; the commit callbacks re-enable the button,
 * and success also clears the form.
 */
package com.garvilor.jzApp.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseFragment;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IOrderView;
import com.garvilor.jzApp.ui.activity.AllVillageActivity;
import com.garvilor.jzApp.ui.activity.LoginActivity;
import com.garvilor.jzApp.ui.bean.ServiceTypeBean;
import com.garvilor.jzApp.ui.bean.UnitBean;
import com.garvilor.jzApp.ui.presenter.OrederPresenter;
import com.garvilor.jzApp.utils.SoftKeyboardUtils;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.SingleSelectorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSheetFragment extends BaseFragment<OrederPresenter> implements IOrderView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_zhendi)
    EditText etZhendi;
    @BindView(R.id.et_activity_type)
    EditText etActivity;
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R.id.et_liuyan)
    EditText etLiuYan;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Built in initView over serviceTypes and told of new contents through notifyBindArrayList.
     */
    private SingleSelectorView singleSelectorView;

    /**
     * Entry i here is the name of typeList.get(i); getServiceTypeSuccess clears and refills both
     * lists together to keep that pairing.
     */
    private List<String> serviceTypes = new ArrayList<>();
    private List<ServiceTypeBean> typeList = new ArrayList<>();

    /**
     * Set when the unit field opens the site picker and cleared in onResume and after one accepted
     * event, so a UnitBean is used only if it arrives before this fragment resumes.
     */
    private boolean isEtUnitClick = false;
    /**
     * Set when the type field is tapped before any types are loaded, so getServiceTypeSuccess
     * opens the selector once the list arrives.
     */
    private boolean isEtActivityTypeClick = false;

    /**
     * Both ids stay -1 until a type or site is picked, and clearData sets them back; isInputEmpty
     * checks the field text, not these ids.
     */
    private int selectedServiceTypeId = -1;
    private int stationId = -1;

    @Override
    protected OrederPresenter createPresenter() {
        return new OrederPresenter(this);
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Registering here keeps updateUnit subscribed while AllVillageActivity is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_order_sheet_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pans the host activity's window instead of resizing it when the keyboard opens; the mode
        // applies to the whole window, not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        singleSelectorView = new SingleSelectorView(mActivity, serviceTypes);
        initEvent();
        // The loading dialog stays up until getServiceTypeSuccess or getServiceTypeFail dismisses
        // it.
        getConditionListData();
    }

    private void getConditionListData() {
        showLoadingDialog("");
        mPresenter.getServiceType();
    }

    @Override
    public void onResume() {
        super.onResume();
        isEtUnitClick = false;
    }

    private void initEvent() {
        singleSelectorView.setSelectCallBack((value, position) -> {
            etActivity.setText(value);
            // position indexes typeList because it has the same order as the names shown in the
            // selector.
            selectedServiceTypeId = typeList.get(position).getId();
        });
        etUnit.setOnClickListener(v -> {
            isEtUnitClick = true;
            startActivity(new Intent(mActivity, AllVillageActivity.class));
        });
        etZhendi.setOnClickListener(v -> SoftKeyboardUtils.hideSoftKeyboard(getActivity()));
        etActivity.setOnClickListener(v -> {
            SoftKeyboardUtils.hideSoftKeyboard(getActivity());
            // No types loaded yet, for example after a failed fetch: fetch again and mark the tap
            // so the selector opens when the list arrives.
            if (serviceTypes.isEmpty()) {
                isEtActivityTypeClick = true;
                getConditionListData();
            } else {
                if (singleSelectorView != null) {
                    singleSelectorView.showConditionalSelectorView();
                }
            }
        });
        etSuggestion.setOnTouchListener(new View.OnTouchListener() {//处理ScrollView嵌套EditText时EditText不能滑动的问题
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_suggestion) {
                    // The parent is kept from stealing the gesture only while the field has
                    // content to scroll, and is given control back on ACTION_UP.
                    if (canVerticalScroll(etSuggestion)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event to the EditText itself, so typing and cursor
                // placement still work.
                return false;
            }
        });
        etLiuYan.setOnTouchListener(new View.OnTouchListener() {//处理ScrollView嵌套EditText时EditText不能滑动的问题
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_liuyan) {
                    if (canVerticalScroll(etLiuYan)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        tvSubmit.setOnClickListener(v -> {
            // Validation runs first; the login check applies only to a form that passes.
            if (!isInputEmpty()) {
                if (MyApplication.getInstance().isLogined()) {
                    submit();
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Returns true at the first failed check, after toasting its message; the order is type, site,
     * phone format, then activity need, and the name and message fields are not checked.
     */
    private boolean isInputEmpty() {
        if (StringUtils.isEmpty(etActivity.getText().toString().trim())) {
            XToastUtils.toast("请选择志愿服务需求类型");
            return true;
        }
        if (StringUtils.isEmpty(etUnit.getText().toString().trim())) {
            XToastUtils.toast("请选择乡镇站点");
            return true;
        }
        if (!StringUtils.isPhone(etPhone.getText().toString().trim())) {
            XToastUtils.toast("电话号码格式不正确");
            return true;
        }
        if (StringUtils.isEmpty(etSuggestion.getText().toString().trim())) {
            XToastUtils.toast("请输入活动需求");
            return true;
        }
        return false;
    }

    private void submit() {
        // Disabled until commitSuccess, commitFail or toLogin re-enables it, so one submit runs at
        // a time.
        tvSubmit.setEnabled(false);
        showLoadingDialog("");
        Map<String, Object> params = new HashMap<>();
        params.put("propleName", etName.getText().toString().trim());
        params.put("peoplePhone", etPhone.getText().toString().trim());
        // Both ids are sent as held and are still -1 if no site event or type selection set them.
        params.put("siteId", stationId);
        params.put("serviceTypeId", selectedServiceTypeId);
        params.put("activeNeed", etSuggestion.getText().toString().trim());
        params.put("leaveMessage", etLiuYan.getText().toString().trim());
        // peopleId is added only when a login user object exists.
        if (MyApplication.getInstance().getLoginUser() != null) {
            params.put("peopleId", MyApplication.getInstance().getLoginUser().getMemberId());
        }
        mPresenter.commitOrder(params);
    }

    /**
     * Empties every field and resets both ids, so the next submit starts from an empty form.
     */
    private void clearData() {
        etName.setText("");
        etPhone.setText("");
        etUnit.setText("");
        etActivity.setText("");
        etSuggestion.setText("");
        etLiuYan.setText("");

        selectedServiceTypeId = -1;
        stationId = -1;
    }

    @Override
    public void initData() {
        super.initData();

    }

    private boolean canVerticalScroll(EditText editText) {
        // True if the field can scroll either up (-1) or down (1).
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(UnitBean unit) {
        // etUnit is checked because the registration lasts the whole fragment life, while the view
        // fields can already be null.
        if (unit != null && etUnit != null && isEtUnitClick) {
            isEtUnitClick = false;
            // Shows the unit name with a fixed prefix and keeps the unit id for submit.
            etUnit.setText("金寨县" + unit.getUnitName());
            stationId = unit.getUnitId();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so a rebuilt view still receives the site pick.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void commitSuccess() {
        dismissDialog();
        tvSubmit.setEnabled(true);
        XToastUtils.toast("提交成功");
        // The form is cleared only after a successful submit; on failure the entered text stays
        // for a retry.
        clearData();
    }

    @Override
    public void commitFail() {
        dismissDialog();
        tvSubmit.setEnabled(true);
        XToastUtils.toast("提交失败");
    }

    @Override
    public void toLogin() {
        // Re-enables the button as on failure, then sends the user to log in.
        dismissDialog();
        tvSubmit.setEnabled(true);
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    /**
     * Left empty: this form uses only the service-type and commit callbacks of IOrderView.
     */
    @Override
    public void getConditionSuccess(String data) {
    }

    @Override
    public void getConditionFail() {
    }

    @Override
    public void getServiceTypeSuccess(String data) {
        dismissDialog();
        // An empty reply leaves the current lists and selector as they were.
        if (!StringUtils.isEmpty(data)) {
            typeList.clear();
            serviceTypes.clear();
            JSONObject jsonObject = JSONObject.parseObject(data);
            typeList.addAll(JSON.parseArray(jsonObject.getString("data"), ServiceTypeBean.class));
            for (ServiceTypeBean bean : typeList) {
                serviceTypes.add(bean.getServiceName());
            }
            // The selector reads the refilled names before it can be opened.
            singleSelectorView.notifyBindArrayList(serviceTypes);
            if (isEtActivityTypeClick) {
                isEtActivityTypeClick = false;
                singleSelectorView.showConditionalSelectorView();
            }
        }
    }

    @Override
    public void getServiceTypeFail() {
        // If no types were ever loaded, serviceTypes stays empty and the next tap on the type
        // field fetches again.
        dismissDialog();
    }
}
