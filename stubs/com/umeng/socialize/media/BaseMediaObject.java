// Stand-in for Umeng share's media base. Nothing leaves the device, so only the title is kept (the share panel shows it).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
