// Stand-in for RCLayout's com.gcssloop.widget.RCImageView: an ImageView clipped to rounded corners or a circle.
package com.gcssloop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {
    private final float corner;
    private final boolean circle;
    private final Path clip = new Path();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCImageView);
        // Only round_corner and round_as_circle are read here, so the library's per-corner radii
        // and stroke attributes have no effect.
        corner = a.getDimension(R.styleable.RCImageView_round_corner, 0);
        circle = a.getBoolean(R.styleable.RCImageView_round_as_circle, false);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        if (circle) {
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clip.addRoundRect(0, 0, w, h, corner, corner, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        if (circle || corner > 0) canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
