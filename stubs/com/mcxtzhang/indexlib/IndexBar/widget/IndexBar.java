// Stand-in for IndexLib's IndexBar: a side bar of index letters that sorts its beans by pinyin and scrolls the list.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexBar extends View {
    private static final List<String> ALL = Arrays.asList("A B C D E F G H I J K L M N O P Q R S T U V W X Y Z #".split(" "));
    private static Transliterator toPinyin;
    private List<String> indexes = ALL;
    private boolean needRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Colour and text size are fixed here, and no pressed background is drawn, because the XML
        // attributes IndexBar reads, such as indexBarTextSize and indexBarPressBackground, are
        // ignored.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    // Tags each bean with its pinyin and initial, sorts the list in place ('#' last) and rebuilds the index.
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String pinyin = pinyin(bean.getTarget());
            char c = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexPinyin(pinyin);
            bean.setBaseIndexTag(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
        }
        Collections.sort(sourceDatas, (a, b) -> {
            boolean ha = "#".equals(a.getBaseIndexTag()), hb = "#".equals(b.getBaseIndexTag());
            return ha != hb ? (ha ? 1 : -1) : a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
        if (needRealIndex) {
            List<String> real = new ArrayList<>();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (!real.contains(bean.getBaseIndexTag())) real.add(bean.getBaseIndexTag());
            }
            indexes = real;
        }
        return this;
    }

    private static String pinyin(String text) {
        if (text == null) return "";
        try {
            // Pinyin comes from the platform ICU transliterator here, while IndexLib converts
            // names with TinyPinyin.
            if (toPinyin == null) toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            text = toPinyin.transliterate(text);
        } catch (RuntimeException | LinkageError ignored) {
            // no transliteration data: non-Latin names fall under '#'
        }
        return text.trim().toUpperCase(Locale.ROOT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) return;
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            float cy = getPaddingTop() + cell * i + cell / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
                int i = Math.max(0, Math.min(indexes.size() - 1, (int) ((event.getY() - getPaddingTop()) / cell)));
                onIndexPressed(indexes.get(i));
                break;
            default:
                if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(View.GONE);
        }
        return true;
    }

    private void onIndexPressed(String letter) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(letter);
        }
        if (mLayoutManager == null || mSourceDatas == null) return;
        // The scroll target is the bean's own index in the list with no offset for header views,
        // unlike IndexLib, whose setHeaderViewCount shifts it.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
