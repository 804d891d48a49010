/*
 * Loads a page from getCovertList for a given memberId, and the current user's info from
 * getUserInfo parsed into PartyUserInfo. Both failures call the same onFailure with no details, so
 * the view cannot tell which request failed; only the list request forwards re-login to toLogin.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.ICovertRecordView;
import com.garvilor.jzApp.ui.bean.PartyUserInfo;

/**
 * 兑换记录
 */
public class CovertRecordPresenter extends BasePresenter<ICovertRecordView> {
    public CovertRecordPresenter(ICovertRecordView mView) {
        super(mView);
    }

    /**
     * memberId comes from the caller here, while getUserinfo reads it from the logged-in user.
     */
    public void getCovertList(String memberId,Integer pageId, Integer pageSize) {
        addSubscription(mApiService.getCovertList(memberId,pageId, pageSize), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String string) {
                mView.getCovertListSuccess(string);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.onFailure();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void getUserinfo(){
        // With no logged-in user no request is made and the view receives no callback at all.
        if(MyApplication.getInstance().getLoginUser()==null)
            return;
        addSubscription(mApiService.getUserInfo(MyApplication.getInstance().getLoginUser().getMemberId()), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String string) {
                PartyUserInfo partyUserInfo = JSON.parseObject(string ,PartyUserInfo.class);
                mView.getUserInfoSuccess(partyUserInfo);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.onFailure();
            }
        });
    }
}
