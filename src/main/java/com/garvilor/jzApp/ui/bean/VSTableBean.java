/*
 * Adds no members to StudyTabBean, so it carries exactly what that class declares.
 */
package com.garvilor.jzApp.ui.bean;

public class VSTableBean extends StudyTabBean {
}
