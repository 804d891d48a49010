package com.garvilor.jzApp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Tappable text field of the report forms (address, category).
 */
public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
