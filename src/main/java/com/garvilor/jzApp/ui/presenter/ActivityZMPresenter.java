/*
 * Fetches a page from getZmList, sending the logged-in user's memberId, or null when nobody is
 * logged in, and forwards the raw reply or a bare failure to IZMListView.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.api.BaseCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IZMListView;

public class ActivityZMPresenter extends BasePresenter<IZMListView> {
    public ActivityZMPresenter(IZMListView mView) {
        super(mView);
    }

    public void getList(Integer pageId) {
        String memberId = "";
        // The initial value is replaced in both branches, so a logged-out request sends null.
        if (MyApplication.getInstance().isLogined())
            memberId = MyApplication.getInstance().getLoginUser().getMemberId();
        else
            memberId = null;


        addSubscription(mApiService.getZmList(memberId, pageId), new BaseCallBack() {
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
