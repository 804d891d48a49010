/*
 * Fetches the full station list through getAllStation and passes the raw JSON string straight to
 * getVillageSuccess, leaving parsing to the view. Any failure calls getVillageFail without a code
 * or message.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.api.BaseCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IGetVillageView;

public class GetVillagePresenter extends BasePresenter<IGetVillageView> {

    public GetVillagePresenter(IGetVillageView view) {
        super(view);
    }

    public void getVillageList(){
        addSubscription(mApiService.getAllStation(), new BaseCallBack() {
            @Override
            protected void onSuccess(String jsonData) {
                mView.getVillageSuccess(jsonData);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                    mView.getVillageFail();
            }
        });
    }
}
