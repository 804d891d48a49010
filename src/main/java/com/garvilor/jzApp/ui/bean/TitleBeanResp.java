/*
 * Wraps a list of entries, each holding a title, an interface id and a link URL as plain get/set
 * strings with no validation or defaults.
 */
package com.garvilor.jzApp.ui.bean;

import java.util.List;

public class TitleBeanResp {
    /**
     * Stays null until setList is called, so an unset response has no list at all rather than an
     * empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        private String title;
        private String interfaceid;
        private String linkurl;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getInterfaceid() { return interfaceid; }
        public void setInterfaceid(String interfaceid) { this.interfaceid = interfaceid; }
        public String getLinkurl() { return linkurl; }
        public void setLinkurl(String linkurl) { this.linkurl = linkurl; }
    }
}
