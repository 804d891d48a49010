/*
 * Uploads media files and saves insta-shot records for an IInstaShotView, reporting each outcome
 * through the view's uploadSuccess and uploadFailure. addSaveOrUpdateInstaShot2 splits the media
 * into already-uploaded and pending items and uploads the pending ones. It collects every
 * resulting path into a shared list. It calls addSaveOrUpdateInstaShot only once that list is as
 * long as the full media list. Each request goes to addSubscription from BasePresenter with a
 * callback, and each save reads the logged-in member id from MyApplication.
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
import com.garvilor.jzApp.ui.IView.IInstaShotView;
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

public class InstaShotPresenter extends BasePresenter<IInstaShotView> {


    public InstaShotPresenter(IInstaShotView proxyView) {
        super(proxyView);
    }

    /**
     * Needs a logged-in user, because getLoginUser() is dereferenced without a check. The success
     * response is parsed into InstaShotResult only to be logged; the view receives the raw
     * response string.
     */
    public void addSaveOrUpdateInstaShot(InstaShotBean instaShotBean) {
        Log.d(getClass().getSimpleName(), JSON.toJSONString(instaShotBean));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(instaShotBean));
        addSubscription(mApiService.addSaveOrUpdateInstaShot(requestBody, MyApplication.getInstance().getLoginUser().getMemberId(), "1"), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strData) {
                InstaShotResult instaShotResult = JSON.parseObject(strData, InstaShotResult.class);
                Log.d("InstaShotPresenter", JSON.toJSONString(instaShotResult));
                mView.uploadSuccess(strData);
            }

            @Override
            protected void onFailure(int resultCode, String errMsg) {
                Log.d("InstaShotPresenter", errMsg);
                mView.uploadFailure(errMsg);
            }
        });
    }


    /**
     * Uploads one file as the multipart part named file, under its unencoded name, with fixed form
     * fields. The view hears the result through the same two methods the save uses.
     */
    public void updateImg(final File file) {
        Map<String, String> map = new HashMap<>();
        map.put("num", "3");
        // The extension comes from the bare file name here, while the batch upload takes it from
        // the absolute path.
        map.put("ext", FileUtils.getFileSuffixName(file.getName()));
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part parts = MultipartBody.Part.createFormData("file", file.getName(), body);
        addSubscription(mApiService.uploadPic(map, parts),
                new SubscriberCallBack() {
                    @Override
                    protected void onSuccess(String strData) {
                        mView.uploadSuccess(strData);
                    }

                    @Override
                    protected void onFailure(int resultCode, String errMsg) {
                        mView.uploadFailure(errMsg);
                    }
                });
    }


    /**
     * Example: with three media of which one is already uploaded, imagePaths starts with that path
     * and two uploads run. If both succeed, the list reaches three and the record is saved. The
     * lists are final because the anonymous subscriber reads and appends to them after this method
     * returns.
     */
    public void addSaveOrUpdateInstaShot2(final InstaShotBean instaShotBean, final List<UploadMedia> mMedias) {
        Log.d(getClass().getSimpleName(), JSON.toJSONString(instaShotBean));

        final List<String> imagePaths = new ArrayList<>();
        final List<UploadMedia> unUpMedia = new ArrayList<>();

        // Uploaded items contribute their stored path directly; the rest are queued for upload.
        for (UploadMedia img : mMedias) {
            if (img.isUploadSuccess()) {
                imagePaths.add(img.getPath());
            } else {
                unUpMedia.add(img);
            }
        }


        // With nothing left to upload, the paths are written as a JSON array into material and
        // saved straight away.
        if (unUpMedia.isEmpty()) {
            instaShotBean.setMaterial(JSON.toJSONString(imagePaths));
            addSaveOrUpdateInstaShot(instaShotBean);
            return;
        }


        // flatMap merges the upload responses, so paths can be appended in completion order rather
        // than the order of mMedias.
        addSubscription(Observable.from(unUpMedia)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<UploadMedia, Observable<?>>() {
                    @Override
                    public Observable<String> call(UploadMedia img) {
                        final File file = new File(img.getPath());
                        Map<String, String> map = new HashMap<>();
                        map.put("num", "3");
                        map.put("ext", FileUtils.getFileSuffixName(file.getAbsolutePath()));
                        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);

                        // The multipart filename is URL-encoded as UTF-8. Every Java platform must
                        // support that charset, so the raw-name fallback is not expected to run.
                        String encodeName = null;
                        try {
                            encodeName = URLEncoder.encode(file.getName(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            encodeName = file.getName();
                            e.printStackTrace();
                        }
                        MultipartBody.Part parts = MultipartBody.Part.createFormData("file", encodeName, body);
                        return mApiService.uploadPic(map, parts);

                    }
                }), new Subscriber() {
                    // The save runs only if every medium produced a path. A rejected or unparsable
                    // upload leaves the count short, so nothing is saved; that failure was already
                    // reported from onNext.
                    @Override
                    public void onCompleted() {
                        Log.d("InstaShotPresenter", "onCompleted");
                        if (imagePaths.size() == mMedias.size()) {
                            instaShotBean.setMaterial(JSON.toJSONString(imagePaths));
                            addSaveOrUpdateInstaShot(instaShotBean);
                        }

                    }

                    // Any stream error, such as one upload failing on the network, ends the whole
                    // batch with a generic failure message and skips the save. The subscriber then
                    // unsubscribes itself if it is still subscribed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d("InstaShotPresenter", "onError");
                        mView.uploadFailure("上传失败！");
                        if (!isUnsubscribed()) {
                            unsubscribe();
                        }
                    }

                    // Each response is parsed twice from its string form: as a JSONObject to read
                    // the raw message field, and as StringResult for the success flag and data. A
                    // success appends the returned path. The server's not-logged-in message clears
                    // the stored user and reports an expired login. Other failures pass the server
                    // message on, and parse errors report a data-parsing failure. A null response
                    // adds no path.
                    @Override
                    public void onNext(Object o) {
                        Log.d("InstaShotPresenter", "onNext");
                        Log.d("InstaShotPresenter", JSON.toJSONString(o));
                        if (o != null) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(o.toString());
                                StringResult stringResult = JSON.parseObject(o.toString(), StringResult.class);
                                Log.d("InstaShotPresenter", jsonObject.toJSONString());
                                if (stringResult.isSuccess()) {
                                    imagePaths.add(stringResult.getData());
                                } else if (jsonObject.getString("message").equals("未登录会员不能执行此操作")) {
                                    LogUtils.e("登录失效，请重新登录");
                                    MyApplication.getInstance().clearUser();
                                    mView.uploadFailure("登录失效，请重新登录");
                                } else {
                                    mView.uploadFailure(stringResult.getMessage());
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

}
