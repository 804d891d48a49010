/*
 * Wraps the single getCourse request for IGetCourseView, with SubscriberCallBack deciding which of
 * onSuccess and onFailure runs.
 */
package com.garvilor.jzApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.jzApp.api.SubscriberCallBack;
import com.garvilor.jzApp.base.BasePresenter;
import com.garvilor.jzApp.ui.IView.IGetCourseView;
import com.garvilor.jzApp.ui.bean.CourseBean;

public class GetCoursePresenter extends BasePresenter<IGetCourseView> {
    public GetCoursePresenter(IGetCourseView mView) {
        super(mView);
    }

    /**
     * Fetches one page of courses, gives the view a parsed CourseBean, and reports failure without
     * code or message.
     */
    public void getCourse(int pageId){
        // pageId is sent as given; the presenter keeps no paging state, so the view tracks the
        // page.
        addSubscription(mApiService.getCourse(pageId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String string) {
                // fastjson maps reply fields onto CourseBean by name; fields the reply lacks stay
                // at their defaults.
                CourseBean courseBean = JSON.parseObject(string, CourseBean.class);
                mView.getCourseSuccess(courseBean);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getCourseFail();
            }
        });
    }
}
