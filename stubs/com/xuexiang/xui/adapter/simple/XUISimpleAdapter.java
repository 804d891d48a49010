/*
 * Each row is a centred grey 15sp TextView with 12dp padding. It is created once and then reused
 * through convertView, and each item id is its position.
 */
package com.xuexiang.xui.adapter.simple;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * Stand-in for XUI's XUISimpleAdapter (com.xuexiang.xui): a list adapter of plain text rows.
 */
public class XUISimpleAdapter extends BaseAdapter {
    private final Context mContext;
    private final String[] mItems;

    private XUISimpleAdapter(Context context, String[] items) {
        mContext = context;
        mItems = items;
    }

    public static XUISimpleAdapter create(Context context, String[] items) {
        return new XUISimpleAdapter(context, items);
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public String getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(0xFF333333);
            int pad = DensityUtils.dp2px(mContext, 12);
            tv.setPadding(pad, pad, pad, pad);
        }
        tv.setText(mItems[position]);
        return tv;
    }
}
