/*
 * Shows a report form where the user picks a category, a location and up to three images or three
 * videos plus text, then submits it through ToReportPresenter. initView seeds the media grid and
 * requests categories, and initEvent wires the selector, grid and delete callbacks. Results from
 * the map screen, the media picker and the image viewer come back through onActivityResult. The
 * grid list mMedias and the picker list localMedias are kept in step, with a null entry in mMedias
 * acting as the add slot. The presenter answers through the IToReportView callbacks, which fill
 * categories, close the loading dialog and finish on success.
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
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.BaseActivity;
import com.garvilor.jzApp.ui.IView.IToReportView;
import com.garvilor.jzApp.ui.adapter.GridUploadMediaAdapter;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.ReportCateBean;
import com.garvilor.jzApp.ui.bean.UploadMedia;
import com.garvilor.jzApp.ui.presenter.ToReportPresenter;
import com.garvilor.jzApp.utils.CollectUtils;
import com.garvilor.jzApp.utils.GlideEngine;
import com.garvilor.jzApp.utils.PopupWindowUtil;
import com.garvilor.jzApp.utils.XToastUtils;
import com.garvilor.jzApp.widget.SingleSelectorView;
import com.garvilor.jzApp.widget.TextViewDrawable;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToReportActivity extends BaseActivity<ToReportPresenter> implements IToReportView{

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.gv_selected_img)
    GridView mGvSelectedImg;

    @BindView(R.id.ll_video_selected)
    LinearLayout mLlVideoArea;
    @BindView(R.id.video_selected)
    VideoView mVideoView;

    @BindView(R.id.tvd_address)
    TextViewDrawable mTvdAddress;

    @BindView(R.id.tvd_dept)
    TextViewDrawable mTvdDept;

    @BindView(R.id.tv_sumit)
    TextView tvSumit;

    /**
     * Request code for the map screen started from onClick; its result carries the chosen PoiItem
     * under address_info.
     */
    public static final int REQUEST_LOCATION_ADDRESS = 0x1111;
    public static final int CHOOSE_DEPT = 0x2222;

    /**
     * Category picker built over cateList; the position its callback reports indexes
     * reportCateBeanList, so both lists must stay in the same order.
     */
    private SingleSelectorView singleSelectorView;

    /**
     * Last location returned by the map screen; when set, it is passed back to that screen instead
     * of the address text.
     */
    private PoiItem poiItem;
    private GridUploadMediaAdapter uploadMediaAdapter;

    /**
     * Picker selection as returned by PictureSelector, handed back through selectionMedia on the
     * next picker call.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * Items shown in the grid; a null entry is the add slot, kept at the end and left out once
     * three images are chosen or whenever videos are chosen.
     */
    private List<UploadMedia> mMedias = new ArrayList<>();
    private Map<String,UploadMedia> mMediaMaps = new HashMap<>();

    /**
     * Path to LocalMedia map filled by showBigImg and read when the viewer returns, to rebuild
     * localMedias from the paths that were kept.
     */
    private Map<String, LocalMedia> mLocalMediaMaps = new HashMap<>();

    /**
     * Used both as the picker maximum and to decide whether an add slot still fits in the grid.
     */
    public static final int localMediaMaxSize = 3;
    /**
     * Three states: null while nothing is chosen, true for images, false for videos; it decides
     * whether the add slot asks for a type or reopens the same picker.
     */
    private Boolean isSelectImage = null;
    private ReportCateBean deptBean;
    private List<String> cateList = new ArrayList<>();
    private List<ReportCateBean> reportCateBeanList = new ArrayList<>();

    @Override
    protected ToReportPresenter createPresenter() {
        return new ToReportPresenter(this);
    }

    public static void actionStart(Context context){
        Intent intent = new Intent(context, ToReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_to_report;
    }

    /**
     * Starts mMedias as a single null so the grid shows only the add slot; the selector is created
     * over the still empty cateList and refreshed later in getReportCateListSuccess.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("我要举报");

        singleSelectorView = new SingleSelectorView(this,cateList);


        mMedias.add(null);
        uploadMediaAdapter = new GridUploadMediaAdapter(mContext, mMedias);
        uploadMediaAdapter.setShowDeleteIcon(true);
        mGvSelectedImg.setAdapter(uploadMediaAdapter);

        mPresenter.getReportCateList();
    }

    @OnClick({R.id.ll_dept,R.id.tvd_dept,R.id.ll_location,R.id.tvd_address,R.id.tv_sumit})
    public void onClick(View v){
        Intent intent = new Intent();
        switch (v.getId()){
            case  R.id.tvd_dept:
            case  R.id.ll_dept:
                singleSelectorView.showConditionalSelectorView();
                break;
            case R.id.tvd_address:
            case R.id.ll_location:
                intent.setClass(mContext,AmapActivity.class);
                // A previous map choice is sent as the PoiItem; otherwise the current address text
                // is sent under address.
                if(poiItem != null){
                    intent.putExtra("address_info",poiItem);
                }else {
                    intent.putExtra("address",mTvdAddress.getText().toString().trim());
                }
                startActivityForResult(intent,REQUEST_LOCATION_ADDRESS);
                break;

            case R.id.tv_sumit:
                saveOrUpdateInstaShot();
                break;

        }
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
    }

    /**
     * Each failed check shows a toast and returns before anything is sent; checks run in the order
     * category, address, then content.
     */
    private void saveOrUpdateInstaShot() {
        // Copies the grid items without the null add slot, so an empty result means no media was
        // chosen.
        List<UploadMedia> unRepeatedList = new ArrayList<>();
        for (int i = 0; i < mMedias.size(); i++) {
            if (mMedias.get(i) != null) {
                unRepeatedList.add(mMedias.get(i));
            }
        }

        if(deptBean == null){
            XToastUtils.toast("请选择举报主题分类");
            return;
        }
        // The address must be non-empty and must differ from the literal compared here.
        if(TextUtils.isEmpty(mTvdAddress.getText().toString().trim()) || mTvdAddress.getText().toString().trim().equals("我在哪里")){
            XToastUtils.toast("请选择事发地点");
            return;
        }
        // Media and text are each optional, but at least one of them is required.
        if (unRepeatedList.isEmpty() && TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            XToastUtils.toast("请上传图片视频或编辑文字内容");
            return;
        }

        InstaShotBean instaShotBean = new InstaShotBean();
        instaShotBean.setAddress(mTvdAddress.getText().toString().trim());
        instaShotBean.setContent(mEtContent.getText().toString().trim());
        instaShotBean.setTitle("监督举报");
        if(deptBean != null){
            instaShotBean.setType(deptBean.getTypeName());
            instaShotBean.setTypeId(deptBean.getId());
        }
        // The dialog stays up until uploadSuccess or uploadFailure dismisses it.
        showLoadingDialog("提交数据...");
        mPresenter.addSaveOrUpdateInstaShot2(instaShotBean, unRepeatedList);

    }

    /**
     * Uses singleSelectorView and uploadMediaAdapter, so it depends on initView having created
     * them.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        singleSelectorView.setSelectCallBack((data,position)->  {
            mTvdDept.setText(data);
            // position is an index into cateList, which getReportCateListSuccess builds in the
            // order of reportCateBeanList.
            deptBean = reportCateBeanList.get(position);
        });

        // Tapping an item with a path opens the viewer at that position; tapping the null slot
        // starts the add flow.
        mGvSelectedImg.setOnItemClickListener((parent, view, position, id) -> {
            if(mMedias.get(position) != null){
                if (!TextUtils.isEmpty(mMedias.get(position).getPath())) {
                    showBigImg(position);
                }
            }else {
                showMaterialDialog();
            }


        });


        uploadMediaAdapter.setDeleteCallback(new GridUploadMediaAdapter.DeleteCallback() {
            @Override
            public void iconDelete(UploadMedia item) {
                // Keeps every LocalMedia whose shown path differs from the deleted item, using the
                // compressed path when the picker compressed it, so the next picker call does not
                // preselect the deleted file.
                List<LocalMedia> temp = new ArrayList<>();
                for (int i = 0; i < localMedias.size(); i++) {
                    LocalMedia localMedia = localMedias.get(i);
                    String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                    if (!item.getPath().equals(path)) {
                        temp.add(localMedias.get(i));
                    }

                }
                mMedias.remove(item);
                localMedias.clear();
                localMedias.addAll(temp);
                // Restores the add slot when there is room and none is present: three images [a,
                // b, c] minus b give [a, c] and then [a, c, null]; a video list behaves the same
                // way after a delete.
                if (mMedias.size() < localMediaMaxSize && !mMedias.contains(null)) {
                    mMedias.add(null);
                }
                // When only the add slot is left the type resets to null, so the next tap offers
                // both images and videos; otherwise the first item still decides the type.
                isSelectImage = mMedias.size() != 1 ? mMedias.get(0).getMimeType().contains("image") : null;
                uploadMediaAdapter.setList(mMedias);
                uploadMediaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Dismisses the dialog shown by saveOrUpdateInstaShot, resets the fields and closes the
     * screen.
     */
    @Override
    public void uploadSuccess(String data) {
        Log.d(TAG, data);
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
    public void onFailure(int code, String msg) {
        XToastUtils.toast(msg);
    }

    @Override
    public void uploadFailure(String msg) {
        // Toast and dismissal are posted to the UI thread, so this callback can be invoked from a
        // background thread.
        ToReportActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XToastUtils.toast(msg);
                dismissDialog();
            }
        });
    }

    @Override
    public void uploadProgress(long progress, long total) {

    }

    /**
     * Expects a JSON object whose data field is an array of categories; both lists are cleared
     * first so a repeated call replaces rather than appends, and a null parse result leaves them
     * empty.
     */
    @Override
    public void getReportCateListSuccess(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        List<ReportCateBean> reportCateBeans = JSON.parseArray(jsonObject.getString("data"), ReportCateBean.class);
        reportCateBeanList.clear();
        cateList.clear();
        if(reportCateBeans != null){
            reportCateBeanList.addAll(reportCateBeans);
        }
        for(ReportCateBean reportCateBean : reportCateBeanList){
            cateList.add(reportCateBean.getTypeName());
        }
        singleSelectorView.notifyBindArrayList(cateList);
    }

    /**
     * Handles the map location, the picker selection and the viewer's kept list; cancelled or
     * other results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_LOCATION_ADDRESS) {
            poiItem = data.getParcelableExtra("address_info");
            // The shown address is the PoiItem's city name, ad name and snippet joined without
            // separators.
            mTvdAddress.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            localMedias = PictureSelector.obtainMultipleResult(data);
            Log.i(TAG, JSON.toJSONString(localMedias));

            mMedias.clear();
            mMedias.addAll(UploadMedia.toList(localMedias));
            // mMedias now refers to the list this call returns, and that list is what setList
            // hands to the adapter.
            mMedias = CollectUtils.repeatListWayTwo(mMedias);
            isSelectImage = mMedias.size() == 0 ? null : mMedias.get(0).getMimeType().contains("image");
            // Only image selections below the cap get an add slot: two images give [a, b, null],
            // three give [a, b, c], and videos get no slot.
            if (mMedias.size() < localMediaMaxSize && isSelectImage) {
                mMedias.add(null);
            }
            uploadMediaAdapter.setList(mMedias);
            uploadMediaAdapter.notifyDataSetChanged();

        } else if (resultCode == RESULT_OK && requestCode == ShowBigImgActivity2.REQUEST_IMAGES) {
            // The viewer returns the paths still kept; each is mapped back to its LocalMedia
            // through mLocalMediaMaps, and paths with no entry are dropped.
            ArrayList<String> list = data.getStringArrayListExtra("data");
            mMedias.clear();
            localMedias.clear();
            for (String path : list) {
                LocalMedia localMedia = mLocalMediaMaps.get(path);
                if (localMedia != null) {
                    localMedias.add(localMedia);
                }
            }
            mMedias.addAll(UploadMedia.toList(localMedias));
            isSelectImage = mMedias.size() == 0 ? null : mMedias.get(0).getMimeType().contains("image");
            // Unlike the picker branch, an empty list still gets the add slot, giving [null] with
            // a null type; the size check comes first, so isSelectImage is not unboxed when null.
            if (mMedias.size() == 0 || mMedias.size() < localMediaMaxSize && isSelectImage) {
                mMedias.add(null);
            }
            uploadMediaAdapter.setList(mMedias);
            uploadMediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Before any media is chosen a popup asks for images or videos; once a type is set, the
     * matching picker opens directly, keeping one media type per report.
     */
    private void showMaterialDialog() {
        if (isSelectImage == null) {
            PopupWindowUtil.showSelectedPop(this, "图片", "视频", null, new PopupWindowUtil.PopSelectedCallback() {
                @Override
                public void itemClick(int position) {
                    // Positions 1 and 2 follow the order of the two labels passed above; any other
                    // position does nothing.
                    switch (position) {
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
            if (isSelectImage) {
                chooseImage();
            } else {
                chooseVideo();
            }
        }

    }

    private void chooseVideo() {
        PictureSelector.create(ToReportActivity.this)
                .openGallery(PictureMimeType.ofVideo())// 视频
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(false)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .maxSelectNum(localMediaMaxSize)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .isWeChatStyle(true)// 是否开始微信图片选择风格
                .selectionMedia(localMedias)// 是否传入已选图片
                .compress(true)// 是否压缩 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    /**
     * Same flow as chooseVideo but for images; both use CHOOSE_REQUEST, so onActivityResult tells
     * them apart only by the MIME type of the first returned item.
     */
    private void chooseImage() {
        PictureSelector.create(ToReportActivity.this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isWeChatStyle(true)// 是否开始微信图片选择风格
                .maxVideoSelectNum(localMediaMaxSize)
                .maxSelectNum(localMediaMaxSize)// 最大图片选择数量
                .enableCrop(false)// 是否裁剪 true or false
                .selectionMedia(localMedias)// 是否传入已选图片
                .compress(true)// 是否压缩 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    /**
     * The add slot is always last, so the tapped position also indexes the path list built here
     * for the viewer.
     */
    private void showBigImg(int position) {
        ArrayList<String> list = new ArrayList<>();
        mMediaMaps.clear();
        for (int i = 0, size = mMedias.size(); i < size; i++) {
            if (mMedias.get(i) != null) {
                list.add(mMedias.get(i).getPath());
                for (LocalMedia localMedia : localMedias) {
                    // A grid path may be either the original or the compressed path of a
                    // LocalMedia, so both are compared when filling mLocalMediaMaps.
                    if (mMedias.get(i).getPath().equals(localMedia.getPath()) ||
                            mMedias.get(i).getPath().equals(localMedia.getCompressPath())) {
                        mLocalMediaMaps.put(mMedias.get(i).getPath(), localMedia);
                    }
                }
            }
        }
        ShowBigImgActivity2.actionStart(mContext, list, position, true);
    }

}
