/*
 * Fetches the full township list through getAllTownship and hands the raw JSON string to the view
 * unparsed, leaving parsing to the view. Any failure calls getUnitFail without a code or message.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.api.BaseCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IGetUnitView;

public class GetUnitPresenter extends BasePresenter<IGetUnitView> {

    public GetUnitPresenter(IGetUnitView view) {
        super(view);
    }

    public void getUnitList(){
        addSubscription(mApiService.getAllTownship(), new BaseCallBack() {
            @Override
            protected void onSuccess(String jsonData) {
                mView.getUnitSuccess(jsonData);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                    mView.getUnitFail();
            }
        });
    }
}
