/*
 * A vertical layout of a text view with a toggle text view below it. setText and the toggle's
 * click both set relayout and request a layout, so the next onMeasure redoes the line check; other
 * measure passes go straight to LinearLayout. Expanded state per position lives in expandedRows,
 * which stays with this view when it is bound to other rows.
 */
package com.garvilor.jzApp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvilor.jzApp.R;

/**
 * Text cut to COLLAPSED_LINES lines with a "展开"/"收起" toggle below it when it is longer.
 * Rows of recycled lists pass their position, so each row keeps its own expanded state.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    /**
     * Keyed by list position. A position never stored reads as false, so such a row starts
     * collapsed.
     */
    private final SparseBooleanArray expandedRows = new SparseBooleanArray();
    /**
     * -1 means no row: setText(text) passes it, and then expandedRows is neither read nor written,
     * so only the expanded field holds the state.
     */
    private int position = -1;
    private boolean expanded;
    /**
     * Cleared at the start of the next onMeasure, so later measure passes keep the max lines
     * already chosen until text or toggle changes again.
     */
    private boolean relayout;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setTextColor(ContextCompat.getColor(context, R.color.color_text));
        content.setEllipsize(TextUtils.TruncateAt.END);
        toggle = new TextView(context);
        toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggle.setTextColor(ContextCompat.getColor(context, R.color.colorBase));
        toggle.setPadding(0, (int) (4 * getResources().getDisplayMetrics().density), 0, 0);
        toggle.setOnClickListener(v -> {
            expanded = !expanded;
            if (position >= 0) {
                expandedRows.put(position, expanded);
            }
            relayout = true;
            requestLayout();
        });
        addView(content);
        addView(toggle);
    }

    public void setText(CharSequence text) {
        setText(text, -1);
    }

    public void setText(CharSequence text, int position) {
        this.position = position;
        // A negative position always starts collapsed; row 4, expanded earlier, opens expanded
        // again when rebound.
        expanded = position >= 0 && expandedRows.get(position);
        relayout = true;
        content.setText(text);
        requestLayout();
    }

    // Measures the full text first; only when it needs more lines than COLLAPSED_LINES is the
    // toggle shown and, while collapsed, the text cut.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        toggle.setVisibility(GONE);
        // Unlimited lines so getLineCount reports the whole text, not a cut left from an earlier
        // bind.
        content.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With 3 lines or fewer the toggle stays gone and the first measure stands.
        if (content.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        if (!expanded) {
            content.setMaxLines(COLLAPSED_LINES);
        }
        toggle.setText(expanded ? "收起" : "展开");
        toggle.setVisibility(VISIBLE);
        // Measured again because the max lines and the toggle's visibility changed the children's
        // heights.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
