// Stand-in for Umeng share's ShareAction: no platform SDK is present, so a pick in the panel counts as shared
// (logged under the tag UMShare as "<platform>：<title>").
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].label;
        new AlertDialog.Builder(activity)
                .setTitle(media != null && media.getTitle() != null ? "分享：" + media.getTitle() : "分享到")
                .setItems(names, (d, which) -> report(displayList[which]))
                .show();
    }

    public void share() {
        report(platform);
    }

    private void report(SHARE_MEDIA p) {
        Log.i("UMShare", p.label + "：" + (media != null ? media.getTitle() : ""));
        if (callback == null) return;
        callback.onStart(p);
        callback.onResult(p);
    }
}
