/*
 * Sends a fixed id to baseQuest through a plain rx Subscriber instead of the app's callback
 * classes. onNext parses the reply text with org.json and calls getADSuccess with the thumb field
 * only when status equals "ok"; any other status, a null reply or unparseable text leaves the view
 * uncalled.
 */
package com.garvilor.jzApp.ui.presenter;

import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IGetADView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class GetADPresenter extends BasePresenter<IGetADView> {
    public GetADPresenter(IGetADView mView) {
        super(mView);
    }

    public void getAD() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", "kaijiguanggao");
        addSubscription(mApiService.baseQuest("http://news.example/app/index.php", map), new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                if (o != null) {
                    JSONObject jsonObject = null;
                    try {
                        // o.toString() is what gets parsed, so the emitted object must render as
                        // JSON text; a JSONException is only printed.
                        jsonObject = new JSONObject(o.toString());
                        if ("ok".equals(jsonObject.optString("status"))) {
                            mView.getADSuccess(jsonObject.optString("thumb"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
