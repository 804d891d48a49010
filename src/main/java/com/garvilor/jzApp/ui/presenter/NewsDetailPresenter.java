/*
 * Sends a news item's comment or score to the portal endpoint and requests reading points,
 * reporting results to the attached INewsDetailView. Comment and score share one code path: the
 * caller's map is posted unchanged through baseQuest, fastjson parses the raw reply into a
 * NormalResponse, and the view gets it through submitCommentSuccess, or gets submitCommentFail on
 * failure. The points request only logs its reply.
 */
package com.garvilor.jzApp.ui.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.api.SubscriberOldCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.INewsDetailView;
import com.garvilor.jzApp.ui.bean.NormalResponse;

import java.util.Map;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView> {

    public NewsDetailPresenter(INewsDetailView iNewsDetailView) {
        super(iNewsDetailView);
    }

    /**
     * The map alone decides which portal action runs, because no keys are added here, so the
     * caller must supply every field.
     */
    public void submitComment(Map<String, Object>map){
        addSubscription(mApiService.baseQuest("http://portal.example/app/index.php",map), new SubscriberOldCallBack() {
            @Override
            protected void onSuccess(String s) {
                NormalResponse normalResponse = JSON.parseObject(s,NormalResponse.class);
                mView.submitCommentSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.submitCommentFail();
            }
        });
    }

    /**
     * Apart from its name this is identical to submitComment, including the view callbacks it
     * uses.
     */
    public void submitScore(Map<String, Object>map){
        addSubscription(mApiService.baseQuest("http://portal.example/app/index.php",map), new SubscriberOldCallBack() {
            @Override
            protected void onSuccess(String s) {
                NormalResponse normalResponse = JSON.parseObject(s,NormalResponse.class);
                mView.submitCommentSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.submitCommentFail();
            }
        });
    }

    /**
     * 阅读即增加积分
     */
    public void readToGetPoints(Map<String, Object>map){
        addSubscription(mApiService.readToGetPoints(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The reply is written to the log and is not passed to the view.
                Log.i("readToGetPoints","onSuccess: >>>" + s);
            }

            @Override
            protected void onFailure(int code, String message) {

            }
        });
    }

}
