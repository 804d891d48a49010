/*
 * Backs an activity detail screen. getHdDetail loads one activity's raw JSON from a fixed address
 * built from its id. isSign asks whether the logged-in member has signed up for a given activity.
 * Each forwards the raw reply or calls its own failure method.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.api.BaseCallBack;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IHDDetailView;

public class HDPresenter  extends BasePresenter<IHDDetailView> {
    public HDPresenter(IHDDetailView view) {
        super(view);
    }
    public void getHdDetail(String id){
        // The id is appended as a path segment with no encoding, so it must already be a valid
        // path piece.
        String url="http://203.0.113.10:10010/api/activity/query/info/"+id;
        addSubscription(mApiService.getHdDetail(url), new BaseCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                mView.getHdDetail(resultData);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.getHdDetailFail();
            }
        });
    }
    public void isSign(String activityId){
        addSubscription(mApiService.isSign(MyApplication.getInstance().getLoginUser().getMemberId(),activityId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                mView.getIsSignFlagSuccess(resultData);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.getIsSignFlagFail();
            }
        });
    }
}
