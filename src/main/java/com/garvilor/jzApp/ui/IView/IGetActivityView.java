/*
 * Delivers a NewsActivityBean when the load succeeds, or a bare failure signal.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.NewsActivityBean;

/**
 * 获取活动新闻
 */
public interface IGetActivityView {
    void getActivityNewsSuccess(NewsActivityBean bean);
    void getActivityNewsFail();
}
