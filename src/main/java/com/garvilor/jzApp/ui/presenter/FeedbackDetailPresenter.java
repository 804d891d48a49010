/*
 * Builds request URLs by appending an integer id to two fixed paths on one server: one fetches a
 * record through getHdDetail, the other goes through normalQuest. Both pass the raw reply string
 * to the view and report failure with no details.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.api.BaseCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IFeedbackDetailView;

public class FeedbackDetailPresenter extends BasePresenter<IFeedbackDetailView> {
    public FeedbackDetailPresenter(IFeedbackDetailView mView) {
        super(mView);
    }

    public void getFeedbackDetail(int id){
        // The id becomes the last path segment, e.g. id 42 ends the URL with /42.
        String url ="http://203.0.113.10:10010/api/activity/peopleOrder/getPeopleOrderById/"+id;
        addSubscription(mApiService.getHdDetail(url), new BaseCallBack() {
            @Override
            protected void onSuccess(String string) {
                mView.getFeedbackDetail(string);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getFeedbackDetailFail();
            }
        });
    }

    public void warnOrder(int id){
        String url ="http://203.0.113.10:10010/api/activity/peopleOrder/urgeOrder/"+id;
        addSubscription(mApiService.normalQuest(url), new BaseCallBack() {
            @Override
            protected void onSuccess(String string) {
                mView.warnOrderSuccess(string);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.warnOrderFail();
            }
        });

    }
}
