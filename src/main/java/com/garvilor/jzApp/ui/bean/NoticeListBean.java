/*
 * Notice feed reply that parses exactly like StudyListBean and adds no members.
 */
package com.garvilor.jzApp.ui.bean;

public class NoticeListBean extends StudyListBean {
}
