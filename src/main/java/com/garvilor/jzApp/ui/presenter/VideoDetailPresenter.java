/*
 * Loads and submits comments for a video. Both requests go through the generic baseQuest call with
 * a caller-built map, so the map alone decides which server action runs. The list returns raw JSON
 * to the view, and a submission returns a parsed NormalResponse.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IVideoView;
import com.garvilor.jzApp.ui.bean.NormalResponse;

import java.util.Map;

public class VideoDetailPresenter extends BasePresenter<IVideoView> {
    public VideoDetailPresenter(IVideoView baseView) {
        super(baseView);
    }

    public void getCommentList(Map<String, Object> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The raw string is passed on, and the view does its own parsing.
                mView.getCommentListSuccess(s);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getCommentListFail();
            }
        });
    }

    public void submitComment(Map<String, Object> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // Only the submit path parses the response; the view still has to check
                // NormalResponse for a server-side rejection.
                NormalResponse normalResponse = JSON.parseObject(s, NormalResponse.class);
                mView.submitCommentSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.submitCommentFail();
            }
        });
    }
}
