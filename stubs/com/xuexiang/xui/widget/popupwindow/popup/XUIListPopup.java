package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * Stand-in for XUI's XUIListPopup (com.xuexiang.xui): a list in a popup window anchored to a view.
 * Anim style 3 grows the popup from its centre; direction 1 shows it below the anchor, any other
 * value above it.
 */
public class XUIListPopup<T extends BaseAdapter> {
    private final Context mContext;
    private final T mAdapter;
    private PopupWindow mPopup;
    private int mAnimStyle;
    private int mDirection;

    public XUIListPopup(Context context, T adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    public XUIListPopup<T> create(int width, int height, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(mContext);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(listener);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(DensityUtils.dp2px(mContext, 6));
        // The popup is exactly this height here, while XUI's list popup takes the height argument
        // as a maximum and shrinks the list to fit its rows.
        mPopup = new PopupWindow(list, width, height, true);
        mPopup.setBackgroundDrawable(bg);
        mPopup.setElevation(DensityUtils.dp2px(mContext, 4));
        mPopup.setOutsideTouchable(true);
        return this;
    }

    public void setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
    }

    public void setPreferredDirection(int direction) {
        mDirection = direction;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopup.setOnDismissListener(listener);
    }

    public void show(View anchor) {
        // Styles other than 3 get the platform's default popup animation here (PopupWindow reads
        // -1 as the default), whereas XUI's list popup uses 1, 2 and 4 to grow from the left, from
        // the right or from an automatically chosen side.
        mPopup.setAnimationStyle(mAnimStyle == 3 ? android.R.style.Animation_Dialog : -1);
        int x = (anchor.getWidth() - mPopup.getWidth()) / 2;
        mPopup.showAsDropDown(anchor, x, mDirection == 1 ? 0 : -anchor.getHeight() - mPopup.getHeight());
    }

    public void dismiss() {
        mPopup.dismiss();
    }
}
