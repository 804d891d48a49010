/*
 * Supports clocking in with a photo. upLoadImg sends an image file as multipart and punchClock
 * posts a caller-built JSON object, and each reports to IPunchClockView. The presenter keeps no
 * state between the two calls, so any link between the uploaded image and the punch record has to
 * be carried by the caller in the JSON it passes.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IPunchClockView;
import com.garvilor.jzApp.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PunchClickPresenter extends BasePresenter<IPunchClockView> {
    public PunchClickPresenter(IPunchClockView iPunchClockView) {
        super(iPunchClockView);
    }

    public void upLoadImg(File file){
        // The "num" and "ext" values and the multipart layout match
        // PersonInfoPresenter.updateHeadImg, so a change to the upload contract needs both places
        // updated.
        Map<String,String>map = new HashMap<>();
        map.put("num","3");
        map.put("ext",FileUtils.getFileSuffixName(file.getName()));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part
                = MultipartBody.Part.createFormData("file", file.getName(),requestBody);
        addSubscription(mApiService.uploadPic(map,part), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.uploadImgSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.uploadImgFail();
            }
        });
    }

    public void punchClock(JSONObject map){
        addSubscription(mApiService.punchClock(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.punchClockSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.punchClockFail();
            }
        });
    }
}
