/*
 * Fetches the department list from selDepts, logs the outcome under the ChooseDeptPresenter tag,
 * and hands the view only the data part of the parsed DeptResult, or the failure message.
 */
package com.garvilor.jzApp.ui.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IChooseDeptView;
import com.garvilor.jzApp.ui.bean.DeptResult;

/**
 * 选择部门
 */
public class ChooseDeptPresenter extends BasePresenter<IChooseDeptView> {
    public ChooseDeptPresenter(IChooseDeptView mView) {
        super(mView);
    }

    public void getDeptList() {
        addSubscription(mApiService.selDepts(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String string) {
                DeptResult result = JSON.parseObject(string ,DeptResult.class);
                // Re-serialises the parsed bean for the log, so reply fields DeptResult does not
                // map are absent from it.
                Log.d("ChooseDeptPresenter", "onSuccess:"+JSON.toJSONString(result));
                mView.getDeptsSuccess(result.getData());
            }

            @Override
            protected void onFailure(int code, String msg) {
                Log.d("ChooseDeptPresenter", "onFailure:"+msg);
                mView.getDeptsFail(msg);
            }
        });
    }
}
