// Stand-in for com.github.chrisbanes.photoview.PhotoView: an ImageView with pinch zoom, pan and photo taps.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix base = new Matrix();
    private final Matrix user = new Matrix();
    private final Matrix draw = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float now = userScale(), f = d.getScaleFactor();
                f = Math.max(1f / now, Math.min(MAX_SCALE / now, f));
                user.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning stops when the finger lifts, because no fling runs here, unlike
                // PhotoView.
                user.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap here toggles between the fitted size and 2x at the tap point, whereas
                // PhotoView steps through its medium (1.75x) and maximum (3x) scales before
                // returning to the fitted size.
                if (userScale() > 1.01f) {
                    user.reset();
                } else {
                    user.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF r = displayRect();
                if (photoTapListener != null && r != null && r.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        // Any zoom beyond the fitted size keeps the parent from intercepting, even at an edge,
        // whereas PhotoView by default lets the parent take the drag once the photo is panned to
        // its edge.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(userScale() > 1.01f);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (user == null) return; // called from ImageView's constructor for android:src
        user.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private float userScale() {
        float[] v = new float[9];
        user.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    // Fits the drawable centred inside the view.
    private void fit() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        draw.set(base);
        draw.postConcat(user);
        draw.mapRect(r);
        return r;
    }

    // Keeps the photo covering the view along each axis where it is larger, centred where smaller.
    private void apply() {
        RectF r = displayRect();
        if (r == null) return;
        float w = getWidth(), h = getHeight(), dx, dy;
        dx = r.width() <= w ? (w - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < w ? w - r.right : 0;
        dy = r.height() <= h ? (h - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < h ? h - r.bottom : 0;
        user.postTranslate(dx, dy);
        draw.postTranslate(dx, dy);
        setImageMatrix(draw);
    }
}
