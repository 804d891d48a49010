/*
 * Tracks one media file for upload: its path, its MIME type, and flags for whether it is local and
 * whether its upload succeeded. toList turns a list of LocalMedia entries into new UploadMedia
 * entries that are not yet uploaded.
 */
package com.garvilor.jzApp.ui.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class UploadMedia {
    private String path;
    private String mimeType;
    /**
     * Defaults are true and false; the four-argument constructor overwrites them with its
     * arguments, including null.
     */
    private Boolean isLocal = true;
    private Boolean isUploadSuccess = false;

    public UploadMedia(){}

    public UploadMedia(String path, String mimeType, Boolean isLocal, Boolean isUploadSuccess) {
        this.path = path;
        this.mimeType = mimeType;
        this.isLocal = isLocal;
        this.isUploadSuccess = isUploadSuccess;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Boolean isLocal() {
        return isLocal;
    }

    public void setLocal(Boolean local) {
        isLocal = local;
    }

    public Boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(Boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    /**
     * Returns a new list, empty when the input is null, with one entry per LocalMedia in the same
     * order; each entry takes the compressed path when isCompressed is true and the plain path
     * otherwise, and isLocal keeps its default of true.
     */
    public static List<UploadMedia> toList(List<LocalMedia> localMediaList){
        List<UploadMedia> mediaList = new ArrayList<>();
        if(localMediaList != null){
            for(LocalMedia li : localMediaList){
                UploadMedia m = new UploadMedia();
                m.setUploadSuccess(false);
                m.setMimeType(li.getMimeType());
                m.setPath(li.isCompressed() ? li.getCompressPath() : li.getPath());
                mediaList.add(m);
            }
        }
        return mediaList;
    }
}
