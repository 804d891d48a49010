package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator): a line at
 * the bottom under the current title, as wide as its text (MODE_WRAP_CONTENT) or of a fixed width
 * (MODE_EXACTLY), sliding to the next title as the pager moves. The start/end interpolators move
 * its left and right edges.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * The library also has MODE_MATCH_EDGE (0) as its default; this stub lacks that mode and
     * starts in MODE_WRAP_CONTENT.
     */
    private int mMode = MODE_WRAP_CONTENT;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors;
    private int mPosition;
    private View mCurrent;
    private View mNext;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    @Override
    public void onPageScrolled(int position, View current, View next, float positionOffset) {
        mPosition = position;
        mCurrent = current;
        mNext = next;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurrent == null) {
            return;
        }
        float[] from = edges(mCurrent);
        float[] to = mNext == null ? from : edges(mNext);
        float left = from[0] + (to[0] - from[0]) * mStartInterpolator.getInterpolation(mOffset);
        float right = from[1] + (to[1] - from[1]) * mEndInterpolator.getInterpolation(mOffset);
        if (mColors != null && !mColors.isEmpty()) {
            int n = mColors.size();
            mPaint.setColor((Integer) EVALUATOR.evaluate(mOffset, mColors.get(mPosition % n), mColors.get((mPosition + 1) % n)));
        }
        mRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float[] edges(View title) {
        float centre = (title.getLeft() + title.getRight()) / 2f;
        float width = mMode == MODE_EXACTLY ? mLineWidth
                : title instanceof TextView ? ((TextView) title).getPaint().measureText(((TextView) title).getText().toString())
                : title.getWidth();
        return new float[]{centre - width / 2, centre + width / 2};
    }

    /**
     * Any value is stored: the library throws IllegalArgumentException for an unknown mode, while
     * here edges treats it as MODE_WRAP_CONTENT.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /**
     * The library replaces a null interpolator, here or in setEndInterpolator, with a
     * LinearInterpolator; this stub stores it as given, and onDraw then calls it.
     */
    public void setStartInterpolator(Interpolator interpolator) {
        mStartInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        mEndInterpolator = interpolator;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
