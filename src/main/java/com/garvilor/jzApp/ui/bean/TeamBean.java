/*
 * Adds no members to StudyListBean, so it carries exactly what that class declares.
 */
package com.garvilor.jzApp.ui.bean;

public class TeamBean extends StudyListBean {
}
