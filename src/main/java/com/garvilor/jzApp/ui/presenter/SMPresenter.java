/*
 * Passes the caller's map unchanged to getSMPointsList and hands the raw reply string to
 * ISMListView, or calls getListFail on failure. Paging and filters are left entirely to the
 * caller.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.ISMListView;

import java.util.Map;

public class SMPresenter extends BasePresenter<ISMListView> {

    public SMPresenter(ISMListView iSMListView) {
        super(iSMListView);
    }

    public void getList(Map<String,Object>map){
        addSubscription(mApiService.getSMPointsList(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getListSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getListFail();
            }
        });
    }
}
