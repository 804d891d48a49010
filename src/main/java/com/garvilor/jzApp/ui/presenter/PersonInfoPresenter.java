/*
 * Handles the logged-in user's profile: uploading a head image, updating and reading profile data,
 * loading team and speciality lists, and sending a delUser request through zx. Each method builds
 * one request, hands it to addSubscription with a callback, and routes success or failure to the
 * matching IPersonInfoView method. The member id comes from MyApplication's login user.
 * updatePersonInfo and getUserInfo need that user to exist, while zx falls back to an empty id.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.BaseCallBack;
import com.garvilor.jzApp.api.BaseResult;
import com.garvilor.jzApp.api.ListCallBack;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IPersonInfoView;
import com.garvilor.jzApp.ui.bean.PartyUserInfo;
import com.garvilor.jzApp.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoView> {
    public PersonInfoPresenter(IPersonInfoView iPersonInfoView) {
        super(iPersonInfoView);
    }

    public void updateHeadImg(File file){
        // These values are sent alongside the file part: "num" is fixed at "3" and "ext" is the
        // suffix FileUtils takes from the file name.
        Map<String,String>map = new HashMap<>();
        map.put("num","3");
        map.put("ext",FileUtils.getFileSuffixName(file.getName()));
        // The file is sent as a raw octet-stream inside a multipart form field named "file" and
        // keeps its own name, the same layout PunchClickPresenter.upLoadImg builds.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part
                = MultipartBody.Part.createFormData("file", file.getName(),requestBody);
        addSubscription(mApiService.uploadPic(map,part), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.updateHeadSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.updateHeadFail();
            }
        });
    }

    public void updatePersonInfo(Map<String,Object>map){
        // This writes into the caller's map and replaces any memberId it already held, so the
        // caller sees the change after the call returns.
        map.put("memberId", MyApplication.getInstance().getLoginUser().getMemberId());
        String jsonString = JSONObject.toJSONString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        addSubscription(mApiService.updateUserInfo(requestBody), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The reply is parsed into a BaseResult and passed whole to the view.
                BaseResult baseResult = JSON.parseObject(s,BaseResult.class);
                mView.updatePersonInfoSuccess(baseResult);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.updatePersonInfoFail();
            }
        });
    }

    public void getUserInfo(){
        // The result of getLoginUser is dereferenced directly, so this throws NullPointerException
        // before sending if no user is logged in.
        addSubscription(mApiService.getUserInfo(MyApplication.getInstance().getLoginUser().getMemberId()), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                PartyUserInfo userInfo = JSON.parseObject(s,PartyUserInfo.class);
                mView.getUserInfoSuccess(userInfo);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getUserInfoFail();
            }

            @Override
            protected void onReLogin() {
                // The base re-login handling runs before the view is asked to show login.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void getAllTeam(){
        addSubscription(mApiService.getAllTeam(), new BaseCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getAllTeamSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getAllTeamFail();
            }
        });
    }

    public void getSpecialities(){
        addSubscription(mApiService.getSpecialities(), new ListCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getSpecialitiesSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getSpecialitiesFail();
            }
        });
    }
    public void zx(){
        // Because of this empty default, the request still goes out with an empty id when there is
        // no login user.
        String userId = "";
        if (MyApplication.getInstance().getLoginUser() != null){
            userId = MyApplication.getInstance().getLoginUser().getMemberId();
        }
        addSubscription(mApiService.delUser(userId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.zxSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.zxFail();
            }
        });
    }


}
