/*
 * Maps paged feeds: newslist holds the page number, total and items. Each item has text fields, an
 * optional video and principal, and a list of picture strings. Unlike NewsActivityBean, nothing
 * here is Serializable. The subclasses add no fields and parse identically.
 */
package com.garvilor.jzApp.ui.bean;

import java.util.List;

/**
 * The feeds of the {newslist:{pageid, total, rs_lists}} shape. The other feeds of this shape
 * (VSListBean, WorkTrendBean, NoticeListBean, TeamBean, CourseBean) are this bean under their own
 * names.
 */
public class StudyListBean {
    private NewslistBean newslist;

    public NewslistBean getNewslist() { return newslist; }
    public void setNewslist(NewslistBean newslist) { this.newslist = newslist; }

    public static class NewslistBean {
        /**
         * Primitive ints, so a missing key leaves 0, unlike TableBean's pageid, which is text.
         */
        private int pageid;
        private int total;
        /**
         * The underscore is kept because the field name is the JSON key. The list is null when
         * absent.
         */
        private List<RsListsBean> rs_lists;

        public int getPageid() { return pageid; }
        public void setPageid(int pageid) { this.pageid = pageid; }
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
             * Null for items without a video, so check before use.
             */
            private String video;
            private String principal;
            /**
             * Typed as strings here, while TableBean's counterpart is List<Object>.
             */
            private List<String> pictures;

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
            public String getVideo() { return video; }
            public void setVideo(String video) { this.video = video; }
            public String getPrincipal() { return principal; }
            public void setPrincipal(String principal) { this.principal = principal; }
            public List<String> getPictures() { return pictures; }
            public void setPictures(List<String> pictures) { this.pictures = pictures; }
        }
    }
}
