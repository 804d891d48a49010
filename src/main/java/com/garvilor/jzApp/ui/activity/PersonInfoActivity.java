/*
 * Shows and edits the logged-in user's profile: avatar, nickname, gender, volunteer station, teams
 * and specialities, plus logout and account cancellation. Each edit builds a key/value map and
 * hands it to the presenter; station, team and speciality fields go nested under "ext", the others
 * at top level. The presenter answers through the IPersonInfoView callbacks below, which dismiss
 * the loading dialog and, after a successful update, fetch the user info again. getUserInfoSuccess
 * copies the server data into the shared login User held by MyApplication, saves it through SPutil
 * and redraws with setView. Team and speciality lists are fetched once and feed the selection
 * popups, with the current choices marked from the cached user's comma-separated fields.
 */
package com.garvilor.jzApp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IPersonInfoView;
import com.garvilor.jzApp.ui.bean.PartyUserInfo;
import com.garvilor.jzApp.ui.bean.SpecialityBean;
import com.garvilor.jzApp.ui.bean.TeamListBean;
import com.garvilor.jzApp.ui.bean.User;
import com.garvilor.jzApp.ui.presenter.PersonInfoPresenter;
import com.garvilor.jzApp.config.Config;
import com.garvilor.jzApp.utils.GlideEngine;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.PhotoUtils;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.utils.SPutil;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.gcssloop.widget.RCImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */

