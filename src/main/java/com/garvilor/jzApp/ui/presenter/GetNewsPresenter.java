/*
 * Fetches one page of a list whose URL the caller supplies, using SubscriberOldCallBack, and
 * passes the fastjson-parsed TableBean or a bare failure to IGetNewsView.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberOldCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IGetNewsView;
import com.garvilor.jzApp.ui.bean.TableBean;

/**
 * 获取新闻栏目信息
 */
public class GetNewsPresenter extends BasePresenter<IGetNewsView> {
    public GetNewsPresenter(IGetNewsView mView) {
        super(mView);
    }

    /**
     * Different url values select different lists, while pageId picks the page within one.
     */
    public void getHomeNews(String url,int pageId){
        addSubscription(mApiService.getHomeChildNews(url,pageId), new SubscriberOldCallBack() {
            @Override
            protected void onSuccess(String string) {
                TableBean tableBean = JSON.parseObject(string, TableBean.class);
                mView.getHomeNewsSuccess(tableBean);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getHomeNewsFail();
            }
        });
    }
}
