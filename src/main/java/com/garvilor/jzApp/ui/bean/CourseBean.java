package com.garvilor.jzApp.ui.bean;

import java.util.List;

public class CourseBean {
    private NewslistBean newslist;

    public NewslistBean getNewslist() { return newslist; }
    public void setNewslist(NewslistBean newslist) { this.newslist = newslist; }

    public static class NewslistBean {
        private List<RsListsBean> rs_lists;

        public List<RsListsBean> getRs_lists() { return rs_lists; }
        public void setRs_lists(List<RsListsBean> rs_lists) { this.rs_lists = rs_lists; }

        public static class RsListsBean {
            private String id;
            private String title;
            private String thumb;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getThumb() { return thumb; }
            public void setThumb(String thumb) { this.thumb = thumb; }
        }
    }
}
