/*
 * Models one channel reply holding three independent lists, each nested type a plain field bag.
 * The news part follows StudyListBean's shape but has a text pageid and untyped pictures, so one
 * cannot stand in for the other. Only the grid entries are Serializable, so a grid entry can go
 * through Java serialization while banners and news items cannot.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A home channel: news (newslist), banners (hds_list) and the function grid (newxmlbList_arr, keyed by projectmarks).
 */
public class TableBean {
    /**
     * Null when the reply has no news block.
     */
    private NewslistBean newslist;
    private List<HdsListBean> hds_list;
    private List<NewxmlbListArrBean> newxmlbList_arr;

    public NewslistBean getNewslist() { return newslist; }
    public void setNewslist(NewslistBean newslist) { this.newslist = newslist; }
    public List<HdsListBean> getHds_list() { return hds_list; }
    public void setHds_list(List<HdsListBean> hds_list) { this.hds_list = hds_list; }
    public List<NewxmlbListArrBean> getNewxmlbList_arr() { return newxmlbList_arr; }
    public void setNewxmlbList_arr(List<NewxmlbListArrBean> newxmlbList_arr) { this.newxmlbList_arr = newxmlbList_arr; }

    public static class NewslistBean {
        /**
         * Text here, so paging arithmetic needs Integer.parseInt, which throws
         * NumberFormatException on "" or on non-digits.
         */
        private String pageid;
        /**
         * Primitive, so a missing key leaves 0.
         */
        private int total;
        private List<RsListsBean> rs_lists;

        public String getPageid() { return pageid; }
        public void setPageid(String pageid) { this.pageid = pageid; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<RsListsBean> getRs_lists() { return rs_lists; }
        public void setRs_lists(List<RsListsBean> rs_lists) { this.rs_lists = rs_lists; }

        public static class RsListsBean {
            private String id;
            private String title;
            private String source;
            private String dateline;
            private String thumb;
            private String url;
            private String shareurl;
            /**
             * The element type is Object, so each entry is whatever the parser built: a String for
             * a JSON string, a map-like object for a JSON object. Check the type before casting.
             */
            private List<Object> pictures;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getSource() { return source; }
            public void setSource(String source) { this.source = source; }
            public String getDateline() { return dateline; }
            public void setDateline(String dateline) { this.dateline = dateline; }
            public String getThumb() { return thumb; }
            public void setThumb(String thumb) { this.thumb = thumb; }
            public String getUrl() { return url; }
            public void setUrl(String url) { this.url = url; }
            public String getShareurl() { return shareurl; }
            public void setShareurl(String shareurl) { this.shareurl = shareurl; }
            public List<Object> getPictures() { return pictures; }
            public void setPictures(List<Object> pictures) { this.pictures = pictures; }
        }
    }

    /**
     * Banner entry with the same id, title, thumb, url and shareurl text as a news item, but no
     * source, date or pictures.
     */
    public static class HdsListBean {
        private String id;
        private String title;
        private String thumb;
        private String url;
        private String shareurl;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getShareurl() { return shareurl; }
        public void setShareurl(String shareurl) { this.shareurl = shareurl; }
    }

    /**
     * Serializable, so one grid entry can be serialized on its own.
     */
    public static class NewxmlbListArrBean implements Serializable {
        private String title;
        private String thumb;
        /**
         * Compare this with equals, since == on Strings tests identity.
         */
        private String projectmarks;
        private String linkurl;
        /**
         * Text as received, so any numeric use needs parsing first.
         */
        private String interfaceid;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
        public String getProjectmarks() { return projectmarks; }
        public void setProjectmarks(String projectmarks) { this.projectmarks = projectmarks; }
        public String getLinkurl() { return linkurl; }
        public void setLinkurl(String linkurl) { this.linkurl = linkurl; }
        public String getInterfaceid() { return interfaceid; }
        public void setInterfaceid(String interfaceid) { this.interfaceid = interfaceid; }
    }
}
