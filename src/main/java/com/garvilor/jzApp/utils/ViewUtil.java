package com.garvilor.jzApp.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvilor.jzApp.R;

public class ViewUtil {

    /** Greys the title of an article already read. */
    public static void setViewColor(Context context, TextView textView, boolean read) {
        textView.setTextColor(ContextCompat.getColor(context, read ? R.color.gray_99 : R.color.color_text));
    }
}
