/*
 * Sends task reports to the server for a view implementing IToReportView: it posts a report as
 * JSON with the logged-in member's id, uploads single images as multipart files, and fetches the
 * report category list. addSaveOrUpdateInstaShot2 ties these together. It uploads each media item
 * not yet uploaded and gathers the returned paths together with the paths already uploaded. It
 * writes them into the bean's material field as a JSON array and only then calls
 * addSaveOrUpdateReport. Report, upload and category failures all come back through uploadFailure,
 * and both report and single-image success come back through uploadSuccess, so the view cannot
 * tell which request a callback answers.
 */
package com.garvilor.jzApp.ui.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IToReportView;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.InstaShotResult;
import com.garvilor.jzApp.ui.bean.UploadMedia;
import com.garvilor.jzApp.utils.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ToReportPresenter extends BasePresenter<IToReportView> {

    public ToReportPresenter(IToReportView baseView) {
        super(baseView);
    }

    //任务上报
    public void addSaveOrUpdateReport(InstaShotBean instaShotBean) {
        Log.d(getClass().getSimpleName(), JSON.toJSONString(instaShotBean));
        // The bean is serialized twice, once for the log and once as the UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(instaShotBean));
        // The member id is read from the cached login user, so a user must be logged in before
        // this is called; "2" is passed as is to the API's third argument.
        addSubscription(mApiService.addSaveOrUpdateInstaShot(body, MyApplication.getInstance().getLoginUser().getMemberId(), "2"), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The parsed result is only logged; the view receives the raw response string.
                InstaShotResult instaShotResult = JSON.parseObject(s, InstaShotResult.class);
                Log.d("InstaShotPresenter", JSON.toJSONString(instaShotResult));
                mView.uploadSuccess(s);
            }

            @Override
            protected void onFailure(int code, String msg) {
                Log.d("InstaShotPresenter", msg);
                // Only the message reaches the view; the error code is dropped.
                mView.uploadFailure(msg);
            }
        });
    }

    //根据文件路径上传图片
    public void updateImg(File file) {
        Map<String, String> params = new HashMap<>();
        // Form fields are num, fixed at "3", and ext, the suffix FileUtils takes from the file
        // name.
        params.put("num", "3");
        params.put("ext", FileUtils.getFileSuffixName(file.getName()));
        //创建RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //创建MultipartBody.Part
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The part is named "file" and carries the file's raw name, while
        // addSaveOrUpdateInstaShot2 URL-encodes the name.
        addSubscription(mApiService.uploadPic(params, body), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.uploadSuccess(s);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.uploadFailure(msg);
            }
        });
    }


    //上报
    public void addSaveOrUpdateInstaShot2(InstaShotBean instaShotBean, List<UploadMedia> mMedias) {
        Log.d(getClass().getSimpleName(), JSON.toJSONString(instaShotBean));

        // imagePaths starts with the paths of items already marked as uploaded, and medias holds
        // the rest. For example, 3 items with 1 uploaded give imagePaths of size 1 and medias of
        // size 2.
        List<String> imagePaths = new ArrayList<>();
        List<UploadMedia> medias = new ArrayList<>();
        for (final UploadMedia m : mMedias) {
            if (m.isUploadSuccess()) {
                imagePaths.add(m.getPath());
            } else {
                medias.add(m);
            }
        }
        // When nothing is left to upload, including an empty mMedias, the report goes out at once
        // with the existing paths; with no media at all, material is "[]".
        if (medias.isEmpty()) {
            instaShotBean.setMaterial(JSON.toJSONString(imagePaths));
            addSaveOrUpdateReport(instaShotBean);
            return;
        }

        // Each pending item becomes one upload request, and flatMap merges them. Responses may
        // arrive in any order, so server paths are appended in completion order, not in mMedias
        // order.
        addSubscription(Observable.from(medias)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<UploadMedia, Observable<?>>() {
                    @Override
                    public Observable<String> call(UploadMedia uploadMedia) {
                        //上传图片
                        File file = new File(uploadMedia.getPath());
                        Map<String, String> params = new HashMap<>();
                        params.put("num", "3");
                        // Here the suffix is taken from the absolute path rather than from the
                        // bare name.
                        params.put("ext", FileUtils.getFileSuffixName(file.getAbsolutePath()));
                        //创建RequestBody
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        //创建MultipartBody.Part
                        String fileName;
                        try {
                            // URL-encoding turns non-ASCII file names into ASCII for the multipart
                            // header. UTF-8 is always supported by Java, so the fallback to the
                            // raw name is not reached in practice.
                            fileName = URLEncoder.encode(file.getName(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            fileName = file.getName();
                            e.printStackTrace();
                        }

                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, requestBody);
                        return mApiService.uploadPic(params, body);
                    }
                }), new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        Log.d("InstaShotPresenter", "onCompleted");
                        // The report is sent only if every media item ended with a path. For
                        // example, 3 items with one upload rejected leave 2 paths, 2 != 3, so
                        // nothing is sent; the rejection was already shown to the view in onNext.
                        if (imagePaths.size() == mMedias.size()) {
                            instaShotBean.setMaterial(JSON.toJSONString(imagePaths));
                            addSaveOrUpdateReport(instaShotBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d("InstaShotPresenter", "onError");
                        // An error from any upload ends the merged stream, so onCompleted never
                        // runs and no report is sent.
                        mView.uploadFailure("上传失败！");
                        if (!isUnsubscribed()) {
                            unsubscribe();
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        Log.d("InstaShotPresenter", "onNext");
                        Log.d("InstaShotPresenter", JSON.toJSONString(obj));
                        if (obj != null) {
                            try {
                                // Each response is parsed twice: as a raw JSONObject to read the
                                // message field, and as StringResult for the success flag and
                                // data, the uploaded file's server path.
                                JSONObject jsonObject = JSON.parseObject(obj.toString());
                                StringResult s = JSON.parseObject(obj.toString(), StringResult.class);
                                Log.d("InstaShotPresenter", jsonObject.toJSONString());
                                if (s.isSuccess()) {
                                    imagePaths.add(s.getData());
                                } else {
                                    // This exact server message means the member is not logged in.
                                    // Clearing the stored user ends the local session before the
                                    // view is told to log in again.
                                    if (jsonObject.getString("message").equals("未登录会员不能执行此操作")) {
                                        LogUtils.e("登录失效，请重新登录");
                                        MyApplication.getInstance().clearUser();
                                        mView.uploadFailure("登录失效，请重新登录");
                                    } else {
                                        mView.uploadFailure(s.getMessage());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtils.e("数据解析异常");
                                mView.uploadFailure("数据解析异常");
                            }
                        }

                    }
                });
    }


    //分类列表
    public void getReportCateList() {
        // Success hands the raw category JSON to the view; failure reuses the upload failure
        // callback.
        addSubscription(mApiService.getReportCateList(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getReportCateListSuccess(s);
            }

            @Override
            protected void onFailure(int code, String msg) {
                Log.d("InstaShotPresenter", msg);
                mView.uploadFailure(msg);
            }
        });
    }
}
