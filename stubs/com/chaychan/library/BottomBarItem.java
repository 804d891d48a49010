package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for BottomBarLayout's BottomBarItem (com.chaychan.library): an icon over a label, in
 * the normal or the selected icon and colour (attributes iconNormal, iconSelected, itemText,
 * textColorNormal, textColorSelected).
 */
public class BottomBarItem extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mText;
    private final Drawable mIconNormal;
    private final Drawable mIconSelected;
    private final int mColorNormal;
    private final int mColorSelected;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        mIconNormal = a.getDrawable(R.styleable.BottomBarItem_iconNormal);
        mIconSelected = a.getDrawable(R.styleable.BottomBarItem_iconSelected);
        String text = a.getString(R.styleable.BottomBarItem_itemText);
        mColorNormal = a.getColor(R.styleable.BottomBarItem_textColorNormal, 0xFF999999);
        mColorSelected = a.getColor(R.styleable.BottomBarItem_textColorSelected, 0xFFD33D3C);
        a.recycle();
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setText(text);
        // Text size is fixed at 12sp and the gap above the text at 3dp here, whereas the library's
        // item reads them from the itemTextSize and itemMarginTop attributes.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (3 * getResources().getDisplayMetrics().density);
        addView(mText, lp);
        setStatus(false);
    }

    void setStatus(boolean selected) {
        mIcon.setImageDrawable(selected ? mIconSelected : mIconNormal);
        mText.setTextColor(selected ? mColorSelected : mColorNormal);
    }
}
