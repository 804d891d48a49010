/*
 * Fetches one page from getActivityNews at a fixed URL whose query names the list, using
 * SubscriberOldCallBack rather than SubscriberCallBack. Success is parsed into NewsActivityBean
 * for the view; failure calls getActivityNewsFail without details.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberOldCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IGetActivityView;
import com.garvilor.jzApp.ui.bean.NewsActivityBean;

public class GetActivityPresenter extends BasePresenter<IGetActivityView> {
    public GetActivityPresenter(IGetActivityView mView) {
        super(mView);
    }

    public void getActivityNews(Integer pageId){
        // pageId is passed alongside the URL, which already carries its own id query parameter.
        addSubscription(mApiService.getActivityNews("http://news.example/app/index.php?id=pingfenhuodong",pageId), new SubscriberOldCallBack() {
            @Override
            protected void onSuccess(String string) {
                NewsActivityBean newsActivityBean = JSON.parseObject(string, NewsActivityBean.class);
                mView.getActivityNewsSuccess(newsActivityBean);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getActivityNewsFail();
            }
        });
    }
}
