/*
 * Draws the image as usual, then, while showProgress is set, paints a rectangle over the whole
 * view with a half-transparent black paint.
 */
package com.garvilor.jzApp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that can lay a translucent dark overlay over its image while it is uploading.
 */
public class ProcessImageView extends AppCompatImageView {
    private final Paint overlay = new Paint();
    private boolean showProgress;

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x88 makes the overlay about 53% opaque.
        overlay.setColor(0x88000000);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        // Forces onDraw to run again so the overlay appears or goes at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Image first, overlay after, so the overlay lies on top.
        super.onDraw(canvas);
        if (showProgress) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), overlay);
        }
    }
}
