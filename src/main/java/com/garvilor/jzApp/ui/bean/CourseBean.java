/*
 * Same fields as StudyListBean under its own type; it adds nothing.
 */
package com.garvilor.jzApp.ui.bean;

public class CourseBean extends StudyListBean {
}
