/*
 * Nested holder for a paged list of comment records. The outer class carries a status string and
 * one TContent; TContent carries paging values and the rslist of TRslist rows; each row carries
 * the fields of one entry. All three classes only store what their setters receive, so every
 * field, including the list, stays null until it is set.
 */
package com.garvilor.jzApp.ui.bean;

import java.util.List;

public class Comment_info {

    private String status;

    /**
     * Null until setContent is called, so a caller reading getContent().getRslist() must check
     * both levels for null.
     */
    private TContent content;

    public void setContent(TContent content){
        this.content = content;
    }
    public TContent getContent(){
        return this.content;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public String getStatus(){
        return this.status;
    }
    /**
     * Static nested, so instances need no enclosing Comment_info and can be built on their own.
     */
    public static class TContent {
        /**
         * total and psize are kept as strings while totalpage and pageid are Integer, so numeric
         * use of the first two needs parsing and the last two may be null; unboxing a null Integer
         * into an int throws NullPointerException.
         */
        private String total;

        /**
         * The setter keeps the caller's list reference rather than a copy, so later changes to
         * that list show through getRslist.
         */
        private List<TRslist> rslist;

        private String psize;

        private Integer totalpage;

        private Integer pageid;
        public void setRslist(List<TRslist> rslist){
            this.rslist = rslist;
        }
        public List<TRslist> getRslist(){
            return this.rslist;
        }
        public void setTotal(String total){
            this.total = total;
        }
        public String getTotal(){
            return this.total;
        }
        public void setPsize(String psize){
            this.psize = psize;
        }
        public String getPsize(){
            return this.psize;
        }
        public void setTotalpage(Integer totalpage){
            this.totalpage = totalpage;
        }
        public Integer getTotalpage(){
            return this.totalpage;
        }
        public void setPageid(Integer pageid){
            this.pageid = pageid;
        }
        public Integer getPageid(){
            return this.pageid;
        }

        /**
         * Static nested row type; most fields are strings, but uid is an Integer that is null when
         * unset.
         */
        public static class TRslist {
            private String addtime;

            private String adm_content;

            private String alias;

            private String adm_time;

            private String admin_id;

            private String tid;

            private String avatar;

            private String content;

            private String id;

            private String ip;

            /**
             * Boxed Integer, so comparing two uid values with == compares references outside the
             * small cached range; use equals, or unbox after a null check.
             */
            private Integer uid;
            public void setContent(String content){
                this.content = content;
            }
            public String getContent(){
                return this.content;
            }
            public void setUid(Integer uid){
                this.uid = uid;
            }
            public Integer getUid(){
                return this.uid;
            }
            public void setId(String id){
                this.id = id;
            }
            public String getId(){
                return this.id;
            }
            public void setAddtime(String addtime){
                this.addtime = addtime;
            }
            public String getAddtime(){
                return this.addtime;
            }
            public void setAdm_content(String adm_content){
                this.adm_content = adm_content;
            }
            public String getAdm_content(){
                return this.adm_content;
            }
            public void setAlias(String alias){
                this.alias = alias;
            }
            public String getAlias(){
                return this.alias;
            }
            public void setAdm_time(String adm_time){
                this.adm_time = adm_time;
            }
            public String getAdm_time(){
                return this.adm_time;
            }
            public void setAdmin_id(String admin_id){
                this.admin_id = admin_id;
            }
            public String getAdmin_id(){
                return this.admin_id;
            }
            public void setTid(String tid){
                this.tid = tid;
            }
            public String getTid(){
                return this.tid;
            }
            public void setAvatar(String avatar){
                this.avatar = avatar;
            }
            public String getAvatar(){
                return this.avatar;
            }
            public void setIp(String ip){
                this.ip = ip;
            }
            public String getIp(){
                return this.ip;
            }

        }

    }
}
