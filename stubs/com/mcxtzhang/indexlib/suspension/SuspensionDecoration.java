// Stand-in for IndexLib's SuspensionDecoration: group headers above each tag group, the current one stuck to the top.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint bg = new Paint(), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height, padding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        // Header height, colours and font size are fixed here, while IndexLib's decoration has
        // setters for them and for a header view count.
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        padding = height / 2;
        bg.setColor(0xFFEEEEEE);
        text.setColor(0xFF999999);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    private String tag(int pos) {
        return pos >= 0 && pos < mDatas.size() && mDatas.get(pos).isShowSuspension() ? mDatas.get(pos).getSuspensionTag() : null;
    }

    private boolean startsGroup(int pos) {
        String t = tag(pos);
        return t != null && (pos == 0 || !t.equals(tag(pos - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (startsGroup(pos)) header(c, parent, child.getTop() - height, tag(pos));
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int pos = parent.getChildAdapterPosition(first);
        String t = tag(pos);
        if (t == null) return;
        int top = parent.getPaddingTop();
        // the next group's header pushes the stuck one up
        if (!t.equals(tag(pos + 1)) && first.getBottom() < top + height) top = first.getBottom() - height;
        header(c, parent, top, t);
    }

    private void header(Canvas c, RecyclerView parent, int top, String t) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, bg);
        Paint.FontMetrics fm = text.getFontMetrics();
        c.drawText(t, parent.getPaddingLeft() + padding, top + height / 2f - (fm.ascent + fm.descent) / 2, text);
    }
}
