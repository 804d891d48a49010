package com.garvilor.jzApp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item a left and right margin of horizontalPx and a top margin of verticalPx.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacesItemDecoration(int horizontalPx, int verticalPx) {
        horizontal = horizontalPx;
        vertical = verticalPx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, 0);
    }
}
