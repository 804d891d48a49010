/*
 * Models a paged feed reply in which content holds the page number, the total count and the items,
 * and each item may hold picture entries. Only the item and picture classes are Serializable. A
 * single item can therefore go through Java serialization, while the outer wrapper and ContentBean
 * cannot. ImgNewsBean adds no fields and parses the same JSON.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Feeds of the {content:{pageid, total, rslist}} shape; ImgNewsBean is the same bean under its
 * own name, whose items also carry their pictures.
 */
public class NewsActivityBean {
    private ContentBean content;

    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }

    public static class ContentBean {
        /**
         * Primitives, so a missing key leaves 0, and a total of 0 cannot tell an empty feed from a
         * count that was not sent.
         */
        private int pageid;
        private int total;
        /**
         * Null when the key is absent, so check it before reading its size or looping.
         */
        private List<RslistBean> rslist;

        public int getPageid() { return pageid; }
        public void setPageid(int pageid) { this.pageid = pageid; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<RslistBean> getRslist() { return rslist; }
        public void setRslist(List<RslistBean> rslist) { this.rslist = rslist; }

        public static class RslistBean implements Serializable {
            private String id;
            private String title;
            private String source;
            private String dateline;
            private String thumb;
            private String url;
            private String shareurl;
            /**
             * The score arrives as text, so parse it before comparing: as strings, "10" sorts
             * before "9".
             */
            private String totalscore;
            private List<PicstatarraysBean> picstatarrays;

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
            public String getTotalscore() { return totalscore; }
            public void setTotalscore(String totalscore) { this.totalscore = totalscore; }
            public List<PicstatarraysBean> getPicstatarrays() { return picstatarrays; }
            public void setPicstatarrays(List<PicstatarraysBean> picstatarrays) { this.picstatarrays = picstatarrays; }

            /**
             * This class must stay Serializable. Otherwise, serializing an RslistBean whose
             * picstatarrays holds entries throws NotSerializableException.
             */
            public static class PicstatarraysBean implements Serializable {
                private String thumbs;
                private String pstat;

                public String getThumbs() { return thumbs; }
                public void setThumbs(String thumbs) { this.thumbs = thumbs; }
                public String getPstat() { return pstat; }
                public void setPstat(String pstat) { this.pstat = pstat; }
            }
        }
    }
}
