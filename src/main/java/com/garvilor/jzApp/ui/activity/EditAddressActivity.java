/*
 * Lets the logged-in user edit a delivery address made of a receiver name, a phone, a
 * province-city-area choice and a detail line. initView starts a background thread that reads
 * address.json from assets and turns it into three parallel option lists for a three-level picker;
 * the area field opens the picker only once the first list is filled. onResume pre-fills name and
 * phone from the stored user, and Save checks the fields in order and sends them through
 * UpdateInfoPresenter. updateSuccess writes name and phone back to the cached user, saves it with
 * SPutil and closes the screen.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IUpdateView;
import com.garvilor.jzApp.ui.bean.JsonBean;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.ui.presenter.UpdateInfoPresenter;
import com.garvilor.jzApp.utils.GetJsonDataUtil;
import com.garvilor.jzApp.utils.SPutil;
import com.garvilor.jzApp.utils.SoftKeyboardUtils;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 编辑收货地址
 */
public class EditAddressActivity extends BaseActivity<UpdateInfoPresenter> implements IUpdateView {
    @BindView(R.id.iv_delete_name)
    ImageView ivDeleteName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_delete_address)
    ImageView ivDeleteAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddress;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Holds the province beans; it stays empty until parsing has finished, and the area click uses
     * that as its ready check.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i, in the same order as the cities
     * appear in the JSON.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(c) holds the area names of city c in province i; all three lists
     * must stay index-aligned for the picker.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Reloaded from MyApplication on every resume; it is used both for pre-filling the fields and
     * for saving after a successful update.
     */
    private User user;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected UpdateInfoPresenter createPresenter() {
        return new UpdateInfoPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("编辑地址");
        parseAddressJson();
    }

    /**
     * Leaves a field untouched when the stored value is empty, so a blank alias or username does
     * not overwrite what is in the field.
     */
    private void setDefault() {
        if (user != null) {
            if (!StringUtils.isEmpty(user.getAlias())) {
                etName.setText(user.getAlias());
            }
            if (!StringUtils.isEmpty(user.getUsername())) {
                etPhone.setText(user.getUsername());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded here rather than once, so each return to this screen re-fills name and phone
        // from the latest stored user.
        user = MyApplication.getInstance().getLoginUser();
        setDefault();
    }

    /**
     * 解析地址Json
     */
    private void parseAddressJson() {
        // Parsing runs off the main thread; the lists it fills are read later on the main thread
        // by the click handler and the picker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(mContext, "address.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的Javabean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            // Example: a province with two cities whose area lists hold 3 and 0 names adds
            // CityList [c0, c1] and Province_AreaList [[a0, a1, a2], []].
            for (int c = 0; c < jsonBean.get(i).getCitylist().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCitylist().get(c).getCityName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                for (int d = 0; d < jsonBean.get(i).getCitylist().get(c).getArealist().size(); d++) {//该城市对应地区所有数据
                    String AreaName = jsonBean.get(i).getCitylist().get(c).getArealist().get(d).getAreaName();
                    City_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Set last, so the picker opens only once the city and area lists are complete.
        options1Items = jsonBean;
    }

    /**
     * Converts each element of the JSON array to a JsonBean with Gson. Any exception stops the
     * loop and returns the beans parsed so far, so unreadable JSON gives an empty list and the
     * area click keeps showing its wait toast.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; calling
                // toString on that null throws, which ends parsing at that element.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each watcher stores the latest text in onTextChanged and, once the change is applied,
        // shows its clear icon only while the field is non-empty.
        etName.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDeleteName.setVisibility(temp.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDeletePhone.setVisibility(temp.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDeleteAddress.setVisibility(temp.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Clearing sets empty text, which fires the matching watcher and hides the icon again.
        ivDeleteName.setOnClickListener(v -> etName.setText(""));
        ivDeletePhone.setOnClickListener(v -> etPhone.setText(""));
        ivDeleteAddress.setOnClickListener(v -> etAddress.setText(""));

        etArea.setOnClickListener(v -> {
            // An empty options1Items means parsing is still running or produced nothing, and the
            // picker is not built in either case.
            if (!options1Items.isEmpty()) {
                SoftKeyboardUtils.hideSoftKeyboard(this);
                showPickerView();
            } else {
                XToastUtils.toast("正在解析地址数据，稍后再试");
            }
        });
        tvCancel.setOnClickListener(v -> finish());
        tvSave.setOnClickListener(v -> {
            String receiver = etName.getText().toString().trim();//收货人
            String phone = etPhone.getText().toString().trim();//收货电话
            String area = etArea.getText().toString().trim();//区域
            String address = etAddress.getText().toString().trim();//详细地址
            // Checks run in the order name, phone, area, detail address; the first failure shows
            // its toast and stops, so each tap shows at most one message.
            if (StringUtils.isEmpty(receiver)) {
                XToastUtils.toast("请输入收件人姓名");
                return;
            }
            if (!StringUtils.isPhone(phone)) {
                XToastUtils.toast("手机号码格式不正确");
                return;
            }
            if (StringUtils.isEmpty(area)) {
                XToastUtils.toast("请选择所在地区");
                return;
            }
            if (StringUtils.isEmpty(address)) {
                XToastUtils.toast("请输入详细地址");
                return;
            }
            updatePersonInfo(receiver, phone, area, address);

        });
    }

    /**
     * 更新收货地址
     */
    private void updatePersonInfo(String receiver, String phone, String area, String address) {
        // The dialog is dismissed by updateSuccess, updateFail and toLogin.
        showLoadingDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("c", "usercp");
        map.put("f", "info");
        map.put("directionps", receiver);
        map.put("tel", phone);
        map.put("localized", area);
        map.put("address", address);
        // user_id is sent only when a user is logged in; otherwise the request goes out without
        // it.
        if (MyApplication.getInstance().getLoginUser() != null)
            map.put("user_id", MyApplication.getInstance().getLoginUser().getMemberId());
        mPresenter.updateInfo(map);
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The picker selection (1, 2, 0) yields province 1's picker text, then city 2 of that
            // province, then area 0 of that city, joined with no separator; an empty city or area
            // list adds an empty string instead.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "")
                        + (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "")
                        + (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2)
                                .get(options3) : "");
                etArea.setText(tx);
            }
        })
                .setTitleText("地区选择")
                .setContentTextSize(16)
                .setDividerColor(0xFFCCCCCC)
                .setBgColor(Color.WHITE)
                .setTitleColor(0xFFCCCCCC)
                .setCancelColor(mContext.getResources().getColor(R.color.colorRed))
                .setSubmitColor(mContext.getResources().getColor(R.color.colorRed))
                .setTextColorCenter(mContext.getResources().getColor(R.color.black))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setBackgroundId(0x66000000)
                .build();
        // All three lists are passed together, and the picker relies on their nested indices
        // matching.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @Override
    public void updateSuccess(String data) {
        dismissDialog();
        XToastUtils.toast("会员信息更新成功");
        // Only name and phone are copied into the cached user; the area and detail address are not
        // kept on it.
        user.setAlias(etName.getText().toString().trim());
        user.setPhoneNumber(etPhone.getText().toString().trim());
        // Stores the changed user with SPutil before the screen closes.
        SPutil.getInstance().save(user);
        finish();
    }

    @Override
    public void updateFail() {
        dismissDialog();
    }

    @Override
    public void toLogin() {
        dismissDialog();
        // Opens login without finishing, so this screen stays below it.
        startActivity(new Intent(mContext, LoginActivity.class));
    }
}