public class PersonInfoActivity extends BaseActivity<PersonInfoPresenter> implements View.OnClickListener, IPersonInfoView {
    @BindView(R.id.rl_civhead_userInfo)
    RelativeLayout rl_civ_head;
    @BindView(R.id.civ_head_userInfo)
    RCImageView civ_head;
    @BindView(R.id.ll_username)
    LinearLayout rl_username;
    @BindView(R.id.tv_username)
    TextView tv_name;
    @BindView(R.id.ll_nickname)
    LinearLayout rl_nickname;
    @BindView(R.id.tv_nickname)
    TextView tv_nick;
    @BindView(R.id.rl_sex_userInfo)
    RelativeLayout rl_sex;
    @BindView(R.id.tv_sex_userInfo)
    TextView tv_sex;
    @BindView(R.id.rl_station)
    RelativeLayout rlStation;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.rl_speciality)
    RelativeLayout rlSpeciality;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_speciality)
    TextView tvSpeciality;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_zx)
    TextView tvZX;
    /**
     * Request codes 0, 1 and 2 tell apart a system gallery pick, a camera capture and a crop
     * result in onActivityResult. They must stay distinct from UPDATE_STATION_QUESTCODE and
     * PictureConfig.CHOOSE_REQUEST, because all of them are case labels in the same switch.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static, so the image Uri survives the round trip to another activity. checkPerm sets it to
     * the camera output target, startPhotoZoom overwrites it with the image being cropped, and
     * setImageToView passes it on to PhotoUtils.toRoundBitmap.
     */
    protected static Uri tempUri;
    /**
     * Holds the last avatar file written by uploadPic before it is uploaded.
     */
    public File headFile = null;
    /**
     * Filled by getAllTeamSuccess and handed directly to the team popup. Selection flags set by
     * resetTeamList stay on these same bean objects between dialogs.
     */
    private List<TeamListBean> allTeams = new ArrayList<>();
    private List<SpecialityBean> allSpecialties = new ArrayList<>();

    @Override
    protected PersonInfoPresenter createPresenter() {
        // The presenter receives this activity as its view and reports every result back through
        // the callback methods below.
        return new PersonInfoPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        // Team and speciality lists are requested only here, once per activity creation, and not
        // on every onResume.
        super.initView();
        setTitleTxt("个人信息");
        initEvent();
        getTeamSpecialityInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        rl_civ_head.setOnClickListener(this);
        rl_nickname.setOnClickListener(this);
        rl_username.setOnClickListener(this);
        rlStation.setOnClickListener(this);
        rlTeam.setOnClickListener(this);
        tvTeam.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rlSpeciality.setOnClickListener(this);
        tvSpeciality.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        tvZX.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached user is drawn first so the screen is filled at once, then requestUserInfo
        // refreshes it from the server. Nothing happens when no one is logged in.
        if (MyApplication.getInstance().isLogined()) {
            setView(MyApplication.getInstance().getLoginUser());
            requestUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // Both the team row and its text view open the team dialog, and the same holds for
        // speciality. A registered view without a case here falls to default and does nothing.
        switch (v.getId()) {
            case R.id.rl_civhead_userInfo:
                showPhotoDialog2();
                break;
            case R.id.ll_nickname:
                submitNickName();
                break;

            case R.id.rl_sex_userInfo:
                showSexDialog();
                break;
            case R.id.rl_station:
                toSelectedStation();
                break;
            case R.id.rl_team:
            case R.id.tv_team:
                showTeamDialog();
                break;
            case R.id.rl_speciality:
            case R.id.tv_speciality:
                showSpecialityDialog();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_zx:
                zxUser();
                break;
            default:
                break;
        }
    }

    private void getTeamSpecialityInfo() {
        // The two requests are issued together; their results arrive independently in
        // getAllTeamSuccess and getSpecialitiesSuccess.
        mPresenter.getAllTeam();
        mPresenter.getSpecialities();
    }

    private void submitNickName() {
        // Empty input shows a toast and sends nothing. Otherwise the text is sent as the top-level
        // "alias" field.
        PopupWindowUtil.showInputBack(this, "", new PopupWindowUtil.BtnClickBack() {
            @Override
            public void click(String value) {
                if (StringUtils.isEmpty(value)) {
                    XToastUtils.toast("请输入昵称");
                    return;
                }
                modifyUserInfo("alias", value);
            }
        });
    }

    /**
     * Request code for AllVillageActivity. Its result carries the chosen station name in "param1"
     * and its id in "param2".
     */
    private final int UPDATE_STATION_QUESTCODE = 0x90;

    private void toSelectedStation() {
        Intent intent = new Intent(mContext, AllVillageActivity.class);
        startActivityForResult(intent, UPDATE_STATION_QUESTCODE);
    }

    /**
     * Sends the chosen beans' dept ids as a list under ext.teamIds. For example, picking teams 3
     * and 7 sends {"ext":{"teamIds":[3,7]}}, and an empty selection sends an empty list.
     */
    private void showTeamDialog() {
        resetTeamList();
        PopupWindowUtil.showTeamSelected(this, allTeams, new PopupWindowUtil.TeamSelectedCallback() {
            @Override
            public void sureCallback(List<TeamListBean> list) {
                List<Integer> idList = new ArrayList<>();
                if (!list.isEmpty()) {
                    for (TeamListBean bean : list) {
                        idList.add(bean.getDeptId());
                    }
                }
                showLoadingDialog("");
                Map<String, Object> map = new HashMap<>();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("teamIds", idList);
                map.put("ext", jsonObject);
                mPresenter.updatePersonInfo(map);
            }
        });
    }

    /**
     * Marks as selected every team whose dept id appears in the cached comma-separated teamIds,
     * e.g. "3,7" marks teams 3 and 7. Each fragment must be numeric, because Integer.parseInt
     * throws NumberFormatException otherwise. Ids with no matching team are skipped, and the inner
     * break stops at the first match.
     */
    private void resetTeamList() {
        if (!StringUtils.isEmpty(MyApplication.getInstance().getLoginUser().getTeamIds())) {
            String[] ids = MyApplication.getInstance().getLoginUser().getTeamIds().split(",");
            for (int i = 0; i < ids.length; i++) {
                for (TeamListBean bean : allTeams) {
                    if (bean.getDeptId() == Integer.parseInt(ids[i])) {
                        bean.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    private void showSpecialityDialog() {
        resetSpecialityList();
        PopupWindowUtil.showSpecialitySelected(this, allSpecialties,
                new PopupWindowUtil.SpecilitySelectedCallback() {
                    @Override
                    public void clickCallback(List<SpecialityBean> list) {
                        // Joins the chosen values with commas and then drops the trailing one,
                        // e.g. ["A","B"] gives "A,B". An empty selection skips the delete and
                        // sends "". The result goes under ext.specialityuser.
                        StringBuilder builder = new StringBuilder();
                        if (!list.isEmpty()) {
                            for (SpecialityBean bean : list) {
                                builder.append(bean.getValue());
                                builder.append(",");
                            }
                            builder.deleteCharAt(builder.toString().length() - 1);
                        }
                        showLoadingDialog("");
                        Map<String, Object> map = new HashMap<>();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("specialityuser", builder.toString());
                        map.put("ext", jsonObject);
                        mPresenter.updatePersonInfo(map);
                    }
                });
    }

    /**
     * Same marking as resetTeamList, but it matches on string equality of the bean value against
     * the cached specialityuser string, so no numeric parsing is done.
     */
    private void resetSpecialityList() {
        if (!StringUtils.isEmpty(MyApplication.getInstance().getLoginUser().getSpecialityuser())) {
            String[] teamIds = MyApplication.getInstance().getLoginUser().getSpecialityuser().split(",");
            for (int i = 0; i < teamIds.length; i++) {
                for (SpecialityBean bean : allSpecialties) {
                    if (bean.getValue().equals(teamIds[i])) {
                        bean.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    private void showSexDialog() {
        // itemIndex is 1-based in the order of the three labels shown. The labels map to gender
        // codes "1", "0" and "3", which setView reads back: 1 and 0 display as the two sexes, and
        // any other value shows 保密. The label text changes before the server confirms.
        PopupWindowUtil.showSelectedPop(this, "男", "女", "保密", new PopupWindowUtil.PopSelectedCallback() {
            @Override
            public void itemClick(int itemIndex) {
                switch (itemIndex) {
                    case 1:
                        tv_sex.setText("男");
                        modifyUserInfo("gender", "1");
                        break;
                    case 2:
                        tv_sex.setText("女");
                        modifyUserInfo("gender", "0");
                        break;
                    case 3:
                        tv_sex.setText("保密");
                        modifyUserInfo("gender", "3");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showPhotoDialog() {
        // Item 1 opens the gallery. If read permission is missing, it requests it with code 1002
        // and returns, so the user has to tap again after granting. Item 2 goes to checkPerm for
        // the camera.
        PopupWindowUtil.showSelectedPop(this, "相册", "ic_take", "", new PopupWindowUtil.PopSelectedCallback() {
            @Override
            public void itemClick(int itemIndex) {
                switch (itemIndex) {
                    case 1:
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PersonInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                            return;
                        }
                        selectPhoto();
                        break;
                    case 2:
                        checkPerm();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showPhotoDialog2() {
        // Single-image picker with camera, crop and compression enabled. The result returns to
        // onActivityResult with PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) //只选图片
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)// 是否预览图片
                .isCamera(true)//是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)//拍照保存图片格式后缀
                .isZoomAnim(true) //图片列表点击 缩放效果
                .enableCrop(true)//是否裁剪 true or false
                .compress(true)//是否压缩 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropGrid(false)  // 是否显示裁剪矩形网格
                .openClickSound(true)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步True或异步False 压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    private void checkPerm() {
        // Only CAMERA is checked, but all three permissions are requested together with code 1001.
        // Once granted, the capture has to be started by a new tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1001);
        } else {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tempUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), "image.jpg"));
            } else {
                tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
            }

            // Lets the camera app write to the content Uri. The photo always goes to image.jpg at
            // the external storage root, replacing any earlier capture.
            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            startActivityForResult(intentFromCapture, TAKE_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled pickers and dialogs fall through silently.
        // The legacy chain runs gallery or camera, then startPhotoZoom, then the crop result, then
        // setImageToView.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPDATE_STATION_QUESTCODE:
                    // data is dereferenced without a null check, so the station activity has to
                    // return an Intent with both extras.
                    String deptName = data.getStringExtra("param1");
                    String deptId = data.getStringExtra("param2");
                    showSureDialog(deptName, deptId);

                    break;
                case CHOOSE_PICTURE:
                    // Gallery picks return the image Uri in data. Camera captures return nothing,
                    // so TAKE_PICTURE uses the stored tempUri instead.
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE:
                    startPhotoZoom(tempUri); // 开始对图片进行裁剪处理
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data); // 让刚才选择裁剪得到的图片显示在界面上
                    }
                    break;
                // The same code as forResult in showPhotoDialog2. Only the first item is
                // used because selection is SINGLE, and getCutPath is filled because enableCrop is
                // on.
                case PictureConfig.CHOOSE_REQUEST:
                    // PictureSelector.obtainMultipleResult reads the list of chosen media from the
                    // returned Intent.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.isEmpty()) {
                        return;
                    }
                    if (!StringUtils.isEmpty(selectList.get(0).getCutPath())) {
                        File imgFile = new File(selectList.get(0).getCutPath());
                        upHeadImage(imgFile);
                    } else {
                        XToastUtils.toast("图片地址无效");
                    }
                    break;
            }
        }
    }

    private void showSureDialog(String deptName, String deptId) {
        // Sends the station only after the user confirms, as ext.deptId and ext.deptName. deptId
        // stays the String read from the extras. Cancel does nothing.
        PopupWindowUtil.showAgainSureDialog(this, "确定修改志愿站点为" + deptName + "?", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                showLoadingDialog("");
                Map<String, Object> map = new HashMap<>();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deptId", deptId);
                jsonObject.put("deptName", deptName);
                map.put("ext", jsonObject);
                mPresenter.updatePersonInfo(map);
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        // tempUri is overwritten even when uri is null; the log line only records that case.
        tempUri = uri;
        // Asks a crop activity for a square 1:1 crop scaled to 150×150. With "return-data" true,
        // the bitmap comes back inside the result extras under "data" and is not written to a
        // file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // 设置裁剪
        intent.setDataAndType(uri, "image/*"); // uri是已经选择的图片Uri
        intent.putExtra("corp", "true");
        intent.putExtra("aspectY", 1);
        intent.putExtra("aspectX", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    protected void setImageToView(Intent data) {
        // Reads the cropped bitmap from the "data" extra, rounds it, and uploads it. Without
        // extras nothing happens.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            Bitmap headimg = PhotoUtils.toRoundBitmap(photo, tempUri); // 这个时候的图片已经被处理成圆形的了
            uploadPic(headimg);

        }
    }

    private void uploadPic(Bitmap bitmap) {
        // 保存为文件后上传至服务器
        String imagePath = PhotoUtils.savePhoto(bitmap,
                Environment.getExternalStorageDirectory().getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()));
        Log.e("imagePath", imagePath + "");
        if (imagePath != null) {
            headFile = new File(imagePath);
            if (headFile != null) {
                showLoadingDialog("");
                upHeadImage(headFile);
            }
        }
    }

    private void upHeadImage(File headFile) {
        showLoadingDialog("");
        // The presenter uploads the file. The server's reply arrives in updateHeadSuccess, which
        // then stores the returned value as the avatar.
        mPresenter.updateHeadImg(headFile);

    }

    /**
     * Sends one top-level field; the ext-nested fields use their own maps instead. Callers pass
     * "alias", "gender" and "avatar".
     */
    private void modifyUserInfo(String key, String value) {
        showLoadingDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        mPresenter.updatePersonInfo(map);
    }


    /**
     * The loading dialog is dismissed in getUserInfoSuccess or getUserInfoFail.
     */
    public void requestUserInfo() {
        showLoadingDialog("");
        mPresenter.getUserInfo();
    }


    private void setView(User user) {
        // Missing nickname or full name fall back to placeholder text. The later getGender and
        // getAvatar calls assume user is not null.
        tv_nick.setText((user == null || TextUtils.isEmpty(user.getAlias())) ? "暂无名称" : user.getAlias());
        tv_name.setText((user == null || TextUtils.isEmpty(user.getFullName())) ? "暂无姓名" : user.getFullName());
        if (user.getGender() == 1) {
            tv_sex.setText("男");
        } else if (user.getGender() == 0) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("保密");
        }
        // An avatar value containing "http" is loaded as a full URL. Anything else is treated as a
        // path and appended to a fixed server base.
        if (!TextUtils.isEmpty(user.getAvatar()) && user.getAvatar().contains("http")) {
            GlideUtil.load(this, user.getAvatar(), civ_head);
        } else {
            GlideUtil.load(this, "http://203.0.113.10:10010/" + user.getAvatar(), civ_head);
        }
        tvStation.setText(!StringUtils.isEmpty(user.getDeptName()) ? user.getDeptName() : "");
        tvTeam.setText(!StringUtils.isEmpty(user.getTeamNames()) ? user.getTeamNames() : "");
        tvSpeciality.setText(!StringUtils.isEmpty(user.getSpecialityuser()) ? user.getSpecialityuser() : "");
        // The station and team rows show only when the cached login user's groupId is 7. This
        // reads MyApplication's user, not the user parameter, which is the same object after
        // getUserInfoSuccess.
        if (MyApplication.getInstance().getLoginUser().getGroupId() != null
                && MyApplication.getInstance().getLoginUser().getGroupId() == 7) {
            rlStation.setVisibility(View.VISIBLE);
            rlTeam.setVisibility(View.VISIBLE);
        } else {
            rlStation.setVisibility(View.GONE);
            rlTeam.setVisibility(View.GONE);
        }
    }

    private void showLogoutDialog() {
        // Logout is local only: after confirmation, it clears the cached user and closes this
        // screen without any server call.
        PopupWindowUtil.showAgainSureDialog(this, "退出登录?", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                MyApplication.getInstance().clearUser();
                finish();
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    private void logoutUserInfo() {
        showLoadingDialog("");
    }

    private void zxUser() {
        // Account cancellation asks the presenter after confirmation; the outcome arrives in
        // zxSuccess or zxFail.
        PopupWindowUtil.showAgainSureDialog(this, "确认注销账号?", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                showLoadingDialog("");
                mPresenter.zx();
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    @Override
    public void updateHeadSuccess(String json) {
        // Parses the upload reply as StringResult. On success its data, the stored image
        // reference, is sent as "avatar", which starts another update and then a refresh through
        // updatePersonInfoSuccess.
        dismissDialog();
        Log.d(getClass().getSimpleName(), json);
        StringResult result = JSON.parseObject(json, StringResult.class);
        if (result.isSuccess()) {
            XToastUtils.toast("上传成功");
            modifyUserInfo("avatar", result.getData());
        } else {
            XToastUtils.toast("上传失败");
        }
    }

    @Override
    public void updateHeadFail() {
        dismissDialog();
    }

    @Override
    public void updatePersonInfoSuccess(BaseResult result) {
        // After a successful change, the full user info is fetched again so the cached
        // comma-separated fields and names match the server. The fail callbacks only close the
        // dialog, with no message.
        dismissDialog();
        if (result.isSuccess()) {
            XToastUtils.toast("修改成功");
            requestUserInfo();
        } else {
            XToastUtils.toast("修改失败");
        }
    }

    @Override
    public void updatePersonInfoFail() {
        dismissDialog();
    }

    @Override
    public void getUserInfoSuccess(PartyUserInfo userInfoBean) {
        dismissDialog();
        // Mutates the shared login User in place, so other readers of MyApplication see the new
        // values. Volunteer fields are updated only when getMemberVolunteerExt is present, and
        // otherwise keep their cached values.
        PartyUserInfo.DataBean dataBean = userInfoBean.getData();
        User user = MyApplication.getInstance().getLoginUser();
        user.setCredit(dataBean.getCredit());
        user.setGroupId(dataBean.getMember().getGroupId());
        user.setGroupName(dataBean.getMember().getGroupName());
        user.setPhoneNumber(dataBean.getMember().getPhoneNumber());
        user.setAvatar(dataBean.getMember().getAvatar());
        user.setAlias(dataBean.getMember().getAlias());
        user.setGender(dataBean.getMember().getGender());
        if (dataBean.getMemberVolunteerExt() != null) {
            user.setDeptId(dataBean.getMemberVolunteerExt().getDeptId());
            user.setDeptName(dataBean.getMemberVolunteerExt().getDeptName());
            user.setFullName(dataBean.getMemberVolunteerExt().getFullName());
            // Joins the team ids into the comma-separated form that resetTeamList parses, e.g. [3,
            // 7] becomes "3,7", and an empty list "". A null list leaves the cached teamIds as
            // they were.
            if (dataBean.getMemberVolunteerExt().getTeamIds() != null) {
                StringBuilder builder = new StringBuilder();
                for (Integer teamId : dataBean.getMemberVolunteerExt().getTeamIds()) {
                    builder.append(teamId);
                    builder.append(",");
                }
                if (builder.indexOf(",") > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                user.setTeamIds(builder.toString());
            }
            // Builds the comma-joined team names shown in tvTeam, the same way teamIds are joined
            // above, e.g. names A and B give "A,B". A null list keeps the cached names.
            if (dataBean.getMemberVolunteerExt().getTeamList() != null) {
                StringBuilder builder = new StringBuilder();
                for (PartyUserInfo.DataBean.MemberVolunteerExtBean.TeamListBean teamListName :
                        dataBean.getMemberVolunteerExt().getTeamList()) {
                    builder.append(teamListName.getName());
                    builder.append(",");
                }
                if (builder.indexOf(",") > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                user.setTeamNames(builder.toString());
            }
            user.setSpecialityuser(dataBean.getMemberVolunteerExt().getSpecialityuser());
        }
        // Saved before redrawing, so the refreshed profile persists even if the screen closes
        // right after.
        SPutil.getInstance().save(user);
        setView(user);
    }

    @Override
    public void getUserInfoFail() {
        dismissDialog();
    }

    @Override
    public void toLogin() {
        // Clears the cached user and opens the login screen. This activity is not finished and
        // stays in the back stack.
        MyApplication.getInstance().clearUser();
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void logoutSuccess(String json) {
        dismissDialog();
        MyApplication.getInstance().clearUser();
        finish();
    }

    @Override
    public void logoutFail() {
        dismissDialog();
    }

    @Override
    public void getAllTeamSuccess(String json) {
        // The team list sits under the "data" field of the reply. New items are appended to
        // allTeams, so a repeated call would add them again.
        JSONObject object = JSON.parseObject(json);
        String arry = object.getString("data");
        List<TeamListBean> list = JSONObject.parseArray(arry, TeamListBean.class);
        if (list != null && !list.isEmpty()) {
            allTeams.addAll(list);
        }
    }

    @Override
    public void getAllTeamFail() {

    }

    @Override
    public void getSpecialitiesSuccess(String json) {
        // Unlike the teams reply, the speciality reply is a bare JSON array. It is parsed once to
        // check that it is non-empty, and again into beans.
        JSONArray jsonArray = JSON.parseArray(json);
        if (jsonArray != null && !jsonArray.isEmpty()) {
            allSpecialties.addAll(JSON.parseArray(json, SpecialityBean.class));
        }
    }

    @Override
    public void getSpecialitiesFail() {

    }

    @Override
    public void zxSuccess(String json) {
        dismissDialog();
        // Besides clearing the user, removes the stored login phone and password entries under
        // Config.LOGIN_PHONE and Config.LOGIN_PWD before closing.
        MyApplication.getInstance().clearUser();
        SPutil.getInstance().remove(Config.LOGIN_PHONE);
        SPutil.getInstance().remove(Config.LOGIN_PWD);
        finish();
    }

    @Override
    public void zxFail() {
        dismissDialog();
    }
}
