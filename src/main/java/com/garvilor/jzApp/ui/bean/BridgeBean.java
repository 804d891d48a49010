/*
 * Serializable holder of string fields that are read and written only through getters and setters,
 * with no checks. Being Serializable lets an instance be written with Java object serialization,
 * so any field added later must also be of a serializable type.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;

public class BridgeBean implements Serializable {

    private String id;

    private String title;

    private String contentUrl;

    private String shareUrl;

    private String imgPath;

    private String newsSrc;

    private String newsDate;

    private String vedio;

    /**
     * Starts as "0" rather than null, so a bean whose setter is never called still reports "0";
     * calling setIsActivity(null) replaces that default with null.
     */
    private String isActivity = "0";

    /**
     * Free-form string carried along with the rest; nothing in this class parses or checks it.
     */
    private String otherParam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNewsSrc() {
        return newsSrc;
    }

    public void setNewsSrc(String newsSrc) {
        this.newsSrc = newsSrc;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getVedio() {
        return vedio;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public String getOtherParam() {
        return otherParam;
    }

    /**
     * Stores the argument as given, so a null here makes getOtherParam return null.
     */
    public void setOtherParam(String otherParam) {
        this.otherParam = otherParam;
    }
}
