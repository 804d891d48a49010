package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ImgNewsBean {
    private ContentBean content;

    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }

    public static class ContentBean {
        private int pageid;
        private int total;
        private List<RslistBean> rslist;

        public int getPageid() { return pageid; }
        public void setPageid(int pageid) { this.pageid = pageid; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<RslistBean> getRslist() { return rslist; }
        public void setRslist(List<RslistBean> rslist) { this.rslist = rslist; }

        public static class RslistBean implements Serializable {
            private String title;
            private String source;
            private String dateline;
            private List<PicstatarraysBean> picstatarrays;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getSource() { return source; }
            public void setSource(String source) { this.source = source; }
            public String getDateline() { return dateline; }
            public void setDateline(String dateline) { this.dateline = dateline; }
            public List<PicstatarraysBean> getPicstatarrays() { return picstatarrays; }
            public void setPicstatarrays(List<PicstatarraysBean> picstatarrays) { this.picstatarrays = picstatarrays; }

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
