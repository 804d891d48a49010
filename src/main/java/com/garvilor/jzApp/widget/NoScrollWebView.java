package com.garvilor.jzApp.widget;

import android.content.Context;

/**
 * Takes the full height of its page, so an outer scroll view does the scrolling.
 */
public class NoScrollWebView extends CustomWebview {

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
