/*
 * Saves, uploads media for, loads and deletes an InstaShot, and lists report categories, for an
 * IInstaShotDetailsView. The main path is addSaveOrUpdateInstaShot2: it uploads each media item
 * not yet on the server through uploadPic and collects the returned paths. It then writes them as
 * a JSON array into the bean's material field and calls addSaveOrUpdateInstaShot to post the bean
 * as JSON. Upload and save results both reach uploadSuccess, and failures go to uploadFailure with
 * a message, except delete and detail failures, which go to onFailure with the code.
 */
package com.garvilor.jzApp.ui.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.StringResult;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IInstaShotDetailsView;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.ui.bean.InstaShotResult;
import com.garvilor.jzApp.ui.bean.UploadMedia;
import com.garvilor.jzApp.utils.FileUtils;

import java.io.File;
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

public class InstaShotDetailsPresenter extends BasePresenter<IInstaShotDetailsView> {
    public InstaShotDetailsPresenter(IInstaShotDetailsView view) {
        super(view);
    }


    public void addSaveOrUpdateInstaShot(InstaShotBean bean, String status) {
        Log.d(getClass().getSimpleName(), JSON.toJSONString(bean));
        // The whole bean, including its material field, is serialized with fastjson and sent as
        // the JSON request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , JSON.toJSONString(bean));

        addSubscription(mApiService.addSaveOrUpdateInstaShot(requestBody, MyApplication.getInstance().getLoginUser().getMemberId(), status), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                InstaShotResult result = JSON.parseObject(resultData, InstaShotResult.class);
                mView.uploadSuccess(resultData);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                Log.d("InstaShotPresenter", errorMsg);
                mView.uploadFailure(errorMsg);
            }
        });

    }

    /**
     * Uploads one file as a multipart part named file, with the fixed num field and an extension
     * taken from its name. The unparsed reply goes to uploadSuccess, the same callback a save
     * uses.
     */
    public void updateImg(File file) {
        Map mFileMap = new HashMap<>();
        mFileMap.put("num", "3");
        mFileMap.put("ext", FileUtils.getFileSuffixName(file.getName()));
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream")
                , file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addSubscription(mApiService.uploadPic(mFileMap, body), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                mView.uploadSuccess(resultData);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.uploadFailure(errorMsg);
            }
        });

    }

    public void addSaveOrUpdateInstaShot2(InstaShotBean instaShotBean, List<UploadMedia> mMedias, String status) {
        Log.d(getClass().getSimpleName(), JSON.toJSONString(instaShotBean));

        // imagePaths starts with the media already on the server and grows with each new upload,
        // while uploadMedias holds the items still to send. For example, 3 items with 1 already
        // uploaded gives sizes 1 and 2.
        final List<String> imagePaths = new ArrayList<>();
        final List<UploadMedia> uploadMedias = new ArrayList<>();
        for (UploadMedia m : mMedias) {
            if (m.isUploadSuccess()) {
                imagePaths.add(m.getPath());
            } else uploadMedias.add(m);
        }
        // With nothing left to upload, the post is saved at once with the known paths. This also
        // covers an empty media list, which saves material as [].
        if (uploadMedias.isEmpty()) {
            instaShotBean.setMaterial(JSON.toJSONString(imagePaths));
            addSaveOrUpdateInstaShot(instaShotBean, status);
            return;
        }
        // Each pending file becomes its own uploadPic call. flatMap merges them, so replies arrive
        // in completion order and new paths are appended in that order after the already uploaded
        // ones.
        addSubscription(Observable.from(uploadMedias).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Func1<UploadMedia, Observable<?>>() {
            @Override
            public Observable<String> call(UploadMedia uploadMedia) {
                File file = new File(uploadMedia.getPath());
                Map mFileMap = new HashMap<>();
                mFileMap.put("num", "3");
                mFileMap.put("ext", FileUtils.getFileSuffixName(file.getAbsolutePath()));
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream")
                        , file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                return mApiService.uploadPic(mFileMap, body);
            }
        }), new Subscriber() {
            @Override
            public void onCompleted() {
                Log.d("InstaShotPresenter", "onCompleted");
                // Saves only if every item now has a path. In the example above, two successful
                // uploads bring imagePaths to 3, matching 3 items. One rejected upload leaves 2,
                // so nothing is saved and that failure has already been reported from onNext.
                if (imagePaths.size() == mMedias.size()) {
                    instaShotBean.setMaterial(JSON.toJSONString(imagePaths));
                    addSaveOrUpdateInstaShot(instaShotBean, status);
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d("InstaShotPresenter", "onError");
                // A stream error reports one fixed message, and since onCompleted never follows
                // onError, no save happens.
                mView.uploadFailure("图片上传失败！");
                if (!isUnsubscribed()) unsubscribe();
            }

            @Override
            public void onNext(Object s) {
                Log.d("InstaShotPresenter", "onNext");

                Log.d("InstaShotPresenter", JSON.toJSONString(s));
                if (s != null) {
                    try {
                        // The reply is parsed twice: as a JSONObject to read the raw message
                        // field, and as StringResult for the success flag, data and message.
                        JSONObject jsonObject = JSON.parseObject(s.toString());
                        StringResult mResult = JSON.parseObject(s.toString(), StringResult.class);
                        Log.d("InstaShotPresenter", jsonObject.toJSONString());

                        if (mResult.isSuccess()) {
                            // On success, the data string is kept as that file's server path.
                            imagePaths.add(mResult.getData());
                        } else {
                            // An exact match on this server message clears the stored user and
                            // tells the view the login has lapsed; no path is added.
                            if (jsonObject.getString("message").equals("未登录会员不能执行此操作")) {
                                LogUtils.e("登录失效，请重新登录");
                                MyApplication.getInstance().clearUser();
                                mView.uploadFailure("登录失效，请重新登录");

                            } else {
                                mView.uploadFailure(mResult.getMessage());
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is reported as a parse error and adds no
                        // path, so the later save is skipped.
                        e.printStackTrace();
                        LogUtils.e("数据解析异常");
                        mView.uploadFailure("数据解析异常");

                    }
                }
            }
        });
    }


    public void delInstaShot(String memberId, Integer instaShotId) {
        // The id is wrapped in a one-element list, so the body is a JSON array such as [7].
        List<Integer> list = new ArrayList<>();
        list.add(instaShotId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , JSON.toJSONString(list));
        addSubscription(mApiService.delInstaShot(memberId, requestBody), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                // The reply is decoded to BaseResult and handed over whole, without checking its
                // success field here.
                BaseResult result = JSON.parseObject(resultData, BaseResult.class);
                mView.delSuccess(result);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.onFailure(errorNo, errorMsg);

            }
        });
    }

    public void getInstaShotDetails(String memberId, Integer instaShotId) {
        addSubscription(mApiService.getInstaShotDetails(memberId, instaShotId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                // Details are decoded as StringResult and passed on whole, with no success check
                // here.
                StringResult result = JSON.parseObject(resultData, StringResult.class);
                mView.getInstaShotDetailsSuccess(result);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.onFailure(errorNo, errorMsg);
            }
        });
    }


    public void getReportCateList() {
        addSubscription(mApiService.getReportCateList(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                // Report categories reach the view as the raw reply string, and a failure is
                // reported through uploadFailure with the server message.
                mView.getReportCateListSuccess(resultData);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                Log.d("InstaShotPresenter", errorMsg);
                mView.uploadFailure(errorMsg);

            }
        });
    }
}
