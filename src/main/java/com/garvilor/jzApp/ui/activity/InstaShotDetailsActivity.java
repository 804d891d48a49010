/*
 * Shows one casual-shot or report record and lets the user create a new one or edit or delete an
 * existing one. actionStart puts the record and an edit flag into the intent. initView reads them
 * and picks the mode: with no record it shows a blank form with a submit text button, and with an
 * edit flag it shows a menu icon. It then asks the presenter for the details and, for reports, for
 * the category list. The presenter answers through the view callbacks, which fill the form, report
 * errors or close the screen. mMedias backs the media grid and localMedias holds picker results
 * not yet uploaded; onActivityResult merges the picker, department, location and image-viewer
 * results into this shared state before saveOrUpdateInstaShot validates the form and sends it.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;
import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IInstaShotDetailsView;
import com.garvilor.jzApp.ui.adapter.GridUploadMediaAdapter;
import com.garvilor.jzApp.ui.adapter.InstashotOperateRecordAdapter;
import com.garvilor.jzApp.ui.bean.DeptBean;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.ReportCateBean;
import com.garvilor.jzApp.ui.bean.UploadMedia;
import com.garvilor.jzApp.ui.presenter.InstaShotDetailsPresenter;
import com.garvilor.jzApp.utils.CollectUtils;
import com.garvilor.jzApp.utils.FileUtils;
import com.garvilor.jzApp.utils.GlideEngine;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.NoScrollLinearLayoutManager;
import com.garvilor.jzApp.widget.SingleSelectorView;
import com.garvilor.jzApp.widget.TextViewDrawable;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IInstaShotDetailsView so the presenter built in createPresenter can call back into
 * this screen with details, categories, upload and delete outcomes.
 */
public class InstaShotDetailsActivity extends BaseActivity<InstaShotDetailsPresenter> implements IInstaShotDetailsView {

    /**
     * Intent key under which actionStart stores the serializable record and initView reads it
     * back; a missing record means the screen creates a new one.
     */
    public static final String INSTASHOT_DETAIL = "instashot_detail";
    /**
     * Intent key for the edit flag; initView reads it with a default of false, so callers that
     * omit it get a read-only view.
     */
    public static final String IS_EDIT = "isEdit";
    public static final String IS_FROM_JB = "isFromJB";
    /**
     * Request codes that onActivityResult uses to tell the map picker and department picker
     * results apart from the media picker and image viewer results.
     */
    public static final int REQUEST_LOCATION_ADDRESS = 0X1111;
    public static final int CHOOSE_DEPT = 0X2222;

    /**
     * Cap on media items in the grid. It decides when the add tile is re-appended and bounds the
     * image picker: with mMedias = [image, null], chooseImage allows 3 - (2 - 1) = 2 more images.
     */
    public static final int localMediaMaxSize = 3;

    @BindView(R.id.iv_to_right1)
    ImageView ivToRight1;

