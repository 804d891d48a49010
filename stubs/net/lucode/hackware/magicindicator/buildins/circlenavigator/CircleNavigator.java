package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Stand-in for MagicIndicator's CircleNavigator (net.lucode.hackware.magicindicator): a centred row
 * of hollow dots, one per page, with a filled dot sliding with the pager; tapping a dot reports its
 * index.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius;
    private final int mSpacing;
    private final int mStroke;
    private int mCount;
    private float mPosition;
    private OnCircleClickListener mListener;

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mSpacing = UIUtil.dip2px(context, 8);
        mStroke = UIUtil.dip2px(context, 1);
        mPaint.setStrokeWidth(mStroke);
    }

    public void setCircleCount(int count) {
        mCount = count;
        requestLayout();
    }

    public void setCircleColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mListener = listener;
    }

    private float rowWidth() {
        return mCount * 2 * mRadius + Math.max(mCount - 1, 0) * mSpacing + 2 * mStroke;
    }

    private float circleX(float index) {
        return (getWidth() - rowWidth()) / 2 + mStroke + mRadius + index * (2 * mRadius + mSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) rowWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * (mRadius + mStroke) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(circleX(i), y, mRadius, mPaint);
        }
        if (mCount > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(circleX(mPosition), y, mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null || mCount == 0) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP counts as a tap here, even at the end of a drag; the library also requires
        // the finger to stay within the touch slop.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.round((event.getX() - circleX(0)) / (2 * mRadius + mSpacing));
            mListener.onClick(Math.max(0, Math.min(mCount - 1, index)));
        }
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
