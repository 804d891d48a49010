/*
 * Loads child tabs from a fixed portal query, parses the reply into a TitleBeanResp with fastjson
 * and gives it to IPartyTrendView, or calls getChildTabFail on failure.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberOldCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IPartyTrendView;
import com.garvilor.jzApp.ui.bean.TitleBeanResp;

public class PartyTrendsPresenter extends BasePresenter<IPartyTrendView> {

    public PartyTrendsPresenter(IPartyTrendView iPartyTrendView) {
        super(iPartyTrendView);
    }

    public void getChildTab() {

        addSubscription(mApiService.getChildTab("http://portal.example/app/index.php?id=shouyedaohangcaidan"), new SubscriberOldCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The reply text is mapped directly onto TitleBeanResp, and any field missing from
                // the reply keeps its default value.
                TitleBeanResp titleBeanResp = JSON.parseObject(s, TitleBeanResp.class);
                mView.getChildTabSuccess(titleBeanResp);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getChildTabFail();
            }
        });
    }

}
