/*
 * getItemOffsets reserves mSize px below each child, or to its right in a horizontal list. onDraw
 * fills that gap in grey, inside the parent's padding.
 */
package com.xuexiang.xui.adapter.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for XUI's DividerItemDecoration (com.xuexiang.xui): a grey line of the given px size
 * after every item, horizontal lines for a vertical list and vertical lines for a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean mVertical;
    private final int mSize;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int dividerHeight) {
        mVertical = orientation == LinearLayoutManager.VERTICAL;
        mSize = dividerHeight;
        mPaint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mVertical) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mVertical) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mSize, mPaint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
