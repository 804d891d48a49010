/*
 * Delivers a CourseBean on success, or signals failure without detail.
 */
package com.garvilor.jzApp.ui.IView;

import com.garvilor.jzApp.ui.bean.CourseBean;

public interface IGetCourseView {
    void getCourseSuccess(CourseBean bean);
    void getCourseFail();
}
