/*
 * Wraps a Runnable as a ClickableSpan: a tap runs it, and each draw paints the text in colorBase
 * and applies the underline choice made at construction.
 */
package com.garvilor.jzApp.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.base.MyApplication;

/** A link span in the app colour that runs the listener when tapped. */
public class Clickable extends ClickableSpan {
    private final Runnable listener;
    private final boolean underline;

    public Clickable(Runnable listener, boolean underline) {
        this.listener = listener;
        this.underline = underline;
    }

    @Override
    public void onClick(View widget) {
        // The listener is not checked for null at construction, so it must be non-null before the
        // span can be tapped.
        listener.run();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is resolved through MyApplication.getInstance(), so that instance must exist
        // before the span is drawn.
        ds.setColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorBase));
        ds.setUnderlineText(underline);
    }
}
