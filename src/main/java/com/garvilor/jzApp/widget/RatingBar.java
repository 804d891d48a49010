/*
 * Asks for room for five 28dp stars with 8dp gaps plus padding, then fits each star into whatever
 * size it actually gets. Each star is a ten-point path drawn grey, then redrawn gold under a clip
 * as wide as its share of rating, so a fraction from setStar shows a partly filled star. Touches
 * turn the x position into a whole star count, store it, and notify the listener only when it
 * changes.
 */
package com.garvilor.jzApp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars drawn in code. Tapping or dragging sets a whole number of stars (0 left of the first).
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private static final int ON_COLOR = 0xFFFFB400;
    private static final int OFF_COLOR = 0xFFDDDDDD;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float gap;
    /**
     * Kept within 0..COUNT; touches store whole numbers, while setStar may store fractions.
     */
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 8 * getResources().getDisplayMetrics().density;
    }

    public void setStar(float star) {
        // Clamped, e.g. 7 becomes 5 and -1 becomes 0, while 3.5 is kept; the listener is not told.
        rating = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = 28 * getResources().getDisplayMetrics().density;
        // At density 2 the size is 56 and the gap is 16, so the width is 5*56 + 4*16 = 344 plus
        // padding; resolveSize lets the parent's spec win.
        int w = (int) (COUNT * size + (COUNT - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float starSize() {
        // The star side is the smaller of an equal width share and the inner height, and never
        // negative. For width 344 at density 2 with no padding, it is (344 - 64) / 5 = 56.
        float w = (getWidth() - getPaddingLeft() - getPaddingRight() - (COUNT - 1) * gap) / COUNT;
        return Math.max(0, Math.min(w, getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        // 0.382 of the outer radius places the five inner corners.
        float outer = size / 2, inner = outer * 0.382f;
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            float cx = left + outer, cy = getPaddingTop() + outer;
            star.reset();
            for (int k = 0; k < 10; k++) {
                // Vertices come every 36 degrees, starting straight up, and alternate between the
                // outer and inner radius.
                double a = Math.toRadians(-90 + k * 36);
                float r = k % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
                if (k == 0) star.moveTo(x, y);
                else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(OFF_COLOR);
            canvas.drawPath(star, paint);
            // A fractional rating fills only that part of the star.
            float fill = Math.max(0, Math.min(1, rating - i));
            // For rating 3.5, star 3 gets fill 0.5 and the clip keeps its left half; star 4 gets
            // -0.5, clamped to 0, and stays grey.
            if (fill > 0) {
                // save and restore keep the clip to this star's gold pass.
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, getHeight());
                paint.setColor(ON_COLOR);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float step = starSize() + gap;
            // With step 72, x = 100 gives ceil(1.39) = 2 stars. A touch in the gap after a star
            // already counts the next one, and x at or left of the padding gives 0 or less,
            // clamped to 0.
            int stars = step <= 0 ? 0 : (int) Math.ceil((event.getX() - getPaddingLeft()) / step);
            stars = Math.max(0, Math.min(COUNT, stars));
            // Only a real change redraws and notifies, so dragging within one star does not repeat
            // callbacks.
            if (stars != rating) {
                rating = stars;
                invalidate();
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(rating);
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps MOVE and UP events coming.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }
}