    @BindView(R.id.iv_to_right2)
    ImageView ivToRight2;

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.gv_selected_img)
    GridView mGvSelectedImg;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tvd_address)
    TextViewDrawable mTvdAddress;
    @BindView(R.id.tvd_dept)
    TextViewDrawable mTvdDept;
    @BindView(R.id.video_selected)
    VideoView mVideoView;
    @BindView(R.id.ll_video_selected)
    LinearLayout mLlVideoArea;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.rv_instashot_operate_record)
    RecyclerView mRvInstashotOperateRecord;

    /**
     * Department picked in ChooseDeptActivity or seeded from the record on first click; when
     * non-null, saveOrUpdateInstaShot copies its name and id into the record.
     */
    private DeptBean deptBean;

    private GridUploadMediaAdapter adapter;
    /**
     * Raw picker results not yet uploaded. They are passed back as the preselection to the video
     * picker, pruned by the delete callback and rebuilt from the image viewer result.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * Grid contents: items parsed from the record's material string plus picked items, optionally
     * followed by the add tile.
     */
    private List<UploadMedia> mMedias = new ArrayList<>();
    /**
     * Both maps are refilled by showBigImg just before opening the viewer and keyed by displayed
     * path, so the viewer's returned path list can be turned back into server items and picker
     * items.
     */
    private Map<String, String> mMediaPathMaps = new HashMap<>();
    private Map<String, LocalMedia> mLocalMediaMaps = new HashMap<>();
    /**
     * Built lazily on the first menu click and reused afterwards.
     */
    private XUIListPopup mListPopup;
    /**
     * Last location returned by the map picker; it is sent back to that picker so it can reopen at
     * the same place.
     */
    private PoiItem poiItem;
    private Boolean isEdit = false;
    /**
     * Three states: null when no media decides it, true when the first grid item is an image,
     * false when it is a video; recomputed after every media change.
     */
    private Boolean isSelectImage = null;
    private InstaShotBean instaShotBean;
    /**
     * True only for an existing record whose department name is empty. It switches the screen
     * title, the category selector, the validation and the type sent on save.
     */
    private boolean isFromJB = false;

    //举报分类 写成条件选择
    private ReportCateBean reportCateBean;
    /**
     * cateList holds the names shown in the selector and reportCateBeanList the matching beans at
     * the same indices, so a selected position maps straight back to its bean.
     */
    private List<String> cateList = new ArrayList<>();
    private List<ReportCateBean> reportCateBeanList = new ArrayList<>();
    private SingleSelectorView singleSelectorView;

    @Override
    protected InstaShotDetailsPresenter createPresenter() {
        return new InstaShotDetailsPresenter(this);
    }

    /**
     * Passing a null record opens a blank form, because initView treats a missing record as a new
     * submission.
     */
    public static void actionStart(Context context, InstaShotBean instaShotBean, Boolean isEdit) {
        Intent intent = new Intent(context, InstaShotDetailsActivity.class);
        intent.putExtra(INSTASHOT_DETAIL, instaShotBean);
        intent.putExtra(IS_EDIT, isEdit);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_insta_shot_details;
    }

    @Override
    protected void initView() {
        super.initView();

        // Created with the still-empty category list; getReportCateListSuccess fills it later and
        // notifies the selector.
        singleSelectorView = new SingleSelectorView(this,cateList);

        instaShotBean = (InstaShotBean) getIntent().getSerializableExtra(INSTASHOT_DETAIL);
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);

        if (instaShotBean != null) {
            if (isEdit) {
                setRightImg(R.mipmap.icon_gray_three_points, R.color.white);
            }
            // A new record keeps isFromJB false, so new submissions always follow the department
            // path.
            isFromJB = StringUtils.isEmpty(instaShotBean.getDeptName());
        } else {
            setTvRight("提交");
        }

        setTitleTxt(isFromJB ? "举报详情" : "随手拍详情");


        // Unless the record opens read-only, mMedias ends with a null entry that the grid shows as
        // the add tile. Code that reads real media skips nulls.
        if (instaShotBean == null || isEdit) mMedias.add(null);

        adapter = new GridUploadMediaAdapter(mContext, mMedias);
        adapter.setShowDeleteIcon(isEdit);
        mGvSelectedImg.setAdapter(adapter);

        // The details load asynchronously; the form is filled only when getInstaShotDetailsSuccess
        // calls showDetails.
        if (instaShotBean != null) {
            mPresenter.getInstaShotDetails(MyApplication.getInstance().getLoginUser().getMemberId(), instaShotBean.getId());
        }
        // isFromJB can only be true for an existing record, so categories are fetched only when
        // viewing a report.
        if (isFromJB) mPresenter.getReportCateList();

    }

    /**
     * Both branches return early in read-only mode, so tapping the department or location rows
     * does nothing there.
     */
    @OnClick({R.id.ll_dept, R.id.tvd_dept, R.id.ll_location, R.id.tvd_address})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.ll_dept:
            case R.id.tvd_dept:
                if (!isEdit) return;

                if (!isFromJB) {
                    intent.setClass(mContext, ChooseDeptActivity.class);
                    // When no department has been picked yet, one is built from the record so the
                    // chooser opens on the current department. deptBean then stays non-null even
                    // if the chooser is cancelled, and a save rewrites the same values.
                    if (deptBean != null) {
                        intent.putExtra("dept", deptBean);
                    } else {
                        if (instaShotBean != null) {
                            deptBean = new DeptBean();
                            deptBean.setName(instaShotBean.getDeptName());
                            deptBean.setDeptId(instaShotBean.getDeptId());
                            intent.putExtra("dept", deptBean);
                        }
                    }
                    startActivityForResult(intent, CHOOSE_DEPT);
                } else {
                    //举报分类
                    singleSelectorView.showConditionalSelectorView();
                }
                break;

            case R.id.ll_location:
            case R.id.tvd_address:
                if (!isEdit) return;
                intent.setClass(mContext, AmapActivity.class);
                // A previous pick is sent back as the full PoiItem; otherwise the picker only gets
                // the current address text.
                if (poiItem != null) {
                    intent.putExtra("address_info", poiItem);
                } else {
                    intent.putExtra("address", mTvdAddress.getText().toString().trim());
                }
                startActivityForResult(intent, REQUEST_LOCATION_ADDRESS);
                break;

            default:
                break;
        }
    }

    /**
     * The menu icon is set only when an existing record is opened for editing; item 0 asks to
     * delete, item 1 saves the edits, and the popup closes after either.
     */
    @Override
    protected void onIvRightClick() {
        super.onIvRightClick();

        if (mListPopup == null) {
            String[] listItems = new String[]{"删除", "修改"};
            XUISimpleAdapter adapter = XUISimpleAdapter.create(mContext, listItems);
            mListPopup = new XUIListPopup(mContext, adapter);
            mListPopup
                    .create(DensityUtils.dp2px(120), DensityUtils.dp2px(150), (adapterView, view, i, l) -> {
                        switch (i) {
                            case 0:
                                showDelDialog();
                                break;
                            case 1:
                                saveOrUpdateInstaShot();
                                break;
                            default:
                                break;
                        }
                        mListPopup.dismiss();
                    });
        }

        mListPopup.setAnimStyle(3);
        mListPopup.setPreferredDirection(1);
        mListPopup.show(mIvRight);
    }

    /**
     * The text button is set only for a new record, so this path always creates a record.
     */
    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        saveOrUpdateInstaShot();
    }

    /**
     * Fills the form from instaShotBean after the details arrive and applies the read-only or
     * editable state to the fields, arrows and media grid.
     */
    private void showDetails() {

        if (instaShotBean != null) {

            // The title field is shown only for records that have a department, that is, casual
            // shots; a report keeps its title hidden, so an edit still passes the title check.
            mEtTitle.setText(instaShotBean.getTitle());
            if (!StringUtils.isEmpty(instaShotBean.getDeptName())) {
                mEtTitle.setVisibility(View.VISIBLE);
            } else {
                mEtTitle.setVisibility(View.GONE);
            }
            mEtContent.setText(instaShotBean.getContent());
            mTvdAddress.setText(instaShotBean.getAddress());

            mEtTitle.setEnabled(isEdit);
            mEtContent.setEnabled(isEdit);

            ivToRight1.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            ivToRight2.setVisibility(isEdit ? View.VISIBLE : View.GONE);

            // In edit mode the content field grows with its text instead of keeping the layout's
            // height.
            if (isEdit) {//编辑状态
                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mEtContent.getLayoutParams();
                llParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                mEtContent.setLayoutParams(llParams);
            }

            // Reports have no department, so the same row shows their category type instead.
            mTvdDept.setText(!StringUtils.isEmpty(instaShotBean.getDeptName()) ? instaShotBean.getDeptName() : instaShotBean.getType());
            mTvTime.setText(instaShotBean.getCreateTime());
            // The money row is hidden when the amount is null, but its text is still set.
            mLlMoney.setVisibility(instaShotBean.getMoney() != null ? View.VISIBLE : View.GONE);
            mTvMoney.setText(StringUtils.getMoneyStr(instaShotBean.getMoney()) + "元");

            //多媒体
            if (!TextUtils.isEmpty(instaShotBean.getMaterial())) {
                mMedias.clear();
                List<String> strings = JSON.parseArray(instaShotBean.getMaterial(), String.class);
                for (String s : strings) {
                    mMedias.add(new UploadMedia(s, FileUtils.getMimeType(s), false, true));
                }
                // Reads as (edit and empty) or (edit, under the cap and first item an image). Two
                // images in edit get a tile (size 3); one video gets none, because videos fill the
                // grid alone.
                if (isEdit && mMedias.size() == 0 || isEdit && mMedias.size() < localMediaMaxSize && mMedias.get(0).getMimeType().contains("image")) {
                    mMedias.add(null);
                }
                adapter.setList(mMedias);
                adapter.notifyDataSetChanged();
            }

            //操作记录
            if (instaShotBean.getInstaShotRecordList() != null && instaShotBean.getInstaShotRecordList().size() > 1) {
                mRvInstashotOperateRecord.setVisibility(View.VISIBLE);
                NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(mContext);
                linearLayoutManager.setScrollEnabled(false); //禁止滑动
                mRvInstashotOperateRecord.setLayoutManager(linearLayoutManager);
                mRvInstashotOperateRecord.setNestedScrollingEnabled(false);  //禁止嵌套滑动
                mRvInstashotOperateRecord.setAdapter(new InstashotOperateRecordAdapter(mContext, instaShotBean.getInstaShotRecordList()));
            }
        }
    }

    @Override
    public void getInstaShotDetailsSuccess(StringResult body) {
        LogUtils.i(body);
        dismissDialog();
        // Replaces the record that came through the intent with the full record from the server,
        // so later saves and deletes use this copy.
        instaShotBean = JSON.parseObject(body.getData(), InstaShotBean.class);
        showDetails();
    }

    /**
     * Validates the form and sends the record with its media; the presenter reports back through
     * uploadSuccess or uploadFailure.
     */
    private void saveOrUpdateInstaShot() {


        // The null add tile is dropped so only real media are uploaded.
        List<UploadMedia> uploadMediaList = new ArrayList<>();

        for (int i = 0; i < mMedias.size(); i++) {
            if (mMedias.get(i) != null) uploadMediaList.add(mMedias.get(i));
        }

        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            XToastUtils.toast("请输入标题");
            return;
        }

        // An address that is empty or exactly "我在哪里" counts as not chosen.
        if (TextUtils.isEmpty(mTvdAddress.getText().toString().trim()) || mTvdAddress.getText().toString().trim().equals("我在哪里")) {
            XToastUtils.toast("请确定地点");
            return;
        }

        //随手拍 判断处理部门
        if (!isFromJB) {
            // A department is required only when neither the existing record nor a new pick
            // supplies one; the category check below follows the same rule.
            if (instaShotBean == null || instaShotBean.getDeptId() == null || TextUtils.isEmpty(instaShotBean.getDeptName())) {
                if (deptBean == null) {
                    XToastUtils.toast("请选择处理部门");
                    return;
                }
            }
        } else {
            //举报分类判断
            if (instaShotBean == null || TextUtils.isEmpty(instaShotBean.getType())) {
                if (reportCateBean == null) {
                    XToastUtils.toast("请选择举报分类");
                    return;
                }
            }
        }

        String content = mEtContent.getText().toString().trim();
        // A new submission gets a fresh record here, so the fields below fill either it or the
        // loaded one.
        if (instaShotBean == null) {
            instaShotBean = new InstaShotBean();
        }
        instaShotBean.setAddress(mTvdAddress.getText().toString().trim());
        instaShotBean.setContent(content);
        instaShotBean.setTitle(title);
        // A picked department or category overrides the record's values; without a pick, the
        // record keeps its own.
        if (deptBean != null) {
            instaShotBean.setDeptName(deptBean.getName());
            instaShotBean.setDeptId(deptBean.getDeptId());
        }

        if (reportCateBean != null){//举报分类
            instaShotBean.setType(reportCateBean.getTypeName());
            instaShotBean.setTypeId(reportCateBean.getId());
        }

        showLoadingDialog("提交数据...");

        // The type argument is "2" for a report and "1" for a casual shot.
        mPresenter.addSaveOrUpdateInstaShot2(instaShotBean, uploadMediaList, isFromJB ? "2" : "1");

    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // A real item with a path opens the viewer at that index; the null add tile opens the
        // media chooser instead.
        mGvSelectedImg.setOnItemClickListener((adapterView, view, i, l) -> {

            if (mMedias.get(i) != null) {
                if (!TextUtils.isEmpty(mMedias.get(i).getPath())) {
                    showBigImg(i);
                }

            } else {
                showMaterialDialog(i);
            }

        });

        adapter.setDeleteCallback(new GridUploadMediaAdapter.DeleteCallback() {
            @Override
            public void iconDelete(UploadMedia uploadMedia) {
                // Drops every picked item whose compressed path (if compressed) or original path
                // equals the deleted item's path, so localMedias stays in step with the grid.
                List<LocalMedia> temp = new ArrayList<>();
                for (int i = 0; i < localMedias.size(); i++) {
                    LocalMedia localMedia = localMedias.get(i);
                    String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                    if (!uploadMedia.getPath().equals(path)) {
                        temp.add(localMedias.get(i));
                    }
                }
                mMedias.remove(uploadMedia);
                localMedias.clear();
                localMedias.addAll(temp);

                // Deleting from a full grid brings the add tile back, and the contains check keeps
                // it from being added twice.
                if (isEdit && mMedias.size() < localMediaMaxSize && !mMedias.contains(null)) {
                    mMedias.add(null);
                }
                // A list of one entry leaves isSelectImage null; otherwise the first entry's MIME
                // type decides it.
                isSelectImage = mMedias.size() == 1 ? null : mMedias.get(0).getMimeType().contains("image");
                adapter.setList(mMedias);
                adapter.notifyDataSetChanged();
            }
        });

        //举报分类
        singleSelectorView.setSelectCallBack((data, position) -> {
            mTvdDept.setText(data);
            reportCateBean = reportCateBeanList.get(position);
        });

    }

    @Override
    public void onFailure() {

    }

    /**
     * Closes any loading dialog and shows the server's message, leaving the form as it was so the
     * user can retry.
     */
    @Override
    public void onFailure(int code, String errorMsg) {
        dismissDialog();
        XToastUtils.toast(errorMsg);
    }

    /**
     * After a successful submit the form is cleared and the screen closes.
     */
    @Override
    public void uploadSuccess(String msg) {
        Log.d(TAG, msg);
        dismissDialog();
        XToastUtils.toast("提交成功！");
        mTvdAddress.setText("");
        mEtContent.setText("");
        mEtTitle.setText("");
        mTvdDept.setText("");
        mMedias.clear();
        adapter.notifyDataSetChanged();
        finish();
    }

    @Override
    public void uploadFailure(String msg) {
        Log.d(TAG, msg);
        // Posted to the main thread because the toast and dialog touch views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XToastUtils.toast(msg);
                dismissDialog();
            }
        });
    }

    @Override
    public void uploadProgress(long currentSize, long totalSize) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_LOCATION_ADDRESS) {
            poiItem = data.getParcelableExtra("address_info");
            // The address text joins the city, district and snippet of the picked place with no
            // separators.
            mTvdAddress.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            // Picks are appended, so localMedias collects every selection made on this screen
            // until a delete or viewer result rebuilds it.
            localMedias.addAll(picked);
            Log.i(TAG, JSON.toJSONString(localMedias));

            // 删除末尾的占位符
            mMedias.remove(mMedias.size() - 1);
            mMedias.addAll(UploadMedia.toList(picked));
            // Example: an empty grid [null] loses its tile and becomes [], then [image]; size 1 is
            // under the cap and the item is an image, so the tile is re-added as [image, null]. A
            // picked video gets no tile.
            isSelectImage = mMedias.size() == 0 ? null : mMedias.get(0).getMimeType().contains("image");
            if (mMedias.size() < localMediaMaxSize)
                if (isSelectImage) mMedias.add(null);// 选择的是图片且未满时加上占位符

            adapter.setList(mMedias);
            adapter.notifyDataSetChanged();
        } else if (requestCode == CHOOSE_DEPT) {
            // Replaces any department seeded in onClick; saveOrUpdateInstaShot copies it into the
            // record.
            deptBean = (DeptBean) data.getSerializableExtra("dept");
            mTvdDept.setText(deptBean.getName());
        } else if (requestCode == ShowBigImgActivity2.REQUEST_IMAGES) {
            // The viewer returns the paths the user kept. Uploaded items are rebuilt through
            // mMediaPathMaps and picked items through mLocalMediaMaps, so anything removed in the
            // viewer drops out of both lists.
            List<String> paths2 = data.getStringArrayListExtra("data");
            LogUtils.d(paths2);

            mMedias.clear();
            localMedias.clear();

            for (String path : paths2) {
                String mediaPath = mMediaPathMaps.get(path);
                if (!TextUtils.isEmpty(mediaPath))
                    mMedias.add(new UploadMedia(path, FileUtils.getMimeType(mediaPath), false, true));
                LocalMedia localMedia = mLocalMediaMaps.get(path);
                if (localMedia != null) localMedias.add(localMedia);
            }

            // Picked items are appended after the uploaded ones, and the CollectUtils call below
            // removes repeated entries from the combined list.
            mMedias.addAll(UploadMedia.toList(localMedias));

            //去重合并
            mMedias = CollectUtils.repeatListWayTwoUploadMedia(mMedias);

            LogUtils.d(mMedias);

            isSelectImage = mMedias.size() == 0 ? null : mMedias.get(0).getMimeType().contains("image");
            // The tile is re-added for an empty grid, or in edit mode when images are under the
            // cap.
            if (mMedias.size() == 0 || isEdit && mMedias.size() < localMediaMaxSize && isSelectImage)
                mMedias.add(null);
            adapter.setList(mMedias);
            adapter.notifyDataSetChanged();

            // The record's material is rewritten to list only the uploaded items that remain, so a
            // later save drops the server media removed in the viewer.
            List<String> remoteUrls = new ArrayList<>();
            for (UploadMedia uploadMedia : mMedias) {
                if (uploadMedia != null && uploadMedia.isUploadSuccess())
                    remoteUrls.add(uploadMedia.getPath());
            }

            if (instaShotBean != null) {
                instaShotBean.setMaterial(JSON.toJSONString(remoteUrls));
            }
        }
    }

    /**
     * Index 0 is the tile only when the grid is empty, so the first pick chooses between images
     * (type 1) and video (type 2). Later tiles appear only after images, so they open the image
     * picker directly.
     */
    private void showMaterialDialog(int i) {
        if (i == 0) {
            PopupWindowUtil.showSelectedPop(this, "图片", "视频", null, new PopupWindowUtil.PopSelectedCallback() {
                @Override
                public void itemClick(int type) {
                    switch (type) {
                        case 1:
                            chooseImage();
                            break;
                        case 2:
                            chooseVideo();
                            break;
                    }
                }
            });
        } else {
            chooseImage();
        }
    }

    /**
     * 选择视频
     */
    private void chooseVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .maxSelectNum(1)// 最大选择数量
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .selectionMedia(localMedias)
                .compress(true)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true) //同步true或异步false 压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择图片
     */
    private void chooseImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(localMediaMaxSize - (mMedias.size() - 1))// 最大图片选择数量
                .enableCrop(false)
                .compress(true)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true) //同步true或异步false 压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 显示图片
     */
    private void showBigImg(int position) {
        ArrayList<String> showUrls = new ArrayList<>();
        mMediaPathMaps.clear();
        mLocalMediaMaps.clear();
        for (int i = 0, size = mMedias.size(); i < size; i++) {
            if (mMedias.get(i) != null) {
                showUrls.add(mMedias.get(i).getPath());

                if (!mMedias.get(i).isUploadSuccess()) {
                    for (LocalMedia localMedia : localMedias) {
                        // A picked item matches by original or compressed path, because grid items
                        // may carry either.
                        if (mMedias.get(i).getPath().equals(localMedia.getPath()) || mMedias.get(i).getPath().equals(localMedia.getCompressPath())) {
                            mLocalMediaMaps.put(mMedias.get(i).getPath(), localMedia);
                        }
                    }
                } else {
                    // Uploaded items map their path to itself; onActivityResult uses the value to
                    // get the MIME type and rebuild the item.
                    mMediaPathMaps.put(mMedias.get(i).getPath(), mMedias.get(i).getPath());
                }
            }
        }
        ShowBigImgActivity2.actionStart(mContext, showUrls, position, isEdit);
    }

    /**
     * Deletes the loaded record by its id only after the user confirms; delSuccess then shows the
     * server message and closes the screen.
     */
    private void showDelDialog() {

        PopupWindowUtil.showAgainSureDialog(this, "确认删除！", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                mPresenter.delInstaShot(MyApplication.getInstance().getLoginUser().getMemberId(), instaShotBean.getId());
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    @Override
    public void delSuccess(BaseResult baseResult) {
        XToastUtils.toast(baseResult.getMessage());
        finish();
    }

    //获取举报分类
    @Override
    public void getReportCateListSuccess(String body) {
        JSONObject jsonObject = JSON.parseObject(body);

        List<ReportCateBean> list = JSON.parseArray(jsonObject.getString("data"), ReportCateBean.class);
        reportCateBeanList.clear();cateList.clear();
        if (list != null) reportCateBeanList.addAll(list);
        for (ReportCateBean reportCateBean : reportCateBeanList) cateList.add(reportCateBean.getTypeName());

        singleSelectorView.notifyBindArrayList(cateList);
    }
}
