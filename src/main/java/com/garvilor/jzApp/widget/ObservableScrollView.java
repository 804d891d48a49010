/*
 * Forwards each scroll position change from the ScrollView callback to one optional listener,
 * passing itself so one listener can serve several views.
 */
package com.garvilor.jzApp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position changes to a listener.
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView's own handling runs first, then the listener gets the new offsets (l, t)
        // and the previous ones.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, changes go unreported.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }
}
