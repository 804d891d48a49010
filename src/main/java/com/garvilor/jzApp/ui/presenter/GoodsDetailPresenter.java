/*
 * Serves a goods detail screen: getGoodsDetail loads one item's raw JSON for the view, and
 * addGoodsToMine posts a JSON body to addToMine to put an item into the user's own items. On
 * success both forward the raw reply string, and on failure each calls its own no-argument fail
 * method.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IGoodsDetailView;

public class GoodsDetailPresenter extends BasePresenter<IGoodsDetailView> {
    public GoodsDetailPresenter(IGoodsDetailView view) {
        super(view);
    }

    public void getGoodsDetail(int id){
        // The int id becomes a string by concatenation, so 42 is sent as "42".
        addSubscription(mApiService.getGoodsDetail(id+""), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                mView.getGoodsDetailSuccess(resultData);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.getGoodsDetailFail();
            }
        });
    }
    /**
     * 添加到我的物品中
     */
    public void addGoodsToMine(int productId){
        JSONObject jsonObject = new JSONObject();
        // typeId, settlementType, quantity and shippingType are fixed, so each call adds a single
        // unit.
        jsonObject.put("typeId", "1");
        jsonObject.put("settlementType", "2");
        jsonObject.put("quantity", "1");
        jsonObject.put("productId", productId);
        jsonObject.put("shippingType", "1");
        // When no one is logged in, userId is sent as an empty string rather than left out.
        jsonObject.put("userId", MyApplication.getInstance().isLogined() ? MyApplication.getInstance().getLoginUser().getMemberId() : "");
        addSubscription(mApiService.addToMine(jsonObject), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                mView.addToMineSuccess(resultData);
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.addToMineFail();
            }
        });
    }
}
