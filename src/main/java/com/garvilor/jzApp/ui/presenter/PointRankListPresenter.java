/*
 * Requests one page of the points ranking and forwards the raw reply to IPointRankListView, or
 * calls getPointRankListFail on failure.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IPointRankListView;

import java.util.HashMap;
import java.util.Map;

public class PointRankListPresenter extends BasePresenter<IPointRankListView> {
    public PointRankListPresenter(IPointRankListView iPointRankListView) {
        super(iPointRankListView);
    }

    public void getPointRankList(int page){
        // rows is fixed at "100" and type at "2", both as strings, while page is the int passed
        // in; for page 1 the map holds rows "100", page 1 and type "2".
        Map<String,Object>map = new HashMap<>();
        map.put("rows","100");
        map.put("page",page);
        map.put("type","2");
        addSubscription(mApiService.getPointRankList(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getPointRankSuccess(s);
            }

            @Override
            protected void onFailure(int code, String message) {
                mView.getPointRankListFail();
            }
        });
    }
}
