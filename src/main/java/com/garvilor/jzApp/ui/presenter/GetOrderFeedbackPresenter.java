/*
 * Loads pages of order feedback for an IGetOrderFeedbackView. getFeedbackList asks the fixed
 * peopleOrderPageAPP endpoint for every entry, newest create_time first. getMyFeedbackList asks
 * getMyOrders for the logged-in member's own entries. Both decode the reply into
 * OrderCommentListResult and pass only its data part to getOrderFeedbackSuccess, so the view
 * treats both lists the same way. Any failure calls onFailure with no code or message.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.base.MyApplication;
import com.garvilor.jzApp.ui.IView.IGetOrderFeedbackView;
import com.garvilor.jzApp.ui.bean.OrderCommentListResult;

import java.util.HashMap;
import java.util.Map;

public class GetOrderFeedbackPresenter extends BasePresenter<IGetOrderFeedbackView> {
    public GetOrderFeedbackPresenter(IGetOrderFeedbackView view) {
        super(view);
    }


    public void getFeedbackList(int page) {

        // Paging and sorting travel as a parameter map, and page is sent exactly as given, with no
        // range check here.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("sortBy", "create_time");
        paramsMap.put("desc", true);
        addSubscription(mApiService.allOrderList("http://203.0.113.10:10010/api/activity/peopleOrder/peopleOrderPageAPP", paramsMap), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                OrderCommentListResult result = JSON.parseObject(resultData, OrderCommentListResult.class);
                mView.getOrderFeedbackSuccess(result.getData());
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.onFailure();
            }
        });
    }

    public void getMyFeedbackList(int page) {
        // The member id comes from the logged-in user with no isLogined check, unlike
        // addGoodsToMine.
        String id = MyApplication.getInstance().getLoginUser().getMemberId();
        addSubscription(mApiService.getMyOrders(id,page), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String resultData) {
                OrderCommentListResult result = JSON.parseObject(resultData, OrderCommentListResult.class);
                mView.getOrderFeedbackSuccess(result.getData());
            }

            @Override
            protected void onFailure(int errorNo, String errorMsg) {
                mView.onFailure();
            }
        });
    }
}
