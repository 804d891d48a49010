/*
 * Screen for creating, viewing or editing a quick-photo report with a title, content, a picked
 * location, a chosen department and up to three attached images or videos. The intent extras pick
 * the mode: with no record the report is new, with a record and isEdit false it is read-only, and
 * with isEdit true it can be changed. Media comes back through onActivityResult from the picker or
 * the preview screen into localMedias and mMedias, the grid's list, where a null entry is the tile
 * that adds media. Submitting checks the required fields and then passes the record and the real
 * media to InstaShotPresenter, which reports back through the IInstaShotView callbacks.
 */
package com.garvilor.jzApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IInstaShotView;
import com.garvilor.jzApp.ui.adapter.GridUploadMediaAdapter;
import com.garvilor.jzApp.ui.bean.DeptBean;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.UploadMedia;
import com.garvilor.jzApp.ui.presenter.InstaShotPresenter;
import com.garvilor.jzApp.utils.CollectUtils;
import com.garvilor.jzApp.utils.FileUtils;
import com.garvilor.jzApp.utils.GlideEngine;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.TextViewDrawable;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 随手拍
 */
public class InstaShotActivity extends BaseActivity<InstaShotPresenter> implements IInstaShotView {
    @Override
    protected InstaShotPresenter createPresenter() {
        return new InstaShotPresenter(this);
    }

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tvd_address)
    TextViewDrawable mTvdAddress;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.gv_selected_img)
    GridView mGvSelectedImg;
    @BindView(R.id.video_selected)
    VideoView mVideoView;
    @BindView(R.id.ll_video_selected)
    LinearLayout mLlVideoArea;
    @BindView(R.id.tvd_dept)
    TextViewDrawable mTvdDept;

    /**
     * Request codes that tell the location and department results apart in onActivityResult. The
     * picker and preview results use PictureConfig's and ShowBigImgActivity2's own codes.
     */
    public static final int REQUEST_LOCATION_ADDRESS = 0x1111;
    public static final int CHOOSE_DEPT = 0x2222;
    /**
     * Limit on attached items. Both pickers are capped at it, and the null add tile is appended
     * only while fewer real items are present.
     */
    public static final int localMediaMaxSize = 3;
    private PoiItem poiItem;//定位的地址信息
    private GridUploadMediaAdapter uploadMediaAdapter;
    /**
     * Picker items in the library's own form. They are passed back as the preselection, so the
     * picker reopens with them checked, and they are used to map preview results back to picker
     * items.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * The grid's list: real items, followed by one null entry when more may be added. A grid tap
     * on that null entry starts adding media.
     */
    private List<UploadMedia> mMedias = new ArrayList<>();
    private Map<String, UploadMedia> mMediaMaps = new HashMap<>();
    /**
     * Maps a grid item's path to the picker item whose raw or compressed path matches it.
     * showBigImg fills it, and the preview result reads it.
     */
    private Map<String, LocalMedia> mLocalMediaMaps = new HashMap<>();
    private Boolean isEdit = false;//是否是编辑
    private InstaShotBean instaShotBean;// 接口获取到的详情数据，编辑时使用
    /**
     * Null while nothing is attached, true for images and false for video, taken from the first
     * item's MIME type. It decides whether a tap on the add tile first asks which kind to pick.
     */
    private Boolean isSelectImage = null;//标识是否选择了图片
    private DeptBean deptBean;

    /**
     * isEdit matters only when a record is passed; with a null record the screen opens as a new
     * report.
     */
    public static void actionStart(Context context, InstaShotBean instaShotBean, Boolean isEdit) {
        Intent intent = new Intent(context, InstaShotActivity.class);
        intent.putExtra(INSTASHOT_DETAIL, instaShotBean);
        intent.putExtra(IS_EDIT, isEdit);
        context.startActivity(intent);
    }

    public static final String INSTASHOT_DETAIL = "instashot_detail";
    public static final String IS_EDIT = "isEdit";

    @Override
    protected void initView() {
        super.initView();
        instaShotBean = (InstaShotBean) getIntent().getSerializableExtra(INSTASHOT_DETAIL);
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
        setTitleTxt("随手拍");
        // A record in edit mode gets an image on the right of the title bar. A new report gets the
        // submit text instead, and its click goes through onTvRightClick.
        if (instaShotBean != null) {
            if (isEdit) {
                setRightImg(R.mipmap.icon_gray_three_points, R.color.white);
            }
        } else {
            setTvRight("提交");
        }
        // The list starts with only the add tile, so an empty grid still offers a way to attach
        // media.
        mMedias.add(null);
        uploadMediaAdapter = new GridUploadMediaAdapter(mContext, mMedias);
        uploadMediaAdapter.setShowDeleteIcon(true);
        mGvSelectedImg.setAdapter(uploadMediaAdapter);
        if (instaShotBean != null) {
            mEtTitle.setText(instaShotBean.getTitle());
            mEtContent.setText(instaShotBean.getContent());
            mTvdAddress.setText(instaShotBean.getAddress());
            // In view mode the text fields are read-only.
            mEtTitle.setEnabled(isEdit);
            mEtContent.setEnabled(isEdit);
            mTvdDept.setText(instaShotBean.getDeptName());
            //数据初始化
            if (!TextUtils.isEmpty(instaShotBean.getMaterial())) {
                mMedias.clear();
                for (String str : JSON.parseArray(instaShotBean.getMaterial(), String.class)) {
                    mMedias.add(new UploadMedia(str, FileUtils.getMimeType(str), false, true));
                }

                // Only editable records get the add tile back, and only below the limit. For
                // example, two saved pictures show two tiles plus the add tile in edit mode, but
                // just two tiles when viewing.
                if (isEdit && mMedias.size() < localMediaMaxSize) {
                    mMedias.add(null);
                }
                uploadMediaAdapter.setList(mMedias);
                uploadMediaAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_insta_shot;
    }

    @OnClick({R.id.ll_location, R.id.tvd_address, R.id.ll_dept, R.id.tvd_dept})
    public void onClick(View view) {
        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.ll_dept:
            case R.id.tvd_dept:
                // When an existing record is viewed without edit rights, taps on the department
                // and location rows do nothing.
                if (instaShotBean != null && !isEdit) return;
                it.setClass(mContext, ChooseDeptActivity.class);
                // Passes the current department so the chooser can start from it. On the first tap
                // while editing, a DeptBean is built from the record's saved name and id, which
                // also satisfies the later department check.
                if (deptBean != null) {
                    it.putExtra("dept", deptBean);
                } else if (instaShotBean != null) {
                    deptBean = new DeptBean();
                    deptBean.setName(instaShotBean.getDeptName());
                    deptBean.setDeptId(instaShotBean.getDeptId());
                    it.putExtra("dept", deptBean);
                }
                startActivityForResult(it, CHOOSE_DEPT);
                break;
            case R.id.ll_location:
            case R.id.tvd_address:
                if (instaShotBean != null && !isEdit) return;
                it.setClass(mContext, AmapActivity.class);
                // A previously picked point is handed over whole; otherwise only the address text
                // on screen is passed.
                if (poiItem != null) {
                    it.putExtra("address_info", poiItem);
                } else {
                    it.putExtra("address", mTvdAddress.getText().toString().trim());
                }
                startActivityForResult(it, REQUEST_LOCATION_ADDRESS);

                break;
        }
    }


    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        saveOrUpdateInstaShot();
    }

    /**
     * Builds the upload list without the null add tile, then checks the title, location and
     * department in that order. It shows a toast and stops at the first one missing.
     */
    private void saveOrUpdateInstaShot() {
        List<UploadMedia> uploadMedias = new ArrayList<>();
        for (int i = 0; i < mMedias.size(); i++) {
            if (mMedias.get(i) != null) {
                uploadMedias.add(mMedias.get(i));
            }
        }
        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            XToastUtils.toast("请输入标题");
            return;
        }
        // The address must be non-blank and must not still be the prompt text.
        if (TextUtils.isEmpty(mTvdAddress.getText().toString().trim()) || mTvdAddress.getText().toString().trim().equals("我在哪里")) {
            XToastUtils.toast("请确定地点");
            return;
        }
        if (deptBean == null) {
            XToastUtils.toast("请选择处理部门");
            return;
        }
        // A new report gets a fresh record. When editing, the loaded record is updated in place,
        // so fields not edited here keep their loaded values.
        if (instaShotBean == null) {
            instaShotBean = new InstaShotBean();
        }
        instaShotBean.setAddress(mTvdAddress.getText().toString().trim());
        instaShotBean.setContent(mEtContent.getText().toString().trim());
        instaShotBean.setTitle(mEtTitle.getText().toString().trim());
        if (deptBean != null) {
            instaShotBean.setDeptName(deptBean.getName());
            instaShotBean.setDeptId(deptBean.getDeptId());
        }
        // uploadSuccess or uploadFailure dismisses this dialog when the presenter reports back.
        showLoadingDialog("提交数据...");
        mPresenter.addSaveOrUpdateInstaShot2(instaShotBean, uploadMedias);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Tapping a real item that has a path opens the preview. Tapping the null add tile opens
        // the picker flow.
        mGvSelectedImg.setOnItemClickListener((parent, view, position, id) -> {
            if (mMedias.get(position) != null) {
                if (!TextUtils.isEmpty(mMedias.get(position).getPath())) {
                    showBigImg(position);
                }
            } else {
                showMaterialDialog();
            }
        });
        uploadMediaAdapter.setDeleteCallback(new GridUploadMediaAdapter.DeleteCallback() {
            @Override
            public void iconDelete(UploadMedia uploadMedia) {
                // Keeps only the picker items whose effective path (the compressed path if
                // compression ran, else the raw path) differs from the deleted item's path, so the
                // next picker does not preselect it.
                List<LocalMedia> newLocalMedias = new ArrayList<>();
                for (int i = 0; i < localMedias.size(); i++) {
                    LocalMedia media = localMedias.get(i);
                    String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    if (!uploadMedia.getPath().equals(path)) {
                        newLocalMedias.add(localMedias.get(i));
                    }
                }
                mMedias.remove(uploadMedia);
                localMedias.clear();
                localMedias.addAll(newLocalMedias);
                // In edit mode, the add tile returns once the count drops below the limit and no
                // tile is present.
                if (isEdit && mMedias.size() < localMediaMaxSize && !mMedias.contains(null)) {
                    mMedias.add(null);
                }
                // Recomputes the media kind from what remains; a list of size 0 or 1 counts as
                // nothing chosen. For example, a list of [image, null] gives true, and a list
                // holding only [null] gives null.
                isSelectImage = mMedias.size() <= 1 ? null : mMedias.get(0).getMimeType().contains("image");
                uploadMediaAdapter.setList(mMedias);
                uploadMediaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the form and the grid list before closing the screen.
     */
    @Override
    public void uploadSuccess(String message) {
        Log.d(TAG, message);
        dismissDialog();
        XToastUtils.toast("提交成功！");
        mTvdAddress.setText("");
        mEtContent.setText("");
        mEtTitle.setText("");
        mTvdDept.setText("");
        mMedias.clear();
        uploadMediaAdapter.notifyDataSetChanged();
        finish();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void uploadProgress(long current, long total) {

    }

    @Override
    public void uploadFailure(String message) {
        // Runs the toast and the dialog dismissal on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XToastUtils.toast(message);
                dismissDialog();
            }
        });
    }


    @Override
    public void onFailure(int code, String message) {
        XToastUtils.toast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled result leaves everything as it was.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_LOCATION_ADDRESS) {
            poiItem = data.getParcelableExtra("address_info");
            // The shown address is the city name, area name and snippet joined with no separator.
            mTvdAddress.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {

            // The picker returns the whole selection, including items preselected from
            // localMedias, so the grid list is rebuilt from that result rather than appended to.
            localMedias = PictureSelector.obtainMultipleResult(data);
            Log.i(TAG, JSON.toJSONString(localMedias));
            mMedias.clear();
            mMedias.addAll(UploadMedia.toList(localMedias));
            //去除重复项目
            mMedias = CollectUtils.repeatListWayTwo(mMedias);
            // For example, two pictures give true and, being under the limit of 3, get a trailing
            // add tile. Three pictures, or any video selection, get no tile.
            isSelectImage = mMedias.size() == 0 ? null : mMedias.get(0).getMimeType().contains("image");
            if (mMedias.size() < localMediaMaxSize && isSelectImage == true) {
                mMedias.add(null);
            }
            uploadMediaAdapter.setList(mMedias);
            uploadMediaAdapter.notifyDataSetChanged();

        } else if (requestCode == CHOOSE_DEPT) {
            // The chosen department is kept for submission and shown by name.
            deptBean = (DeptBean) data.getSerializableExtra("dept");
            Log.i(TAG, JSON.toJSONString(deptBean));
            mTvdDept.setText(deptBean.getName());

        } else if (requestCode == ShowBigImgActivity2.REQUEST_IMAGES) {
            // The preview screen returns the paths the user kept; the list is rebuilt from these
            // paths.
            List<String> selectedMaterials = data.getStringArrayListExtra("data");
            mMedias.clear();
            localMedias.clear();
            // 处理选择的多媒体
            for (String path : selectedMaterials) {
                // Only paths that showBigImg matched to a picker item are kept. A path with no
                // entry in mLocalMediaMaps, such as one loaded from the saved record, is left out.
                LocalMedia media = mLocalMediaMaps.get(path);
                if (media != null) {
                    localMedias.add(media);
                }
            }
            mMedias.addAll(UploadMedia.toList(localMedias));
            isSelectImage = mMedias.size() == 0 ? null : mMedias.get(0).getMimeType().contains("image");
            // Because && binds tighter than ||, an empty result always gets the add tile.
            // Otherwise the tile needs edit mode, room under the limit and images. For example, a
            // new report left with two pictures gets no tile here.
            if (mMedias.size() == 0 || isEdit && mMedias.size() < localMediaMaxSize && isSelectImage) {
                mMedias.add(null);
            }
            uploadMediaAdapter.setList(mMedias);
            uploadMediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With nothing attached, a popup offers images (position 1) or video (position 2). Once a kind
     * is set, that kind's picker opens directly.
     */
    private void showMaterialDialog() {
        if (isSelectImage == null) {
            PopupWindowUtil.showSelectedPop(this, "图片", "视频", null, new PopupWindowUtil.PopSelectedCallback() {
                @Override
                public void itemClick(int position) {
                    final int POSITION_VIDEO = 2;//视频选择
                    final int POSITION_IMAGE = 1;//图片选择
                    switch (position) {
                        case POSITION_IMAGE:
                            chooseImage();
                            break;
                        case POSITION_VIDEO:
                            chooseVideo();
                            break;
                    }
                }
            });
        } else {
            if (isSelectImage) {
                chooseImage();
            } else {
                chooseVideo();
            }
        }
    }

    /**
     * 视频
     */
    private void chooseVideo() {
        // Opens a multi-select video picker capped at localMediaMaxSize and preselects
        // localMedias, so the result holds the full new selection. The result returns to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST, the same code the image picker
        // uses.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .maxSelectNum(localMediaMaxSize)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .selectionMedia(localMedias)// 是否传入已选图片 List<LocalMedia> list
                .compress(true)// 是否压缩 true or false
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图片
     */
    private void chooseImage() {
        // Follows the same flow as chooseVideo for images, with image preview and no cropping.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)
                .isWeChatStyle(true)
                .maxVideoSelectNum(localMediaMaxSize)
                .maxSelectNum(localMediaMaxSize)// 最大图片选择数量 int
                .enableCrop(false)// 是否裁剪 true or false
                .selectionMedia(localMedias)// 是否传入已选图片 List<LocalMedia> list
                .compress(true)// 是否压缩 true or false
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Collects the paths of all real items for the preview and records, for each path, the picker
     * item whose raw or compressed path matches it, so the REQUEST_IMAGES result can be mapped
     * back. The tapped grid index can be reused as the index into paths because the null tile is
     * always appended last.
     */
    private void showBigImg(int position) {
        ArrayList<String> paths = new ArrayList<>();
        mMediaMaps.clear();
        for (int i = 0, size = mMedias.size(); i < size; i++) {
            if (mMedias.get(i) != null) {
                paths.add(mMedias.get(i).getPath());
                //查找 相同的地址
                for (LocalMedia media : localMedias) {
                    if (mMedias.get(i).getPath().equals(media.getPath()) || mMedias.get(i).getPath().equals(media.getCompressPath())) {
                        mLocalMediaMaps.put(mMedias.get(i).getPath(), media);
                    }
                }
            }
        }
        ShowBigImgActivity2.actionStart(mContext, paths, position, true);

    }


}
