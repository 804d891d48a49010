package com.garvilor.jzApp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd whose fullscreen button and top bar can be hidden.
 */
public class MyJzvd extends JzvdStd {
    /** The poster image (JzvdStd 7.x renamed it posterImageView). */
    public ImageView thumbImageView;
    private boolean topHidden;

    // Jzvd builds a placeholder copy of the player through this constructor when going fullscreen.
    public MyJzvd(Context context) {
        super(context);
    }

    public MyJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = posterImageView;
    }

    public void showFullscreenButton(boolean show) {
        fullscreenButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void showTop(boolean show) {
        topHidden = !show;
        topContainer.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    // JzvdStd sets the top bar's visibility on every state change; keep it hidden when asked to.
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topHidden ? INVISIBLE : topCon, bottomCon, startBtn, loadingPro,
                posterImg, bottomPro, retryLayout);
    }
}
