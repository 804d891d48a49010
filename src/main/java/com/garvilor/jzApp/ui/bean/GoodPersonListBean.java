/*
 * Mirrors a paged list reply whose items sit under content.rslist, filled through the setters.
 * ContentBean holds a page marker, the total and the items. Every item field, hits and dateline
 * included, is a String, so numbers and times are left for the caller to parse.
 */
package com.garvilor.jzApp.ui.bean;

import java.util.List;

public class GoodPersonListBean {
    /**
     * Null when the reply has no content, so callers must check it before calling getRslist.
     */
    private ContentBean content;

    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }

    public static class ContentBean {
        /**
         * Page marker kept as text, passed around as it is rather than counted.
         */
        private String pageid;
        /**
         * int, so a reply without a total reads 0.
         */
        private int total;
        /**
         * Null, not empty, when the reply carries no rslist.
         */
        private List<RslistBeanX> rslist;

        public String getPageid() { return pageid; }
        public void setPageid(String pageid) { this.pageid = pageid; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<RslistBeanX> getRslist() { return rslist; }
        public void setRslist(List<RslistBeanX> rslist) { this.rslist = rslist; }

        /**
         * Nested classes are static, so a JSON library can create them without an outer instance.
         */
        public static class RslistBeanX {
            private String id;
            private String title;
            private String thumb;
            private String url;
            private String shareurl;
            private String video;
            private String dateline;
            /**
             * A count held as text; it must be parsed before any arithmetic.
             */
            private String hits;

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
            public String getVideo() { return video; }
            public void setVideo(String video) { this.video = video; }
            public String getDateline() { return dateline; }
            public void setDateline(String dateline) { this.dateline = dateline; }
            public String getHits() { return hits; }
            public void setHits(String hits) { this.hits = hits; }
        }
    }
}
