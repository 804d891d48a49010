/*
 * Keeps one content view and up to three state views (loading, empty, error), with at most one of
 * them visible at a time. wrap swaps the layout into the content view's slot in its parent. Each
 * show call then hides the content unless CONTENT is asked for, inflates the chosen state view on
 * first use and adds it on top, and makes only that one VISIBLE. The retry listener stays in a
 * field so that state views inflated later still get it bound.
 */
package com.garvilor.jzApp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvilor.jzApp.R;

/**
 * Holds a content view and switches it with a loading, an empty and an error view.
 */
public class LoadingLayout extends FrameLayout {
    /**
     * CONTENT is -1 so it indexes neither array; the other three are indexes into both layouts and
     * stateViews.
     */
    private static final int LOADING = 0, EMPTY = 1, ERROR = 2, CONTENT = -1;
    private final int[] layouts = {R.layout.loading_layout_loading, R.layout.loading_layout_empty, R.layout.loading_layout_error};
    /**
     * Each slot stays null until its state is first shown.
     */
    private final View[] stateViews = new View[3];
    private View content;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts a LoadingLayout in view's place in its parent (same index and layout params) and moves
     * view into it as the content.
     */
    public static LoadingLayout wrap(View view) {
        // view must already sit in a ViewGroup parent, or this line or the next throws.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The view leaves its parent before it is added to the layout, since a View can have only
        // one parent.
        parent.removeViewAt(index);
        LoadingLayout layout = new LoadingLayout(view.getContext());
        parent.addView(layout, index, lp);
        layout.content = view;
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void showLoading() {
        show(LOADING);
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showEmpty() {
        show(EMPTY);
    }

    public void showError() {
        show(ERROR);
    }

    /**
     * The retry button (id loading_retry) of the error and empty views calls this listener.
     */
    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
        // Only views already inflated are bound here; show binds the ones inflated later.
        bindRetry(stateViews[EMPTY]);
        bindRetry(stateViews[ERROR]);
    }

    public void setEmpty(int layoutRes) {
        if (stateViews[EMPTY] != null) {
            removeView(stateViews[EMPTY]);
            stateViews[EMPTY] = null;
        }
        // The old empty view is removed above, so the next showEmpty inflates this layout.
        layouts[EMPTY] = layoutRes;
    }

    private void show(int state) {
        if (content != null) {
            content.setVisibility(state == CONTENT ? VISIBLE : GONE);
        }
        // Inflating against this with attachToRoot false gives the root FrameLayout params from
        // its XML. addView appends it after the content, so it draws above.
        if (state != CONTENT && stateViews[state] == null) {
            stateViews[state] = LayoutInflater.from(getContext()).inflate(layouts[state], this, false);
            addView(stateViews[state]);
            if (state != LOADING) {
                bindRetry(stateViews[state]);
            }
        }
        // With CONTENT (-1) no index matches, so every inflated state view is hidden.
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] != null) {
                stateViews[i].setVisibility(i == state ? VISIBLE : GONE);
            }
        }
    }

    private void bindRetry(View stateView) {
        // Null is accepted because setRetryListener passes slots that may not be inflated yet.
        View retry = stateView == null ? null : stateView.findViewById(R.id.loading_retry);
        if (retry != null) {
            retry.setOnClickListener(retryListener);
        }
    }
}
