/*
 * Requests one page from getActivityNotice for an id with divide and pageSize, passes the raw
 * reply string to IListView.getListSuccess unparsed, and on any failure calls getListFail without
 * the code or message.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.api.BaseCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IListView;

/**
 * 活动公告
 */
public class ActivityNoticePresenter extends BasePresenter<IListView> {
    public ActivityNoticePresenter(IListView mView) {
        super(mView);
    }

    public void getList(String id,Integer divide, Integer pageSize ){
        addSubscription(mApiService.getActivityNotice(id,divide,pageSize), new BaseCallBack() {
            @Override
            protected void onSuccess(String string) {
                mView.getListSuccess(string);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getListFail();
            }
        });
    }
}
